/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

/** Client legajos (OpusLegajosController.getLegajos). */
public class ServicioLegajos {

    private final Datos datos;

    public ServicioLegajos(Datos datos) {
        this.datos = datos;
    }
}
