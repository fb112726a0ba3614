/*
 * Tests SelMovValesUI, which lists an account's open documents and turns the marked ones into
 * lines to pay. It runs against a ServidorOpus started on a copy of stubs/datos, with
 * documentos.txt rewritten using dates counted from today. JUnit runs Pruebas' @BeforeClass first,
 * so opus.server ends up pointing at this class's server. This class's @AfterClass stops it before
 * Pruebas closes the windows and its own server. A test builds a dialog with nuevo, opens a getter
 * with abrir, searches with buscar, marks rows and usually splits each mark with imputar, then
 * confirms or cancels.
 */
package caja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Future;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import opus.domain.OpusParameters;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.DetalleModoPago;
import opus.domain.cash.DetalleRenglonCC;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.cash.compPerfiles.CompCuerpoPerf;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import servidor.ServidorOpus;

public class SelMovValesUITest extends Pruebas {

    /**
     * Created before iniciarDocumentos and removed after the class, so each run starts from a
     * fresh copy.
     */
    @ClassRule
    public static TemporaryFolder carpeta = new TemporaryFolder();

    /**
     * Read once, so the document dates and the dates the tests expect come from the same day.
     */
    private static final LocalDate hoy = LocalDate.now();
    /**
     * This class's own server; the one in Pruebas is private and stays separate.
     */
    private static ServidorOpus servidor;

    /**
     * The stand-in on a copy of stubs/datos whose open documents are dated from today, so that
     * discount and mora are fixed: mora = pending x rate/100 x days past due/365.
     */
    @BeforeClass
    public static void iniciarDocumentos() throws Exception {
        // Copies every regular file under its path relative to stubs/datos, so the server finds
        // the same layout under the temporary root.
        Path origen = Paths.get("stubs/datos");
        try (Stream<Path> rutas = Files.walk(origen)) {
            for (Path ruta : (Iterable<Path>) rutas::iterator) {
                if (!Files.isDirectory(ruta)) {
                    Path destino = carpeta.getRoot().toPath().resolve(origen.relativize(ruta).toString());
                    Files.createDirectories(destino.getParent());
                    Files.copy(ruta, destino);
                }
            }
        }
        // Files.write truncates the copied file, leaving only these eight documents. By the
        // formula above, 000101 is 10 days overdue: 1000 x 36.5/100 x 10/365 = 10 of mora. 000102
        // is not yet due and gets 2% of 500 = 10 of discount. For 000202, 0.15 x 36.5/100 x
        // 100/365 = 0.015 of mora; 000201 gets 5% of 0.15 = 0.0075.
        Files.write(carpeta.getRoot().toPath().resolve("documentos.txt"), Arrays.asList(
                doc("00000023|01|000101", -60, -10, "+1|D|1000.00|36.5|2|Vencida hace 10 días: mora 10.00"),
                doc("00000023|01|000102", -20, 10, "+1|D|500.00|36.5|2|Vence en 10 días: 2% dto 10.00"),
                doc("00000023|03|000103", -15, 30, "-1|D|200.00|0|0|Nota de crédito"),
                doc("00000023|02|000104", -5, 5, "+1|H|300.00|0|0|Al haber"),
                doc("00000023|01|000105", -90, -80, "+1|D|0|36.5|0|Cancelada"),
                doc("00000001|01|000201", -120, 10, "+1|D|0.15|0|5|Dto 0.01"),
                doc("00000001|01|000202", -120, -100, "+1|D|0.15|36.5|0|Mora 0.02"),
                doc("00000050|01|000301", -10, 10, "+1|D|100.00|0|0|Factura en dólares")));
        // Port 0 lets the system choose a free port, read back through getPuerto.
        servidor = new ServidorOpus(0, carpeta.getRoot().toString());
        System.setProperty("opus.server", "127.0.0.1:" + servidor.getPuerto());
    }

    @AfterClass
    public static void detenerDocumentos() {
        servidor.detener();
    }

