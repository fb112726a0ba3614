/*
 * Drives the lot help dialog through its components: each test builds it with fresh parameters and
 * a cash start, holds getLote in a Future, fills the ramo and cost-centre ranges and the dates,
 * presses Buscar and compares the lot ids in the grid. buscar waits until the grid shows the
 * expected ids and the processing label is hidden, since the grid fills after the click returns.
 * Reads and writes of components are wrapped in enEdt or hacer. cerrar cancels a dialog a test
 * left open so its pending lot is not left waiting.
 */
package caja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import opus.domain.OpusParameters;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.InicioCaja;

/** AyudaConaproleUI.getLote: a TRCO lot picked by ramo, cost-centre and date ranges (stubs/datos/lotes.txt). */
public class AyudaConaproleUITest extends Pruebas {

    private AyudaConaproleUI dialogo;
    private Future<String> lote;

    @Before
    public void abrirAyuda() throws Exception {
        // Built inside enEdt because Swing components belong on the event thread; the cash start
        // gives cash 000001, branch 0001 and numeric rather than alphanumeric ids.
        dialogo = enEdt(() -> {
            OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
            params.setLart(4);
            params.setArtNum(true);
            params.setEntDescription("La empresa 0000");
            params.setShortName("EMPRESA");
            InicioCaja inicaja = new InicioCaja();
            ComportamientosGenerales compo = new ComportamientosGenerales();
            compo.setCajaId("000001");
            compo.setSucursalId("0001");
            compo.setAlfanumerico(false);
            inicaja.setComportamientosGenerales(compo);
            return new AyudaConaproleUI(null, true, params, inicaja);
        });
        // The lot comes back as a Future, read with resultado only after the dialog is confirmed
        // or cancelled.
        lote = abrir(dialogo, dialogo::getLote);
    }

    @After
    public void cerrar() throws Exception {
        // Only a still-open dialog is cancelled, so tests that already closed it are not clicked
        // again.
        if (dialogo.isShowing()) {
            hacer(() -> dialogo.btnCancelar.doClick());
        }
    }

    @Test
    public void eligeUnLoteDeLosRangos() throws Exception {
        List<Boolean> enHiloDeEventos = new CopyOnWriteArrayList<>();
        // Records, for every grid model change, whether it ran on the event thread; checked once
        // the search is done.
        dialogo.tblCaja.getModel().addTableModelListener(e -> enHiloDeEventos.add(SwingUtilities.isEventDispatchThread()));
        // Leaving the field triggers the description lookup, so 01 fills its ramo name.
        dar(dialogo.txtRamoInicialId, "01");
        assertEquals("Leche", dialogo.txtRamoInicialDsc.getText());
        // The final ramo comes from the RAM help window instead of being typed, and the pick fills
        // both id and description.
        hacer(() -> dialogo.btnAyuRamoFinal.doClick());
        elegir("Ayuda RAM", "02", "Aceptar");
        assertEquals("02", dialogo.txtRamoFinalId.getText());
        assertEquals("Quesos", dialogo.txtRamoFinalDsc.getText());
        dar(dialogo.txtCecInicialId, "001");
        assertEquals("Administración", dialogo.txtCecInicialDsc.getText());
        dar(dialogo.txtCecFinalId, "002");
        assertEquals("Ventas", dialogo.txtCecFinalDsc.getText());
        fechas("01022023", "28022023");

        // Ramo 01-02 with cost centres 001-002 in that month leaves three lots, in this order.
        buscar("L000101", "L000102", "L000103");
        assertFalse(enHiloDeEventos.isEmpty());
        assertFalse("grid changed off the event thread", enHiloDeEventos.contains(false));
        JTable tabla = dialogo.tblCaja;
        // Column 5 shows dates as dd/MM/yyyy; column 6 shows amounts with grouping and three
        // decimals, built with DecimalFormat so the expected text follows the default locale's
        // separators, e.g. 15,230.500 in an English locale.
        assertEquals(8, (int) enEdt(tabla::getColumnCount));
        assertEquals("03/02/2023", celda(0, 5));
        assertEquals(new DecimalFormat("#,##0.000").format(15230.5), celda(0, 6));

        // Selects the second row, index 1, so confirming must return L000102 rather than the first
        // lot.
        enEdt(() -> { tabla.setRowSelectionInterval(1, 1); return null; });
        hacer(() -> dialogo.btnConfirmar.doClick());
        assertEquals("L000102", resultado(lote));
    }

