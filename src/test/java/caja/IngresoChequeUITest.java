package caja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.time.LocalDate;
import java.util.Date;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.toedter.calendar.JDateChooser;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.Perfiles;
import servidor.Datos;

/**
 * Drives IngresoChequeUI field by field and checks the DatosExtra it returns, or the message with
 * which Confirmar is refused.
 */
public class IngresoChequeUITest extends Pruebas {

    /** Today plus the given days, at the start of the day. */
    private static Date dia(int dias) {
        // Both sides of the due-date comparison come from this helper, so the test expects them to
        // be equal.
        return Datos.comoDate(LocalDate.now().plusDays(dias));
    }

    /** Built as the main does: profile 001 of entrada ("E") with cartera destino ("C"), 1500 of the given medium. */
    private static IngresoChequeUI dialogo(ConstructorMP mp, boolean principal) throws Exception {
        return enEdt(() -> {
            OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
            params.setShortName("EMPRESA");
            Perfiles perfil = new Perfiles();
            perfil.setPerfilId("001");
            perfil.getCompDatosCabezalPerf().setEntradaSalida("E");
            perfil.getCompMediosPagoPerf().setModoSalidaCheque("C");
            // The medium's account is passed as well as the medium, with an amount of 1500.
            return new IngresoChequeUI(null, true, params, mp, perfil, principal, mp.getCuentaMPId(), 1500);
        });
    }

    private static ConstructorMP medio(String cuentaMPId) {
        ConstructorMP mp = new ConstructorMP();
        mp.setCuentaMPId(cuentaMPId);
        mp.setMoneda("00");
        return mp;
    }

    /** Types a field's text and leaves it for the voucher field. */
    private static void escribir(IngresoChequeUI dlg, String nombre, String texto) throws Exception {
        JTextComponent campo = campo(dlg, nombre);
        hacer(() -> campo.setText(texto));
        // Leaving for the voucher field runs the field's lookup, which fills its description.
        salir(campo, campo(dlg, "txtVoucher"));
    }

    private static String texto(IngresoChequeUI dlg, String nombre) throws Exception {
        return ((JTextComponent) campo(dlg, nombre)).getText();
    }

    private static void fecha(IngresoChequeUI dlg, int dias) throws Exception {
        JDateChooser txtFecha = campo(dlg, "txtFecha");
        hacer(() -> txtFecha.setDate(dia(dias)));
    }

    private static void pulsar(IngresoChequeUI dlg, String boton) throws Exception {
        AbstractButton b = campo(dlg, boton);
        hacer(b::doClick);
    }

    /** Confirmar is refused with the message. */
    private static void rechaza(IngresoChequeUI dlg, String esperado, Future<DatosExtra> cheque) throws Exception {
        pulsar(dlg, "btnConfirmar");
        assertEquals(esperado, mensaje());
        // A refusal keeps the dialog open, so no cheque has been returned.
        assertFalse(cheque.isDone());
    }

    @Test
    public void ingresaElChequeConSusDatos() throws Exception {
        IngresoChequeUI dlg = dialogo(medio("00000081"), true);
        Future<DatosExtra> cheque = abrir(dlg, dlg::getCheque);
        escribir(dlg, "txtSerieReal", "D12");
        escribir(dlg, "txtVoucher", "135790");
        // The bank is chosen through its help list instead of being typed.
        pulsar(dlg, "btnAyuBanco");
        elegir("Ayuda BCO", "002", "Aceptar");
        escribir(dlg, "txtSucursalId", "02");
        escribir(dlg, "txtCuentaFirmanteId", "00000045");
        escribir(dlg, "txtCuentaEmisorId", "00000023");
        escribir(dlg, "txtCarteraId", "002");
        escribir(dlg, "txtCarteraDestinoId", "003");
        fecha(dlg, 30);
        // The series is derived from the real series: "D12" gives "D".
        assertEquals("D", texto(dlg, "txtSerie"));
        assertEquals("Banco Santander", texto(dlg, "txtBancoDsc"));
        assertEquals("Sucursal Pocitos", texto(dlg, "txtSucursalDsc"));
        assertEquals("Socio Juan Pérez", texto(dlg, "txtCuentaFirmanteDsc"));
        assertEquals("Clientes varios", texto(dlg, "txtCuentaEmisorDsc"));
        assertEquals("Cheques diferidos", texto(dlg, "txtCarteraDsc"));
        assertEquals("Cheques en custodia", texto(dlg, "txtCarteraDestinoDsc"));
        pulsar(dlg, "btnConfirmar");
        DatosExtra d = resultado(cheque);
        assertEquals("D12", d.getSerieReal());
        assertEquals("D", d.getSerie());
        assertEquals("135790", d.getNroDoc());
        assertEquals("002", d.getBancoId());
        assertEquals("02", d.getSucursal());
        assertEquals("00000045", d.getCuentaFirmante());
        assertEquals("00000023", d.getCuentaEmisor());
        assertEquals("002", d.getCartera());
        assertEquals("003", d.getCarteraDestino());
        assertEquals(dia(30), d.getFechaVencimiento());
    }

