/*
 * List wrapper for Contrato objects. The list starts empty, so an isEmpty test on a fresh object
 * answers true instead of throwing.
 */
package opus.domain.afiliaciones;

import java.util.ArrayList;

public class Contratos {

    private ArrayList<Contrato> contratos = new ArrayList<>();

    public ArrayList<Contrato> getContratos() {
        return contratos;
    }

    public void setContratos(ArrayList<Contrato> contratos) {
        this.contratos = contratos;
    }
}
