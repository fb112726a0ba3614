/*
 * General behaviour settings: cash register and branch ids, an alphanumeric flag and a nested
 * CompLegajosGrales object, all behind plain accessors.
 */
package opus.domain.cash;

import opus.domain.cash.compGenerales.CompLegajosGrales;

public class ComportamientosGenerales {

    private String cajaId = "";
    private String sucursalId = "";
    /**
     * False until set; its getter uses the get prefix, not is.
     */
    private boolean alfanumerico;
    /**
     * Created eagerly, so getCompLegajosGrales returns an object unless a setter stored null.
     */
    private CompLegajosGrales compLegajosGrales = new CompLegajosGrales();

    public String getCajaId() {
        return cajaId;
    }

    public void setCajaId(String cajaId) {
        this.cajaId = cajaId;
    }

    public String getSucursalId() {
        return sucursalId;
    }

    public void setSucursalId(String sucursalId) {
        this.sucursalId = sucursalId;
    }

    public boolean getAlfanumerico() {
        return alfanumerico;
    }

    public void setAlfanumerico(boolean alfanumerico) {
        this.alfanumerico = alfanumerico;
    }

    public CompLegajosGrales getCompLegajosGrales() {
        return compLegajosGrales;
    }

    /**
     * Replaces the whole nested object by reference.
     */
    public void setCompLegajosGrales(CompLegajosGrales compLegajosGrales) {
        this.compLegajosGrales = compLegajosGrales;
    }
}
