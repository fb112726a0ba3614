/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

import opus.domain.cash.ControlCheques;

/**
 * Cheque control (OpusCashController.getControlCheque): the profiles that take
 * cheques (chequesperfil.txt) and the cheques in the portfolio (cartera.txt).
 */
public class ServicioCheques {

    private final Datos datos;

    public ServicioCheques(Datos datos) {
        this.datos = datos;
    }

    /**
     * "OK" when the cheque may be used, else "NO" and the reason. The cheque comes in
     * on the profile's own side (principal) of an "E" profile, or on the other side of
     * an "S" profile; then it must not be in the portfolio yet. Going out, it must be
     * in the portfolio, unused, of the same payment medium and amount.
     */
    public ControlCheques getControlCheque(String perfilId, boolean principal, String serie, String nroDoc, String medioPago, double monto) {
        String[] perfil = null;
        for (String[] fila : datos.filas("chequesperfil.txt")) {
            if (fila[0].equals(perfilId)) {
                perfil = fila;
            }
        }
        if (perfil == null) {
            return control("NO", "El perfil " + perfilId + " no admite cheques");
        }
        if (!Datos.lista(perfil[2]).contains(medioPago)) {
            return control("NO", "El medio de pago " + medioPago + " no admite cheques en el perfil " + perfilId);
        }
        String[] cheque = null;
        for (String[] fila : datos.filas("cartera.txt")) {
            if (fila[0].equals(serie) && fila[1].equals(nroDoc)) {
                cheque = fila;
            }
        }
        String nombre = "El cheque " + serie + " " + nroDoc;
        if (perfil[1].equals("E") == principal) {
            if (cheque != null) {
                return control("NO", nombre + " ya fue ingresado");
            }
        } else if (cheque == null) {
            return control("NO", nombre + " no está en cartera");
        } else if (cheque[4].equals("U")) {
            return control("NO", nombre + " ya fue usado");
        } else if (!cheque[2].equals(medioPago)) {
            return control("NO", nombre + " no es del medio de pago " + medioPago);
        } else if (Math.abs(Double.parseDouble(cheque[3]) - monto) >= 0.005) {
            return control("NO", nombre + " es por " + cheque[3] + ", no por " + monto);
        }
        return control("OK", "");
    }

    private static ControlCheques control(String status, String mensaje) {
        ControlCheques controles = new ControlCheques();
        controles.getControl().setStatus(status);
        controles.getControl().setMensaje(mensaje);
        return controles;
    }
}
