package opus.ui.components;

import java.text.ParseException;

import javax.swing.JFormattedTextField;

/**
 * Numeric field. getValue() reads the number as it stands in the text, so a
 * focus listener of the field sees what was typed before the field commits it.
 */
public class JOpusDecimal extends JFormattedTextField {

    private final FiltroTeclado filtro = new FiltroTeclado("0123456789.,-");
    private int maxDecim;
    private String mascaraOpus = "";
    private Object previousValue;
    private boolean fijando;

    public JOpusDecimal() {
        setHorizontalAlignment(RIGHT);
        addKeyListener(filtro);
    }

    @Override
    public Double getValue() {
        AbstractFormatter formatter = getFormatter();
        String texto = getText();
        if (!fijando && formatter != null && texto != null && !texto.trim().isEmpty()) {
            try {
                Object leido = formatter.stringToValue(texto.trim());
                if (leido instanceof Number) {
                    return ((Number) leido).doubleValue();
                }
            } catch (ParseException ex) {
                // not a number yet: the committed value stands
            }
        }
        Object valor = super.getValue();
        return valor instanceof Number ? ((Number) valor).doubleValue() : 0.0;
    }

    @Override
    public void setValue(Object value) {
        // while the formatter installs the new value, the old text must not stand for it
        fijando = true;
        try {
            super.setValue(value instanceof Number ? (Object) ((Number) value).doubleValue() : value);
        } finally {
            fijando = false;
        }
    }

    public void setValue(double value) {
        setValue((Object) value);
    }

    public Object getPreviousValue() {
        return previousValue;
    }

    public void setPreviousValue(Object previousValue) {
        this.previousValue = previousValue;
    }

    public void setMaxCharacters(int maxCharacters) {
        filtro.maximo = maxCharacters;
    }

    public void setMaxDecim(int maxDecim) {
        this.maxDecim = maxDecim;
    }

    public void setMascaraOpus(String mascaraOpus) {
        this.mascaraOpus = mascaraOpus;
    }
}
