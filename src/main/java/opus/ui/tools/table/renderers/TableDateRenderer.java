/*
 * Centred cell that shows Date values as dd/MM/yyyy. Any other value, including null, shows as
 * empty text.
 */
package opus.ui.tools.table.renderers;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

public class TableDateRenderer extends DefaultTableCellRenderer {

    private final SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

    public TableDateRenderer() {
        setHorizontalAlignment(CENTER);
    }

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Date ? formato.format((Date) value) : "");
    }
}
