/*
 * Client stub for the cash service. Each method sends its own name and its arguments, in declared
 * order, through one ClienteOpus bound to OpusCashController, then casts the reply to its return
 * type. The calls are independent of each other, and the class holds no state besides the
 * ClienteOpus.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.accounting.RegistrosContables;
import opus.domain.cash.ControlCheques;
import opus.domain.cash.TRCO;
import opus.domain.cash.TiposCambio;
import opus.domain.cash.TransferenciaCajas;
import opus.domain.centroCosto.CostCentre;

public class OpusCashController {

    private final ClienteOpus cliente;

    public OpusCashController(OpusParameters params) {
        cliente = new ClienteOpus(params, "OpusCashController");
    }

    public String controlCuenta(String cuentaId, String perfilId, String moneda, String cajaId, String sucursalId) throws Exception {
        return (String) cliente.llamar("controlCuenta", cuentaId, perfilId, moneda, cajaId, sucursalId);
    }

    public String controlTipoNumDoc(String perfilId, String cuentaId, String tipoDoc, String nroDoc) throws Exception {
        return (String) cliente.llamar("controlTipoNumDoc", perfilId, cuentaId, tipoDoc, nroDoc);
    }

    public TiposCambio getTipoCambio(String monedaId, String fecha) throws Exception {
        return (TiposCambio) cliente.llamar("getTipoCambio", monedaId, fecha);
    }

    public RegistrosContables getRegistrosContables(String cuentaId, String fecIni, String fecFin, String perfilId, String clase, String lado) throws Exception {
        // Fetches accounting entries for one account, filtered by date range, profile, class and
        // side; the result is the same type that setRegistrosContables accepts.
        return (RegistrosContables) cliente.llamar("getRegistrosContables", cuentaId, fecIni, fecFin, perfilId, clase, lado);
    }

    public TransferenciaCajas setRegistrosContables(String desde, String perfilId, String tipoDoc, String nroDoc, double tipoCambio, String monedaCabezal, RegistrosContables seleccion) throws Exception {
        // Sends the chosen entries back along with the document type and number, the exchange rate
        // and the header currency; the reply is cast to TransferenciaCajas.
        return (TransferenciaCajas) cliente.llamar("setRegistrosContables", desde, perfilId, tipoDoc, nroDoc, tipoCambio, monedaCabezal, seleccion);
    }

    public CostCentre getCentroCostos(String ccDesde, String ccHasta, String fechaDesde, String fechaHasta, String cuentaDesde, String cuentaHasta, String moneda, String opcion) throws Exception {
        // Sends eight filters in this order: centre range, date range, account range, currency and
        // option. The reply is a CostCentre whose list holds Centre rows.
        return (CostCentre) cliente.llamar("getCentroCostos", ccDesde, ccHasta, fechaDesde, fechaHasta, cuentaDesde, cuentaHasta, moneda, opcion);
    }

    public TRCO getTRCO(String ramoIni, String ramoFin, String cecIni, String cecFin, String fecIni, String fecFin) throws Exception {
        return (TRCO) cliente.llamar("getTRCO", ramoIni, ramoFin, cecIni, cecFin, fecIni, fecFin);
    }

    public ControlCheques getControlCheque(String perfilId, boolean principal, String serie, String nroDoc, String medioPago, double monto) throws Exception {
        // This is the only call here that passes a boolean and a double next to its strings; the
        // reply is cast to ControlCheques.
        return (ControlCheques) cliente.llamar("getControlCheque", perfilId, principal, serie, nroDoc, medioPago, monto);
    }
}
