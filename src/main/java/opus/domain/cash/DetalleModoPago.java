/*
 * Holds one payment-mode detail: two text details and an amount, each with a getter and setter;
 * both strings start empty rather than null, and the amount starts at zero.
 */
package opus.domain.cash;

public class DetalleModoPago {

    private String detalleND = "";
    private String detalleTD = "";
    private double monto;

    public String getDetalleND() {
        return detalleND;
    }

    public void setDetalleND(String detalleND) {
        this.detalleND = detalleND;
    }

    public String getDetalleTD() {
        return detalleTD;
    }

    public void setDetalleTD(String detalleTD) {
        this.detalleTD = detalleTD;
    }

    public double getMonto() {
        return monto;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }
}
