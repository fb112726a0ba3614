/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;

import opus.domain.centroCosto.Centre;
import opus.domain.centroCosto.CostCentre;
import opus.lang.tools.OpusMath;

/** Cost-centre balances (OpusCashController.getCentroCostos) from the direct imputations in imputaciones.txt. */
public class ServicioCentros {

    private final Datos datos;

    public ServicioCentros(Datos datos) {
        this.datos = datos;
    }

    /**
     * Per cost centre, the total of the direct imputations of the accounts in range, in that currency,
     * dated within the dates (ddMMyyyy) and of a cost centre in range; every centre imputed is listed,
     * also those whose total is zero. The option is not used.
     */
    public CostCentre getCentroCostos(String ccDesde, String ccHasta, String fecDesde, String fecHasta, String ctaDesde, String ctaHasta, String moneda, String opcion) {
        LocalDate desde = Datos.fecha(fecDesde);
        LocalDate hasta = Datos.fecha(fecHasta);
        Map<String, Double> totales = new TreeMap<>();
        for (String[] imputacion : datos.filas("imputaciones.txt")) {
            LocalDate fecha = Datos.fecha(imputacion[2]);
            if (Datos.entre(imputacion[0], ctaDesde, ctaHasta) && imputacion[1].equals(moneda)
                    && Datos.entre(fecha, desde, hasta) && Datos.entre(imputacion[3], ccDesde, ccHasta)) {
                totales.merge(imputacion[3], Double.parseDouble(imputacion[4]), Double::sum);
            }
        }
        CostCentre costCentre = new CostCentre();
        ServicioMaestros maestros = new ServicioMaestros(datos);
        for (Map.Entry<String, Double> total : totales.entrySet()) {
            Centre centre = new Centre();
            centre.setCecId(total.getKey());
            centre.setCecDesc(maestros.getDescripcionDeClave("CEC", total.getKey(), "CEC", "0001"));
            centre.setTotImpuDir(OpusMath.redondear(total.getValue(), 2));
            costCentre.getCentres().add(centre);
        }
        return costCentre;
    }
}
