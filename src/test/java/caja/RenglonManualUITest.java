/*
 * Drives RenglonManualUI, the dialog for one manual line, through the helpers of Pruebas. Each
 * test tunes a profile built fresh before it, then opens the dialog with a header currency and
 * rate. It types into the dialog's private fields by reflection and checks descriptions, computed
 * amounts, messages and the TransferenciaDetRenglon that getRenglon gives back. escribir leaves
 * the field so its focus-lost checks run, while poner only sets text, so the check waits for a
 * button. Tests end by saving or closing the dialog, so the getter's future completes and frees
 * its worker thread.
 */
package caja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import opus.domain.OpusParameters;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TiposCambio;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.cash.compPerfiles.CompCuerpoPerf;
import opus.domain.cash.compPerfiles.CompMonTCPerf;
import opus.ui.components.JOpusDecimal;

import org.junit.Before;
import org.junit.Test;

import servidor.Datos;
import servidor.ServicioCuentas;

public class RenglonManualUITest extends Pruebas {

    /**
     * JUnit builds a new instance for each test, so changes a test makes to params or perfil never
     * reach another test.
     */
    private OpusParameters params;
    private Perfiles perfil;
    /**
     * The dialog of the running test, set by abrirRenglon and read by every field helper below.
     */
    private RenglonManualUI dialogo;
    /**
     * Completes when the dialog closes: the saved line, or null after cancelling.
     */
    private Future<TransferenciaDetRenglon> renglon;

