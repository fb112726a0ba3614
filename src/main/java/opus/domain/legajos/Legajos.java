/*
 * Root of the legajo tree. It starts with an empty Concepto, so getConcepto is non-null until a
 * setter replaces it.
 */
package opus.domain.legajos;

public class Legajos {

    private Concepto concepto = new Concepto();

    public Concepto getConcepto() {
        return concepto;
    }

    public void setConcepto(Concepto concepto) {
        this.concepto = concepto;
    }
}
