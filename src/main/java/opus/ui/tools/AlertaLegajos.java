package opus.ui.tools;

import opus.domain.OpusParameters;
import opus.domain.legajos.Adjunto;
import opus.domain.legajos.Capitulo;
import opus.ws.persistence.OpusLegajosController;

/** Shows the observation held by the first attachment of a chapter of a legajo, if it holds one. */
public class AlertaLegajos {

    public AlertaLegajos(OpusParameters params, String tipo, String clave, String capitulo) throws Exception {
        for (Capitulo cap : new OpusLegajosController(params).getLegajos(tipo, clave, "").getConcepto().getCapitulos()) {
            if (cap.getId().equals(capitulo) && cap.getAdjuntos().size() > 0) {
                Adjunto primero = cap.getAdjuntos().get(0);
                if (!primero.getDato().equals("00000000") && !primero.getDato().equals("") && !primero.getDato().equals("null")) {
                    new Wtexto(null, true, params, 80, primero.getDato(), "V").codigoObsGen();
                }
            }
        }
    }
}
