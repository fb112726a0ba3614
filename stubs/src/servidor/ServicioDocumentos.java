/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import opus.domain.accounting.RegistroContable;
import opus.domain.accounting.RegistrosContables;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaCajas;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.lang.tools.OpusMath;

/**
 * Open documents of accounts (documentos.txt) for OpusAccountingController.getDeudasFecIni
 * and OpusCashController.getRegistrosContables, and the cash-transfer lines that cancel
 * them (setRegistrosContables), kept while the server runs.
 */
public class ServicioDocumentos {

    private final Datos datos;
    private final List<TransferenciaCajas> transferencias = new ArrayList<>();

    public ServicioDocumentos(Datos datos) {
        this.datos = datos;
    }

    /** The date (ddMMyyyy) of the account's oldest open document; "" if it has none. */
    public String getDeudasFecIni(String cuentaId) {
        String primera = "";
        for (String[] doc : abiertos(cuentaId)) {
            if (primera.isEmpty() || Datos.fecha(doc[3]).isBefore(Datos.fecha(primera))) {
                primera = doc[3];
            }
        }
        return primera;
    }

    /**
     * The account's open documents dated fecIni to fecFin on the side lado starts with, with
     * the discount if today is not past the due date, else the late interest for the days past it.
     */
    public RegistrosContables getRegistrosContables(String cuentaId, String fecIni, String fecFin, String perfilId, String clase, String lado) {
        LocalDate hoy = LocalDate.now();
        RegistrosContables registros = new RegistrosContables();
        for (String[] doc : abiertos(cuentaId)) {
            LocalDate fecha = Datos.fecha(doc[3]);
            LocalDate vencimiento = Datos.fecha(doc[4]);
            if (lado.startsWith(doc[6]) && Datos.entre(fecha, Datos.fecha(fecIni), Datos.fecha(fecFin))) {
                double pendiente = Double.parseDouble(doc[7]);
                double tasa = Double.parseDouble(doc[8]);
                RegistroContable registro = new RegistroContable();
                registro.setAccountId(doc[0]);
                registro.setType(doc[1]);
                registro.setDocument(doc[2]);
                registro.setFecha(Datos.comoDate(fecha));
                registro.setFechaVto(Datos.comoDate(vencimiento));
                registro.setSigno(doc[5]);
                registro.setPendAmount(pendiente);
                registro.setInteTasa(tasa);
                if (hoy.isAfter(vencimiento)) {
                    registro.setInteImpoMora(OpusMath.redondear(pendiente * tasa / 100 * ChronoUnit.DAYS.between(vencimiento, hoy) / 365, 2));
                } else {
                    registro.setIntePorcDto(Double.parseDouble(doc[9]));
                    registro.setInteImpoDto(OpusMath.redondear(pendiente * Double.parseDouble(doc[9]) / 100, 2));
                }
                registro.setTxtDescription(doc[10]);
                registros.getRegistros().add(registro);
            }
        }
        return registros;
    }

    /**
     * One cash transfer with a line per selected document: its account, the amount cancelled,
     * sign, the header currency and rate, the document cancelled (type; date yyMMdd + number)
     * and its cost centres.
     */
    public TransferenciaCajas setRegistrosContables(String desde, String perfilId, String tipoDoc, String nroDoc, double tipoCambio, String moneda, RegistrosContables seleccion) {
        TransferenciaCaja transferencia = new TransferenciaCaja();
        for (RegistroContable registro : seleccion.getRegistros()) {
            TransferenciaDetRenglon renglon = new TransferenciaDetRenglon();
            renglon.setCuentaId(registro.getAccountId());
            renglon.setTipoDoc(tipoDoc);
            renglon.setNumeroDoc(nroDoc);
            renglon.setConcepto(registro.getTxtDescription());
            renglon.setImporte(registro.getSelectedAmount());
            renglon.setSigno(registro.getSigno());
            renglon.setMoneda(moneda);
            renglon.setTipoCambio(tipoCambio);
            renglon.setTipoDocCancela(registro.getType());
            renglon.setNumDocCancela(new SimpleDateFormat("yyMMdd").format(registro.getFecha()) + registro.getDocument());
            renglon.setCentrosCosto(registro.getCentrosCosto());
            transferencia.getListRenglonesTrans().add(renglon);
        }
        TransferenciaCajas cajas = new TransferenciaCajas();
        cajas.getListTransfCaja().add(transferencia);
        transferencias.add(cajas);
        return cajas;
    }

    /** The account's documents with something pending. */
    private List<String[]> abiertos(String cuentaId) {
        List<String[]> abiertos = new ArrayList<>();
        for (String[] doc : datos.filas("documentos.txt")) {
            if (doc[0].equals(cuentaId) && Double.parseDouble(doc[7]) != 0) {
                abiertos.add(doc);
            }
        }
        return abiertos;
    }
}
