/*
 * Lets the user split a total amount across cost centres by percentage or by amount, and returns
 * the resulting allocation rows. Construction loads rows either from already allocated centres or
 * from a preset whose percentages are applied to the total. The table always ends with an
 * "Ingresar nuevo" entry row, and the footer shows the total, the entered sum and the pending
 * remainder. Selecting a row fills the entry fields; inserting validates the input, updates both
 * the table cells and the DetalleRenglonCC held in the model's fifth column, then refreshes the
 * footer and confirms automatically once nothing is pending. Confirming copies those objects into
 * devol, which getCentros or getCentrosAutomaticos return.
 */
package caja;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.cash.DetalleRenglonCC;
import opus.lang.tools.GenericJTableModel;
import opus.lang.tools.OpusMath;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.StandardHelp;
import opus.ws.persistence.OpusBasicController;

public class CentrosCostoUI extends javax.swing.JDialog {

    /**
     * Total to distribute; initComponents2 rounds it to three decimals before margen, the rows or
     * the footer use it.
     */
    private double monto;
    private OpusParameters params;
    private OpusBasicController basicController;
    /**
     * Chooses which id field is shown, read on insert and filled from the help list: the text
     * field when true, the integer field otherwise.
     */
    private boolean alfanumerico;
    /**
     * Rows already allocated; when non-empty they are loaded exactly as given, without recomputing
     * amounts.
     */
    private ArrayList<DetalleRenglonCC> centros;
    /**
     * Result list, null until confirmo succeeds; it then holds the DetalleRenglonCC of every row
     * except the trailing entry row.
     */
    private ArrayList<DetalleRenglonCC> devol;
    /**
     * Preset rows whose percentages cargoHeredando applies to monto; it is used only when centros
     * is null or empty.
     */
    private ArrayList<DetalleRenglonCC> precarga;
    /**
     * Tolerance used to snap an entered amount to the pending amount, set to 0.01% of monto; for
     * monto 1500 it is 1500 * .01 / 100 = 0.15.
     */
    private double margen = 0;
    /**
     * Table model shared with jTable1; built in the constructor before initComponents because
     * initComponents installs it on the table.
     */
    private final GenericJTableModel mgd;
    /**
     * The fifth, unnamed column holds the row's DetalleRenglonCC; setProperties hides it from the
     * view, but it stays in the model at index 4.
     */
    private String[] columns = {"CCos.", "Descripción", "%Porc.", "Monto", ""};
    private Class[] columnType = {String.class, String.class, Double.class, Double.class, Object.class};
    /**
     * No cell is editable in place; every change goes through the entry fields and btnInsertar.
     */
    private final boolean[] canEdit = {false, false, false, false, false};
    /**
     * Backing array for the model; it is null when the model is first built and is replaced by
     * whichever loader cargoCentros picks.
     */
    private Object[][] objes;

