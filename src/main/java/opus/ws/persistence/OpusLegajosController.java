/*
 * Client stub for the legajos service. AlertaLegajos calls getLegajos with an empty concept and
 * walks the chapters it returns.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.legajos.Legajos;

public class OpusLegajosController {

    private final ClienteOpus cliente;

    public OpusLegajosController(OpusParameters params) {
        cliente = new ClienteOpus(params, "OpusLegajosController");
    }

    public Legajos getLegajos(String tipo, String clave, String concepto) throws Exception {
        // The reply is cast to Legajos, so any other type throws ClassCastException.
        return (Legajos) cliente.llamar("getLegajos", tipo, clave, concepto);
    }
}
