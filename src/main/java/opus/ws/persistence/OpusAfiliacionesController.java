/*
 * Client stub that forwards contract queries, filtered by system and by account and item ranges,
 * to the remote OpusAfiliacionesController.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.afiliaciones.Contratos;

public class OpusAfiliacionesController {

    private final ClienteOpus cliente;

    public OpusAfiliacionesController(OpusParameters params) {
        cliente = new ClienteOpus(params, "OpusAfiliacionesController");
    }

    public Contratos getContratos(String sistema, String cuentaDesde, String cuentaHasta, String itemDesde, String itemHasta) throws Exception {
        // Arguments travel in this order: system, account range, item range. The reply is cast to
        // Contratos, and any other type throws ClassCastException.
        return (Contratos) cliente.llamar("getContratos", sistema, cuentaDesde, cuentaHasta, itemDesde, itemHasta);
    }
}
