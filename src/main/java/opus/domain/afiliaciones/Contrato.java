/*
 * Mutable record of one affiliation contract: article id and description, contract number, an item
 * string and its Cuota list. The ayudaCaja help keeps an account in its non-1 modo only when the
 * contract list it receives is non-empty.
 */
package opus.domain.afiliaciones;

import java.util.ArrayList;

public class Contrato {

    private String articuloId = "";
    private String articuloDsc = "";
    private String contratoNro = "";
    private String item = "";
    /**
     * Starts empty, and getCuotas returns this list itself, so instalments added through it belong
     * to the contract.
     */
    private ArrayList<Cuota> cuotas = new ArrayList<>();

    public String getArticuloId() {
        return articuloId;
    }

    public void setArticuloId(String articuloId) {
        this.articuloId = articuloId;
    }

    public String getArticuloDsc() {
        return articuloDsc;
    }

    public void setArticuloDsc(String articuloDsc) {
        this.articuloDsc = articuloDsc;
    }

    public String getContratoNro() {
        return contratoNro;
    }

    public void setContratoNro(String contratoNro) {
        this.contratoNro = contratoNro;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public ArrayList<Cuota> getCuotas() {
        return cuotas;
    }

    /**
     * The setter keeps the caller's list by reference.
     */
    public void setCuotas(ArrayList<Cuota> cuotas) {
        this.cuotas = cuotas;
    }
}
