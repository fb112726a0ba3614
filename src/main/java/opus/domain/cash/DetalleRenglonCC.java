/*
 * One cost-centre detail: an id and description plus a percentage, an amount and an amount to
 * impute. DatosExtra, RegistroContable and TransferenciaDetRenglon each keep lists of these.
 */
package opus.domain.cash;

public class DetalleRenglonCC {

    private String idCC = "";
    private String descripcionCC = "";
    /**
     * The three numbers are primitive doubles starting at 0.0. Nothing links porcentajeCC to
     * montoCC or montoAImputar, since each setter stores its value alone.
     */
    private double porcentajeCC;
    private double montoCC;
    private double montoAImputar;

    public String getIdCC() {
        return idCC;
    }

    public void setIdCC(String idCC) {
        this.idCC = idCC;
    }

    public String getDescripcionCC() {
        return descripcionCC;
    }

    public void setDescripcionCC(String descripcionCC) {
        this.descripcionCC = descripcionCC;
    }

    public double getPorcentajeCC() {
        return porcentajeCC;
    }

    public void setPorcentajeCC(double porcentajeCC) {
        this.porcentajeCC = porcentajeCC;
    }

    public double getMontoCC() {
        return montoCC;
    }

    public void setMontoCC(double montoCC) {
        this.montoCC = montoCC;
    }

    public double getMontoAImputar() {
        return montoAImputar;
    }

    public void setMontoAImputar(double montoAImputar) {
        this.montoAImputar = montoAImputar;
    }
}
