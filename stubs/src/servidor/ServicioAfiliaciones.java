/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

/** Contracts and instalments (OpusAfiliacionesController.getContratos). */
public class ServicioAfiliaciones {

    private final Datos datos;

    public ServicioAfiliaciones(Datos datos) {
        this.datos = datos;
    }
}
