/*
 * Passes any throwable straight to OpusErrorTraceDialog.showErrorDialog.
 */
package opus.ui.tools.throwables;

import opus.ui.dialogs.OpusErrorTraceDialog;

public class ShowThrowable {

    public static void showThrowable(Throwable error) {
        OpusErrorTraceDialog.showErrorDialog(error);
    }
}
