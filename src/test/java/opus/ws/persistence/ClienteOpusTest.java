/*
 * Checks calls through the client to the server: OpusBasicController returns a master-record field
 * by table, key and position, or null when nothing matches, and ClienteOpus turns a server-side
 * failure into an exception carrying the server's message. Both tests share one params object, so
 * they need that server reachable with matching data.
 */
package opus.ws.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import caja.Pruebas;
import opus.domain.OpusParameters;

public class ClienteOpusTest extends Pruebas {

    private final OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");

    @Test
    public void laDescripcionDeUnaClaveLlegaDelServidor() throws Exception {
        OpusBasicController basic = new OpusBasicController(params);
        assertEquals("Clientes varios", basic.getDescripcionDeClave("MAE", "00000023", "MAE", "0001"));
        assertEquals("00", basic.getDescripcionDeClave("MAE", "00000023", "MAE", "0327"));
        assertNull(basic.getDescripcionDeClave("MAE", "99999999", "MAE", "0001"));
        assertNull(basic.getDescripcionDeClave("MAE", "00000090", "MAE", "0327"));
    }

    @Test
    public void unErrorDelServidorLlegaComoExcepcionConSuMensaje() throws Exception {
        try {
            // An operation the server does not know must fail; reaching fail() means no exception
            // came.
            new ClienteOpus(params, "OpusBasicController").llamar("noExiste", "x");
            fail();
        } catch (Exception ex) {
            // The message shows the call as the path /controller/operation.
            assertEquals("Pedido inválido para /OpusBasicController/noExiste: operación desconocida", ex.getMessage());
        }
    }
}
