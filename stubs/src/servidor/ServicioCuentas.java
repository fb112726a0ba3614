/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

import java.time.LocalDate;

import opus.domain.cash.TiposCambio;

/**
 * Accounts a profile takes (rangos.txt), document types and numbers (tiposdoc.txt,
 * usados.txt) and exchange rates (cambios.txt), for OpusCashController.
 */
public class ServicioCuentas {

    private final Datos datos;

    public ServicioCuentas(Datos datos) {
        this.datos = datos;
    }

    /** "OK" when the profile takes the account (in currency moneda, when given), else the reason. */
    public String controlCuenta(String cuentaId, String perfilId, String moneda, String cajaId, String sucursalId) {
        if (new ServicioMaestros(datos).getDescripcionDeClave("MAE", cuentaId, "MAE", "0001") == null) {
            return "Cuenta inexistente";
        }
        boolean tieneRangos = false;
        for (String[] rango : datos.filas("rangos.txt")) {
            if (rango[0].equals(perfilId)) {
                tieneRangos = true;
                if (Datos.entre(cuentaId, rango[1], rango[2])) {
                    if (moneda == null || moneda.isEmpty() || rango[3].isEmpty() || Datos.lista(rango[3]).contains(moneda)) {
                        return "OK";
                    }
                    return "La moneda " + moneda + " no está habilitada para la cuenta " + cuentaId + " en el perfil " + perfilId;
                }
            }
        }
        return tieneRangos ? "La cuenta " + cuentaId + " no está habilitada para el perfil " + perfilId : "OK";
    }

    /** "OK" when the profile takes the document type and the number is not used yet for the account, else the reason. */
    public String controlTipoNumDoc(String perfilId, String cuentaId, String tipoDoc, String nroDoc) {
        for (String[] tipos : datos.filas("tiposdoc.txt")) {
            if (tipos[0].equals(perfilId) && !Datos.lista(tipos[1]).contains(tipoDoc)) {
                return "El tipo de documento " + tipoDoc + " no está habilitado para el perfil " + perfilId;
            }
        }
        for (String[] usado : datos.filas("usados.txt")) {
            if (usado[0].equals(cuentaId) && usado[1].equals(tipoDoc) && usado[2].equals(nroDoc)) {
                return "El documento " + tipoDoc + " " + nroDoc + " ya fue ingresado para la cuenta " + cuentaId;
            }
        }
        return "OK";
    }

    /** The rate of the currency in force on fecha (ddMMyyyy): the latest one from that day or before; null if none. */
    public TiposCambio getTipoCambio(String monedaId, String fecha) {
        LocalDate dia = Datos.fecha(fecha);
        LocalDate vigente = null;
        TiposCambio tipos = null;
        for (String[] cambio : datos.filas("cambios.txt")) {
            LocalDate desde = Datos.fecha(cambio[1]);
            if (cambio[0].equals(monedaId) && !desde.isAfter(dia) && (vigente == null || desde.isAfter(vigente))) {
                vigente = desde;
                tipos = new TiposCambio();
                tipos.getExchange().setValor(Double.parseDouble(cambio[2]));
            }
        }
        return tipos;
    }
}
