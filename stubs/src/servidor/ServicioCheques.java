/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

/** Cheque control (OpusCashController.getControlCheque). */
public class ServicioCheques {

    private final Datos datos;

    public ServicioCheques(Datos datos) {
        this.datos = datos;
    }
}
