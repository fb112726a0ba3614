/*
 * Shows rows of key and description in a dialog and returns the row picked. getSelection reads a
 * table's records from the server, choosing the description position by table, and passes them to
 * elegir. elegir builds a read-only table with Aceptar and Cancelar, blocks in setVisible until
 * the dialog is disposed, and returns the picked record or null.
 */
package opus.ui.tools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import opus.domain.OpusParameters;
import opus.ws.persistence.OpusBasicController;

/** Help window: lists the records of a table and gives back the one picked as {clave, descripcion}. */
public class StandardHelp {

    public static String[] getSelection(Component parent, boolean modal, OpusParameters params, String tabla, int key, int largo, String tbus) throws Exception {
        // Document types keep their description at 0021, as their lookups read it; the other tables at 0001.
        String posicion = tabla.equals("CTO") ? "0021" : "0001";
        // Only the table name and the description position vary here; every other argument of
        // getRegistrosData is passed empty.
        List<String[]> registros = new OpusBasicController(params).getRegistrosData(tabla, "", tabla, "", "", "", "", "", "", "",
                posicion, "", "", "", "", "", "", "", "", "").getRegistro();
        return elegir(parent, modal, "Ayuda " + tabla, registros);
    }

    public static String[] elegir(Component parent, boolean modal, String titulo, List<String[]> registros) {
        // A null parent or a Window becomes the owner directly; any other component gives its
        // window ancestor, which may itself be null.
        JDialog ventana = new JDialog(parent == null || parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent), titulo);
        // the pick is the result, so the window always waits for it; modal also blocks the other windows
        ventana.setModalityType(modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.DOCUMENT_MODAL);
        // DefaultTableModel trims or pads each row to the two columns, so extra cells are hidden,
        // yet the whole record is still what gets returned.
        DefaultTableModel modelo = new DefaultTableModel(registros.toArray(new Object[0][]), new String[]{"Clave", "Descripción"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        JTable tabla = new JTable(modelo);
        // One-slot array so the lambdas can store the pick; it stays null when the dialog closes
        // by Cancelar or its close button.
        String[][] elegido = new String[1][];
        Runnable aceptar = () -> {
            int fila = tabla.getSelectedRow();
            // With no row selected, Aceptar and a double-click do nothing and the dialog stays
            // open.
            if (fila >= 0) {
                // The view index is mapped to the model index, so the right record comes back even
                // if the view order differs from registros.
                elegido[0] = registros.get(tabla.convertRowIndexToModel(fila));
                ventana.dispose();
            }
        };
        tabla.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    aceptar.run();
                }
            }
        });
        JButton btnAceptar = new JButton("Aceptar");
        btnAceptar.addActionListener(e -> aceptar.run());
        JButton btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(e -> ventana.dispose());
        JPanel botones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botones.add(btnAceptar);
        botones.add(btnCancelar);
        ventana.add(new JScrollPane(tabla), BorderLayout.CENTER);
        ventana.add(botones, BorderLayout.PAGE_END);
        ventana.setSize(480, 360);
        ventana.setLocationRelativeTo(parent);
        // Both modality types block here until dispose; when called on the event thread, Swing
        // keeps handling events meanwhile.
        ventana.setVisible(true);
        return elegido[0];
    }
}