    /**
     * Order matters: the fields must be set and the model created before initComponents wires the
     * table, and initComponents2 needs params and monto to load the rows; its declared exceptions
     * propagate to the caller.
     */
    public CentrosCostoUI(java.awt.Frame parent, boolean modal, OpusParameters params, double monto, boolean alfanumerico, ArrayList<DetalleRenglonCC> centros, ArrayList<DetalleRenglonCC> precarga) throws Exception {
        super(parent, modal);
        this.params = params;
        this.monto = monto;
        this.alfanumerico = alfanumerico;
        this.centros = centros;
        this.precarga = precarga;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * When the dialog was built modal, setVisible blocks until dispose, so this returns devol
     * after a successful confirmation, or null if the dialog closed without one.
     */
    public ArrayList<DetalleRenglonCC> getCentros() {
        setVisible(true);
        return devol;
    }

    /**
     * Confirms without showing the dialog, so it succeeds only when the loaded rows already cover
     * monto; otherwise controlesFinales shows its message and devol is returned unchanged, null on
     * a first call.
     */
    public ArrayList<DetalleRenglonCC> getCentrosAutomaticos() {
        confirmo();
        return devol;
    }

    /**
     * Runs after initComponents: it finishes the window setup, loads the rows and primes the entry
     * fields for a new row.
     */
    private void initComponents2() throws Exception {

        // The dialog is undecorated, so the title panel receives the same listener for both mouse
        // and mouse-motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        // A null reference centers the dialog on the screen.
        setLocationRelativeTo(null);

        basicController = new OpusBasicController(params);

        // Both id fields exist in the layout; only the one matching alfanumerico stays visible.
        if (alfanumerico) {
            txtCentroCostoIdNum.setVisible(false);
        } else {
            txtCentroCostoIdAlfa.setVisible(false);
        }

        // Both of these buttons dispose without setting devol; hiding them leaves Confirmar as the
        // visible way out.
        jButton6.setVisible(false);
        btnCancelar.setVisible(false);

        // Rounding first means margen, the preset amounts and the footer all work from the same
        // three-decimal total.
        monto = OpusMath.redondear(monto, 3);

        margen = ((monto * .01) / 100.00);

        // The loaders always add the entry row, so the row count is at least 1 and cant2 - 1 is a
        // valid index; elclick then fills the entry fields with the pending amount.
        cargoCentros();

        int cant2 = jTable1.getRowCount();
        jTable1.setRowSelectionInterval(cant2 - 1, cant2 - 1);
        elclick();

    }

    /**
     * Non-empty centros always wins. With centros null or empty and precarga null, cargoLevantando
     * yields just the entry row; only a non-null precarga reaches cargoHeredando. Example: centros
     * empty and precarga with two rows gives three table rows.
     */
    private void cargoCentros()  {

        if (centros != null && centros.size() > 0) {
            cargoLevantando();
        } else if (precarga == null) {
            cargoLevantando();
        } else {
            cargoHeredando();
        }

    }

    /**
     * Builds one row per preset item plus the entry row. Each amount is recomputed from the item's
     * percentage and written back into the preset object itself, which also goes into column 4, so
     * the caller's objects become the returned results.
     */
    private void cargoHeredando() {

        if (precarga != null && precarga.size() > 0) {
            objes = new Object[precarga.size() + 1][5];
        } else {
            objes = new Object[1][5];
        }

        // Counts loaded rows, so after the loop it is the index of the entry row.
        int cant = 0;
        if (precarga != null) {
            for (int i = 0; i < precarga.size(); i++) {
                objes[i][0] = precarga.get(i).getIdCC();
                objes[i][1] = precarga.get(i).getDescripcionCC();
                objes[i][2] = precarga.get(i).getPorcentajeCC();
                // Calculo el monto dependiendo del porcentaje
                double impu = ((precarga.get(i).getPorcentajeCC() * monto) / 100);
                // Example: 40% of 1500 is 600.00; the amount is rounded to two decimals while
                // monto keeps three.
                precarga.get(i).setMontoCC(OpusMath.redondear(impu, 2));
                objes[i][3] = precarga.get(i).getMontoCC();
                objes[i][4] = precarga.get(i);
                cant++;
            }
        }

        // Only the description cell of the entry row is filled; its id, percentage and amount stay
        // null, which is why the totals loops stop before the last row.
        objes[cant][1] = "Ingresar nuevo";

        // After new data is set, setProperties runs again to reapply the renderers and widths and
        // to hide the object column.
        mgd.setDataVector(objes, columns);

        setProperties();

        cargoPie();

    }

    /**
     * Same layout as cargoHeredando, but percentages and amounts are copied as stored, so rows
     * saved earlier keep their exact amounts.
     */
    private void cargoLevantando() {

        if (centros != null && centros.size() > 0) {
            objes = new Object[centros.size() + 1][5];
        } else {
            objes = new Object[1][5];
        }

        int cant = 0;
        if (centros != null) {
            for (int i = 0; i < centros.size(); i++) {
                objes[i][0] = centros.get(i).getIdCC();
                objes[i][1] = centros.get(i).getDescripcionCC();
                objes[i][2] = centros.get(i).getPorcentajeCC();
                objes[i][3] = centros.get(i).getMontoCC();
                objes[i][4] = centros.get(i);
                cant++;
            }
        }

        objes[cant][1] = "Ingresar nuevo";

        mgd.setDataVector(objes, columns);

        setProperties();

        cargoPie();

    }

    /**
     * Sets renderers and fixed widths for the id, percentage and amount columns, so the
     * description column takes the remaining width.
     */
    private void setProperties() {

        TableColumn tcol0 = jTable1.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new opus.ui.tools.table.renderers.TableStringRenderer());
        tcol0.setPreferredWidth(50);
        tcol0.setMinWidth(50);
        tcol0.setMaxWidth(50);

        TableColumn tcol1 = jTable1.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new opus.ui.tools.table.renderers.TableStringRenderer());

