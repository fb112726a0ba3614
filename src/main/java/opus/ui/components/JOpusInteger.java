/*
 * Text field that accepts only typed digits, up to the length given to setMaxCharacters; 0, the
 * default, means no limit.
 */
package opus.ui.components;

import javax.swing.JTextField;

public class JOpusInteger extends JTextField {

    private final FiltroTeclado filtro = new FiltroTeclado("0123456789");

    public JOpusInteger() {
        addKeyListener(filtro);
    }

    public void setMaxCharacters(int maxCharacters) {
        filtro.maximo = maxCharacters;
    }
}
