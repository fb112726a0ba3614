/*
 * Result of one cheque check: a status and a message, both "" until set. ControlCheques wraps one
 * of these.
 */
package opus.domain.cash;

public class ControlCheque {

    private String status = "";
    private String mensaje = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }
}
