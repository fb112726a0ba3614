/*
 * Header-data part of a Perfiles profile, holding only entradaSalida, which is "" until set.
 */
package opus.domain.cash;

public class CompDatosCabezalPerf {

    private String entradaSalida = "";

    public String getEntradaSalida() {
        return entradaSalida;
    }

    public void setEntradaSalida(String entradaSalida) {
        this.entradaSalida = entradaSalida;
    }
}
