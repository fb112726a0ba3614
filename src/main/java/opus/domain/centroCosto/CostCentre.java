/*
 * Wraps the list of Centre rows. The getter returns the live list, so callers that add to it
 * change this object.
 */
package opus.domain.centroCosto;

import java.util.ArrayList;

public class CostCentre {

    private ArrayList<Centre> centres = new ArrayList<>();

    public ArrayList<Centre> getCentres() {
        return centres;
    }

    public void setCentres(ArrayList<Centre> centres) {
        this.centres = centres;
    }
}
