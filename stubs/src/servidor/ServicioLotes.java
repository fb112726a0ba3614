/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

/** TRCO lots (OpusCashController.getTRCO). */
public class ServicioLotes {

    private final Datos datos;

    public ServicioLotes(Datos datos) {
        this.datos = datos;
    }
}
