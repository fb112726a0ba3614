/*
 * Dialog that shows the text of one observation code. The constructor builds the text area and the
 * Cerrar button. codigoObsGen then fetches the text through OpusBasicController and shows the
 * dialog, so the area stays empty until codigoObsGen is called.
 */
package opus.ui.tools;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import opus.domain.OpusParameters;
import opus.ws.persistence.OpusBasicController;

/** Shows the text of an observation code (table OBS), in lines of the given width; read-only in modo "V". */
public class Wtexto extends JDialog {

    private final OpusBasicController basicController;
    private final String codigo;
    private final JTextArea txtTexto;

    public Wtexto(Frame parent, boolean modal, OpusParameters params, int largo, String codigo, String modo) throws Exception {
        super(parent, "Observación " + codigo, modal);
        this.basicController = new OpusBasicController(params);
        this.codigo = codigo;
        // Eight rows high and largo columns wide; pack() sizes the dialog from this area.
        txtTexto = new JTextArea(8, largo);
        txtTexto.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        txtTexto.setLineWrap(true);
        txtTexto.setWrapStyleWord(true);
        // Only modo "V" makes the text read-only; any other value leaves it editable.
        txtTexto.setEditable(!modo.equals("V"));
        JButton btnCerrar = new JButton("Cerrar");
        btnCerrar.addActionListener(e -> dispose());
        add(new JScrollPane(txtTexto), BorderLayout.CENTER);
        add(btnCerrar, BorderLayout.PAGE_END);
        pack();
        setLocationRelativeTo(parent);
    }

    public void codigoObsGen() throws Exception {
        // Looks up the code in table OBS with mask OBS and position 0001; a null reply is shown as
        // empty text.
        String texto = basicController.getDescripcionDeClave("OBS", codigo, "OBS", "0001");
        txtTexto.setText(texto != null ? texto : "");
        // When the dialog is modal, this call blocks until Cerrar disposes the dialog.
        setVisible(true);
    }
}
