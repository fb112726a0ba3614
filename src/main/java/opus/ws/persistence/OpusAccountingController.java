/*
 * Client stub that sends the method name and arguments to the remote OpusAccountingController
 * through ClienteOpus.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;

public class OpusAccountingController {

    private final ClienteOpus cliente;

    public OpusAccountingController(OpusParameters params) {
        cliente = new ClienteOpus(params, "OpusAccountingController");
    }

    public String getDeudasFecIni(String cuentaId) throws Exception {
        // The reply is cast to String; any other type throws ClassCastException.
        return (String) cliente.llamar("getDeudasFecIni", cuentaId);
    }
}
