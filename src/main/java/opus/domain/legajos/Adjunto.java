/*
 * Attachment bean carrying one string value, which is empty until set.
 */
package opus.domain.legajos;

public class Adjunto {

    private String dato = "";

    public String getDato() {
        return dato;
    }

    public void setDato(String dato) {
        this.dato = dato;
    }
}
