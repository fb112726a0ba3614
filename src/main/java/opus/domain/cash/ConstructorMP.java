/*
 * Mutable holder for one payment-means entry: account, currency, document series and number, bank
 * and branch, signer and issuer accounts, origin portfolio and due date. It has no build step or
 * validation, and each setter simply overwrites its field.
 */
package opus.domain.cash;

import java.util.Date;

public class ConstructorMP {

    /**
     * Strings start as "", so comparing or concatenating them before they are set raises no
     * NullPointerException; a setter can still store null.
     */
    private String cuentaMPId = "";
    private String cuentaMPDsc = "";
    private String moneda = "";
    private String monedaDsc = "";
    /**
     * serie, bancoId, cuentaFirmante, cuentaEmisor and fechaVencimiento share their names with
     * DatosExtra. The document number, branch and portfolio are nroDocumento, bancoSucursal and
     * carteraOrigen here but nroDoc, sucursal and cartera there, so copying between the two must
     * pair them by hand.
     */
    private String serie = "";
    private String nroDocumento = "";
    private String bancoId = "";
    private String bancoSucursal = "";
    private String cuentaFirmante = "";
    private String cuentaEmisor = "";
    private String carteraOrigen = "";
    /**
     * The due date is null until set.
     */
    private Date fechaVencimiento;

    public String getCuentaMPId() {
        return cuentaMPId;
    }

    public void setCuentaMPId(String cuentaMPId) {
        this.cuentaMPId = cuentaMPId;
    }

    public String getCuentaMPDsc() {
        return cuentaMPDsc;
    }

    public void setCuentaMPDsc(String cuentaMPDsc) {
        this.cuentaMPDsc = cuentaMPDsc;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getMonedaDsc() {
        return monedaDsc;
    }

    public void setMonedaDsc(String monedaDsc) {
        this.monedaDsc = monedaDsc;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNroDocumento() {
        return nroDocumento;
    }

    public void setNroDocumento(String nroDocumento) {
        this.nroDocumento = nroDocumento;
    }

    public String getBancoId() {
        return bancoId;
    }

    public void setBancoId(String bancoId) {
        this.bancoId = bancoId;
    }

    public String getBancoSucursal() {
        return bancoSucursal;
    }

    public void setBancoSucursal(String bancoSucursal) {
        this.bancoSucursal = bancoSucursal;
    }

    public String getCuentaFirmante() {
        return cuentaFirmante;
    }

    public void setCuentaFirmante(String cuentaFirmante) {
        this.cuentaFirmante = cuentaFirmante;
    }

    public String getCuentaEmisor() {
        return cuentaEmisor;
    }

    public void setCuentaEmisor(String cuentaEmisor) {
        this.cuentaEmisor = cuentaEmisor;
    }

    public String getCarteraOrigen() {
        return carteraOrigen;
    }

    public void setCarteraOrigen(String carteraOrigen) {
        this.carteraOrigen = carteraOrigen;
    }

    public Date getFechaVencimiento() {
        return fechaVencimiento;
    }

    public void setFechaVencimiento(Date fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }
}
