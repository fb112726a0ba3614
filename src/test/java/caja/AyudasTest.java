/*
 * Opens the cash-line and fee dialogs as their mains build them and checks the windows they open:
 * the account and document help, a non-modal help that still waits for its pick, the account
 * selection limited to a profile, the legajo alert shown on leaving an account and the legajo
 * list. Each test holds the dialog's result in a Future through abrir, acts on components found by
 * field name with campo or by class with dentro, picks rows in help windows with elegir and ends
 * by cancelling. Dialogs are made unfocusable so the windows a test opens do not set off focus
 * handlers.
 */
package caja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import legajos.LegajosClientes;
import opus.domain.OpusParameters;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.cash.compPerfiles.CompCuerpoPerf;
import opus.domain.cash.compPerfiles.CompMonTCPerf;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.Wtexto;

import org.junit.Test;

/** Help lists, a client's legajo and its alert, from the dialogs that open them. */
public class AyudasTest extends Pruebas {

    /**
     * One parameter set shared by every test; the tests do not modify it.
     */
    private static final OpusParameters PARAMS = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "OPERADOR", "124", "AP", "Jb");

    /** A profile as the dialogs' mains build it: default account 00000023, document 01 1600. */
    private static Perfiles perfil(String perfilId) {
        Perfiles perfil = new Perfiles();
        perfil.setPerfilId(perfilId);
        CompCuerpoPerf cocu = new CompCuerpoPerf();
        cocu.setCuentaId("00000023");
        cocu.setPermiteModifCta(true);
        cocu.setTipoAyudaCta("M");
        // Range control is on; the selection test relies on the ranges of profile 001.
        cocu.setControlaRangosCtas(true);
        cocu.setPideTipoDoc(true);
        cocu.setTipoDocumento("01");
        cocu.setNumeroDocumento("1600");
        perfil.setCompCuerpoPerf(cocu);
        // An empty CompMonTCPerf with its defaults is set rather than left unset.
        perfil.setCompMonTCPerf(new CompMonTCPerf());
        return perfil;
    }

    /** RenglonManualUI as its main builds it, with or without legajo alerts. */
    private static RenglonManualUI renglon(boolean veoLegajos) throws Exception {
        return enEdt(() -> {
            InicioCaja inicaja = new InicioCaja();
            ComportamientosGenerales compo = new ComportamientosGenerales();
            // Only the legajo flag differs between callers; the alert test passes true.
            compo.getCompLegajosGrales().setVeoLegajos(veoLegajos);
            inicaja.setComportamientosGenerales(compo);
            // An empty profile id, with the other arguments as the dialog's main passes them.
            RenglonManualUI dialogo = new RenglonManualUI(null, true, PARAMS, perfil(""), inicaja, "00", 10.0, false);
            // No real focus (here and below): the windows a test opens would take it from a field and fire its handler.
            dialogo.setFocusableWindowState(false);
            return dialogo;
        });
    }

    /** The first component of that class inside c (and, for buttons, of that text). */
    private static <T> T dentro(Container c, Class<T> clase, String texto) {
        // Depth-first in component order, so the first match in tree order wins; the text check
        // casts to JButton, so pass a text only when clase is JButton or a subclass.
        for (Component hijo : c.getComponents()) {
            if (clase.isInstance(hijo) && (texto == null || texto.equals(((JButton) hijo).getText()))) {
                return clase.cast(hijo);
            }
            if (hijo instanceof Container) {
                T hallado = dentro((Container) hijo, clase, texto);
                if (hallado != null) {
                    return hallado;
                }
            }
        }
        // Null when nothing in the tree matches.
        return null;
    }

    private static List<String> columna(JTable tabla, int col) {
        List<String> valores = new ArrayList<>();
        for (int i = 0; i < tabla.getRowCount(); i++) {
            // String.valueOf turns a null cell into "null" instead of throwing.
            valores.add(String.valueOf(tabla.getValueAt(i, col)));
        }
        return valores;
    }

    @Test
    public void laLupaDevuelveLaCuentaElegida() throws Exception {
        RenglonManualUI dialogo = renglon(false);
        Future<TransferenciaDetRenglon> futuro = abrir(dialogo, dialogo::getRenglon);
        JButton lupa = campo(dialogo, "btnAyuCuenta");
        JTextField cuenta = campo(dialogo, "txtCuentaId");
        JTextField descripcion = campo(dialogo, "txtCuentaDsc");

        // Picking 00000046 with Aceptar fills both the account id and its description.
        hacer(lupa::doClick);
        elegir("Ayuda MAE", "00000046", "Aceptar");
        assertEquals("00000046", cuenta.getText());
        assertEquals("Socia María Gómez", descripcion.getText());

        // Cancelar gives no pick, so both fields keep the previous account.
        hacer(lupa::doClick);
        elegir("Ayuda MAE", "00000001", "Cancelar");
        assertEquals("00000046", cuenta.getText());
        assertEquals("Socia María Gómez", descripcion.getText());

        // Document types keep their description at 0021.
        hacer(((JButton) campo(dialogo, "btnAyuTipoDoc"))::doClick);
        // CTO's description comes from position 0021, so 03 shows its document name.
        elegir("Ayuda CTO", "03", "Aceptar");
        assertEquals("03", ((JTextField) campo(dialogo, "txtTipoDocId")).getText());
        assertEquals("Nota de crédito", ((JTextField) campo(dialogo, "txtTipoDocDsc")).getText());

        // Cancelling the dialog makes getRenglon give null.
        hacer(((JButton) campo(dialogo, "btnCancelar"))::doClick);
        assertNull(resultado(futuro));
    }

    @Test
    public void laAyudaNoModalTambienEsperaLaEleccion() throws Exception {
        // One-slot array lets the lambda hand the pick back to the test.
        String[][] elegido = new String[1][];
        hacer(() -> {
            try {
                // Modal false still gives a DOCUMENT_MODAL dialog in StandardHelp, so getSelection
                // returns only after the pick.
                elegido[0] = StandardHelp.getSelection(null, false, PARAMS, "MON", 0, 0, "0");
            } catch (Exception ex) {
                // getSelection throws a checked Exception, which a Runnable cannot, so it is
                // wrapped.
                throw new IllegalStateException(ex);
            }
        });
        elegir("Ayuda MON", "01", "Aceptar");
        // The pick arrives only after Aceptar closes the help, so the test waits for it.
        esperar(() -> elegido[0] != null);
        // Index 1 of the returned record is the description.
        assertEquals("U$S", elegido[0][1]);
    }

    @Test
    public void seleccionListaSoloLasCuentasDelPerfil() throws Exception {
        CuotasUI dialogo = enEdt(() -> {
            // Profile 001 so the selection lists its account ranges; the InicioCaja keeps its
            // defaults.
            CuotasUI cuotas = new CuotasUI(null, true, PARAMS, perfil("001"), new InicioCaja(), "00", 0);
            cuotas.setFocusableWindowState(false);
            return cuotas;
        });
        Future<TransferenciaDetRenglon> futuro = abrir(dialogo, dialogo::getRenglon);

        hacer(((JButton) campo(dialogo, "btnAyuda2"))::doClick);
        // The selection window is found by its title.
        JDialog seleccion = ventana("Selección");
        List<String> claves = columna(dentro(seleccion.getContentPane(), JTable.class, null), 0);
        // Profile 001 takes 00000001-00000099 and 01000000-01999999 (rangos.txt).
        assertTrue(claves.containsAll(List.of("00000001", "00000045", "00000090", "01000023")));
        // 00000150 falls after 00000099 and before 01000000, outside both ranges, so it must be
        // absent.
        assertFalse(claves.contains("00000150"));
        elegir("Selección", "01000023", "Aceptar");
        assertEquals("01000023", ((JTextField) campo(dialogo, "txtCuentaId")).getText());
        assertEquals("Descuentos concedidos", ((JTextField) campo(dialogo, "txtCuentaDsc")).getText());

        hacer(((JButton) campo(dialogo, "btnCancelar1"))::doClick);
        // Its value is not checked here.
        resultado(futuro);
    }

    @Test
    public void laCuentaConAlertaMuestraSuObservacion() throws Exception {
        RenglonManualUI dialogo = renglon(true);
        Future<TransferenciaDetRenglon> futuro = abrir(dialogo, dialogo::getRenglon);
        JTextField cuenta = campo(dialogo, "txtCuentaId");
        // The field that takes the focus when the account is left.
        Component importe = campo(dialogo, "txtImporte");

        // Chapter 01's first attachment is an observation code: its text shows, read-only.
        String[][] alertas = {{"00000035", "Cliente con deuda vencida en la cooperativa."}, {"00000036", "Socio con convenio de pago vigente."}};
        for (String[] alerta : alertas) {
            hacer(() -> cuenta.setText(alerta[0]));
            // With alerts on, leaving the account opens a Wtexto with the first attachment's text
            // of chapter 01.
            salir(cuenta, importe);
            Wtexto texto = mostrando(Wtexto.class);
            JTextArea area = dentro(texto.getContentPane(), JTextArea.class, null);
            // startsWith, since the area may hold more than the expected text; on failure the
            // actual text is the message.
            assertTrue(area.getText(), area.getText().startsWith(alerta[1]));
            assertFalse(area.isEditable());
            hacer(() -> dentro(texto.getContentPane(), JButton.class, "Cerrar").doClick());
            esperar(() -> !texto.isShowing());
            // Closing the alert leaves the account as typed.
            assertEquals(alerta[0], cuenta.getText());
        }

        // 00000023: first attachment "00000000"; 00000037: empty; 00000001: no legajo.
        for (String sinAlerta : new String[]{"00000023", "00000037", "00000001"}) {
            hacer(() -> cuenta.setText(sinAlerta));
            salir(cuenta, importe);
            // AlertaLegajos shows nothing for a first attachment of 00000000, empty or "null", or
            // with no such chapter, so no Wtexto may open.
            assertNull(sinAlerta, abierta(Wtexto.class));
            assertEquals(sinAlerta, cuenta.getText());
        }

        hacer(((JButton) campo(dialogo, "btnCancelar"))::doClick);
        assertNull(resultado(futuro));
    }

    @Test
    public void legajosMuestraLosCapitulosDelCliente() throws Exception {
        RenglonManualUI dialogo = renglon(false);
        Future<TransferenciaDetRenglon> futuro = abrir(dialogo, dialogo::getRenglon);
        JTextField cuenta = campo(dialogo, "txtCuentaId");
        JButton legajos = campo(dialogo, "btnLegajos");

        hacer(() -> cuenta.setText("00000035"));
        hacer(legajos::doClick);
        Window legajo = mostrando(LegajosClientes.class);
        JTable tabla = dentro(((JDialog) legajo).getContentPane(), JTable.class, null);
        // One row per attachment: chapter 01 has one and chapter 02 two, hence 01, 02, 02.
        assertEquals(List.of("01", "02", "02"), columna(tabla, 0));
        assertEquals(List.of("00000101", "Cédula de identidad", "Garantía hipotecaria"), columna(tabla, 1));
        hacer(() -> dentro(((JDialog) legajo).getContentPane(), JButton.class, "Cerrar").doClick());
        esperar(() -> !legajo.isShowing());

        hacer(() -> cuenta.setText("00000001"));
        hacer(legajos::doClick);
        // A client without a legajo gets a message instead of the legajo window.
        assertEquals("El cliente no tiene legajo", mensaje());

        hacer(((JButton) campo(dialogo, "btnCancelar"))::doClick);
        assertNull(resultado(futuro));
    }
}
