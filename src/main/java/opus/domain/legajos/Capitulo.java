/*
 * A chapter: a string id and its attachments. Both start non-null (an empty string and an empty
 * list), and the list is returned live, not copied.
 */
package opus.domain.legajos;

import java.util.ArrayList;

public class Capitulo {

    private String id = "";
    private ArrayList<Adjunto> adjuntos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<Adjunto> getAdjuntos() {
        return adjuntos;
    }

    public void setAdjuntos(ArrayList<Adjunto> adjuntos) {
        this.adjuntos = adjuntos;
    }
}
