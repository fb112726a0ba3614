/*
 * Carries a ComportamientosGenerales created up front, so getComportamientosGenerales never
 * returns null unless null is passed to the setter.
 */
package opus.domain.cash;

public class InicioCaja {

    private ComportamientosGenerales comportamientosGenerales = new ComportamientosGenerales();

    public ComportamientosGenerales getComportamientosGenerales() {
        return comportamientosGenerales;
    }

    public void setComportamientosGenerales(ComportamientosGenerales comportamientosGenerales) {
        this.comportamientosGenerales = comportamientosGenerales;
    }
}