    @Test
    public void cadaRangoDejaFueraLotes() throws Exception {
        // the numeric cost-centre range 000-999 leaves out the alphanumeric A01 (lot L000106)
        rangos("02", "05", "000", "999");
        // Ramo 02-05 over the wider range of dates leaves three lots.
        fechas("01012023", "31032023");
        buscar("L000103", "L000104", "L000108");

        // Every ramo but only cost centres 002-003 leaves four lots, including L000102, which ramo
        // 02-05 left out.
        rangos("00", "99", "002", "003");
        buscar("L000102", "L000103", "L000104", "L000108");

        // Full ranges with a later start date give five lots; the fifth is then picked by
        // double-click instead of Confirmar.
        rangos("00", "99", "000", "999");
        fechas("03022023", "28022023");
        buscar("L000101", "L000102", "L000103", "L000104", "L000105");

        enEdt(() -> {
            dialogo.tblCaja.setRowSelectionInterval(4, 4);
            // A synthetic MOUSE_CLICKED with a click count of 2, dispatched straight to the table,
            // runs the double-click handling without a real mouse.
            dialogo.tblCaja.dispatchEvent(new MouseEvent(dialogo.tblCaja, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 10, 10, 2, false));
            return null;
        });
        assertEquals("L000105", resultado(lote));
    }

    @Test
    public void fechasAlReviesYConfirmarSinRegistro() throws Exception {
        // End before start: the dialog refuses to search, shows the message, leaves the grid empty
        // and hides the processing label.
        fechas("10022023", "09022023");
        hacer(() -> dialogo.btnBuscar.doClick());
        assertEquals("Fecha final no puede ser anterior a Fecha inicial", mensaje());
        assertEquals(Arrays.asList(), lotes());
        assertFalse(dialogo.lblProcesando.isVisible());

        // A single-day range is valid and gives one lot.
        fechas("10022023", "10022023");
        buscar("L000102");

        // The search selects no row, so Confirmar warns and the dialog stays open.
        hacer(() -> dialogo.btnConfirmar.doClick());
        assertEquals("Debe seleccionar un registro", mensaje());
        assertTrue(dialogo.isShowing());
        hacer(() -> dialogo.btnCancelar.doClick());
        // Cancelling gives a null lot.
        assertNull(resultado(lote));
    }

    @Test
    public void respuestaConErroresMuestraSusTextos() throws Exception {
        // Both ranges backwards: the message lists one line per reversed range after a header,
        // each line ending in a newline.
        rangos("10", "05", "010", "002");
        fechas("01022023", "28022023");
        hacer(() -> dialogo.btnBuscar.doClick());
        assertEquals("existen errores \n"
                + "El ramo inicial 10 es posterior al ramo final 05\n"
                + "El centro de costo inicial 010 es posterior al centro de costo final 002\n", mensaje());
        // The label may still be visible right after the message, so the test waits instead of
        // asserting at once.
        esperar(() -> !dialogo.lblProcesando.isVisible());
        assertEquals(Arrays.asList(), lotes());
    }

    /** Types a value in a field and leaves it. */
    private void dar(JTextComponent campo, String valor) throws Exception {
        enEdt(() -> { campo.setText(valor); return null; });
        // Leaving toward btnBuscar makes the field's leave handling run, as a user tabbing out
        // would.
        salir(campo, dialogo.btnBuscar);
    }

    /**
     * Fills the four range fields in order, each followed by a leave, so each description lookup
     * runs before the next field is set.
     */
    private void rangos(String ramoIni, String ramoFin, String cecIni, String cecFin) throws Exception {
        dar(dialogo.txtRamoInicialId, ramoIni);
        dar(dialogo.txtRamoFinalId, ramoFin);
        dar(dialogo.txtCecInicialId, cecIni);
        dar(dialogo.txtCecFinalId, cecFin);
    }

    private void fechas(String desde, String hasta) throws Exception {
        // ddMMyyyy turns the compact strings into Dates for the date fields; parsing happens off
        // the event thread, only setDate runs inside enEdt.
        SimpleDateFormat formato = new SimpleDateFormat("ddMMyyyy");
        Date inicial = formato.parse(desde);
        Date fin = formato.parse(hasta);
        enEdt(() -> {
            dialogo.txtFecIni.setDate(inicial);
            dialogo.txtFecFin.setDate(fin);
            return null;
        });
    }

    /** Presses Buscar and waits until the search ended showing these lots. */
    private void buscar(String... esperados) throws Exception {
        hacer(() -> dialogo.btnBuscar.doClick());
        List<String> lista = Arrays.asList(esperados);
        // On a timeout, assertEquals first reports the difference between expected and actual
        // lists; if those matched, the label was still visible and the original error is rethrown.
        try {
            esperar(() -> lista.equals(lotes()) && !dialogo.lblProcesando.isVisible());
        } catch (AssertionError ex) {
            assertEquals(lista, lotes());
            throw ex;
        }
    }

    private List<String> lotes() throws Exception {
        return enEdt(() -> {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < dialogo.tblCaja.getRowCount(); i++) {
                // Column 0 holds the lot id.
                ids.add((String) dialogo.tblCaja.getValueAt(i, 0));
            }
            return ids;
        });
    }

    /** The text the grid shows in a cell. */
    private String celda(int fila, int columna) throws Exception {
        JTable tabla = dialogo.tblCaja;
        // Asks the renderer for the component it would paint, so the text carries the column's
        // format rather than the raw model value.
        return enEdt(() -> ((JLabel) tabla.prepareRenderer(tabla.getCellRenderer(fila, columna), fila, columna)).getText());
    }
}