        TableColumn tcol2 = jTable1.getColumnModel().getColumn(2);
        // Percentages and amounts are shown with three decimals, although the entry fields format
        // with two.
        tcol2.setCellRenderer(new opus.ui.tools.table.renderers.TableDoubleRenderer("#,##0.000"));
        tcol2.setPreferredWidth(90);
        tcol2.setMinWidth(90);
        tcol2.setMaxWidth(90);

        TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
        tcol3.setCellRenderer(new opus.ui.tools.table.renderers.TableDoubleRenderer("#,##0.000"));
        tcol3.setPreferredWidth(90);
        tcol3.setMinWidth(90);
        tcol3.setMaxWidth(90);

        // The column-count check stops a second call from removing a visible column; only the view
        // loses column 4, and model reads at index 4 still work.
        if (jTable1.getColumnCount() == 5) {
            TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
            jTable1.removeColumn(tcol4);
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        btnGrabar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        pnlTitulo = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        jImagePanel2 = new opus.ui.components.JImagePanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel4 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtMontoACompletar = new opus.ui.components.JOpusDecimal();
        jLabel2 = new javax.swing.JLabel();
        txtMontoIngresado = new opus.ui.components.JOpusDecimal();
        jLabel3 = new javax.swing.JLabel();
        txtMontoPendiente = new opus.ui.components.JOpusDecimal();
        jPanel5 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        txtCentroCostoIdNum = new opus.ui.components.JOpusInteger();
        txtCentroCostoIdAlfa = new opus.ui.components.JOpusText();
        txtCentroCostoDsc = new opus.ui.components.JOpusText();
        btnAyuCentroCosto = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        txtPorcentaje = new opus.ui.components.JOpusDecimal();
        jLabel5 = new javax.swing.JLabel();
        txtMonto = new opus.ui.components.JOpusDecimal();
        btnInsertar = new javax.swing.JButton();
        btnBorrar = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing only disposes this dialog; it does not end the application, except in the demo
        // in main.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(800, 380));
        // With no native title bar, pnlTitulo is built below to act as the title area.
        setUndecorated(true);

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.setMinimumSize(new java.awt.Dimension(800, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(800, 50));
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnGrabar.setBackground(new java.awt.Color(0, 0, 0));
        btnGrabar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnGrabar.setForeground(new java.awt.Color(255, 255, 255));
        btnGrabar.setText("Confirmar");
        btnGrabar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnGrabar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jPanel1.add(btnGrabar);

        btnCancelar.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel1.add(btnCancelar);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new java.awt.Dimension(90, 28));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton6);

        pnlTitulo.add(jPanel2, java.awt.BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new java.awt.Dimension(30, 28));

