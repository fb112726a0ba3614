/*
 * Text field that takes at most 8 typed digits, enforced by a keystroke filter.
 */
package opus.ui.components;

import javax.swing.JTextField;

public class JOpusAccount extends JTextField {

    public JOpusAccount() {
        FiltroTeclado filtro = new FiltroTeclado("0123456789");
        filtro.maximo = 8;
        addKeyListener(filtro);
    }
}
