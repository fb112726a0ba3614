/*
 * Holds a concept's chapters in a list that starts empty and is returned live.
 */
package opus.domain.legajos;

import java.util.ArrayList;

public class Concepto {

    private ArrayList<Capitulo> capitulos = new ArrayList<>();

    public ArrayList<Capitulo> getCapitulos() {
        return capitulos;
    }

    public void setCapitulos(ArrayList<Capitulo> capitulos) {
        this.capitulos = capitulos;
    }
}
