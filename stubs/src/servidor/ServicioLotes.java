/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;

import opus.domain.basic.RespuestaError;
import opus.domain.cash.TRCO;
import opus.domain.cash.TRCOLote;

/**
 * TRCO lots (OpusCashController.getTRCO): lotes.txt holds one lot a line,
 * id|ramo|centro de costo|fecha ddMMyyyy|monto confirmado|monto rechazado;
 * the descriptions come from the RAM and CEC master records.
 */
public class ServicioLotes {

    private final Datos datos;

    public ServicioLotes(Datos datos) {
        this.datos = datos;
    }

    /**
     * The lots whose ramo, cost centre and date lie in the given inclusive ranges,
     * with status "OK"; status "ERROR" and the reasons when a range can't be read
     * or starts after its end.
     */
    public TRCO getTRCO(String ramoIni, String ramoFin, String cecIni, String cecFin, String fecIni, String fecFin) {
        TRCO trco = new TRCO();
        if (ramoIni.compareTo(ramoFin) > 0) {
            error(trco, "El ramo inicial " + ramoIni + " es posterior al ramo final " + ramoFin);
        }
        if (cecIni.compareTo(cecFin) > 0) {
            error(trco, "El centro de costo inicial " + cecIni + " es posterior al centro de costo final " + cecFin);
        }
        LocalDate desde = fecha(trco, "inicial", fecIni);
        LocalDate hasta = fecha(trco, "final", fecFin);
        if (desde != null && hasta != null && desde.isAfter(hasta)) {
            error(trco, "La fecha inicial " + fecIni + " es posterior a la fecha final " + fecFin);
        }
        if (!trco.getRespuesta().getErrores().isEmpty()) {
            trco.getRespuesta().setStatus("ERROR");
            return trco;
        }
        ServicioMaestros maestros = new ServicioMaestros(datos);
        for (String[] fila : datos.filas("lotes.txt")) {
            LocalDate dia = Datos.fecha(fila[3]);
            if (Datos.entre(fila[1], ramoIni, ramoFin) && Datos.entre(fila[2], cecIni, cecFin) && Datos.entre(dia, desde, hasta)) {
                TRCOLote lote = new TRCOLote();
                lote.setLoteId(fila[0]);
                lote.setRamoId(fila[1]);
                lote.setRamoDsc(maestros.getDescripcionDeClave("RAM", fila[1], "RAM", "0001"));
                lote.setCentroCostoId(fila[2]);
                lote.setCentroCostoDsc(maestros.getDescripcionDeClave("CEC", fila[2], "CEC", "0001"));
                lote.setFecha(Datos.comoDate(dia));
                lote.setMontoOrigen(Double.valueOf(fila[4]));
                lote.setMontoRechazado(Double.valueOf(fila[5]));
                trco.getLotes().add(lote);
            }
        }
        trco.getRespuesta().setStatus("OK");
        return trco;
    }

    private static LocalDate fecha(TRCO trco, String cual, String ddMMyyyy) {
        try {
            return Datos.fecha(ddMMyyyy);
        } catch (DateTimeParseException ex) {
            error(trco, "La fecha " + cual + " " + ddMMyyyy + " no es válida");
            return null;
        }
    }

    private static void error(TRCO trco, String texto) {
        RespuestaError error = new RespuestaError();
        error.setTexto(texto);
        trco.getRespuesta().getErrores().add(error);
    }
}