    /** The main's profile, as profile 001 (stubs/datos/rangos.txt, tiposdoc.txt) on account 00000045. */
    @Before
    public void perfilDelMain() throws Exception {
        params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "OPERADOR", "124", "AP", "Jb");
        perfil = new Perfiles();
        perfil.setPerfilId("001");
        // These defaults load when the dialog opens. renglonConDescuentoEnOtraMoneda checks the
        // descriptions of account 00000045, document type 01 and discount accounts 01000023 and
        // 00000001, and uses the 22 rate that turns a discount of 100 into 22 of IVA.
        CompCuerpoPerf cocu = new CompCuerpoPerf();
        cocu.setCuentaId("00000045");
        cocu.setPermiteModifCta(true);
        cocu.setTipoAyudaCta("M");
        cocu.setControlaRangosCtas(true);
        cocu.setPideTipoDoc(true);
        cocu.setTipoDocumento("01");
        cocu.setPideNumDoc(true);
        cocu.setNumeroDocumento("1600");
        // Makes the dialog reject a number already entered for the account, which
        // cuentaFueraDelPerfilYDocumentoUsado relies on; confirmarRevisaTipoDocumentoEImporte
        // turns it off.
        cocu.setControlaNumDoc(true);
        cocu.setRenglonModo("D");
        cocu.setCuentaDescuentos("01000023");
        cocu.setCuentaIVADescuentos("00000001");
        cocu.setTasaIvaDto(22.0);
        perfil.setCompCuerpoPerf(cocu);
        CompMonTCPerf como = new CompMonTCPerf();
        // Lets the line take its own rate. Each test picks the mode with setModoRenTC, and
        // tipoDeCambioPorModoDelPerfil tabulates what each mode yields.
        como.setPideRenTC(true);
        perfil.setCompMonTCPerf(como);
    }

    /**
     * Builds the dialog as the main does, with the header's currency and rate. It returns only
     * once the modal loop runs, so the next helper acts on a live dialog.
     */
    private void abrirRenglon(String moneda, double tcCab) throws Exception {
        InicioCaja inicaja = new InicioCaja();
        ComportamientosGenerales compo = new ComportamientosGenerales();
        compo.setCajaId("000001");
        compo.setSucursalId("0001");
        inicaja.setComportamientosGenerales(compo);
        dialogo = enEdt(() -> {
            RenglonManualUI d = new RenglonManualUI(null, true, params, perfil, inicaja, moneda, tcCab, false);
            // no real focus: a message showing would make the focused field lose it and run its check again
            d.setFocusableWindowState(false);
            return d;
        });
        renglon = abrir(dialogo, dialogo::getRenglon);
    }

    /**
     * getDeclaredField throws when the name does not match a field declared in RenglonManualUI
     * itself.
     */
    private <T> T c(String nombre) throws Exception {
        return campo(dialogo, nombre);
    }

    /**
     * Read on the event thread, so the text already reflects every listener that earlier hacer
     * calls fired.
     */
    private String texto(String nombre) throws Exception {
        JTextComponent campo = c(nombre);
        return enEdt(campo::getText);
    }

    private double valor(String nombre) throws Exception {
        JOpusDecimal campo = c(nombre);
        return enEdt(campo::getValue);
    }

    /**
     * No focus event is sent, so the field's own check does not run; the value is checked only
     * when a button reads it.
     */
    private void poner(String nombre, String valor) throws Exception {
        JTextComponent campo = c(nombre);
        hacer(() -> campo.setText(valor));
    }

    /** The cashier types into the field and leaves it. */
    private void escribir(String nombre, String valor) throws Exception {
        poner(nombre, valor);
        // txtConcepto only serves as the component receiving focus; the field's focus-lost
        // listeners have finished before this returns.
        salir(c(nombre), c("txtConcepto"));
    }

    /**
     * Returns when the click's handling ended or a message opened from it, so mensaje can pick
     * that window up next.
     */
    private void pulsar(Object boton) throws Exception {
        hacer(() -> ((AbstractButton) boton).doClick());
    }

    /** The rate in force today of the currency in the stand-in's data, 0 when none. */
    private static double cambioDeHoy(String moneda) {
        // Reads the same data files the test server uses, for today's date in ddMMyyyy. The
        // expected rate follows the files rather than a fixed number.
        TiposCambio tc = new ServicioCuentas(new Datos(Paths.get("stubs/datos")))
                .getTipoCambio(moneda, new SimpleDateFormat("ddMMyyyy").format(new Date()));
        return tc == null ? 0 : tc.getExchange().getValor();
    }

    @Test
    public void renglonConDescuentoEnOtraMoneda() throws Exception {
        // Mode T keeps the header's rate of 40 even though account 00000050 below is in currency
        // 01 and the header is in 00.
        perfil.getCompMonTCPerf().setModoRenTC("T");
        abrirRenglon("00", 40);
        assertEquals("Socio Juan Pérez", texto("txtCuentaDsc"));
        assertEquals("Factura contado", texto("txtTipoDocDsc"));
        assertEquals("1600", texto("txtNroDoc"));
        assertEquals("$", texto("txtMonedaDsc"));
        assertEquals(40, valor("txtTipoCambio"), 0);
        assertEquals(22, valor("txtTasaIvaDto"), 0);
        assertEquals("Descuentos concedidos", texto("txtCuentaDtoDsc"));
        assertEquals("Caja moneda nacional", texto("txtCuentaIvaDtoDsc"));

        escribir("txtCuentaId", "00000050");
        assertEquals("Banco cuenta dólares", texto("txtCuentaDsc"));
        assertEquals("01", texto("txtMonedaId"));
        assertEquals("U$S", texto("txtMonedaDsc"));
        escribir("txtTipoDocId", "02");
        assertEquals("Recibo", texto("txtTipoDocDsc"));
        escribir("txtNroDoc", "1601");
        escribir("txtImporte", "1000");
        escribir("txtTasaDto", "10");
        poner("txtConcepto", "Cobro manual");
        pulsar(c("btnGrabar"));

        // Traced: an import of 1000 at 10% gives a discount of 100, and 22% IVA on it gives 22.
        // That leaves 1000 - 100 = 900 in the account's currency and 900 x 40 = 36000 in the
        // transfer's.
        TransferenciaDetRenglon r = resultado(renglon);
        assertEquals("00000050", r.getCuentaId());
        assertEquals("Banco cuenta dólares", r.getCuentaDsc());
        assertEquals("02", r.getTipoDoc());
        assertEquals("1601", r.getNumeroDoc());
        assertEquals("01", r.getMoneda());
        assertEquals("Cobro manual", r.getConcepto());
        assertEquals(40, r.getTipoCambio(), 0);
        assertEquals(1000, r.getImporte(), 0);
        assertEquals(10, r.getPorcentajeDto(), 0);
        assertEquals(100, r.getImporteDto(), 0);
        assertEquals(22, r.getPorcentajeDtoIva(), 0);
        assertEquals(22, r.getImporteDtoIva(), 0);
        assertEquals("01000023", r.getCuentaDtoId());
        assertEquals("00000001", r.getCuentaIvaDtoId());
        assertEquals(900, r.getMontoMonCta(), 0);
        assertEquals(36000, r.getMontoMonTransf(), 0);
        assertEquals("+1", r.getSigno());
        assertEquals("M", r.getDesde());
        assertEquals(0, r.getCentrosCosto().size());
    }

    @Test
    public void descuentoPorMontoOPorcentajeEIvaDelDescuento() throws Exception {
        // Lets the cashier edit the discount's IVA, which the checks on txtMontoIvaDto below need.
        perfil.getCompCuerpoPerf().setPermiteModifIVACtaDto(true);
        abrirRenglon("00", 1);
        escribir("txtImporte", "1000");
        // A discount by amount sets the rate: 250 of 1000 is 25%, net 750, IVA 22% of 250 = 55.
        // Giving a rate instead, 10% is 100, net 900, IVA 22.
        escribir("txtNetoDto", "250");
        assertEquals(25, valor("txtTasaDto"), 0);
        assertEquals(750, valor("txtNeto"), 0);
        assertEquals(55, valor("txtMontoIvaDto"), 0);
        escribir("txtTasaDto", "10");
        assertEquals(100, valor("txtNetoDto"), 0);
        assertEquals(900, valor("txtNeto"), 0);
        assertEquals(22, valor("txtMontoIvaDto"), 0);

        JOpusDecimal ivaDto = c("txtMontoIvaDto");
        // Fires the field's focus-gained listeners by hand, as entering it would, before a new IVA
        // is typed; the window is not focusable, so no real event reaches them.
        FocusEvent entra = new FocusEvent(ivaDto, FocusEvent.FOCUS_GAINED);
        hacer(() -> {
            for (FocusListener oyente : ivaDto.getFocusListeners()) {
                oyente.focusGained(entra);
            }
        });
        // 150 exceeds the discount of 100, so the message shows and the field returns to 22. Then
        // 11 passes and sets the IVA rate to 11% of the 100 discount.
        escribir("txtMontoIvaDto", "150");
        assertEquals("El valor del IVA al descuento no puede superar el monto de descuento", mensaje());
        assertEquals(22, valor("txtMontoIvaDto"), 0);
        escribir("txtMontoIvaDto", "11");
        assertEquals(11, valor("txtTasaIvaDto"), 0);

        pulsar(c("btnCancelar"));
        assertNull(resultado(renglon));
    }

    @Test
    public void confirmarRevisaTipoDocumentoEImporte() throws Exception {
        perfil.getCompCuerpoPerf().setControlaNumDoc(false);
        perfil.getCompMonTCPerf().setModoRenTC("T");
        // With no header rate, the messages show the order of the checks on saving: a zero net
        // import first, then an unknown document type, then a zero rate for an account in another
        // currency.
        abrirRenglon("00", 0); // the header has no rate
        poner("txtConcepto", "Devolución");
        pulsar(c("btnGrabar"));
        assertEquals("El importe neto no puede ser cero", mensaje());

        escribir("txtImporte", "500");
        // poner leaves type 09 unchecked until saving, where it is found not to exist.
        poner("txtTipoDocId", "09");
        pulsar(c("btnGrabar"));
        assertEquals("Tipo de documento inexistente", mensaje());

        poner("txtTipoDocId", "01");
        // Account 00000050 is in currency 01, so mode T takes the header's zero rate, which saving
        // refuses.
        escribir("txtCuentaId", "00000050");
        pulsar(c("btnGrabar"));
        assertEquals("El tipo de cambio no puede ser cero", mensaje());

        // Account 00000045 is in the header's currency and needs no rate. The return checkbox
        // turns the sign to -1, and the transfer amount stays 500.
        escribir("txtCuentaId", "00000045");
        pulsar(c("chkDevolucion"));
        pulsar(c("btnGrabar"));
        TransferenciaDetRenglon r = resultado(renglon);
        assertEquals("-1", r.getSigno());
        assertEquals(500, r.getMontoMonTransf(), 0);
    }

    @Test
    public void cuentaFueraDelPerfilYDocumentoUsado() throws Exception {
        // Profile 002 does not allow account 00000050. With document type 02, the data already
        // hold document 000777 for 00000045.
        perfil.setPerfilId("002");
        perfil.getCompCuerpoPerf().setTipoDocumento("02");
        abrirRenglon("00", 1);
        escribir("txtCuentaId", "00000050");
        assertEquals("La cuenta 00000050 no está habilitada para el perfil 002", mensaje());
        assertNull(panelVisible()); // nothing more is loaded for a rejected account
        assertEquals("", texto("txtCuentaId"));
        assertEquals("", texto("txtCuentaDsc"));

        escribir("txtCuentaId", "00000045");
        assertEquals("Socio Juan Pérez", texto("txtCuentaDsc"));
        // A used number empties the field; the next free one stays as typed.
        escribir("txtNroDoc", "000777");
        assertEquals("El documento 02 000777 ya fue ingresado para la cuenta 00000045", mensaje());
        assertEquals("", texto("txtNroDoc"));
        escribir("txtNroDoc", "000778");
        assertEquals("000778", texto("txtNroDoc"));
        // jButton6 closes the dialog without a line, as the null result shows.
        pulsar(c("jButton6"));
        assertNull(resultado(renglon));
    }

    @Test
    public void tipoDeCambioPorModoDelPerfil() throws Exception {
        // The table expects mode P with header 00 to take today's rate of MonedaAlta 02. P with
        // header 01 and the empty mode take currency 01's rate, and T the header's 12.5.
        CompMonTCPerf como = perfil.getCompMonTCPerf();
        como.setMonedaAlta("02");
        como.setMonedaBaja("01");
        String[] modos = {"T", "P", "P", ""};
        String[] monedas = {"00", "00", "01", "00"};
        double[] cambios = {12.5, cambioDeHoy("02"), cambioDeHoy("01"), cambioDeHoy("01")};
        // Each pass opens a new dialog and cancels it, so its future ends before the next
        // abrirRenglon reuses dialogo and renglon.
        for (int i = 0; i < modos.length; i++) {
            como.setModoRenTC(modos[i]);
            abrirRenglon(monedas[i], 12.5);
            assertEquals(modos[i] + "/" + monedas[i], cambios[i], valor("txtTipoCambio"), 0);
            pulsar(c("btnCancelar"));
            assertNull(resultado(renglon));
        }
    }

    @Test
    public void centrosDeCostoEspecialesSePidenUnaVez() throws Exception {
        // For SPLF, a principal outgoing profile on account 00000023 makes saving open the special
        // cost-centre dialog.
        params.setShortName("SPLF");
        perfil.setPrincipal(true);
        perfil.getCompDatosCabezalPerf().setEntradaSalida("S");
        perfil.getCompCuerpoPerf().setCuentaId("00000023");
        abrirRenglon("00", 1);
        escribir("txtImporte", "300");
        pulsar(c("btnGrabar"));
        CentrosCostoEspUI esp = mostrando(CentrosCostoEspUI.class);
        pulsar(campo(esp, "btnConfirmar"));
        // Stops when the line dialog closed or the special one showed again, so the assertion
        // tells which instead of waiting out the timeout.
        esperar(() -> !dialogo.isShowing() || esp.isShowing());
        assertFalse("the special cost-centre dialog opened again", esp.isShowing());
        TransferenciaDetRenglon r = resultado(renglon);
        // assertSame: the line carries the very list object the special dialog built.
        assertSame(campo(esp, "devol"), r.getCentrosCosto());
    }
}
