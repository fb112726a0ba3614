/*
 * Mutable record of one line of a cash transfer: account, cancelled and own documents, amount and
 * currency, exchange rate, discount and discount-VAT figures with their accounts, amounts in two
 * currencies, a sign, cost-centre and item details, and flags. Every accessor only reads or writes
 * its field. No amount is derived from another here, so callers that set importe, tipoCambio,
 * montoMonCta and montoMonTransf must keep them consistent themselves.
 */
package opus.domain.cash;

import java.util.ArrayList;

public class TransferenciaDetRenglon {

    /**
     * Strings start as "" and doubles as 0.0, so an unset line reads as an empty account with a
     * zero amount.
     */
    private String cuentaId = "";
    private String cuentaDsc = "";
    private String desde = "";
    /**
     * The tipoDocCancela and numDocCancela pair and the tipoDoc and numeroDoc pair are independent
     * fields; setting one pair never changes the other.
     */
    private String tipoDocCancela = "";
    private String numDocCancela = "";
    /**
     * Plain double with no sign of its own; the separate signo string sits beside it and neither
     * is applied to the other here.
     */
    private double importe;
    /**
     * Currency id as a string. simboloMoneda below is stored separately and is not looked up from
     * it.
     */
    private String moneda = "";
    private String numeroDoc = "";
    private String tipoDoc = "";
    private String concepto = "";
    /**
     * Starts at 0.0. Multiplying by the unset value yields zero and dividing by it yields infinity
     * or NaN, so set the rate before converting.
     */
    private double tipoCambio;
    /**
     * The discount percentage and amount, and their VAT counterparts, are four separate values.
     * For example, setting porcentajeDto to 10 with importe 500 leaves importeDto at 0.0 until it
     * is set too.
     */
    private double porcentajeDto;
    private double importeDto;
    private double porcentajeDtoIva;
    private double importeDtoIva;
    /**
     * Both accounts start as "", which is the value to test for when no discount account was
     * given.
     */
    private String cuentaDtoId = "";
    private String cuentaIvaDtoId = "";
    /**
     * Amount in the account's currency and in the transfer's currency, kept as two fields. Nothing
     * here recomputes one from the other through tipoCambio.
     */
    private double montoMonCta;
    private double montoMonTransf;
    /**
     * Sign kept as a string, as in RegistroContable, with no values enforced here.
     */
    private String signo = "";
    /**
     * Both lists start empty and their getters return them directly, so cost centres or items
     * added through a getter change this line.
     */
    private ArrayList<DetalleRenglonCC> centrosCosto = new ArrayList<>();
    private ArrayList<DetalleRenglonItem> items = new ArrayList<>();
    /**
     * Free string, "" until set.
     */
    private String comportamientoId = "";
    /**
     * Both flags are false until set, and their getters use the get prefix, not is.
     */
    private boolean esComision;
    private boolean estaLigado;
    /**
     * Display symbol stored on its own; changing moneda does not update it.
     */
    private String simboloMoneda = "";

    public String getCuentaId() {
        return cuentaId;
    }

    public void setCuentaId(String cuentaId) {
        this.cuentaId = cuentaId;
    }

    public String getCuentaDsc() {
        return cuentaDsc;
    }

    public void setCuentaDsc(String cuentaDsc) {
        this.cuentaDsc = cuentaDsc;
    }

    public String getDesde() {
        return desde;
    }

    public void setDesde(String desde) {
        this.desde = desde;
    }

    public String getTipoDocCancela() {
        return tipoDocCancela;
    }

    public void setTipoDocCancela(String tipoDocCancela) {
        this.tipoDocCancela = tipoDocCancela;
    }

    public String getNumDocCancela() {
        return numDocCancela;
    }

    public void setNumDocCancela(String numDocCancela) {
        this.numDocCancela = numDocCancela;
    }

    public double getImporte() {
        return importe;
    }

    public void setImporte(double importe) {
        this.importe = importe;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getNumeroDoc() {
        return numeroDoc;
    }

    public void setNumeroDoc(String numeroDoc) {
        this.numeroDoc = numeroDoc;
    }

    public String getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(String tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public double getTipoCambio() {
        return tipoCambio;
    }

    public void setTipoCambio(double tipoCambio) {
        this.tipoCambio = tipoCambio;
    }

    public double getPorcentajeDto() {
        return porcentajeDto;
    }

    public void setPorcentajeDto(double porcentajeDto) {
        this.porcentajeDto = porcentajeDto;
    }

    public double getImporteDto() {
        return importeDto;
    }

    public void setImporteDto(double importeDto) {
        this.importeDto = importeDto;
    }

    public double getPorcentajeDtoIva() {
        return porcentajeDtoIva;
    }

    public void setPorcentajeDtoIva(double porcentajeDtoIva) {
        this.porcentajeDtoIva = porcentajeDtoIva;
    }

    public double getImporteDtoIva() {
        return importeDtoIva;
    }

    public void setImporteDtoIva(double importeDtoIva) {
        this.importeDtoIva = importeDtoIva;
    }

    public String getCuentaDtoId() {
        return cuentaDtoId;
    }

    public void setCuentaDtoId(String cuentaDtoId) {
        this.cuentaDtoId = cuentaDtoId;
    }

    public String getCuentaIvaDtoId() {
        return cuentaIvaDtoId;
    }

    public void setCuentaIvaDtoId(String cuentaIvaDtoId) {
        this.cuentaIvaDtoId = cuentaIvaDtoId;
    }

    public double getMontoMonCta() {
        return montoMonCta;
    }

    public void setMontoMonCta(double montoMonCta) {
        this.montoMonCta = montoMonCta;
    }

    public double getMontoMonTransf() {
        return montoMonTransf;
    }

    public void setMontoMonTransf(double montoMonTransf) {
        this.montoMonTransf = montoMonTransf;
    }

    public String getSigno() {
        return signo;
    }

    public void setSigno(String signo) {
        this.signo = signo;
    }

    public ArrayList<DetalleRenglonCC> getCentrosCosto() {
        return centrosCosto;
    }

    /**
     * Keeps the caller's list by reference; the same holds for setItems.
     */
    public void setCentrosCosto(ArrayList<DetalleRenglonCC> centrosCosto) {
        this.centrosCosto = centrosCosto;
    }

    public ArrayList<DetalleRenglonItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<DetalleRenglonItem> items) {
        this.items = items;
    }

    public String getComportamientoId() {
        return comportamientoId;
    }

    public void setComportamientoId(String comportamientoId) {
        this.comportamientoId = comportamientoId;
    }

    public boolean getEsComision() {
        return esComision;
    }

    public void setEsComision(boolean esComision) {
        this.esComision = esComision;
    }

    public boolean getEstaLigado() {
        return estaLigado;
    }

    public void setEstaLigado(boolean estaLigado) {
        this.estaLigado = estaLigado;
    }

    public String getSimboloMoneda() {
        return simboloMoneda;
    }

    public void setSimboloMoneda(String simboloMoneda) {
        this.simboloMoneda = simboloMoneda;
    }
}
