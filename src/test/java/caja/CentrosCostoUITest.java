/*
 * Tests the dialog that splits a total among cost centres, each entry given as a percentage or an
 * amount. The two values are kept in step and both are capped by the total. nuevo builds the
 * dialog on the event thread and stores the fields the tests type into. tipear imitates typing and
 * tabbing away so focus-lost handling runs, and verificar compares the returned DetalleRenglonCC
 * list with {id, description, percent, amount} rows. The result arrives through a Future from
 * abrir; in two tests it is read right after the insert that brings the split to 100%, with no
 * Confirmar pressed.
 */
package caja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import opus.domain.OpusParameters;
import opus.domain.cash.DetalleRenglonCC;
import opus.ui.components.JOpusDecimal;

public class CentrosCostoUITest extends Pruebas {

    /**
     * These fields are replaced on every call of nuevo, so after a reopen they point at the new
     * dialog's components.
     */
    private CentrosCostoUI dialogo;
    private JTextField id;
    private JTextField dsc;
    private JOpusDecimal porcentaje;
    private JOpusDecimal monto;
    private JButton insertar;

    /** Builds the dialog as its main does, for the amount, id kind, previous split and preload given. */
    private CentrosCostoUI nuevo(double importe, boolean alfa, ArrayList<DetalleRenglonCC> centros, ArrayList<DetalleRenglonCC> precarga) throws Exception {
        dialogo = enEdt(() -> {
            OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
            params.setLart(8);
            params.setArtNum(true);
            params.setEntDescription("La empresa 0000");
            return new CentrosCostoUI(null, true, params, importe, alfa, centros, precarga);
        });
        // alfa picks which id field the tests type into, the alphanumeric or the numeric one, so
        // id must be read after nuevo.
        id = campo(dialogo, alfa ? "txtCentroCostoIdAlfa" : "txtCentroCostoIdNum");
        dsc = campo(dialogo, "txtCentroCostoDsc");
        porcentaje = campo(dialogo, "txtPorcentaje");
        monto = campo(dialogo, "txtMonto");
        insertar = campo(dialogo, "btnInsertar");
        return dialogo;
    }

    /** Enters a field, types a value and goes on to the next component, as the cashier does. */
    private static void tipear(JTextField campo, String texto, Component siguiente) throws Exception {
        // Waits until the field really owns focus before typing, then until it has lost it to
        // siguiente, so any focus-lost check or recalculation fires as it would for a cashier.
        hacer(campo::requestFocus);
        esperar(campo::isFocusOwner);
        hacer(() -> campo.setText(texto));
        hacer(siguiente::requestFocus);
        esperar(() -> !campo.isFocusOwner());
        // The empty task is queued behind the focus-lost handling, so once it has run on the event
        // thread that handling has run too, and the assertions see its effects.
        hacer(() -> { });
    }

    private static double valor(JOpusDecimal campo) throws Exception {
        return enEdt(campo::getValue);
    }

    private void elegirFila(int fila) throws Exception {
        JTable tabla = campo(dialogo, "jTable1");
        hacer(() -> {
            tabla.setRowSelectionInterval(fila, fila);
            // As in CentrosCostoEspUITest, a dispatched click follows the selection so the grid's
            // mouse handling loads the chosen row into the fields.
            tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        });
    }

    private static void verificar(List<DetalleRenglonCC> centros, Object[][] esperados) {
        // The sizes are compared first, so a short list fails here instead of with an index error.
        // Rows must also match in order.
        assertEquals(esperados.length, centros.size());
        for (int i = 0; i < esperados.length; i++) {
            assertEquals(esperados[i][0], centros.get(i).getIdCC());
            assertEquals(esperados[i][1], centros.get(i).getDescripcionCC());
            // The expected rows hold Objects, so the numbers are cast back to Double and compared
            // within 0.001.
            assertEquals((Double) esperados[i][2], centros.get(i).getPorcentajeCC(), 0.001);
            assertEquals((Double) esperados[i][3], centros.get(i).getMontoCC(), 0.001);
        }
    }

    @Test
    public void repartoEnDosCentrosPorPorcentajeYMonto() throws Exception {
        // Opened for 1500 with alphanumeric ids, no previous split and no preload.
        Future<ArrayList<DetalleRenglonCC>> futuro = abrir(nuevo(1500, true, null, null), dialogo::getCentros);
        tipear(id, "001", porcentaje);
        assertEquals("Administración", dsc.getText());
        // 40% of 1500 is 600, which is the amount 001 carries in the expected result.
        tipear(porcentaje, "40", monto);
        hacer(insertar::doClick);
        tipear(id, "002", porcentaje);
        // 900 of 1500 is 60%, which with 001's 40% completes 100%, so the result can be read right
        // after this insert.
        tipear(monto, "900", insertar);
        hacer(insertar::doClick);
        ArrayList<DetalleRenglonCC> centros = resultado(futuro);
        Object[][] esperados = {{"001", "Administración", 40.0, 600.0}, {"002", "Ventas", 60.0, 900.0}};
        verificar(centros, esperados);

        // opened again with that split, nothing is pending: Confirmar gives it back
        futuro = abrir(nuevo(1500, true, centros, null), dialogo::getCentros);
        hacer(((JButton) campo(dialogo, "btnGrabar"))::doClick);
        verificar(resultado(futuro), esperados);
    }

