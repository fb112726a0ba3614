/*
 * Tests the instalments dialog, where a cashier looks up a member account, ticks pending contract
 * instalments and confirms them as one TransferenciaDetRenglon. abro builds the dialog on the
 * event thread with a profile and a cash start, then takes the Future of getRenglon at once.
 * buscar types the account, leaves the field and presses Buscar, and marcar ticks column 8 of the
 * grid model. Totals are shown in the account's currency using the exchange rate given to abro.
 * Confirming may bring up a cost-centre dialog that the test must press through before the line is
 * returned.
 */
package caja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JTextField;

import opus.domain.OpusParameters;
import opus.domain.cash.DetalleRenglonCC;
import opus.domain.cash.DetalleRenglonItem;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JOpusDecimal;

import org.junit.Test;

/** CuotasUI.getRenglon: a member's pending contract instalments collected into one line. */
public class CuotasUITest extends Pruebas {

    /**
     * Replaced on each abro; centrosDeCostoDeLosArticulos calls abro twice, and every helper then
     * works on the second dialog.
     */
    private CuotasUI dialogo;
    private Future<TransferenciaDetRenglon> renglon;
    private GenericJTableModel grilla;

    /** Opens the dialog as the caller does (profile as in the main; legajo alerts off). */
    private void abro(String perfilId, String shortName, String monedaTrn, double tipoCambio) throws Exception {
        OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
        params.setShortName(shortName);
        Perfiles perfil = new Perfiles();
        perfil.setPerfilId(perfilId);
        perfil.getCompCuerpoPerf().setControlaRangosCtas(true);
        perfil.getCompCuerpoPerf().setTipoDocumento("01");
        perfil.getCompCuerpoPerf().setNumeroDocumento("1600");
        perfil.getCompCuerpoPerf().setControlaNumDoc(true);
        // With shortName SPLF this makes the special cost-centre dialog the one asked:
        perfil.getCompDatosCabezalPerf().setEntradaSalida("S");
        perfil.setPrincipal(true);
        InicioCaja inicaja = new InicioCaja();
        inicaja.getComportamientosGenerales().setCajaId("000001");
        inicaja.getComportamientosGenerales().setSucursalId("0001");
        inicaja.getComportamientosGenerales().setAlfanumerico(true);
        inicaja.getComportamientosGenerales().getCompLegajosGrales().setVeoLegajos(false);
        dialogo = enEdt(() -> new CuotasUI(null, true, params, perfil, inicaja, monedaTrn, tipoCambio));
        grilla = campo(dialogo, "mgd");
        // The Future is taken right after building the dialog, so whatever Confirmar or Cancelar
        // returns later is captured.
        renglon = abrir(dialogo, dialogo::getRenglon);
    }

    /** The cashier gives the account, leaves the field and presses Buscar. */
    private void buscar(String cuenta) throws Exception {
        JTextField txtCuentaId = campo(dialogo, "txtCuentaId");
        JButton btnBuscar = campo(dialogo, "btnBuscar");
        hacer(() -> txtCuentaId.setText(cuenta));
        // Leaving the field first lets its focus-lost handling run before the click;
        // cuentaRechazadaAntesDeBuscar deliberately avoids that.
        salir(txtCuentaId, btnBuscar);
        hacer(btnBuscar::doClick);
    }

    private void marcar(int fila) throws Exception {
        // Column 8 of the model holds the tick; setting it through the model, not the JTable,
        // marks one more instalment.
        hacer(() -> grilla.setValueAt(true, fila, 8));
    }

    private void boton(Object ventana, String nombre) throws Exception {
        JButton boton = campo(ventana, nombre);
        hacer(boton::doClick);
    }

    private double valor(String nombre) throws Exception {
        return ((JOpusDecimal) campo(dialogo, nombre)).getValue();
    }

    private List<String> columna(int col) {
        List<String> valores = new ArrayList<>();
        for (int i = 0; i < grilla.getRowCount(); i++) {
            // String.valueOf turns each cell into text, so the checks compare plain string lists;
            // ticks become "true" or "false" and a null cell becomes "null".
            valores.add(String.valueOf(grilla.getValueAt(i, col)));
        }
        return valores;
    }

    @Test
    public void cobraDosCuotasDeDosContratos() throws Exception {
        abro("001", "SACOA", "00", 40);
        buscar("00000045");
        // Pending only (August paid, September partly), oldest first; the first one checked:
        assertEquals(List.of("1001", "1001", "1002", "1002"), columna(3));
        assertEquals(List.of("202609", "202610", "202610", "202611"), columna(0));
        assertEquals(List.of("true", "false", "false", "false"), columna(8));
        // Ticking row 2 (1002, 202610) alongside the pre-ticked row 0 gives two items.
        marcar(2);
        boton(dialogo, "btnConfirmar");
        TransferenciaDetRenglon r = resultado(renglon);
        // The first item is 300 and the second 12.5; at the rate of 40 given to abro the second
        // counts as 500, so the line totals 800 in both the account's and the transfer's currency.
        assertEquals(300 + 12.5 * 40, r.getImporte(), 0.001);
        assertEquals(800, r.getMontoMonCta(), 0.001);
        assertEquals(800, r.getMontoMonTransf(), 0.001);
        assertEquals("00000045", r.getCuentaId());
        assertEquals("Cuotas", r.getConcepto());
        assertEquals("SOC", r.getDesde());
        assertEquals(2, r.getItems().size());
        DetalleRenglonItem primero = r.getItems().get(0);
        DetalleRenglonItem segundo = r.getItems().get(1);
        // Items come in grid order; month, contract id and numerator are joined so one comparison
        // checks all three.
        assertEquals("202609|001|C10012", primero.getAaaamm() + "|" + primero.getIdContrato() + "|" + primero.getNumeradorFDRC());
        assertEquals(300, primero.getMontoCC(), 0.001);
        assertEquals("202610|001|C10020", segundo.getAaaamm() + "|" + segundo.getIdContrato() + "|" + segundo.getNumeradorFDRC());
        assertEquals(12.5, segundo.getMontoCC(), 0.001);
    }

