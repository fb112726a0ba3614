package utiles;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import opus.ui.tools.table.renderers.TableDateRenderer;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;

public class GridUtils {

    /**
     * Gives a column its format: "T" text, "F" date, "N" number with the given
     * decimals; a width of 0 leaves the column free to take the rest.
     */
    public static void columnProperties(JTable table, int column, String kind, int decimals, int width) {
        TableColumn tcol = table.getColumnModel().getColumn(column);
        if (kind.equals("F")) {
            tcol.setCellRenderer(new TableDateRenderer());
        } else if (kind.equals("N")) {
            tcol.setCellRenderer(new TableDoubleRenderer(decimals > 0 ? "#,##0." + "0".repeat(decimals) : "#,##0"));
        } else {
            tcol.setCellRenderer(new TableStringRenderer());
        }
        if (width > 0) {
            tcol.setPreferredWidth(width);
            tcol.setMinWidth(width);
            tcol.setMaxWidth(width);
        }
    }
}
