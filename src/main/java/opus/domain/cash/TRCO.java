/*
 * Reply holder pairing a Respuesta with a list of TRCOLote lots. Both start non-null, so a fresh
 * TRCO has an empty status, no errors and no lots.
 */
package opus.domain.cash;

import java.util.ArrayList;

public class TRCO {

    private Respuesta respuesta = new Respuesta();
    /**
     * Returned live by getLotes; setLotes keeps the caller's list by reference.
     */
    private ArrayList<TRCOLote> lotes = new ArrayList<>();

    public Respuesta getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(Respuesta respuesta) {
        this.respuesta = respuesta;
    }

    public ArrayList<TRCOLote> getLotes() {
        return lotes;
    }

    public void setLotes(ArrayList<TRCOLote> lotes) {
        this.lotes = lotes;
    }
}
