/*
 * Status and error list of a reply, as nested in TRCO. A fresh Respuesta has status "" and an
 * empty error list, and the getter returns that list itself for callers to add to.
 */
package opus.domain.cash;

import java.util.ArrayList;
import opus.domain.basic.RespuestaError;

public class Respuesta {

    private String status = "";
    private ArrayList<RespuestaError> errores = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<RespuestaError> getErrores() {
        return errores;
    }

    public void setErrores(ArrayList<RespuestaError> errores) {
        this.errores = errores;
    }
}
