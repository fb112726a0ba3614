/*
 * Profile settings: three strings that start empty and two flags that start false. Each field has
 * a plain getter and setter, with no validation and no checks between fields.
 */
package opus.domain.cash.compPerfiles;

public class CompMonTCPerf {

    private String modoRenTC = "";
    private String monedaAlta = "";
    private String monedaBaja = "";
    private boolean pideRenTC;
    private boolean controlaRenMC;

    public String getModoRenTC() {
        return modoRenTC;
    }

    public void setModoRenTC(String modoRenTC) {
        this.modoRenTC = modoRenTC;
    }

    public String getMonedaAlta() {
        return monedaAlta;
    }

    public void setMonedaAlta(String monedaAlta) {
        this.monedaAlta = monedaAlta;
    }

    public String getMonedaBaja() {
        return monedaBaja;
    }

    public void setMonedaBaja(String monedaBaja) {
        this.monedaBaja = monedaBaja;
    }

    /**
     * The boolean getters use the get prefix, not is; JavaBeans introspection accepts that for
     * booleans, so each pair still reads as one read/write property.
     */
    public boolean getPideRenTC() {
        return pideRenTC;
    }

    public void setPideRenTC(boolean pideRenTC) {
        this.pideRenTC = pideRenTC;
    }

    public boolean getControlaRenMC() {
        return controlaRenMC;
    }

    public void setControlaRenMC(boolean controlaRenMC) {
        this.controlaRenMC = controlaRenMC;
    }
}