    /** An incoming cheque on a diferido medium, preloaded from the caller's ConstructorMP. */
    @Test
    public void rechazaElChequeEntranteQueNoCumple() throws Exception {
        ConstructorMP mp = medio("00000081");
        mp.setSerie("C");
        mp.setNroDocumento("135790");
        mp.setBancoId("001");
        mp.setBancoSucursal("03");
        mp.setCuentaFirmante("00000045");
        mp.setCuentaEmisor("00000046");
        mp.setCarteraOrigen("002");
        mp.setFechaVencimiento(dia(30));
        IngresoChequeUI dlg = dialogo(mp, true);
        // Descriptions are filled from the ConstructorMP when the dialog is built, before it is
        // opened.
        assertEquals("Banco República", texto(dlg, "txtBancoDsc"));
        assertEquals("Sucursal Cordón", texto(dlg, "txtSucursalDsc"));
        assertEquals("Socia María Gómez", texto(dlg, "txtCuentaEmisorDsc"));
        assertEquals("Cheques diferidos", texto(dlg, "txtCarteraDsc"));
        Future<DatosExtra> cheque = abrir(dlg, dlg::getCheque);

        escribir(dlg, "txtBancoId", "999");
        assertEquals("Banco inexistente", mensaje());
        // The id is emptied after the message is shown, so the test waits for it.
        esperar(() -> texto(dlg, "txtBancoId").isEmpty());
        assertEquals("", texto(dlg, "txtBancoDsc"));

        escribir(dlg, "txtVoucher", "");
        rechaza(dlg, "El nro de voucher no puede estar en blanco ni sert 0", cheque);
        escribir(dlg, "txtVoucher", "777777");

        // The date checks run in this order: before today, then same day on a diferido medium,
        // then more than 180 days ahead (200 is over).
        fecha(dlg, -1);
        rechaza(dlg, "La fecha de vencimiento no puede ser menor a la del día", cheque);
        fecha(dlg, 0);
        rechaza(dlg, "El medio de pago está configurado como diferido", cheque);
        fecha(dlg, 200);
        rechaza(dlg, "La fecha de vto supera en mas de 180 días a la del movimiento", cheque);
        fecha(dlg, 30);

        // With valid fields, cheque C 135790 of bank 001 is refused as already entered.
        rechaza(dlg, "Cheque ya existente", cheque);
        pulsar(dlg, "btnCancelar1");
        assertNull(resultado(cheque));
    }

    /** An outgoing cheque (the other side of an "E" profile) on an al día medium: the server's control. */
    @Test
    public void controlaElChequeSalienteEnElServidor() throws Exception {
        // With principal false the dialog handles the outgoing side. Medium 00000080 is al día, so
        // a date 10 days ahead is refused before the server is asked.
        IngresoChequeUI dlg = dialogo(medio("00000080"), false);
        Future<DatosExtra> cheque = abrir(dlg, dlg::getCheque);
        escribir(dlg, "txtSerieReal", "A");
        escribir(dlg, "txtVoucher", "999999");
        fecha(dlg, 10);
        rechaza(dlg, "El medio de pago está configurado como al día", cheque);
        fecha(dlg, 0);
        rechaza(dlg, "El cheque A 999999 no está en cartera", cheque);
        escribir(dlg, "txtSerieReal", "B");
        escribir(dlg, "txtVoucher", "654321");
        rechaza(dlg, "El cheque B 654321 ya fue usado", cheque);
        escribir(dlg, "txtSerieReal", "A");
        escribir(dlg, "txtVoucher", "123456");
        pulsar(dlg, "btnConfirmar");
        assertEquals("123456", resultado(cheque).getNroDoc());
    }
}
