/*
 * Builds an error box from a Throwable, with the message above a scrollable, read-only trace.
 */
package opus.ui.dialogs;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Shows an error: its message, and its trace below it. */
public class OpusErrorTraceDialog {

    public static void showErrorDialog(Throwable error) {
        StringWriter traza = new StringWriter();
        // Printing into a StringWriter captures the whole trace as text, including any causes.
        error.printStackTrace(new PrintWriter(traza));
        JTextArea area = new JTextArea(traza.toString(), 12, 60);
        area.setEditable(false);
        // Falls back to toString() when there is no message, so the top line shows the exception
        // class instead of "null".
        String mensaje = error.getMessage() != null ? error.getMessage() : error.toString();
        // The call blocks until the user closes the box.
        JOptionPane.showMessageDialog(null, new Object[]{mensaje, new JScrollPane(area)}, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
