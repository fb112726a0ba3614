/*
 * One item detail held in TransferenciaDetRenglon's items list: a period string, a contract id, an
 * amount and a numerator string. Strings start as "" and the amount as 0.0.
 */
package opus.domain.cash;

public class DetalleRenglonItem {

    private String aaaamm = "";
    private String idContrato = "";
    /**
     * Same name as DetalleRenglonCC.montoCC, but a separate field with no link to it.
     */
    private double montoCC;
    private String numeradorFDRC = "";

    public String getAaaamm() {
        return aaaamm;
    }

    public void setAaaamm(String aaaamm) {
        this.aaaamm = aaaamm;
    }

    public String getIdContrato() {
        return idContrato;
    }

    public void setIdContrato(String idContrato) {
        this.idContrato = idContrato;
    }

    public double getMontoCC() {
        return montoCC;
    }

    public void setMontoCC(double montoCC) {
        this.montoCC = montoCC;
    }

    public String getNumeradorFDRC() {
        return numeradorFDRC;
    }

    public void setNumeradorFDRC(String numeradorFDRC) {
        this.numeradorFDRC = numeradorFDRC;
    }
}
