/*
 * Modal dialog that fetches a client's legajo from the legajos controller. It lists one table row
 * per attachment, pairing the chapter id with the attachment's dato. All work happens in the
 * constructor, which blocks at setVisible until the dialog is closed.
 */
package legajos;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import opus.domain.OpusParameters;
import opus.domain.legajos.Adjunto;
import opus.domain.legajos.Capitulo;
import opus.domain.legajos.Legajos;
import opus.ws.persistence.OpusLegajosController;

/** Shows a client's legajo: its chapters and their attachments. */
public class LegajosClientes extends JDialog {

    public LegajosClientes(OpusParameters params, String cuentaId) throws Exception {
        // A null owner frame is passed; being modal, the dialog blocks input to the other windows
        // while shown.
        super((java.awt.Frame) null, "Legajo del cliente " + cuentaId, true);
        Legajos legajo = new OpusLegajosController(params).getLegajos("Cliente", cuentaId, "");
        // With no legajo or no chapters, the constructor shows a warning and returns before any
        // layout, leaving the caller a dialog that was never shown.
        if (legajo == null || legajo.getConcepto().getCapitulos().isEmpty()) {
            JOptionPane.showMessageDialog(null, "El cliente no tiene legajo", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return;
        }
        DefaultTableModel modelo = new DefaultTableModel(new String[]{"Capítulo", "Adjunto"}, 0);
        // Chapters without attachments add no rows, so a legajo whose chapters are all empty shows
        // an empty table instead of the warning.
        for (Capitulo capitulo : legajo.getConcepto().getCapitulos()) {
            for (Adjunto adjunto : capitulo.getAdjuntos()) {
                modelo.addRow(new Object[]{capitulo.getId(), adjunto.getDato()});
            }
        }
        JButton btnCerrar = new JButton("Cerrar");
        btnCerrar.addActionListener(e -> dispose());
        add(new JScrollPane(new JTable(modelo)), BorderLayout.CENTER);
        add(btnCerrar, BorderLayout.PAGE_END);
        setSize(480, 320);
        setLocationRelativeTo(null);
        // Because the dialog is modal, this call returns only after Cerrar disposes it or the
        // window is closed.
        setVisible(true);
    }
}
