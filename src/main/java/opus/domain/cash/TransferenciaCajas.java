/*
 * Holds a list of TransferenciaCaja records that starts empty; the setter keeps the given list
 * itself, without copying it.
 */
package opus.domain.cash;

import java.util.ArrayList;

public class TransferenciaCajas {

    private ArrayList<TransferenciaCaja> listTransfCaja = new ArrayList<>();

    public ArrayList<TransferenciaCaja> getListTransfCaja() {
        return listTransfCaja;
    }

    public void setListTransfCaja(ArrayList<TransferenciaCaja> listTransfCaja) {
        this.listTransfCaja = listTransfCaja;
    }
}