    @Test
    public void porcentajeYMontoSeConviertenDentroDelTotal() throws Exception {
        abrir(nuevo(1500, true, null, null), dialogo::getCentros);
        // Each value is derived from the other within 1500: 12.5% gives 187.5, and 300 gives 300 /
        // 1500 = 20%.
        tipear(porcentaje, "12.5", monto);
        assertEquals(187.5, valor(monto), 0.001);
        tipear(monto, "300", porcentaje);
        assertEquals(20.0, valor(porcentaje), 0.001);

        // 120% is refused with a message and the field returns to its last accepted value, 20. In
        // the same way, 1600 exceeds 1500 and the amount stays at 300.
        tipear(porcentaje, "120", monto);
        assertEquals("El porcentaje total imputado no puede pasar el 100%", mensaje());
        assertEquals(20.0, valor(porcentaje), 0.001);

        tipear(monto, "1600", porcentaje);
        assertEquals("El monto total imputado no puede superar el total a imputar", mensaje());
        assertEquals(300.0, valor(monto), 0.001);
        // No result is read in this test, so the dialog is disposed to close it.
        hacer(dialogo::dispose);
    }

    @Test
    public void conMontoPendienteNoConfirmaYLaGrillaSeCorrige() throws Exception {
        // Numeric ids this time (alfa false), so id is the numeric field.
        Future<ArrayList<DetalleRenglonCC>> futuro = abrir(nuevo(1500, false, null, null), dialogo::getCentros);
        tipear(id, "001", monto);
        tipear(monto, "1000", insertar);
        hacer(insertar::doClick);
        tipear(id, "002", monto);
        tipear(monto, "300", insertar);
        hacer(insertar::doClick);
        // 1000 + 300 = 1300 entered, leaving 1500 - 1300 = 200 pending.
        assertEquals(1300.0, valor(campo(dialogo, "txtMontoIngresado")), 0.001);
        assertEquals(200.0, valor(campo(dialogo, "txtMontoPendiente")), 0.001);

        // With 200 pending, Grabar is refused with a message and the dialog stays showing.
        hacer(((JButton) campo(dialogo, "btnGrabar"))::doClick);
        assertEquals("Debe imputar el 100% para poder confirmar", mensaje());
        assertTrue(dialogo.isShowing());

        elegirFila(1);
        // Deleting row 1, which holds 002's 300, leaves 1000 entered and 500 pending.
        hacer(((JButton) campo(dialogo, "btnBorrar"))::doClick);
        assertEquals(1000.0, valor(campo(dialogo, "txtMontoIngresado")), 0.001);
        assertEquals(500.0, valor(campo(dialogo, "txtMontoPendiente")), 0.001);

        // Clicking row 0 loads 001 and its 1000 back into the fields. Inserting it again at 1500
        // leaves a single 001 row at 100%, whereas the next test shows that a repeat entered with
        // no row chosen is refused.
        elegirFila(0);
        assertEquals("001", id.getText());
        assertEquals(1000.0, valor(monto), 0.001);
        tipear(monto, "1500", insertar);
        hacer(insertar::doClick);
        verificar(resultado(futuro), new Object[][]{{"001", "Administración", 100.0, 1500.0}});
    }

    @Test
    public void centroVacioInexistenteORepetidoNoEntra() throws Exception {
        abrir(nuevo(1500, false, null, null), dialogo::getCentros);
        // An unknown centre gives a message and clears both the id and the description.
        tipear(id, "999", porcentaje);
        assertEquals("Centro de costo inexistente", mensaje());
        assertEquals("", enEdt(id::getText));
        assertEquals("", enEdt(dsc::getText));
        hacer(insertar::doClick);
        assertEquals("Debe ingresar un centro de costo", mensaje());
        // The grid shows one row more than the centres entered: 1 with none here, and 2 after one
        // insert below.
        assertEquals(1, ((JTable) campo(dialogo, "jTable1")).getRowCount());

        tipear(id, "001", porcentaje);
        tipear(porcentaje, "40", monto);
        hacer(insertar::doClick);
        // 001 again with no row chosen is refused as already entered, and the row count stays at
        // 2.
        tipear(id, "001", porcentaje);
        hacer(insertar::doClick);
        assertEquals("Centro de costo ya ingresado", mensaje());
        assertEquals(2, ((JTable) campo(dialogo, "jTable1")).getRowCount());
        hacer(dialogo::dispose);
    }

    @Test
    public void automaticosRecalculanLosMontosDeLaPrecarga() throws Exception {
        ArrayList<DetalleRenglonCC> precarga = new ArrayList<>();
        // The preload carries percentages only in substance; its amount of 100 is a placeholder
        // that the dialog recalculates.
        for (Object[] datos : new Object[][]{{"001", "Administración", 33.33}, {"010", "Logística", 66.67}}) {
            DetalleRenglonCC cc = new DetalleRenglonCC();
            cc.setIdCC((String) datos[0]);
            cc.setDescripcionCC((String) datos[1]);
            cc.setPorcentajeCC((Double) datos[2]);
            cc.setMontoCC(100);
            precarga.add(cc);
        }
        // Each amount is recomputed as the percentage of 1234.5: 33.33% gives 411.4589, rounded to
        // 411.46, and 66.67% gives 823.0412, rounded to 823.04.
        nuevo(1234.5, true, null, precarga);
        verificar(enEdt(dialogo::getCentrosAutomaticos),
                new Object[][]{{"001", "Administración", 33.33, 411.46}, {"010", "Logística", 66.67, 823.04}});
    }
}
