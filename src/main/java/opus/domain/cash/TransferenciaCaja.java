/*
 * One cash transfer held as a list of TransferenciaDetRenglon lines, starting empty. The getter
 * returns the list itself, so lines are added through it in order.
 */
package opus.domain.cash;

import java.util.ArrayList;

public class TransferenciaCaja {

    private ArrayList<TransferenciaDetRenglon> listRenglonesTrans = new ArrayList<>();

    public ArrayList<TransferenciaDetRenglon> getListRenglonesTrans() {
        return listRenglonesTrans;
    }

    public void setListRenglonesTrans(ArrayList<TransferenciaDetRenglon> listRenglonesTrans) {
        this.listRenglonesTrans = listRenglonesTrans;
    }
}
