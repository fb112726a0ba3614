/*
 * Client stub for the basic service. Each method passes its own name and its arguments, in
 * declared order, to ClienteOpus and casts the reply to its return type.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.helps.Records;

public class OpusBasicController {

    private final ClienteOpus cliente;

    public OpusBasicController(OpusParameters params) {
        cliente = new ClienteOpus(params, "OpusBasicController");
    }

    public String getDescripcionDeClave(String tabla, String clave, String mascara, String posicion) throws Exception {
        // Wtexto calls this with table OBS, mask OBS and position 0001 to get an observation's
        // text.
        return (String) cliente.llamar("getDescripcionDeClave", tabla, clave, mascara, posicion);
    }

    public Records getRegistrosData(String tabla, String clave, String mascara, String s4, String s5, String s6, String s7, String s8, String s9, String s10,
            String posicion, String s12, String s13, String s14, String s15, String s16, String s17, String s18, String s19, String s20) throws Exception {
        // All twenty strings travel by position, so swapping any two changes the request without a
        // compile error.
        return (Records) cliente.llamar("getRegistrosData", tabla, clave, mascara, s4, s5, s6, s7, s8, s9, s10,
                posicion, s12, s13, s14, s15, s16, s17, s18, s19, s20);
    }
}
