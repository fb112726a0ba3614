/*
 * Drives the special cost-centre dialog through Swing the way a cashier would. abrirDialogo builds
 * it on the event thread, each test takes the Future of getCentros from abrir, presses buttons by
 * field name and reads the grid back. A search lists only the centres with a balance for the
 * account, the currency and the dates. Rows are imputed amount by amount until nothing is pending;
 * Confirmar then hands back the split, while Cancelar hands back null. Every test calls
 * abrirDialogo first, since dialogo and tabla are set there and all the helpers read them.
 */
package caja;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Test;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.DetalleRenglonCC;
import opus.domain.cash.Perfiles;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusDecimal;
import servidor.Datos;

/** The imputations of stubs/datos/imputaciones.txt are dated around 2025: the searches use fixed dates. */
public class CentrosCostoEspUITest extends Pruebas {

    /**
     * Set anew by abrirDialogo; the helpers below all read these two fields, so they fail if the
     * dialog was not opened first.
     */
    private CentrosCostoEspUI dialogo;
    private JTable tabla;

    /** Builds the dialog as its main does: account 00000023 in currency 00, amount 1000, profile date 01/01/2025. */
    private void abrirDialogo() throws Exception {
        // The dialog is constructed inside enEdt so its Swing components are created on the event
        // thread, and enEdt returns the dialog for the field.
        dialogo = enEdt(() -> {
            OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
            params.setLart(4);
            params.setArtNum(true);
            params.setEntDescription("La empresa 0000");
            params.setShortName("EMPRESA");
            Perfiles perf = new Perfiles();
            perf.setFecha(Datos.comoDate(Datos.fecha("01012025")));
            ConstructorMP mp = new ConstructorMP();
            mp.setCuentaMPId("00000023");
            mp.setCuentaMPDsc("La cuenta 23");
            mp.setMoneda("00");
            mp.setMonedaDsc("Pesos");
            // The last argument, 1000, is the total to impute, so the 600 and 400 imputed in
            // imputaEnDosCentrosConSaldo exactly use it up.
            return new CentrosCostoEspUI(null, true, params, perf, mp, 1000);
        });
        tabla = campo(dialogo, "jTable1");
    }

    private void boton(String nombre) throws Exception {
        // Buttons are found by field name rather than by label, and doClick runs through hacer
        // like every other change to the dialog.
        hacer(((JButton) campo(dialogo, nombre))::doClick);
    }

    /** The grid's rows as {id, description, balance}. */
    private Object[][] filas() throws Exception {
        return enEdt(() -> {
            // The whole snapshot is taken in one event-thread task, so it cannot interleave with
            // the dialog's own updates. Only columns 0 to 2 are read, so rows compare with
            // assertArrayEquals as {id, description, balance}; an empty grid gives an empty array.
            Object[][] filas = new Object[tabla.getRowCount()][];
            for (int i = 0; i < filas.length; i++) {
                filas[i] = new Object[]{tabla.getValueAt(i, 0), tabla.getValueAt(i, 1), tabla.getValueAt(i, 2)};
            }
            return filas;
        });
    }

    /** Clicks a row, types the amount to impute to it and inserts it. */
    private void imputar(int fila, String importe) throws Exception {
        JOpusDecimal monto = campo(dialogo, "txtMonto");
        hacer(() -> {
            tabla.setRowSelectionInterval(fila, fila);
            // Selecting the row alone fires no mouse event, so a single left click at (5, 5) is
            // dispatched as well, reaching any mouse listener on the grid as a real click would.
            tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            monto.setText(importe);
        });
        boton("btnInsertar");
    }

    @Test
    public void imputaEnDosCentrosConSaldo() throws Exception {
        abrirDialogo();
        // The Future is taken before any button is pressed, so the value returned when Confirmar
        // or Cancelar closes the dialog is captured; resultado reads it later.
        Future<ArrayList<DetalleRenglonCC>> futuro = abrir(dialogo, dialogo::getCentros);
        boton("btnBuscar");
        imputar(0, "600");
        imputar(1, "400");
        // 1000 to impute minus 600 and 400 leaves 0 pending, which is what allows Confirmar to
        // return the split.
        assertEquals(0.0, (double) enEdt(((JOpusDecimal) campo(dialogo, "txtPendienteImputar"))::getValue), 0.001);
        boton("btnConfirmar");
        ArrayList<DetalleRenglonCC> centros = resultado(futuro);
        assertEquals(2, centros.size());
        assertEquals("001", centros.get(0).getIdCC());
        assertEquals("Administración", centros.get(0).getDescripcionCC());
        assertEquals(600.0, centros.get(0).getMontoCC(), 0.001);
        // Percentages are derived from the total: 600 of 1000 is 60% and 400 of 1000 is 40%.
        assertEquals(60.0, centros.get(0).getPorcentajeCC(), 0.001);
        assertEquals("002", centros.get(1).getIdCC());
        assertEquals(400.0, centros.get(1).getMontoCC(), 0.001);
        assertEquals(40.0, centros.get(1).getPorcentajeCC(), 0.001);
    }

    @Test
    public void soloCentrosConSaldoDeLaCuentaMonedaYFechas() throws Exception {
        abrirDialogo();
        Future<ArrayList<DetalleRenglonCC>> futuro = abrir(dialogo, dialogo::getCentros);
        // 003 nets to zero; 010 only before the date or of another account; A01 only in another currency;
        // 001 and 002 also have imputations before the date, in another currency or of another account
        boton("btnBuscar");
        // From the profile date 01/01/2025, 001 has a balance of 1500 and 002 of 500. 003 nets to
        // zero, so it has no row.
        assertArrayEquals(new Object[][]{{"001", "Administración", 1500.0}, {"002", "Ventas", 500.0}}, filas());

        // from an earlier date the imputations of 2024 count too
        JOpusCalendar fecha = campo(dialogo, "txtFecha");
        // Moving the date back to 01/11/2024 adds 2000 to 001, giving 3500, and brings in 010 with
        // 700, while 002 stays at 500.
        hacer(() -> fecha.setDate(Datos.comoDate(Datos.fecha("01112024"))));
        boton("btnBuscar");
        assertArrayEquals(new Object[][]{{"001", "Administración", 3500.0}, {"002", "Ventas", 500.0}, {"010", "Logística", 700.0}}, filas());

        boton("btnCancelar");
        // Cancelar closes the dialog with a null result rather than the split shown.
        assertNull(resultado(futuro));
    }
}
