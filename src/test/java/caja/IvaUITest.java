/*
 * Tests the dialog that works out the VAT of an amount and picks the account it goes to. armar
 * builds it on the event thread from a basic-rate and a minimum-rate account, a short name of
 * SACOA or SPLF, optional DatosExtra from an earlier use, and the amount; the result comes back
 * through a Future from abrir. A rate of 10 selects the minimum-rate account and any other rate
 * selects the basic one, while the rate and the VAT amount are each derived from the other.
 * Confirmar checks that the account exists and its currency and cost centres, which may raise a
 * message or a cost-centre dialog before the result arrives.
 */
package caja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import opus.domain.OpusParameters;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;
import opus.domain.cash.compPerfiles.CompGeneralPerf;
import opus.ui.components.JOpusDecimal;

import org.junit.Test;

public class IvaUITest extends Pruebas {

    private static final String SIN_CENTROS = "La cuenta seleccionada no maneja centros de costo";
    private static final String OTRA_MONEDA = "La moneda de la cuenta difiere a la moneda de la cuenta de IVA seleccionada";

    /** The dialog as its main builds it, for an amount in currency 00 (enterprise 0000: rates 22 and 10). */
    private static IvaUI armar(String cuentaBasica, String cuentaMinima, boolean splf, DatosExtra extra, double monto) throws Exception {
        return enEdt(() -> {
            OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMO", "124", "AP", "Jb");
            params.setLart(4);
            params.setArtNum(true);
            params.setEntDescription("La empresa 0000");
            params.setShortName(splf ? "SPLF" : "SACOA");

            Perfiles perfil = new Perfiles();
            CompGeneralPerf cpg = new CompGeneralPerf();
            cpg.setCuentaIVATB(cuentaBasica);
            cpg.setCuentaIVATM(cuentaMinima);
            perfil.setCompGeneralPerf(cpg);
            // Together with setPrincipal below and the SPLF short name, this outgoing profile
            // makes Confirmar open the special cost-centre dialog.
            perfil.getCompDatosCabezalPerf().setEntradaSalida("S");
            perfil.setPrincipal(true);

            InicioCaja inicaja = new InicioCaja();
            ComportamientosGenerales compo = new ComportamientosGenerales();
            compo.setCajaId("000001");
            compo.setSucursalId("0001");
            compo.setAlfanumerico(true);
            inicaja.setComportamientosGenerales(compo);

            // A null extra means a fresh calculation; a DatosExtra passed in is shown as given.
            // The amount is in currency 00.
            return new IvaUI(null, true, params, perfil, inicaja, extra, monto, "00");
        });
    }

    private static void confirmar(Object dialogo) throws Exception {
        JButton boton = campo(dialogo, "btnConfirmar");
        hacer(boton::doClick);
    }

    private static void escribir(Object dialogo, String nombre, String texto, String siguiente) throws Exception {
        JTextField campo = campo(dialogo, nombre);
        hacer(() -> campo.setText(texto));
        // Focus moves to the named next field, so the focus-lost recalculation of the field just
        // typed runs.
        salir(campo, campo(dialogo, siguiente));
    }

    private static String texto(Object dialogo, String nombre) throws Exception {
        return ((JTextField) campo(dialogo, nombre)).getText();
    }

    private static double valor(Object dialogo, String nombre) throws Exception {
        return ((JOpusDecimal) campo(dialogo, nombre)).getValue();
    }

    @Test
    public void calculaElIvaALaTasaBasicaYLoMuestraAlReabrir() throws Exception {
        IvaUI iva = armar("00000060", "00000061", false, null, 200);
        Future<DatosExtra> futuro = abrir(iva, iva::getIva);
        confirmar(iva);
        // 00000060 takes no cost centres, so Confirmar shows this message and still returns the
        // result.
        assertEquals(SIN_CENTROS, mensaje());
        DatosExtra extra = resultado(futuro);
        assertEquals("C", extra.getCalculaDesglosa());
        assertEquals(22.0, extra.getTasaIva(), 0.001);
        // The basic rate of 22 on 200 gives 44.
        assertEquals(44.0, extra.getMontoIva(), 0.001);
        assertEquals("00000060", extra.getCuentaIva());
        assertTrue(extra.getCentros().isEmpty());

        // the line's amount changed since, and the cashier had chosen another account:
        // the dialog shows the VAT it was given, not a new one
        extra.setCuentaIva("00000061");
        // Reopened with that DatosExtra for 250, the dialog shows the stored rate 22 and VAT 44,
        // not the 55 that 22% of 250 would give, and shows the account stored in extra.
        IvaUI otra = armar("00000060", "00000061", false, extra, 250);
        futuro = abrir(otra, otra::getIva);
        assertTrue(((JRadioButton) campo(otra, "rdbCalcula")).isSelected());
        assertEquals(250.0, valor(otra, "txtImpoMonTrn"), 0.001);
        assertEquals(22.0, valor(otra, "txtTasaIva"), 0.001);
        assertEquals(44.0, valor(otra, "txtMontoIva"), 0.001);
        assertEquals("00000061", texto(otra, "txtCuentaIvaId"));
        assertEquals("IVA ventas tasa mínima", texto(otra, "txtCuentaIvaDsc"));
        hacer(otra::dispose);
        resultado(futuro);
    }