    @Test
    public void totalesConvertidosALaMonedaDeLaCuenta() throws Exception {
        abro("001", "SACOA", "00", 40);
        buscar("00000046");
        // A dollar account: two instalments in dollars, one in pesos (800 / 40):
        assertEquals(List.of("01", "01", "00"), columna(4));
        assertEquals(60, valor("txtTotal"), 0.001);
        assertEquals(20, valor("txtSeleccionado"), 0.001);
        assertEquals(40, valor("txtPendiente"), 0.001);
        // Ticking the peso instalment moves 20 more into the selection: 40 selected and 20
        // pending.
        marcar(2);
        assertEquals(40, valor("txtSeleccionado"), 0.001);
        assertEquals(20, valor("txtPendiente"), 0.001);
        boton(dialogo, "btnConfirmar");
        TransferenciaDetRenglon r = resultado(renglon);
        assertEquals(40, r.getImporte(), 0.001);
        // The transfer currency is 00 at rate 40, so 40 in the account's currency becomes 40 * 40
        // = 1600.
        assertEquals(40 * 40, r.getMontoMonTransf(), 0.001);
    }

    @Test
    public void segundaBusquedaMuestraSoloLaNuevaCuenta() throws Exception {
        abro("001", "SACOA", "00", 40);
        buscar("00000045");
        // The second search replaces the grid rather than adding to it: only 00000046's contracts
        // 1003 and 1004, with the first row ticked again.
        buscar("00000046");
        assertEquals(List.of("1003", "1003", "1004"), columna(3));
        assertEquals(List.of("true", "false", "false"), columna(8));
        assertEquals(60, valor("txtTotal"), 0.001);
        // Confirming without ticking anything more returns only the pre-ticked first instalment.
        boton(dialogo, "btnConfirmar");
        List<DetalleRenglonItem> items = resultado(renglon).getItems();
        assertEquals(1, items.size());
        assertEquals("C10030", items.get(0).getNumeradorFDRC());
    }

    @Test
    public void cuentaRechazadaAntesDeBuscar() throws Exception {
        abro("002", "SACOA", "00", 40);
        JTextField txtCuentaId = campo(dialogo, "txtCuentaId");
        JButton btnBuscar = campo(dialogo, "btnBuscar");
        // Focus on Buscar, so that no focus-lost of the account checks it first:
        hacer(btnBuscar::requestFocusInWindow);
        esperar(btnBuscar::isFocusOwner);
        // 00000048 has contracts but no account record; profile 002 takes only peso accounts:
        hacer(() -> txtCuentaId.setText("00000048"));
        hacer(btnBuscar::doClick);
        // After each rejection the grid is left empty.
        assertEquals("Cuenta inexistente", mensaje());
        assertEquals(0, grilla.getRowCount());
        hacer(() -> txtCuentaId.setText("00000046"));
        hacer(btnBuscar::doClick);
        assertTrue(mensaje().startsWith("La moneda 01 no está habilitada"));
        assertEquals(0, grilla.getRowCount());
        // btnCancelar1 closes the dialog and getRenglon yields null.
        boton(dialogo, "btnCancelar1");
        assertNull(resultado(renglon));
    }

    @Test
    public void centrosDeCostoDeLosArticulos() throws Exception {
        abro("001", "SACOA", "00", 40);
        buscar("00000047");
        marcar(1);
        boton(dialogo, "btnConfirmar");
        // mostrando gives the cost-centre dialog once it shows. Grabar accepts its split of 400
        // and 600, which is 40% and 60% of 1000.
        boton(mostrando(CentrosCostoUI.class), "btnGrabar");
        List<DetalleRenglonCC> centros = resultado(renglon).getCentrosCosto();
        assertEquals(2, centros.size());
        assertEquals("001 400.0 40.0", centros.get(0).getIdCC() + " " + centros.get(0).getMontoCC() + " " + centros.get(0).getPorcentajeCC());
        assertEquals("002 600.0 60.0", centros.get(1).getIdCC() + " " + centros.get(1).getMontoCC() + " " + centros.get(1).getPorcentajeCC());

        // SPLF's outgoing principal profile asks the special dialog, once:
        abro("001", "SPLF", "00", 40);
        buscar("00000047");
        boton(dialogo, "btnConfirmar");
        boton(mostrando(CentrosCostoEspUI.class), "btnConfirmar");
        // Waits until either the line arrives or the special dialog is open again, so the
        // assertion after it catches a second opening.
        esperar(() -> renglon.isDone() || abierta(CentrosCostoEspUI.class) != null);
        assertNull("the special dialog opened again", abierta(CentrosCostoEspUI.class));
        // Confirming the special dialog without imputing anything leaves the line with no cost
        // centres.
        assertEquals(0, resultado(renglon).getCentrosCosto().size());
    }
}
