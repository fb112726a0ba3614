/*
 * Holds rows as string arrays. The getter returns the live list, and the width of each row is not
 * checked.
 */
package opus.domain.helps;

import java.util.ArrayList;

public class Records {

    private ArrayList<String[]> registro = new ArrayList<>();

    public ArrayList<String[]> getRegistro() {
        return registro;
    }

    public void setRegistro(ArrayList<String[]> registro) {
        this.registro = registro;
    }
}