        javax.swing.GroupLayout jImagePanel2Layout = new javax.swing.GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(
            jImagePanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(
            jImagePanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel2, java.awt.BorderLayout.LINE_START);

        jPanel3.setOpaque(false);
        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("ACME");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Sistemas");
        jPanel3.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("       Detalle de centros de costo");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(800, 300));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(800, 300));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setMinimumSize(new java.awt.Dimension(798, 50));
        jPanel4.setPreferredSize(new java.awt.Dimension(798, 50));
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        jLabel1.setText("Monto a completar");
        jPanel4.add(jLabel1);

        // The three footer fields are display-only; the disabled text color keeps their values
        // readable in black.
        txtMontoACompletar.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMontoACompletar.setEnabled(false);
        txtMontoACompletar.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtMontoACompletar.setMaxCharacters(12);
        txtMontoACompletar.setMaxDecim(3);
        txtMontoACompletar.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel4.add(txtMontoACompletar);

        jLabel2.setText("Monto ingresado");
        jPanel4.add(jLabel2);

        txtMontoIngresado.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMontoIngresado.setEnabled(false);
        txtMontoIngresado.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtMontoIngresado.setMaxCharacters(12);
        txtMontoIngresado.setMaxDecim(3);
        txtMontoIngresado.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel4.add(txtMontoIngresado);

        jLabel3.setText("Monto pendiente");
        jPanel4.add(jLabel3);

        txtMontoPendiente.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMontoPendiente.setEnabled(false);
        txtMontoPendiente.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtMontoPendiente.setMaxCharacters(12);
        txtMontoPendiente.setMaxDecim(3);
        txtMontoPendiente.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel4.add(txtMontoPendiente);

        jImagePanel1.add(jPanel4, java.awt.BorderLayout.PAGE_END);

        jPanel5.setMinimumSize(new java.awt.Dimension(798, 50));
        jPanel5.setPreferredSize(new java.awt.Dimension(798, 50));
        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 10));

        jLabel8.setText("Centro de costo");
        jPanel5.add(jLabel8);

        // Entry fields start disabled; elclick enables the ones that apply to the selected row.
        txtCentroCostoIdNum.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCentroCostoIdNum.setEnabled(false);
        txtCentroCostoIdNum.setMaxCharacters(3);
        txtCentroCostoIdNum.setPreferredSize(new java.awt.Dimension(50, 25));
        // Looks up the description when the numeric id field loses focus.
        txtCentroCostoIdNum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCentroCostoIdNumFocusLost(evt);
            }
        });
        jPanel5.add(txtCentroCostoIdNum);

        txtCentroCostoIdAlfa.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCentroCostoIdAlfa.setEnabled(false);
        txtCentroCostoIdAlfa.setMaxCharacters(3);
        txtCentroCostoIdAlfa.setPreferredSize(new java.awt.Dimension(50, 25));
        txtCentroCostoIdAlfa.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCentroCostoIdAlfaFocusLost(evt);
            }
        });
        jPanel5.add(txtCentroCostoIdAlfa);

        txtCentroCostoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCentroCostoDsc.setEnabled(false);
        txtCentroCostoDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        jPanel5.add(txtCentroCostoDsc);

        // Opens the selection list for cost centres.
        btnAyuCentroCosto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuCentroCosto.setEnabled(false);
        btnAyuCentroCosto.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCentroCosto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCentroCostoActionPerformed(evt);
            }
        });
        jPanel5.add(btnAyuCentroCosto);

        jLabel4.setText("Porcentaje");
        jPanel5.add(jLabel4);

        // Percentage input limited to five characters and two decimals.
        txtPorcentaje.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtPorcentaje.setEnabled(false);
        txtPorcentaje.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtPorcentaje.setMaxCharacters(5);
        txtPorcentaje.setMaxDecim(2);
        txtPorcentaje.setPreferredSize(new java.awt.Dimension(60, 25));
        // focusGained stores the current value so that focusLost can restore it when the new value
        // is rejected.
        txtPorcentaje.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtPorcentajeFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPorcentajeFocusLost(evt);
            }
        });
        jPanel5.add(txtPorcentaje);

        jLabel5.setText("Monto");
        jPanel5.add(jLabel5);

        txtMonto.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMonto.setEnabled(false);
        txtMonto.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtMonto.setMaxCharacters(12);
        txtMonto.setMaxDecim(3);
        txtMonto.setPreferredSize(new java.awt.Dimension(100, 25));
        // Same save-and-restore pair as the percentage field, validated against the total amount
        // instead.
        txtMonto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtMontoFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMontoFocusLost(evt);
            }
        });
        jPanel5.add(txtMonto);

        // Adds a new row when the entry row is selected and updates the selected row otherwise.
        btnInsertar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/confirmarVerde.png"))); // NOI18N
        btnInsertar.setEnabled(false);
        btnInsertar.setPreferredSize(new java.awt.Dimension(25, 25));
        btnInsertar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInsertarActionPerformed(evt);
            }
        });
        jPanel5.add(btnInsertar);

        // Removes the selected allocation row; elclick keeps it disabled while the entry row is
        // selected.
        btnBorrar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/cancelarRojo.png"))); // NOI18N
        btnBorrar.setEnabled(false);
        btnBorrar.setPreferredSize(new java.awt.Dimension(25, 25));
        btnBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBorrarActionPerformed(evt);
            }
        });
        jPanel5.add(btnBorrar);

        jImagePanel1.add(jPanel5, java.awt.BorderLayout.PAGE_START);

        jPanel6.setMinimumSize(new java.awt.Dimension(798, 198));
        jPanel6.setPreferredSize(new java.awt.Dimension(798, 198));

        // Installs the model created in the constructor; rows are loaded later by initComponents2.
        jTable1.setModel(mgd);
        // A click or an arrow key keeps the entry fields in sync with the selected row.
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });
        jTable1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTable1KeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(jTable1);

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 798, Short.MAX_VALUE)
            .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 778, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 198, Short.MAX_VALUE)
            .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 176, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        jImagePanel1.add(jPanel6, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Disposes without filling devol; initComponents2 hides this button.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed

        dispose();

    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed

        confirmo();

    }//GEN-LAST:event_btnGrabarActionPerformed

    /**
     * Only a full allocation passes controlesFinales. The existing devol list is cleared and
     * reused rather than replaced, so a caller already holding it sees the new content; disposing
     * then releases a blocked getCentros.
     */
    private void confirmo() {

        boolean oki = controlesFinales();

        if (oki) {

            if (devol == null) {
                devol = new ArrayList<>();
            } else {
                devol.clear();
            }

            // Stops before the last row, the entry row, whose object cell is null.
            for (int i = 0; i < jTable1.getRowCount() - 1; i++) {
                devol.add((DetalleRenglonCC) mgd.getValueAt(i, 4));
            }
            dispose();
        }

    }

    /**
     * Exact comparison with zero; btnInsertar snaps amounts within margen to the pending value,
     * and that snapping is what lets a last allocation match the remainder.
     */
    private boolean controlesFinales() {

        if (txtMontoPendiente.getValue() != 0) {
            JOptionPane.showMessageDialog(null, "Debe imputar el 100% para poder confirmar");
            return false;
        }

        return true;

    }

    /**
     * Disposes without setting devol; hidden in initComponents2.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed

        dispose();

    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Only the primary button syncs the entry fields.
     */
    private void jTable1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTable1MouseClicked

        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON1) {
            elclick();
        }

    }//GEN-LAST:event_jTable1MouseClicked

    /**
     * With the entry row selected it unlocks the id fields, clears them and proposes the whole
     * pending amount: pending 900 of 1500 gives 900 and 60%. With an existing row it locks the id
     * and description and loads the row's values, so only percentage and amount can change.
     */
    private void elclick() {
        int fila = jTable1.getSelectedRow();
        int cant = jTable1.getRowCount();

        if (fila == cant - 1) {
            txtCentroCostoIdAlfa.setEnabled(true);
            txtCentroCostoIdNum.setEnabled(true);
            btnAyuCentroCosto.setEnabled(true);
            btnInsertar.setEnabled(true);
            btnBorrar.setEnabled(false);
            txtPorcentaje.setEnabled(true);
            txtMonto.setEnabled(true);
            txtCentroCostoIdAlfa.setText("");
            txtCentroCostoIdNum.setText("");
            txtCentroCostoDsc.setText("");
            txtMonto.setValue(txtMontoPendiente.getValue());
            // Percentage is derived from the pending amount relative to monto.
            txtPorcentaje.setValue((txtMontoPendiente.getValue() * 100) / monto);
        } else {
            txtCentroCostoIdAlfa.setEnabled(false);
            txtCentroCostoIdNum.setEnabled(false);
            btnAyuCentroCosto.setEnabled(false);
            // Insertar stays enabled for existing rows, where it updates the row instead of adding
            // one.
            btnInsertar.setEnabled(true);
            btnBorrar.setEnabled(true);
            txtPorcentaje.setEnabled(true);
            txtMonto.setEnabled(true);
            // Both id fields receive the row id, although only one of them is visible.
            txtCentroCostoIdAlfa.setText((String) mgd.getValueAt(fila, 0));
            txtCentroCostoIdNum.setText((String) mgd.getValueAt(fila, 0));
            txtCentroCostoDsc.setText((String) mgd.getValueAt(fila, 1));
            txtPorcentaje.setValue((double) mgd.getValueAt(fila, 2));
            txtMonto.setValue((double) mgd.getValueAt(fila, 3));
        }

    }

    /**
     * keyReleased fires after the table has already moved the selection, so elclick reads the new
     * row.
     */
    private void jTable1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTable1KeyReleased

        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_UP || evt.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN) {
            elclick();
        }

    }//GEN-LAST:event_jTable1KeyReleased

    /**
     * A zero percentage is rejected first. The entry row adds a new allocation, any other row
     * updates its own. Both paths then reselect the entry row, refresh the footer, prime the entry
     * fields and confirm automatically when nothing remains pending.
     */
    private void btnInsertarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnInsertarActionPerformed

        int fila = jTable1.getSelectedRow();
        int cant = jTable1.getRowCount();

        if (txtPorcentaje.getValue() == 0) {
            JOptionPane.showMessageDialog(null, "Debe imputar un valor distinto de cero");
        } else {

            // Validation by controlo covers only new rows, since existing rows cannot change their
            // id.
            if (fila == cant - 1) {                 // nuevo

                boolean oki = controlo();

                if (oki) {

                    double nuevo = txtMonto.getValue();
                    double pende = txtMontoPendiente.getValue();

                    // Example: pending 500 and typed 499.90 with margen 0.15 gives a difference of
                    // 0.10, so 500 is stored.
                    double ladife = Math.abs(nuevo - pende);

                    if (ladife <= margen) {
                        nuevo = pende;
                    }

                    // The entry row is removed here and appended again after the new row, so it
                    // stays last, which elclick, cargoPie, confirmo and the totals rely on.
                    mgd.removeRow(cant - 1);
                    Object[] reg = new Object[5];

                    if (alfanumerico) {
                        reg[0] = txtCentroCostoIdAlfa.getText();
                    } else {
                        reg[0] = txtCentroCostoIdNum.getText();
                    }

                    reg[1] = txtCentroCostoDsc.getText();
                    reg[2] = txtPorcentaje.getValue();
                    reg[3] = nuevo;

                    // A fresh DetalleRenglonCC carries the same values as the visible cells;
                    // confirmo returns this object.
                    DetalleRenglonCC cc = new DetalleRenglonCC();
                    if (alfanumerico) {
                        cc.setIdCC(txtCentroCostoIdAlfa.getText());
                    } else {
                        cc.setIdCC(txtCentroCostoIdNum.getText());
                    }

                    cc.setDescripcionCC(txtCentroCostoDsc.getText());
                    cc.setPorcentajeCC(txtPorcentaje.getValue());
                    cc.setMontoCC(nuevo);
                    reg[4] = cc;

                    mgd.addRow(reg);

                    Object[] reg2 = new Object[9];
                    // Only the description cell is set, matching the entry row built by the
                    // loaders.
                    reg2[1] = "Ingresar nuevo";
                    mgd.addRow(reg2);

                    int cant2 = jTable1.getRowCount();
                    jTable1.setRowSelectionInterval(cant2 - 1, cant2 - 1);

                    cargoPie();
                    elclick();
                    evaluoCierre();
                }

            } else {                                // viejo

                double ante = (Double) mgd.getValueAt(fila, 3);

                double nuevo = txtMonto.getValue();
                double pende = txtMontoPendiente.getValue();

                // What this row can take is the pending amount plus its own current amount: a row
                // of 400 with 100 pending can take up to 500, so a typed 499.95 is within 0.15 and
                // becomes 500.
                pende = pende + ante;

                double ladife = Math.abs(nuevo - pende);

                if (ladife <= margen) {
                    nuevo = pende;
                }

                // Both the visible cells and the row's DetalleRenglonCC are updated, because
                // confirmo returns the object and not the cells.
                mgd.setValueAt(txtPorcentaje.getValue(), fila, 2);
                mgd.setValueAt(nuevo, fila, 3);
                DetalleRenglonCC cc = (DetalleRenglonCC) mgd.getValueAt(fila, 4);
                cc.setPorcentajeCC(txtPorcentaje.getValue());
                cc.setMontoCC(nuevo);

                // After an update the selection moves back to the entry row.
                int cant2 = jTable1.getRowCount();
                jTable1.setRowSelectionInterval(cant2 - 1, cant2 - 1);

                cargoPie();
                elclick();
                evaluoCierre();

            }

        }

    }//GEN-LAST:event_btnInsertarActionPerformed

    /**
     * Called after each insert or update; it closes the dialog through confirmo as soon as pending
     * reaches exactly zero.
     */
    private void evaluoCierre() {

        if (txtMontoPendiente.getValue() == 0) {
            confirmo();
        }

    }

    /**
     * The removed row's object is dropped from the table only; a preset object that cargoHeredando
     * changed keeps its recomputed amount.
     */
    private void btnBorrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBorrarActionPerformed

        int fila = jTable1.getSelectedRow();

        mgd.removeRow(fila);
        int cant2 = jTable1.getRowCount();
        // Selecting the entry row and refreshing keeps the footer and entry fields consistent
        // after the removal.
        jTable1.setRowSelectionInterval(cant2 - 1, cant2 - 1);
        cargoPie();
        elclick();

    }//GEN-LAST:event_btnBorrarActionPerformed

    /**
     * Other rows' percentages plus the typed one may not exceed 100: others 70 and typed 40 makes
     * 110, which is rejected and reverted to the value saved on focus gain. Otherwise the amount
     * is derived: 30% of 1500 is 450, unrounded.
     */
    private void txtPorcentajeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtPorcentajeFocusLost

        double totpor = porTot();
        double elpo = txtPorcentaje.getValue();

        if (totpor + elpo > 100) {
            JOptionPane.showMessageDialog(null, "El porcentaje total imputado no puede pasar el 100%");
            txtPorcentaje.setValue(txtPorcentaje.getPreviousValue());
        } else {
            txtMonto.setValue((elpo * monto) / 100);
        }

    }//GEN-LAST:event_txtPorcentajeFocusLost

    /**
     * The same check for amounts against monto; an accepted amount sets the percentage, so 450 of
     * 1500 gives 30, and zero gives zero without dividing.
     */
    private void txtMontoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMontoFocusLost

        double totmon = monTot();
        double elmo = txtMonto.getValue();

        if (totmon + elmo > monto) {
            JOptionPane.showMessageDialog(null, "El monto total imputado no puede superar el total a imputar");
            txtMonto.setValue(txtMonto.getPreviousValue());
        } else {
            if (elmo != 0) {
                txtPorcentaje.setValue((elmo * 100) / monto);
            } else {
                txtPorcentaje.setValue(0);
            }
        }

    }//GEN-LAST:event_txtMontoFocusLost

    /**
     * Skips the lookup when focus left for another window (no opposite component), or when the id
     * is blank or "000", the values controlo also rejects. An unknown id clears both fields after
     * a warning, and a failed lookup clears them after the error dialog.
     */
    private void txtCentroCostoIdNumFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCentroCostoIdNumFocusLost

        if (evt.getOppositeComponent() != null && !txtCentroCostoIdNum.getText().equals("") && !txtCentroCostoIdNum.getText().equals("000")) {

            try {

                String desc = basicController.getDescripcionDeClave("CEC", txtCentroCostoIdNum.getText(), "CEC", "0001");

                if (desc != null) {
                    txtCentroCostoDsc.setText(desc);
                } else {
                    JOptionPane.showMessageDialog(null, "Centro de costo inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                    txtCentroCostoIdNum.setText("");
                    txtCentroCostoDsc.setText("");
                }

            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                txtCentroCostoIdNum.setText("");
                txtCentroCostoDsc.setText("");
            }

        }

    }//GEN-LAST:event_txtCentroCostoIdNumFocusLost

    /**
     * Same lookup and clearing rules as the numeric field, applied to the text id.
     */
    private void txtCentroCostoIdAlfaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCentroCostoIdAlfaFocusLost

        if (evt.getOppositeComponent() != null && !txtCentroCostoIdAlfa.getText().equals("") && !txtCentroCostoIdAlfa.getText().equals("000")) {

            try {

                String desc = basicController.getDescripcionDeClave("CEC", txtCentroCostoIdAlfa.getText(), "CEC", "0001");

                if (desc != null) {
                    txtCentroCostoDsc.setText(desc);
                } else {
                    JOptionPane.showMessageDialog(null, "Centro de costo inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                    txtCentroCostoIdAlfa.setText("");
                    txtCentroCostoDsc.setText("");
                }

            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                txtCentroCostoIdAlfa.setText("");
                txtCentroCostoDsc.setText("");
            }

        }

    }//GEN-LAST:event_txtCentroCostoIdAlfaFocusLost

    /**
     * On a non-null selection, element 0 fills the active id field and element 1 the description;
     * a null result leaves the fields unchanged.
     */
    private void btnAyuCentroCostoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCentroCostoActionPerformed

        try {

            String clave[] = StandardHelp.getSelection(this, true, params, "CEC", 0, 0, "0");

            if (clave != null) {
                if (alfanumerico) {
                    txtCentroCostoIdAlfa.setText(clave[0]);
                } else {
                    txtCentroCostoIdNum.setText(clave[0]);
                }
                txtCentroCostoDsc.setText(clave[1]);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAyuCentroCostoActionPerformed

    /**
     * Saved here so txtPorcentajeFocusLost can restore it on rejection.
     */
    private void txtPorcentajeFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtPorcentajeFocusGained

        txtPorcentaje.setPreviousValue(txtPorcentaje.getValue());

    }//GEN-LAST:event_txtPorcentajeFocusGained

    /**
     * Saved here so txtMontoFocusLost can restore it on rejection.
     */
    private void txtMontoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMontoFocusGained

        txtMonto.setPreviousValue(txtMonto.getValue());

    }//GEN-LAST:event_txtMontoFocusGained

    /**
     * Sums the percentages of all allocation rows except the selected one, so an edited row is not
     * counted twice. Rows 30 and 50 with row 0 selected gives 50. With the entry row selected, the
     * loop already stops before it, so every row counts.
     */
    private double porTot() {

        int fila = jTable1.getSelectedRow();
        int cant = jTable1.getRowCount();

        double tot = 0;

        for (int i = 0; i < cant - 1; i++) {
            if (i != fila) {
                tot = tot + (Double) mgd.getValueAt(i, 2);
            }
        }

        return tot;

    }

    /**
     * Amount counterpart of porTot, reading column 3 and following the same exclusion rule.
     */
    private double monTot() {

        int fila = jTable1.getSelectedRow();
        int cant = jTable1.getRowCount();

        double tot = 0;

        for (int i = 0; i < cant - 1; i++) {
            if (i != fila) {
                tot = tot + (Double) mgd.getValueAt(i, 3);
            }
        }

        return tot;

    }

    /**
     * Rejects a blank or "000" id, and any id already present in column 0. The loop also visits
     * the entry row, whose null id never equals cen.
     */
    private boolean controlo() {

        String cen = "";

        if (alfanumerico) {
            cen = txtCentroCostoIdAlfa.getText();
        } else {
            cen = txtCentroCostoIdNum.getText();
        }

        if (cen.equals("") || cen.equals("000")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar un centro de costo", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }

        for (int i = 0; i < jTable1.getRowCount(); i++) {
            if (cen.equals((String) mgd.getValueAt(i, 0))) {
                JOptionPane.showMessageDialog(null, "Centro de costo ya ingresado", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }

        return true;

    }

    /**
     * Recomputes the footer from the table: monto 1500 with rows of 600 and 450 shows 1050 entered
     * and 450 pending. The pending value drives elclick, confirmation and auto-close.
     */
    private void cargoPie() {

        txtMontoACompletar.setValue(monto);

        double ingre = 0;
        for (int i = 0; i < jTable1.getRowCount() - 1; i++) {
            ingre = ingre + (Double) mgd.getValueAt(i, 3);
        }

        txtMontoIngresado.setValue(ingre);
        txtMontoPendiente.setValue(monto - ingre);

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Switches to Nimbus only when it is installed; otherwise the default look and feel
            // stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(CentrosCostoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(CentrosCostoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(CentrosCostoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(CentrosCostoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds a demo context with fixed test parameters instead of real session
                    // values.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(8);
                    params.setArtNum(true);
                    params.setEntDescription("La empresa 0000");

                    double monto = 1500;
                    boolean alfa = true;

                    // Both lists are null, so the dialog opens with only the entry row and the
                    // full 1500 pending.
                    CentrosCostoUI dialog = new CentrosCostoUI(null, true, params, monto, alfa, null, null);

                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        // Unlike the dialog's own dispose-on-close, the demo ends the JVM when its
                        // window closes.
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuCentroCosto;
    /**
     * Enabled only for existing rows, by elclick.
     */
    private javax.swing.JButton btnBorrar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnInsertar;
    private javax.swing.JButton jButton6;
    private opus.ui.components.JImagePanel jImagePanel1;
    private opus.ui.components.JImagePanel jImagePanel2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtCentroCostoDsc;
    /**
     * Text id field, visible when alfanumerico is true.
     */
    private opus.ui.components.JOpusText txtCentroCostoIdAlfa;
    /**
     * Integer id field, visible when alfanumerico is false.
     */
    private opus.ui.components.JOpusInteger txtCentroCostoIdNum;
    private opus.ui.components.JOpusDecimal txtMonto;
    private opus.ui.components.JOpusDecimal txtMontoACompletar;
    private opus.ui.components.JOpusDecimal txtMontoIngresado;
    /**
     * Holds monto minus the entered sum; only cargoPie writes it, and several checks compare it
     * with zero.
     */
    private opus.ui.components.JOpusDecimal txtMontoPendiente;
    private opus.ui.components.JOpusDecimal txtPorcentaje;
    // End of variables declaration//GEN-END:variables
}
