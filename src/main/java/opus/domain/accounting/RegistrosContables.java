/*
 * List wrapper for RegistroContable records. The list starts empty, the getter returns it live,
 * and the setter replaces it by reference.
 */
package opus.domain.accounting;

import java.util.ArrayList;

public class RegistrosContables {

    private ArrayList<RegistroContable> registros = new ArrayList<>();

    public ArrayList<RegistroContable> getRegistros() {
        return registros;
    }

    public void setRegistros(ArrayList<RegistroContable> registros) {
        this.registros = registros;
    }
}
