/*
 * One lot in a TRCO reply: lot id, ramo id and description, cost-centre id and description, a
 * date, and an origin and a rejected amount, behind plain accessors.
 */
package opus.domain.cash;

import java.util.Date;

public class TRCOLote {

    private String loteId = "";
    private String ramoId = "";
    private String ramoDsc = "";
    private String centroCostoId = "";
    private String centroCostoDsc = "";
    /**
     * Null until set.
     */
    private Date fecha;
    /**
     * Boxed Double starting at 0.0. The setter accepts null, after which unboxing in arithmetic
     * throws a NullPointerException.
     */
    private Double montoOrigen = 0.0;
    /**
     * Stored apart from montoOrigen; nothing here limits it to the origin amount or computes a net
     * figure.
     */
    private Double montoRechazado = 0.0;

    public String getLoteId() {
        return loteId;
    }

    public void setLoteId(String loteId) {
        this.loteId = loteId;
    }

    public String getRamoId() {
        return ramoId;
    }

    public void setRamoId(String ramoId) {
        this.ramoId = ramoId;
    }

    public String getRamoDsc() {
        return ramoDsc;
    }

    public void setRamoDsc(String ramoDsc) {
        this.ramoDsc = ramoDsc;
    }

    public String getCentroCostoId() {
        return centroCostoId;
    }

    public void setCentroCostoId(String centroCostoId) {
        this.centroCostoId = centroCostoId;
    }

    public String getCentroCostoDsc() {
        return centroCostoDsc;
    }

    public void setCentroCostoDsc(String centroCostoDsc) {
        this.centroCostoDsc = centroCostoDsc;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Double getMontoOrigen() {
        return montoOrigen;
    }

    public void setMontoOrigen(Double montoOrigen) {
        this.montoOrigen = montoOrigen;
    }

    public Double getMontoRechazado() {
        return montoRechazado;
    }

    public void setMontoRechazado(Double montoRechazado) {
        this.montoRechazado = montoRechazado;
    }
}
