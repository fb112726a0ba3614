/*
 * Mutable record of one instalment of a Contrato: a period string, currency id and description,
 * balance, creation date, concept, internal document, a mark and a key. It has no logic or
 * validation.
 */
package opus.domain.afiliaciones;

import java.util.Date;

public class Cuota {

    /**
     * Kept as a plain string; nothing here checks its format.
     */
    private String aaaamm = "";
    private String monedaId = "";
    private String monedaDsc = "";
    /**
     * Primitive double, so the balance is never missing; unset means 0.0.
     */
    private double saldo;
    /**
     * The one field that is null without a setter call, so read it with a null check.
     */
    private Date fechaCreacion;
    private String concepto = "";
    private String documentoInterno = "";
    private String conaproleMarca = "";
    /**
     * String fields start as "" and the setters store any value, null included.
     */
    private String clave = "";

    public String getAaaamm() {
        return aaaamm;
    }

    public void setAaaamm(String aaaamm) {
        this.aaaamm = aaaamm;
    }

    public String getMonedaId() {
        return monedaId;
    }

    public void setMonedaId(String monedaId) {
        this.monedaId = monedaId;
    }

    public String getMonedaDsc() {
        return monedaDsc;
    }

    public void setMonedaDsc(String monedaDsc) {
        this.monedaDsc = monedaDsc;
    }

    public double getSaldo() {
        return saldo;
    }

    public void setSaldo(double saldo) {
        this.saldo = saldo;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public String getDocumentoInterno() {
        return documentoInterno;
    }

    public void setDocumentoInterno(String documentoInterno) {
        this.documentoInterno = documentoInterno;
    }

    public String getConaproleMarca() {
        return conaproleMarca;
    }

    public void setConaproleMarca(String conaproleMarca) {
        this.conaproleMarca = conaproleMarca;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }
}
