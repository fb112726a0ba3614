/*
 * Payment-means part of a Perfiles profile, holding only modoSalidaCheque, which is "" until set.
 */
package opus.domain.cash;

public class CompMediosPagoPerf {

    private String modoSalidaCheque = "";

    public String getModoSalidaCheque() {
        return modoSalidaCheque;
    }

    public void setModoSalidaCheque(String modoSalidaCheque) {
        this.modoSalidaCheque = modoSalidaCheque;
    }
}
