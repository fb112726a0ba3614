/*
 * Table model that answers editability and column class from two arrays indexed by column. Both
 * arrays need one entry per column, or the lookups throw ArrayIndexOutOfBoundsException.
 */
package opus.lang.tools;

import javax.swing.table.DefaultTableModel;

public class GenericJTableModel extends DefaultTableModel {

    private final boolean[] canEdit;
    private final Class[] columnTypes;

    public GenericJTableModel(Object[][] data, String[] columns, boolean[] canEdit, Class[] columnTypes) {
        super(data, columns);
        this.canEdit = canEdit;
        this.columnTypes = columnTypes;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Editability depends only on the column and is the same for every row; for example,
        // canEdit {false, true} makes just column 1 editable.
        return canEdit[column];
    }

    @Override
    public Class getColumnClass(int column) {
        return columnTypes[column];
    }
}
