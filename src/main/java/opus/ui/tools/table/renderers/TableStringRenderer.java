/*
 * Default cell renderer with its text aligned to the left.
 */
package opus.ui.tools.table.renderers;

import javax.swing.table.DefaultTableCellRenderer;

public class TableStringRenderer extends DefaultTableCellRenderer {

    public TableStringRenderer() {
        setHorizontalAlignment(LEFT);
    }
}
