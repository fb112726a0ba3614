/*
 * Draws a cell as a centred checkbox that is ticked only for Boolean.TRUE; null and any other
 * value show unticked. One instance is reused to paint every cell.
 */
package opus.ui.tools.table.renderers;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class TableCheckRenderer extends JCheckBox implements TableCellRenderer {

    public TableCheckRenderer() {
        setHorizontalAlignment(CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setSelected(Boolean.TRUE.equals(value));
        // The background follows the selection so that selected rows stay highlighted through this
        // column.
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return this;
    }
}
