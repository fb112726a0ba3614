/*
 * Text field that accepts any typed character, with an optional length cap; zero or a negative cap
 * means no limit.
 */
package opus.ui.components;

import javax.swing.JTextField;

public class JOpusText extends JTextField {

    private final FiltroTeclado filtro = new FiltroTeclado(null);

    public JOpusText() {
        addKeyListener(filtro);
    }

    public void setMaxCharacters(int maxCharacters) {
        filtro.maximo = maxCharacters;
    }
}
