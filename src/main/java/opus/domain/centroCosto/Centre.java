/*
 * One cost centre row: an id and a description that start empty, and a double total that starts at
 * 0.0. Values are stored as given, without rounding or checks.
 */
package opus.domain.centroCosto;

public class Centre {

    private String cecId = "";
    private String cecDesc = "";
    private double totImpuDir;

    public String getCecId() {
        return cecId;
    }

    public void setCecId(String cecId) {
        this.cecId = cecId;
    }

    public String getCecDesc() {
        return cecDesc;
    }

    public void setCecDesc(String cecDesc) {
        this.cecDesc = cecDesc;
    }

    public double getTotImpuDir() {
        return totImpuDir;
    }

    public void setTotImpuDir(double totImpuDir) {
        this.totImpuDir = totImpuDir;
    }
}
