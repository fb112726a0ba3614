/*
 * Right-aligned cell that formats any Number with the pattern given at construction; other values
 * and null show blank. For example, "#,##0.00" gives 1,234.50 for 1234.5 in an English locale.
 */
package opus.ui.tools.table.renderers;

import java.text.DecimalFormat;

import javax.swing.table.DefaultTableCellRenderer;

public class TableDoubleRenderer extends DefaultTableCellRenderer {

    private final DecimalFormat formato;

    public TableDoubleRenderer(String pattern) {
        formato = new DecimalFormat(pattern);
        setHorizontalAlignment(RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Number ? formato.format(value) : "");
    }
}
