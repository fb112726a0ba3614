/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

/** Open documents of accounts (OpusAccountingController.getDeudasFecIni, OpusCashController.getRegistrosContables, setRegistrosContables). */
public class ServicioDocumentos {

    private final Datos datos;

    public ServicioDocumentos(Datos datos) {
        this.datos = datos;
    }
}
