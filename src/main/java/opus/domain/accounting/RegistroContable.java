/*
 * Mutable record of one accounting entry: account, type, document, issue and due dates, sign,
 * pending amount, interest figures, description, selected amount and cost-centre details.
 * Accessors only read or write their field; RegistrosContables groups these records in a list.
 */
package opus.domain.accounting;

import java.util.ArrayList;
import java.util.Date;
import opus.domain.cash.DetalleRenglonCC;

public class RegistroContable {

    /**
     * String fields start as "", so an unset record compares and concatenates without null checks.
     */
    private String accountId = "";
    private String type = "";
    private String document = "";
    /**
     * Both dates are null until set, so callers must test them before use.
     */
    private Date fecha;
    private Date fechaVto;
    /**
     * The sign is kept as a string, not a number; no values are enforced here.
     */
    private String signo = "";
    /**
     * These boxed Doubles start at 0.0, but their setters accept null. Arithmetic that unboxes a
     * null value then throws a NullPointerException.
     */
    private Double pendAmount = 0.0;
    private Double inteTasa = 0.0;
    private Double inteImpoDto = 0.0;
    private Double inteImpoMora = 0.0;
    private Double intePorcDto = 0.0;
    private String txtDescription = "";
    /**
     * Primitive double, so it cannot be null and reads 0.0 until set; no rule here ties it to
     * pendAmount.
     */
    private double selectedAmount;
    /**
     * Starts as an empty list rather than null.
     */
    private ArrayList<DetalleRenglonCC> centrosCosto = new ArrayList<>();

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFechaVto() {
        return fechaVto;
    }

    public void setFechaVto(Date fechaVto) {
        this.fechaVto = fechaVto;
    }

    public String getSigno() {
        return signo;
    }

    public void setSigno(String signo) {
        this.signo = signo;
    }

    public Double getPendAmount() {
        return pendAmount;
    }

    public void setPendAmount(Double pendAmount) {
        this.pendAmount = pendAmount;
    }

    public Double getInteTasa() {
        return inteTasa;
    }

    public void setInteTasa(Double inteTasa) {
        this.inteTasa = inteTasa;
    }

    public Double getInteImpoDto() {
        return inteImpoDto;
    }

    public void setInteImpoDto(Double inteImpoDto) {
        this.inteImpoDto = inteImpoDto;
    }

    public Double getInteImpoMora() {
        return inteImpoMora;
    }

    public void setInteImpoMora(Double inteImpoMora) {
        this.inteImpoMora = inteImpoMora;
    }

    public Double getIntePorcDto() {
        return intePorcDto;
    }

    public void setIntePorcDto(Double intePorcDto) {
        this.intePorcDto = intePorcDto;
    }

    public String getTxtDescription() {
        return txtDescription;
    }

    public void setTxtDescription(String txtDescription) {
        this.txtDescription = txtDescription;
    }

    public double getSelectedAmount() {
        return selectedAmount;
    }

    public void setSelectedAmount(double selectedAmount) {
        this.selectedAmount = selectedAmount;
    }

    /**
     * Returns the live list, so cost centres added through it belong to this record.
     */
    public ArrayList<DetalleRenglonCC> getCentrosCosto() {
        return centrosCosto;
    }

    /**
     * Keeps the caller's list by reference, with no copy.
     */
    public void setCentrosCosto(ArrayList<DetalleRenglonCC> centrosCosto) {
        this.centrosCosto = centrosCosto;
    }
}
