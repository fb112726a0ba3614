/*
 * Holds two account codes as strings that start empty, so the getters do not return null unless a
 * setter is given null; the getters and setters do no checks.
 */
package opus.domain.cash.compPerfiles;

public class CompGeneralPerf {

    private String cuentaIVATB = "";
    private String cuentaIVATM = "";

    public String getCuentaIVATB() {
        return cuentaIVATB;
    }

    public void setCuentaIVATB(String cuentaIVATB) {
        this.cuentaIVATB = cuentaIVATB;
    }

    public String getCuentaIVATM() {
        return cuentaIVATM;
    }

    public void setCuentaIVATM(String cuentaIVATM) {
        this.cuentaIVATM = cuentaIVATM;
    }
}
