/*
 * Holds the single general flag veoLegajos, false until set, behind a get-style getter.
 */
package opus.domain.cash.compGenerales;

public class CompLegajosGrales {

    private boolean veoLegajos;

    public boolean getVeoLegajos() {
        return veoLegajos;
    }

    public void setVeoLegajos(boolean veoLegajos) {
        this.veoLegajos = veoLegajos;
    }
}
