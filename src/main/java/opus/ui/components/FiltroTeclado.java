package opus.ui.components;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

/**
 * Limits what the user types in an Opus field: how many characters it takes
 * and, when given, which characters. Text set by the program is left as is.
 */
class FiltroTeclado extends KeyAdapter {

    int maximo;
    String permitidos;

    FiltroTeclado(String permitidos) {
        this.permitidos = permitidos;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        if (Character.isISOControl(c) || c == KeyEvent.CHAR_UNDEFINED) {
            return;
        }
        JTextComponent campo = (JTextComponent) e.getSource();
        int elegidos = campo.getSelectionEnd() - campo.getSelectionStart();
        if ((permitidos != null && permitidos.indexOf(c) < 0)
                || (maximo > 0 && campo.getText().length() - elegidos >= maximo)) {
            e.consume();
        }
    }
}
