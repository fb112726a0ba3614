/*
 * Mutable holder for the extra data of one cash line: document series and number, bank data,
 * signer and issuer accounts, portfolios, a due date, VAT figures and cost-centre details. It has
 * no logic: each getter returns its field and each setter stores its argument without checks.
 */
package caja;

import java.util.ArrayList;
import java.util.Date;
import opus.domain.cash.DetalleRenglonCC;

public class DatosExtra {

    /**
     * String fields start as "" so unset values read as empty rather than null; only a setter
     * given null can make them null.
     */
    private String serie = "";
    private String nroDoc = "";
    private String bancoId = "";
    private String sucursal = "";
    private String cuentaFirmante = "";
    private String cuentaEmisor = "";
    private String cartera = "";
    /**
     * The due date is the one field that is null until its setter runs, so callers must check it
     * before formatting or comparing.
     */
    private Date fechaVencimiento;
    private String serieReal = "";
    private String carteraDestino = "";
    /**
     * Free string with no values enforced here; it starts as "".
     */
    private String calculaDesglosa = "";
    /**
     * The VAT rate and VAT amount are primitive doubles starting at 0.0. Neither is computed from
     * the other, so callers keep them consistent.
     */
    private double tasaIva;
    private double montoIva;
    private String cuentaIva = "";
    /**
     * Starts as an empty list, so getCentros returns a list unless setCentros was given null.
     */
    private ArrayList<DetalleRenglonCC> centros = new ArrayList<>();

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNroDoc() {
        return nroDoc;
    }

    public void setNroDoc(String nroDoc) {
        this.nroDoc = nroDoc;
    }

    public String getBancoId() {
        return bancoId;
    }

    public void setBancoId(String bancoId) {
        this.bancoId = bancoId;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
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

    public String getCartera() {
        return cartera;
    }

    public void setCartera(String cartera) {
        this.cartera = cartera;
    }

    public Date getFechaVencimiento() {
        return fechaVencimiento;
    }

    public void setFechaVencimiento(Date fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }

    public String getSerieReal() {
        return serieReal;
    }

    public void setSerieReal(String serieReal) {
        this.serieReal = serieReal;
    }

    public String getCarteraDestino() {
        return carteraDestino;
    }

    public void setCarteraDestino(String carteraDestino) {
        this.carteraDestino = carteraDestino;
    }

    public String getCalculaDesglosa() {
        return calculaDesglosa;
    }

    public void setCalculaDesglosa(String calculaDesglosa) {
        this.calculaDesglosa = calculaDesglosa;
    }

    public double getTasaIva() {
        return tasaIva;
    }

    public void setTasaIva(double tasaIva) {
        this.tasaIva = tasaIva;
    }

    public double getMontoIva() {
        return montoIva;
    }

    public void setMontoIva(double montoIva) {
        this.montoIva = montoIva;
    }

    public String getCuentaIva() {
        return cuentaIva;
    }

    public void setCuentaIva(String cuentaIva) {
        this.cuentaIva = cuentaIva;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object's cost-centre details.
     */
    public ArrayList<DetalleRenglonCC> getCentros() {
        return centros;
    }

    /**
     * Keeps the caller's list by reference; later changes made by the caller show up here too.
     */
    public void setCentros(ArrayList<DetalleRenglonCC> centros) {
        this.centros = centros;
    }
}
