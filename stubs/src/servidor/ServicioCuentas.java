/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

/** Accounts of a profile, documents and exchange rates (OpusCashController.controlCuenta, controlTipoNumDoc, getTipoCambio). */
public class ServicioCuentas {

    private final Datos datos;

    public ServicioCuentas(Datos datos) {
        this.datos = datos;
    }
}
