/*
 * Builds the account help list for the cash register. It reads the account rows from the basic
 * controller and filters them with the cash controller or the affiliations controller, depending
 * on modo. The rows that pass go to the UI helper of the same simple name, and its String[] result
 * is returned unchanged.
 */
package ayudaCaja;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import opus.domain.OpusParameters;
import opus.ws.persistence.OpusAfiliacionesController;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;

/** Account help of the cash register: modo 1 the accounts the profile takes, modo 2 the members (accounts with contracts). */
public class StandardHelp {

    /**
     * Exceptions from any controller propagate, so one failing account check aborts the whole help
     * instead of skipping that account.
     */
    public static String[] getSelectionCuenta(Component parent, boolean modal, OpusParameters params, String perfilId, int modo) throws Exception {
        // Fixed arguments "MAE" and "0001" select the account rows; element 0 of each row is
        // passed below as the account id.
        List<String[]> cuentas = new OpusBasicController(params).getRegistrosData("MAE", "", "MAE", "", "", "", "", "", "", "",
                "0001", "", "", "", "", "", "", "", "", "").getRegistro();
        OpusCashController cashController = new OpusCashController(params);
        OpusAfiliacionesController afiliacionesController = new OpusAfiliacionesController(params);
        List<String[]> elegibles = new ArrayList<>();
        for (String[] cuenta : cuentas) {
            // In modo 1 an account passes when controlCuenta's answer starts with "OK". Any other
            // modo takes the contracts branch, where it passes when it has at least one contract
            // between "000" and "999". Each row costs one remote call.
            if (modo == 1 ? cashController.controlCuenta(cuenta[0], perfilId, "", "", "").startsWith("OK")
                    : !afiliacionesController.getContratos("ANS", cuenta[0], cuenta[0], "000", "999").getContratos().isEmpty()) {
                elegibles.add(cuenta);
            }
        }
        // The title follows the same modo test, and an empty elegibles list is still handed to the
        // helper.
        return opus.ui.tools.StandardHelp.elegir(parent, modal, modo == 1 ? "Selección" : "Ayuda soc.", elegibles);
    }
}
