/*
 * Carries the body settings of a cash profile: an account id with its description, a document type
 * and number, a line mode, the accounts for discounts and for their VAT, a discount VAT rate, and
 * flags about what may be modified, asked for or checked. It is a plain holder with no checks or
 * links between fields, so any rule among them, such as a number only when a type is asked, is up
 * to the code that reads it. Every String starts empty, every flag false and the rate 0.0, so a
 * fresh instance asks for nothing and allows no change.
 */
package opus.domain.cash.compPerfiles;

public class CompCuerpoPerf {

    /**
     * Kept as text, so leading zeros stay, as in the eight-digit 00000023 the tests give a
     * profile.
     */
    private String cuentaId = "";
    private String cuentaDsc = "";
    /**
     * Plain flag with no check of its own; nothing in this class stops the account from being set
     * while it is false.
     */
    private boolean permiteModifCta;
    /**
     * Free text with no allowed set checked here; the test profile uses M.
     */
    private String tipoAyudaCta = "";
    private boolean controlaRangosCtas;
    private boolean pideTipoDoc;
    /**
     * Text, so a code like 01 keeps its leading zero.
     */
    private String tipoDocumento = "";
    private boolean pideNumDoc;
    /**
     * Text rather than a number; the test profile sets 1600.
     */
    private String numeroDocumento = "";
    private boolean controlaNumDoc;
    /**
     * Starts empty; no values are checked here.
     */
    private String renglonModo = "";
    /**
     * The two discount accounts are independent strings; setting one does not fill the other.
     */
    private String cuentaDescuentos = "";
    private String cuentaIVADescuentos = "";
    private boolean permiteModifCtaDto;
    private boolean permiteModifIVACtaDto;
    /**
     * A plain double starting at 0.0, with no range or rounding applied; whether it holds a
     * fraction or a percentage is not fixed here.
     */
    private double tasaIvaDto;
    /**
     * False until set, like every other flag in this class.
     */
    private boolean pideConceptoObligado;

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

    public boolean getPermiteModifCta() {
        return permiteModifCta;
    }

    public void setPermiteModifCta(boolean permiteModifCta) {
        this.permiteModifCta = permiteModifCta;
    }

    public String getTipoAyudaCta() {
        return tipoAyudaCta;
    }

    public void setTipoAyudaCta(String tipoAyudaCta) {
        this.tipoAyudaCta = tipoAyudaCta;
    }

    public boolean getControlaRangosCtas() {
        return controlaRangosCtas;
    }

    public void setControlaRangosCtas(boolean controlaRangosCtas) {
        this.controlaRangosCtas = controlaRangosCtas;
    }

    public boolean getPideTipoDoc() {
        return pideTipoDoc;
    }

    public void setPideTipoDoc(boolean pideTipoDoc) {
        this.pideTipoDoc = pideTipoDoc;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public boolean getPideNumDoc() {
        return pideNumDoc;
    }

    public void setPideNumDoc(boolean pideNumDoc) {
        this.pideNumDoc = pideNumDoc;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public boolean getControlaNumDoc() {
        return controlaNumDoc;
    }

    public void setControlaNumDoc(boolean controlaNumDoc) {
        this.controlaNumDoc = controlaNumDoc;
    }

    public String getRenglonModo() {
        return renglonModo;
    }

    public void setRenglonModo(String renglonModo) {
        this.renglonModo = renglonModo;
    }

    public String getCuentaDescuentos() {
        return cuentaDescuentos;
    }

    public void setCuentaDescuentos(String cuentaDescuentos) {
        this.cuentaDescuentos = cuentaDescuentos;
    }

    public String getCuentaIVADescuentos() {
        return cuentaIVADescuentos;
    }

    public void setCuentaIVADescuentos(String cuentaIVADescuentos) {
        this.cuentaIVADescuentos = cuentaIVADescuentos;
    }

    public boolean getPermiteModifCtaDto() {
        return permiteModifCtaDto;
    }

    public void setPermiteModifCtaDto(boolean permiteModifCtaDto) {
        this.permiteModifCtaDto = permiteModifCtaDto;
    }

    public boolean getPermiteModifIVACtaDto() {
        return permiteModifIVACtaDto;
    }

    public void setPermiteModifIVACtaDto(boolean permiteModifIVACtaDto) {
        this.permiteModifIVACtaDto = permiteModifIVACtaDto;
    }

    public double getTasaIvaDto() {
        return tasaIvaDto;
    }

    public void setTasaIvaDto(double tasaIvaDto) {
        this.tasaIvaDto = tasaIvaDto;
    }

    public boolean getPideConceptoObligado() {
        return pideConceptoObligado;
    }

    public void setPideConceptoObligado(boolean pideConceptoObligado) {
        this.pideConceptoObligado = pideConceptoObligado;
    }
}