    /**
     * One line of documentos.txt: the key, then the document and due dates as today plus the given
     * days in ddMMyyyy, then the rest unchanged. Negative days lie in the past.
     */
    private static String doc(String clave, int fecha, int vence, String resto) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("ddMMyyyy");
        return clave + "|" + f.format(hoy.plusDays(fecha)) + "|" + f.format(hoy.plusDays(vence)) + "|" + resto;
    }

    /** The dialog as the caller opens it: profile 001 (side D), header in pesos at rate 31, legajos off, alphanumeric cost centres. */
    private static SelMovValesUI nuevo(String desde, ArrayList<TransferenciaDetRenglon> recibidos, double monto) throws Exception {
        OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "OPERADOR", "124", "AP", "Jb");
        Perfiles perfil = new Perfiles();
        perfil.setPerfilId("001");
        perfil.setDesde(desde);
        CompCuerpoPerf cocu = new CompCuerpoPerf();
        cocu.setCuentaId("00000023");
        cocu.setControlaRangosCtas(true);
        cocu.setTipoDocumento("01");
        cocu.setPideNumDoc(true);
        cocu.setNumeroDocumento("1600");
        cocu.setControlaNumDoc(true);
        perfil.setCompCuerpoPerf(cocu);
        perfil.getCompMonTCPerf().setModoRenTC("T");
        InicioCaja inicaja = new InicioCaja();
        ComportamientosGenerales compo = new ComportamientosGenerales();
        // Makes CentrosCostoUI take ids through txtCentroCostoIdAlfa, the field imputar fills.
        compo.setAlfanumerico(true);
        inicaja.setComportamientosGenerales(compo);
        // Header in currency 00 at rate 31, the rate the returned lines carry.
        return enEdt(() -> new SelMovValesUI(null, true, params, perfil, inicaja, recibidos, 31.0, "00", monto));
    }

    /** Gives the account, leaves the field (dates from its oldest debt) and presses Buscar. */
    private static JTable buscar(SelMovValesUI d, String cuenta) throws Exception {
        JTextField txtCuentaId = campo(d, "txtCuentaId");
        hacer(() -> {
            txtCuentaId.requestFocusInWindow();
            txtCuentaId.setText(cuenta);
        });
        esperar(txtCuentaId::isFocusOwner); // a focus-lost goes to the focus owner
        // Leaving the account sets txtFechaInicial to its oldest pending document, today - 60 for
        // 00000023, because 000105 at -90 has nothing pending.
        salir(txtCuentaId, campo(d, "btnBuscar"));
        pulsar(d, "btnBuscar");
        // The same JTable across searches: a new search refills it, so a reference a test holds
        // sees the new rows.
        return campo(d, "jTable1");
    }

    /**
     * Returns once the click is handled or it opened a modal window, such as a message or
     * CentrosCostoUI.
     */
    private static void pulsar(SelMovValesUI d, String boton) throws Exception {
        JButton b = campo(d, boton);
        hacer(b::doClick);
    }

    /**
     * Column 1 holds the document number. Throwing when absent lets tests call fila as a check
     * that a row shows.
     */
    private static int fila(JTable tabla, String documento) {
        for (int i = 0; i < tabla.getRowCount(); i++) {
            if (tabla.getValueAt(i, 1).equals(documento)) {
                return i;
            }
        }
        throw new AssertionError("no row for " + documento);
    }

    /**
     * The amount cells hold Double values; a missing row throws before the cast.
     */
    private static double valor(JTable tabla, String documento, int columna) {
        return (Double) tabla.getValueAt(fila(tabla, documento), columna);
    }

    /**
     * Read from the test thread, after earlier helpers already waited for the event thread.
     */
    private static double total(SelMovValesUI d, String nombre) throws Exception {
        return ((JOpusDecimal) campo(d, nombre)).getValue();
    }

    /** Selects the document's row and checks or unchecks its "M". */
    private static void marcar(JTable tabla, String documento, boolean marca) throws Exception {
        // Selecting first makes the row the current one when column 11 changes; in these tests a
        // check then opens a cost-centre window.
        int i = fila(tabla, documento);
        hacer(() -> {
            tabla.setRowSelectionInterval(i, i);
            tabla.setValueAt(marca, i, 11);
        });
    }

    /** Clicks the document's row (its amounts go to the fields), may type "A pagar", presses the green check. */
    private static void modificar(SelMovValesUI d, JTable tabla, String documento, String aPagar) throws Exception {
        int i = fila(tabla, documento);
        JTextField txtApagar = campo(d, "txtApagar");
        hacer(() -> {
            tabla.setRowSelectionInterval(i, i);
            // A synthetic single click at (5,5) reaches the table's mouse listeners, which load
            // the selected row's amounts into the fields. txtApagar is then overwritten before
            // btnModificar checks it.
            tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            if (aPagar != null) {
                txtApagar.setText(aPagar);
            }
        });
        pulsar(d, "btnModificar");
    }

    @Test
    public void confirmarDevuelveLosRenglonesDeLosDocumentosMarcados() throws Exception {
        SelMovValesUI d = nuevo("", new ArrayList<>(), 0);
        Future<ArrayList<TransferenciaDetRenglon>> futuro = abrir(d, d::getRenglones);
        JTable tabla = buscar(d, "00000023");
        // Three rows: 000104 is on side H and 000105 has nothing pending.
        assertEquals(3, tabla.getRowCount());
        marcar(tabla, "000101", true);
        // With no amount, the whole document goes to centre 001 and the cost-centre window closes
        // by itself.
        imputar("001", null);
        marcar(tabla, "000103", true);
        imputar("001", null);
        pulsar(d, "btnConfirmar");
        // Imports are capital: 1000 for 000101 without its mora, 200 for the credit note, whose -1
        // sign comes from the document.
        ArrayList<TransferenciaDetRenglon> renglones = resultado(futuro);
        assertEquals(2, renglones.size());
        String[][] esperados = {{"01", "000101", "+1"}, {"03", "000103", "-1"}};
        double[] importes = {1000, 200};
        for (int i = 0; i < 2; i++) {
            TransferenciaDetRenglon r = renglones.get(i);
            assertEquals("00000023", r.getCuentaId());
            assertEquals("Clientes varios", r.getCuentaDsc());
            assertEquals("V", r.getDesde());
            // Type and number are the profile's 01 and 1600; the paid document goes in
            // TipoDocCancela and NumDocCancela, whose last six characters hold its number.
            assertEquals("01", r.getTipoDoc());
            assertEquals("1600", r.getNumeroDoc());
            assertEquals(esperados[i][0], r.getTipoDocCancela());
            assertEquals(esperados[i][1], r.getNumDocCancela().substring(6));
            assertEquals(esperados[i][2], r.getSigno());
            assertEquals(importes[i], r.getImporte(), 0.001);
            assertEquals("00", r.getMoneda());
            assertEquals(31.0, r.getTipoCambio(), 0.001);
        }
    }

    @Test
    public void cadaRenglonLlevaLosCentrosDeCostoDeSuCapital() throws Exception {
        SelMovValesUI d = nuevo("", new ArrayList<>(), 0);
        Future<ArrayList<TransferenciaDetRenglon>> futuro = abrir(d, d::getRenglones);
        JTable tabla = buscar(d, "00000023");
        marcar(tabla, "000101", true); // 1010 to pay less 10 of mora
        // The split is over capital. For 000101, 400 of 1000 is 40% to 001, and the remaining 600
        // is 60% to 002. For 000102, 100 of 500 is 20% and 400 is 80%, to 003.
        imputar("001", "400");
        imputar("002", null);
        marcar(tabla, "000102", true); // 490 to pay plus 10 of discount
        imputar("001", "100");
        imputar("003", null);
        pulsar(d, "btnConfirmar");
        ArrayList<TransferenciaDetRenglon> renglones = resultado(futuro);
        String[] esperados = {"001 Administración 40.0 400.0 002 Ventas 60.0 600.0 ", "001 Administración 20.0 100.0 003 Producción 80.0 400.0 "};
        for (int i = 0; i < 2; i++) {
            String centros = "";
            for (DetalleRenglonCC c : renglones.get(i).getCentrosCosto()) {
                centros += c.getIdCC() + " " + c.getDescripcionCC() + " " + c.getPorcentajeCC() + " " + c.getMontoCC() + " ";
            }
            assertEquals(esperados[i], centros);
        }
    }

    @Test
    public void elDialogoEspecialDeCentrosSeAbreUnaSolaVez() throws Exception {
        SelMovValesUI d = nuevo("", new ArrayList<>(), 0);
        // SPLF's outgoing principal profile asks the special cost-centre dialog
        ((OpusParameters) campo(d, "params")).setShortName("SPLF");
        // Set on the dialog's own objects after building it but before any search; the special
        // dialog showing on marking shows the dialog reads them then.
        Perfiles perfil = campo(d, "perfilSeleccionado");
        perfil.setPrincipal(true);
        perfil.getCompDatosCabezalPerf().setEntradaSalida("S");
        Future<ArrayList<TransferenciaDetRenglon>> futuro = abrir(d, d::getRenglones);
        marcar(buscar(d, "00000023"), "000101", true);
        // For this profile, marking opens the special dialog instead of CentrosCostoUI, so no
        // imputar follows.
        CentrosCostoEspUI esp = mostrando(CentrosCostoEspUI.class);
        hacer(((JButton) campo(esp, "btnConfirmar"))::doClick);
        esperar(() -> !esp.isShowing());
        // Empties the event queue, so a reopened special dialog would already be showing.
        hacer(() -> { });
        assertNull("the special dialog opened again", abierta(CentrosCostoEspUI.class));
        pulsar(d, "btnConfirmar");
        // Confirmed with no centres, the line keeps an empty list.
        assertEquals(0, resultado(futuro).get(0).getCentrosCosto().size());
    }

    @Test
    public void descuentoAntesDelVencimientoMoraDespuesYTotales() throws Exception {
        SelMovValesUI d = nuevo("", new ArrayList<>(), 2000);
        Future<ArrayList<TransferenciaDetRenglon>> futuro = abrir(d, d::getRenglones);
        JTable tabla = buscar(d, "00000023");
        SimpleDateFormat f = new SimpleDateFormat("ddMMyyyy");
        assertEquals(DateTimeFormatter.ofPattern("ddMMyyyy").format(hoy.minusDays(60)),
                f.format(((JOpusCalendar) campo(d, "txtFechaInicial")).getDate()));
        // columns: 7 dto, 8 mora, 9 % dto, 10 A pagar
        assertEquals(0, valor(tabla, "000101", 7), 0.001);
        assertEquals(10, valor(tabla, "000101", 8), 0.001);
        assertEquals(1010, valor(tabla, "000101", 10), 0.001);
        assertEquals(10, valor(tabla, "000102", 7), 0.001);
        assertEquals(0, valor(tabla, "000102", 8), 0.001);
        assertEquals(2, valor(tabla, "000102", 9), 0.001);
        assertEquals(490, valor(tabla, "000102", 10), 0.001);
        // Grid total: 1010 + 490 - 200 = 1300, with the credit note counting negative.
        assertEquals(1300, total(d, "txtTotal"), 0.001);

        marcar(tabla, "000101", true);
        imputar("001", null);
        marcar(tabla, "000102", true);
        imputar("001", null);
        // Selected 1010 + 490 = 1500. Pending is the total less the selection, 1300 - 1500 = -200.
        // The amount still to cancel is 2000 - 1500 = 500.
        assertEquals(1500, total(d, "txtSeleccionado"), 0.001);
        assertEquals(-200, total(d, "txtPendiente"), 0.001);
        assertEquals(500, total(d, "txtFaltanteACancelar"), 0.001);

        // Unmarking keeps the row's 490 and drops the selection to 1010, leaving 2000 - 1010 = 990
        // to cancel.
        marcar(tabla, "000102", false);
        assertEquals(490, valor(tabla, "000102", 10), 0.001);
        assertEquals(1010, total(d, "txtSeleccionado"), 0.001);
        assertEquals(990, total(d, "txtFaltanteACancelar"), 0.001);
        marcar(tabla, "000102", true);
        // Marking again reopens CentrosCostoUI, which already holds the earlier split.
        hacer(((JButton) campo(mostrando(CentrosCostoUI.class), "btnGrabar"))::doClick); // the split it had
        pulsar(d, "btnConfirmar");
        ArrayList<TransferenciaDetRenglon> renglones = resultado(futuro);
        // Lines carry capital: 1010 less 10 of mora, and 490 plus 10 of discount.
        assertEquals(1000, renglones.get(0).getImporte(), 0.001);
        assertEquals(500, renglones.get(1).getImporte(), 0.001);
    }

    @Test
    public void elMontoAPagarRespetaSusLimites() throws Exception {
        SelMovValesUI d = nuevo("", new ArrayList<>(), 0);
        Future<ArrayList<TransferenciaDetRenglon>> futuro = abrir(d, d::getRenglones);
        JTable tabla = buscar(d, "00000001");
        // For 000202, 0.15 pending plus 0.02 of mora gives 0.17 to pay, the upper limit; the lower
        // limit is the mora of 0.02. 000201 carries a discount, and its amount cannot be changed
        // at all.
        assertEquals(0.17, valor(tabla, "000202", 10), 0.001);
        modificar(d, tabla, "000202", "0.18");
        assertEquals("El monto a pagar no puede superar el conciliado", mensaje());
        modificar(d, tabla, "000202", "0.01");
        assertEquals("El monto a pagar no puede ser menor a la mora", mensaje());
        modificar(d, tabla, "000201", "0.15");
        assertEquals("El monto a pagar no puede ser modificado", mensaje());
        // Rejected changes leave both rows unmarked in column 11.
        assertEquals(false, tabla.getValueAt(fila(tabla, "000202"), 11));
        assertEquals(false, tabla.getValueAt(fila(tabla, "000201"), 11));

        // the amounts as shown pass: 0.15 + 0.02 and 0.15 - 0.01 are not exact in double
        modificar(d, tabla, "000202", null);
        assertNull(panelVisible());
        modificar(d, tabla, "000201", null);
        assertNull(panelVisible());
        // The accepted checks mark both rows: 0.17 + 0.14 = 0.31. Each line's import is the
        // capital, 0.15.
        assertEquals(0.31, total(d, "txtSeleccionado"), 0.001);
        pulsar(d, "btnConfirmar");
        ArrayList<TransferenciaDetRenglon> renglones = resultado(futuro);
        assertEquals(2, renglones.size());
        assertEquals(0.15, renglones.get(0).getImporte(), 0.001);
        assertEquals(0.15, renglones.get(1).getImporte(), 0.001);
    }

    @Test
    public void losDocumentosYaRecibidosNoSeMuestran() throws Exception {
        // Of the two lines, only the one on account 00000023 hides a row (000101); 000102, named
        // by the line on 00000045, still shows.
        TransferenciaDetRenglon recibido = new TransferenciaDetRenglon();
        recibido.setCuentaId("00000023");
        recibido.setTipoDocCancela("01");
        recibido.setNumDocCancela("261201000101");
        TransferenciaDetRenglon otraCuenta = new TransferenciaDetRenglon();
        otraCuenta.setCuentaId("00000045");
        otraCuenta.setTipoDocCancela("01");
        otraCuenta.setNumDocCancela("261201000102");
        SelMovValesUI d = nuevo("", new ArrayList<>(Arrays.asList(recibido, otraCuenta)), 0);
        Future<ArrayList<TransferenciaDetRenglon>> futuro = abrir(d, d::getRenglones);
        JTable tabla = buscar(d, "00000023");
        assertEquals(2, tabla.getRowCount());
        fila(tabla, "000102");
        fila(tabla, "000103");
        pulsar(d, "btnConfirmar");
        assertEquals("No hay registros marcados", mensaje());
        assertTrue(d.isShowing()); // the cashier may still mark one, or cancel
        pulsar(d, "btnCancelar1");
        assertNull(resultado(futuro));
    }

    @Test
    public void desdeMDevuelveUnaCancelacionPorDocumento() throws Exception {
        SelMovValesUI d = nuevo("M", new ArrayList<>(), 0);
        // With desde M, each marked document becomes one DetalleModoPago carrying its type, number
        // and capital.
        Future<ArrayList<DetalleModoPago>> futuro = abrir(d, d::getCancelaciones);
        JTable tabla = buscar(d, "00000023");
        marcar(tabla, "000101", true);
        imputar("001", null);
        marcar(tabla, "000102", true);
        imputar("001", null);
        pulsar(d, "btnConfirmar");
        ArrayList<DetalleModoPago> cancelaciones = resultado(futuro);
        assertEquals(2, cancelaciones.size());
        assertEquals("01", cancelaciones.get(0).getDetalleTD());
        assertEquals("000101", cancelaciones.get(0).getDetalleND());
        assertEquals(1000, cancelaciones.get(0).getMonto(), 0.001);
        assertEquals("000102", cancelaciones.get(1).getDetalleND());
        assertEquals(500, cancelaciones.get(1).getMonto(), 0.001);
    }

    @Test
    public void sinTipoDeCambioParaLaMonedaDeLaCuentaNoConfirma() throws Exception {
        SelMovValesUI d = nuevo("", new ArrayList<>(), 0);
        Perfiles perfil = campo(d, "perfilSeleccionado");
        perfil.getCompMonTCPerf().setModoRenTC("P"); // the profile names no currencies: no rate for dollars
        Future<ArrayList<TransferenciaDetRenglon>> futuro = abrir(d, d::getRenglones);
        JTable tabla = buscar(d, "00000050");
        marcar(tabla, "000301", true);
        pulsar(d, "btnConfirmar");
        assertEquals("No hay tipo de cambio para la moneda 01", mensaje());
        assertTrue(d.isShowing());
        pulsar(d, "btnCancelar1");
        // Only waits for the getter to end after cancelling; its value is not checked.
        resultado(futuro);
    }

    @Test
    public void otraBusquedaReemplazaLaGrilla() throws Exception {
        SelMovValesUI d = nuevo("", new ArrayList<>(), 0);
        Future<ArrayList<TransferenciaDetRenglon>> futuro = abrir(d, d::getRenglones);
        JTable tabla = buscar(d, "00000023");
        // Searching the same account again refills the grid rather than appending: still three
        // rows and a total of 1300.
        pulsar(d, "btnBuscar");
        assertEquals(3, tabla.getRowCount());
        assertEquals(1300, total(d, "txtTotal"), 0.001);

        // Another account replaces the rows with its own two.
        buscar(d, "00000001");
        assertEquals(2, tabla.getRowCount());
        fila(tabla, "000201");

        // a negative amount to cancel takes the other side
        JTextField txtMontoACancelar = campo(d, "txtMontoACancelar");
        hacer(() -> txtMontoACancelar.setText("-300"));
        // With -300 to cancel, only 000104, the side-H document, shows for 00000023.
        buscar(d, "00000023");
        assertEquals(1, tabla.getRowCount());
        fila(tabla, "000104");
        pulsar(d, "btnCancelar1");
        assertNull(resultado(futuro));
    }
}
