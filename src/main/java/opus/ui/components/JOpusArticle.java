/*
 * Text field whose typed input passes through one filter. The setters change its length cap and
 * switch it between digits only and any character.
 */
package opus.ui.components;

import javax.swing.JTextField;

public class JOpusArticle extends JTextField {

    private final FiltroTeclado filtro = new FiltroTeclado(null);

    public JOpusArticle() {
        addKeyListener(filtro);
    }

    public void setMaxCharacters(int maxCharacters) {
        filtro.maximo = maxCharacters;
    }

    public void setArticleNumeric(boolean numeric) {
        filtro.permitidos = numeric ? "0123456789" : null;
    }
}