    @Test
    public void laTasaMinimaLlevaSuCuentaYCualquierOtraLaBasica() throws Exception {
        IvaUI iva = armar("00000060", "00000061", false, null, 200);
        Future<DatosExtra> futuro = abrir(iva, iva::getIva);

        // Rate 10 on 200 gives 20 and switches to the minimum-rate account.
        escribir(iva, "txtTasaIva", "10", "txtMontoIva");
        assertEquals(20.0, valor(iva, "txtMontoIva"), 0.001);
        assertEquals("00000061", texto(iva, "txtCuentaIvaId"));
        assertEquals("IVA ventas tasa mínima", texto(iva, "txtCuentaIvaDsc"));

        // the VAT amount typed gives the rate back
        escribir(iva, "txtMontoIva", "44", "txtTasaIva");
        assertEquals(22.0, valor(iva, "txtTasaIva"), 0.001);
        assertEquals("00000060", texto(iva, "txtCuentaIvaId"));
        assertEquals("IVA ventas tasa básica", texto(iva, "txtCuentaIvaDsc"));

        // 15 is neither rate, yet it still goes to the basic account: 15% of 200 is 30.
        escribir(iva, "txtTasaIva", "15", "txtMontoIva");
        assertEquals(30.0, valor(iva, "txtMontoIva"), 0.001);
        assertEquals("00000060", texto(iva, "txtCuentaIvaId"));

        escribir(iva, "txtTasaIva", "10", "txtMontoIva");
        confirmar(iva);
        assertEquals(SIN_CENTROS, mensaje());
        DatosExtra extra = resultado(futuro);
        assertEquals(10.0, extra.getTasaIva(), 0.001);
        assertEquals(20.0, extra.getMontoIva(), 0.001);
        assertEquals("00000061", extra.getCuentaIva());
    }

    @Test
    public void cuentaInexistenteRechazadaYCuentaEnOtraMonedaAvisada() throws Exception {
        IvaUI iva = armar("00000060", "00000061", false, null, 200);
        Future<DatosExtra> futuro = abrir(iva, iva::getIva);
        // An unknown account is refused and cleared. panelVisible being null shows that no
        // currency warning follows for the emptied field.
        escribir(iva, "txtCuentaIvaId", "00009999", "txtTasaIva");
        assertEquals("Cuenta inexistente", mensaje());
        assertNull(panelVisible()); // no currency check on the emptied account
        assertEquals("", texto(iva, "txtCuentaIvaId"));
        // With the account empty, Confirmar is refused with a message and the Future yields null.
        confirmar(iva);
        assertEquals("Debe ingresar una cuenta válida", mensaje());
        assertNull(resultado(futuro));

        iva = armar("00000060", "00000061", false, null, 200);
        futuro = abrir(iva, iva::getIva);
        // 00000062 is in another currency: it is warned about on leaving the field and again on
        // Confirmar, followed by the no-centres message, and the account is kept.
        escribir(iva, "txtCuentaIvaId", "00000062", "txtTasaIva");
        assertEquals(OTRA_MONEDA, mensaje());
        assertEquals("IVA ventas dólares", texto(iva, "txtCuentaIvaDsc"));
        confirmar(iva);
        assertEquals(OTRA_MONEDA, mensaje());
        assertEquals(SIN_CENTROS, mensaje());
        assertEquals("00000062", resultado(futuro).getCuentaIva());
    }

    @Test
    public void cuentaConCentrosDeCostoLosPide() throws Exception {
        // the main's accounts: 00000023 takes cost centres
        IvaUI iva = armar("00000023", "00000001", false, null, 200);
        Future<DatosExtra> futuro = abrir(iva, iva::getIva);
        confirmar(iva);
        // Confirmar opens the cost-centre dialog, and imputing 001 there assigns it the whole VAT
        // of 44.
        imputar("001", null);
        DatosExtra extra = resultado(futuro);
        assertEquals("00000023", extra.getCuentaIva());
        assertEquals(1, extra.getCentros().size());
        assertEquals("001", extra.getCentros().get(0).getIdCC());
        assertEquals(44.0, extra.getCentros().get(0).getMontoCC(), 0.001);

        // imputed first with "Centros costo": Confirmar neither asks again nor says the account takes none
        iva = armar("00000023", "00000001", false, null, 200);
        futuro = abrir(iva, iva::getIva);
        // Cost centres are imputed first through jButton1, so Confirmar should neither open that
        // dialog again nor warn that the account takes none.
        JButton centros = campo(iva, "jButton1");
        hacer(centros::doClick);
        imputar("002", null);
        confirmar(iva);
        Future<DatosExtra> abierto = futuro;
        // Waits for either the result or a message panel, so a false warning is caught before the
        // result is read.
        esperar(() -> abierto.isDone() || panelVisible() != null);
        assertNull("false warning shown", panelVisible());
        assertEquals("002", resultado(futuro).getCentros().get(0).getIdCC());
    }

    @Test
    public void elDialogoEspecialDeCentrosSeAbreUnaSolaVez() throws Exception {
        IvaUI iva = armar("00000023", "00000001", true, null, 200);
        Future<DatosExtra> futuro = abrir(iva, iva::getIva);
        confirmar(iva);
        CentrosCostoEspUI esp = mostrando(CentrosCostoEspUI.class);
        confirmar(esp);
        // Waits until either the result arrives or the special dialog is showing again, so a
        // second opening is caught.
        esperar(() -> futuro.isDone() || esp.isShowing());
        assertFalse("special dialog shown again", esp.isShowing());
        DatosExtra extra = resultado(futuro);
        assertEquals("00000023", extra.getCuentaIva());
        // Confirming the special dialog without imputing leaves the centres empty, though the
        // account takes them.
        assertTrue(extra.getCentros().isEmpty());
    }
}
