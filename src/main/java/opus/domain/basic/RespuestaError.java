/*
 * One error entry of a Respuesta, holding only its text, which starts as "".
 */
package opus.domain.basic;

public class RespuestaError {

    private String texto = "";

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }
}
