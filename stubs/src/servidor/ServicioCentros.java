/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

/** Cost-centre balances (OpusCashController.getCentroCostos). */
public class ServicioCentros {

    private final Datos datos;

    public ServicioCentros(Datos datos) {
        this.datos = datos;
    }
}
