/*
 * Dialog that spreads an amount across cost centres for one payment medium. On opening, it fills
 * read-only header fields from the payment medium and the profile date. Buscar asks the cash
 * controller for cost centres as of the chosen date and loads those into the table model mgd;
 * picking a row copies it into the editor strip, and the insert button writes the typed amount
 * into that row's column 3. cargoPie recomputes the footer totals after each load or insert.
 * Confirmar turns rows with a positive amount into DetalleRenglonCC entries and disposes; for a
 * modal dialog, getCentros then returns that list.
 */
package caja;

import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.DetalleRenglonCC;
import opus.domain.cash.Perfiles;
import opus.domain.centroCosto.CostCentre;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusCashController;

/**
 * Undecorated Swing dialog. The constructor receives the amount to distribute, the payment medium
 * whose account and currency scope the search, and the profile whose date seeds the date picker.
 * Callers read the result through getCentros rather than calling setVisible themselves.
 */
public class CentrosCostoEspUI extends javax.swing.JDialog {

    /**
     * Connection parameters, used only to build cashController in initComponents2.
     */
    private OpusParameters params;
    private Perfiles perfilSeleccionado;
    /**
     * Payment medium; its account id and currency are shown in the header and passed to the
     * cost-centre query in btnBuscarActionPerformed.
     */
    private ConstructorMP mp;
    /**
     * Amount to distribute; cargoPie shows it as the total to impute and subtracts the imputed sum
     * from it to get the pending value.
     */
    private double monto;
    private OpusCashController cashController;
    /**
     * Result list; it is assigned only in confirmo, so it stays null when the dialog closes
     * without Confirmar.
     */
    private ArrayList<DetalleRenglonCC> devol;
    /**
     * Model behind jTable1. Each row holds id, description, balance, amount to impute (a Double)
     * and, in column 4, the source cost-centre object, which setProperties removes from the view
     * but which stays readable in the model.
     */
    private final GenericJTableModel mgd;
    private String[] columns = {"C.Costo", "Descripción", "Saldo", "A imputar", ""};
    private Class[] columnType = {String.class, String.class, Double.class, Double.class, Object.class};
    /**
     * No cell can be edited in the grid, so column 3 changes only through
     * btnInsertarActionPerformed.
     */
    private final boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };
    /**
     * Always null; it is passed to the model at construction and again when Buscar clears the
     * table, so the grid starts empty.
     */
    private Object[][] objes;

    /**
     * mgd is built before initComponents because that method installs it on jTable1.
     * initComponents2 needs the created components and declares Exception, which the constructor
     * passes on.
     */
    public CentrosCostoEspUI(java.awt.Frame parent, boolean modal, OpusParameters params, Perfiles perfilSeleccionado, ConstructorMP mp, double monto) throws Exception {
        super(parent, modal);
        this.params = params;
        this.perfilSeleccionado = perfilSeleccionado;
        this.mp = mp;
        this.monto = monto;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * With a modal dialog, setVisible blocks until confirmo or Cancelar disposes it, so the caller
     * gets the confirmed rows or null. With a non-modal dialog it returns at once, before any
     * confirmation.
     */
    public ArrayList<DetalleRenglonCC> getCentros() {
        this.setVisible(true);
        return devol;
    }

    /**
     * Runs after initComponents. It registers MoveMouseListener for mouse and motion events on the
     * title panel, since the dialog has no system title bar, then centres the window on screen,
     * creates the controller Buscar uses and fills the header.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        setLocationRelativeTo(null);
        cashController = new OpusCashController(params);
        seteoComponentes();
        cargoDatos();
    }

    private void seteoComponentes() {
        // The cast requires the calendar's editor to be a JTextFieldDateEditor. The disabled
        // colour keeps the date legible in black if the field is ever disabled.
        JTextFieldDateEditor editor = (JTextFieldDateEditor) txtFecha.getDateEditor();
        editor.setDisabledTextColor(Color.BLACK);
    }

    private void cargoDatos() {
        // Header values are copied once from mp and the profile and are not refreshed later.
        txtMedioPagoId.setText(mp.getCuentaMPId());
        txtMedioPagoDsc.setText(mp.getCuentaMPDsc());
        txtMonedaMPId.setText(mp.getMoneda());
        txtMonedaMPDsc.setText(mp.getMonedaDsc());
        txtFecha.setDate(perfilSeleccionado.getFecha());
        // The table is still empty here, so the footer shows imputed 0 and pending equal to monto.
        cargoPie();
    }

    /**
     * Sums column 3 over all model rows, then sets the total to impute to monto, the imputed field
     * to that sum and the pending field to their difference. For example, monto 1000 with rows at
     * 300 and 200 shows 1000, 500 and 500.
     */
    private void cargoPie() {
        double total = 0;
        int cant = jTable1.getRowCount();
        // The guard only skips the loop; with no rows the total stays 0.
        if (cant > 0) {
            for (int i = 0; i < jTable1.getRowCount(); i++) {
                // The cast unboxes the Double stored in column 3, which cargoGrilla and the insert
                // handler always supply.
                total += (double) mgd.getValueAt(i, 3);
            }
        }
        txtTotalImputar.setValue(monto);
        txtTotalImputado.setValue(total);
        txtPendienteImputar.setValue(monto - total);
    }

    /**
     * Builds and lays out every component. A title bar sits on top. The centre panel holds the
     * header row, the editor strip, the table and the footer totals. A bottom bar carries
     * Confirmar and Cancelar.
     */
    private void initComponents() {

        // All components are created before any is configured, because later steps add them to one
        // another.
        jPanel1 = new javax.swing.JPanel();jPanel4 = new javax.swing.JPanel();btnConfirmar = new javax.swing.JButton();btnCancelar = new javax.swing.JButton();jPanel5 = new javax.swing.JPanel();jPanel6 = new javax.swing.JPanel();pnlTitulo = new javax.swing.JPanel();jPanel2 = new javax.swing.JPanel();jImagePanel2 = new opus.ui.components.JImagePanel();jPanel3 = new javax.swing.JPanel();jLabel6 = new javax.swing.JLabel();jLabel7 = new javax.swing.JLabel();lblTitulo = new javax.swing.JLabel();jImagePanel1 = new opus.ui.components.JImagePanel();jPanel7 = new javax.swing.JPanel();jLabel1 = new javax.swing.JLabel();txtTotalImputar = new opus.ui.components.JOpusDecimal();jLabel2 = new javax.swing.JLabel();txtTotalImputado = new opus.ui.components.JOpusDecimal();jLabel3 = new javax.swing.JLabel();txtPendienteImputar = new opus.ui.components.JOpusDecimal();jPanel8 = new javax.swing.JPanel();jLabel9 = new javax.swing.JLabel();txtMedioPagoId = new opus.ui.components.JOpusAccount();txtMedioPagoDsc = new opus.ui.components.JOpusText();jLabel11 = new javax.swing.JLabel();txtMonedaMPId = new opus.ui.components.JOpusText();txtMonedaMPDsc = new opus.ui.components.JOpusText();txtFecha = new opus.ui.components.JOpusCalendar();btnBuscar = new javax.swing.JButton();jPanel9 = new javax.swing.JPanel();jPanel10 = new javax.swing.JPanel();jScrollPane1 = new javax.swing.JScrollPane();jTable1 = new javax.swing.JTable();jPanel11 = new javax.swing.JPanel();jLabel4 = new javax.swing.JLabel();txtCentroCostoId = new opus.ui.components.JOpusText();txtCentroCostoDsc = new opus.ui.components.JOpusText();jLabel5 = new javax.swing.JLabel();txtSaldo = new opus.ui.components.JOpusDecimal();jLabel8 = new javax.swing.JLabel();txtMonto = new opus.ui.components.JOpusDecimal();btnInsertar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // This must run before the window becomes displayable; the pack call at the end is what
        // makes it displayable.
        setUndecorated(true);

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.setMinimumSize(new java.awt.Dimension(900, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(900, 50));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(250, 48));
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        // Confirmar builds the result and closes the dialog through confirmo.
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        jPanel4.add(btnConfirmar);

        btnCancelar.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCancelar.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(90, 25));
        // Cancelar disposes the dialog without touching devol.
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel4.add(btnCancelar);

        jPanel1.add(jPanel4, java.awt.BorderLayout.LINE_END);

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        jPanel1.add(jPanel5, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 548, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        jPanel1.add(jPanel6, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new java.awt.Dimension(90, 28));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));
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

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24));
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22));
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel3.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24));
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        // The leading spaces push the title to the right inside the left-aligned flow panel.
        lblTitulo.setText("                        Centros de costo");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(900, 400));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(900, 400));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        jPanel7.setPreferredSize(new java.awt.Dimension(898, 50));
        jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 10));

        jLabel1.setText("Total a imputar");
        jPanel7.add(jLabel1);

        // The footer value fields are disabled so they only display values, with black disabled
        // text to stay readable.
        txtTotalImputar.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTotalImputar.setEnabled(false);
        // Shows grouping and two decimals, so 1234.5 appears as 1,234.50 with the default locale's
        // separators.
        txtTotalImputar.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter( new DecimalFormat("#,##0.00"))));
        txtTotalImputar.setMascaraOpus("");
        txtTotalImputar.setMaxCharacters(12);
        txtTotalImputar.setMaxDecim(2);
        txtTotalImputar.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel7.add(txtTotalImputar);

        jLabel2.setText("Total imputado");
        jPanel7.add(jLabel2);

        txtTotalImputado.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTotalImputado.setEnabled(false);
        txtTotalImputado.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter( new DecimalFormat("#,##0.00"))));
        txtTotalImputado.setMascaraOpus("");
        txtTotalImputado.setMaxCharacters(12);
        txtTotalImputado.setMaxDecim(2);
        txtTotalImputado.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel7.add(txtTotalImputado);

        jLabel3.setText("Pendiente de imputar");
        jPanel7.add(jLabel3);

        txtPendienteImputar.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtPendienteImputar.setEnabled(false);
        txtPendienteImputar.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter( new DecimalFormat("#,##0.00"))));
        txtPendienteImputar.setMascaraOpus("");
        txtPendienteImputar.setMaxCharacters(12);
        txtPendienteImputar.setMaxDecim(2);
        txtPendienteImputar.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel7.add(txtPendienteImputar);

        jImagePanel1.add(jPanel7, java.awt.BorderLayout.PAGE_END);

        jPanel8.setMinimumSize(new java.awt.Dimension(898, 50));
        jPanel8.setPreferredSize(new java.awt.Dimension(898, 50));
        jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 10));

        jLabel9.setText("Medio pago");
        jPanel8.add(jLabel9);

        // The payment-medium id only displays the value copied in cargoDatos.
        txtMedioPagoId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMedioPagoId.setEnabled(false);
        txtMedioPagoId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtMedioPagoId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtMedioPagoId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMedioPagoIdFocusLost(evt);
            }
        });
        jPanel8.add(txtMedioPagoId);

        txtMedioPagoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMedioPagoDsc.setEnabled(false);
        txtMedioPagoDsc.setMinimumSize(new java.awt.Dimension(250, 25));
        txtMedioPagoDsc.setPreferredSize(new java.awt.Dimension(250, 25));
        jPanel8.add(txtMedioPagoDsc);

        jLabel11.setText("Moneda");
        jPanel8.add(jLabel11);

        txtMonedaMPId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMonedaMPId.setEnabled(false);
        txtMonedaMPId.setMinimumSize(new java.awt.Dimension(40, 25));
        txtMonedaMPId.setPreferredSize(new java.awt.Dimension(40, 25));
        jPanel8.add(txtMonedaMPId);

        txtMonedaMPDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMonedaMPDsc.setEnabled(false);
        txtMonedaMPDsc.setMinimumSize(new java.awt.Dimension(80, 25));
        txtMonedaMPDsc.setPreferredSize(new java.awt.Dimension(70, 25));
        jPanel8.add(txtMonedaMPDsc);

        // The date picker stays enabled, so the user can change the date before searching.
        txtFecha.setPreferredSize(new java.awt.Dimension(120, 25));
        jPanel8.add(txtFecha);

        btnBuscar.setText("Buscar");
        btnBuscar.setPreferredSize(new java.awt.Dimension(90, 25));
        // Buscar reloads the grid for the selected date.
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel8.add(btnBuscar);

        jImagePanel1.add(jPanel8, java.awt.BorderLayout.PAGE_START);

        jPanel9.setMinimumSize(new java.awt.Dimension(898, 300));
        jPanel9.setPreferredSize(new java.awt.Dimension(898, 300));
        jPanel9.setLayout(new java.awt.BorderLayout());

        jPanel10.setMinimumSize(new java.awt.Dimension(898, 250));
        jPanel10.setPreferredSize(new java.awt.Dimension(898, 250));

        // mgd must already exist here, which the constructor ensures.
        jTable1.setModel(mgd);
        // A left click and an arrow-key release both go to elClick, keeping the editor strip in
        // step with the selected row.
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

        javax.swing.GroupLayout jPanel10Layout = new javax.swing.GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 898, Short.MAX_VALUE)
            .addGroup(jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel10Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 878, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 250, Short.MAX_VALUE)
            .addGroup(jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel10Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 229, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        jPanel9.add(jPanel10, java.awt.BorderLayout.PAGE_END);

        jPanel11.setMinimumSize(new java.awt.Dimension(898, 48));
        jPanel11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel4.setText("Centro de costo");
        jPanel11.add(jLabel4);

        txtCentroCostoId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Id, description and balance of the selected centre are display-only; elClick fills them.
        txtCentroCostoId.setEnabled(false);
        txtCentroCostoId.setPreferredSize(new java.awt.Dimension(50, 25));
        jPanel11.add(txtCentroCostoId);

        txtCentroCostoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCentroCostoDsc.setEnabled(false);
        txtCentroCostoDsc.setPreferredSize(new java.awt.Dimension(200, 25));
        jPanel11.add(txtCentroCostoDsc);

        jLabel5.setText("Saldo");
        jPanel11.add(jLabel5);

        txtSaldo.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtSaldo.setEnabled(false);
        txtSaldo.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter( new DecimalFormat("#,##0.00"))));
        txtSaldo.setMascaraOpus("");
        txtSaldo.setMaxCharacters(12);
        txtSaldo.setMaxDecim(2);
        txtSaldo.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel11.add(txtSaldo);

        jLabel8.setText("Monto a imputar");
        jPanel11.add(jLabel8);

        txtMonto.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The amount field starts disabled; elClick enables it once a row is selected.
        txtMonto.setEnabled(false);
        txtMonto.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter( new DecimalFormat("#,##0.00"))));
        txtMonto.setMascaraOpus("");
        txtMonto.setMaxCharacters(12);
        txtMonto.setMaxDecim(2);
        txtMonto.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel11.add(txtMonto);

        // The icon is loaded from the classpath root, so the resource must be present when the
        // dialog is built.
        btnInsertar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/confirmarVerde.png"))); // NOI18N
        btnInsertar.setPreferredSize(new java.awt.Dimension(25, 25));
        // The insert button starts enabled, so it can be pressed before any row is selected; its
        // handler then changes no row.
        btnInsertar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInsertarActionPerformed(evt);
            }
        });
        jPanel11.add(btnInsertar);

        jPanel9.add(jPanel11, java.awt.BorderLayout.CENTER);

        jImagePanel1.add(jPanel9, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes set above, within the 900 by 480 minimum.
        pack();
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        confirmo();
    }

    // Builds the result list from the rows with a positive amount, each with its share of the total imputed
    private void confirmo() {
        // A new list is built on each call, so a later Confirmar replaces any earlier result.
        devol = new ArrayList();
        // The percentage base is read from the footer field, which holds the sum cargoPie last
        // computed. Every handler that changes column 3 calls cargoPie, which keeps that base in
        // step with the table.
        double impu = txtTotalImputado.getValue();
        for (int i = 0; i < jTable1.getRowCount(); i++) {
            double mn = (double) mgd.getValueAt(i, 3);
            // Rows left at 0.0 are not returned.
            if (mn > 0) {
                DetalleRenglonCC cc = new DetalleRenglonCC();
                cc.setDescripcionCC((String) mgd.getValueAt(i, 1));
                cc.setIdCC((String) mgd.getValueAt(i, 0));
                double montoImpu = (double) mgd.getValueAt(i, 3);
                cc.setMontoCC(montoImpu);
                double porce = 0;
                // The check keeps a zero total from being used as a divisor; the share then stays
                // 0.
                if (impu != 0) {
                    // The share is a percentage of the imputed total. With 500 imputed, a 300 row
                    // gets 60.0 and a 200 row gets 40.0, so the returned shares add to 100 apart
                    // from floating-point rounding.
                    porce = (montoImpu * 100) / impu;
                }
                cc.setPorcentajeCC(porce);
                devol.add(cc);
            }
        }
        // Disposing ends the modal wait in getCentros, which then returns devol.
        dispose();
    }

    private void txtMedioPagoIdFocusLost(java.awt.event.FocusEvent evt) {

    }

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        // Without a date no query is made, and the grid keeps its current rows.
        if (txtFecha.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Debe ingresar una fecha");
        } else {
            try {
                // The grid is cleared before the query, so a failed query leaves it empty while
                // the footer keeps its previous values. The headers are passed again with the null
                // data.
                objes = null;
                mgd.setDataVector(objes, columns);
                
                // The controller receives the date as eight digits (day, month, four-digit year)
                // with no separators.
                SimpleDateFormat formater = new SimpleDateFormat("ddMMyyyy");

                String feci = formater.format(txtFecha.getDate());
                // The remaining literal arguments are passed as they stand. The medium's account
                // id is given twice, followed by its currency.
                CostCentre centros = cashController.getCentroCostos("", "zzz", feci, "31122079", mp.getCuentaMPId(), mp.getCuentaMPId(), mp.getMoneda(), "2");
                // Rows are loaded before cargoPie runs, so it sums the fresh amounts, all 0.0,
                // giving imputed 0 and pending equal to monto.
                cargoGrilla(centros);
                cargoPie();
            } catch (Exception ex) {
                // Any exception from the query or the loading is shown in the error dialog, and
                // the search ends there.
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }

    /**
     * Acting on key release means the table has already moved the selection, so elClick reads the
     * new row.
     */
    private void jTable1KeyReleased(java.awt.event.KeyEvent evt) {
        // Up or down arrow
        if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            elClick();
        }
    }

    /**
     * Only the primary button updates the editor strip.
     */
    private void jTable1MouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON1) {
            elClick();
        }
    }

    /**
     * Writes the typed amount into column 3 of the selected row, then refreshes the footer. For
     * example, 300 typed on a row with balance 450 sets that row's amount to impute to 300 and
     * leaves its balance column as it was.
     */
    private void btnInsertarActionPerformed(java.awt.event.ActionEvent evt) {
        double valo = txtMonto.getValue();
        // Negative amounts are rejected with a message. Zero is accepted and clears a row's
        // amount, and confirmo then leaves that row out.
        if (valo < 0) {
            JOptionPane.showMessageDialog(null, "El monto a imputar no puede ser negativo");
        } else {
            int fila = jTable1.getSelectedRow();
            // With no selected row, the value is discarded without a message.
            if (fila >= 0) {
                mgd.setValueAt(txtMonto.getValue(), fila, 3);
            }
        }
        // This runs on every path, including a rejected amount, so the footer is always
        // recalculated.
        cargoPie();
    }
    
    /**
     * Closes without assigning devol, so a modal getCentros call returns null.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {        
        dispose();
    }
    
    /**
     * Copies the selected row into the editor strip, then enables the amount field and the insert
     * button.
     */
    private void elClick(){
        int fila = jTable1.getSelectedRow();
        // With no selected row, the strip is left unchanged.
        if (fila < 0) {
            return;
        }
        txtCentroCostoId.setText((String) mgd.getValueAt(fila, 0));
        txtCentroCostoDsc.setText((String) mgd.getValueAt(fila, 1));
        // These casts unbox the Doubles stored by cargoGrilla. The amount field starts from the
        // row's current amount, so inserting again without editing keeps that amount.
        txtSaldo.setValue((double) mgd.getValueAt(fila, 2));
        txtMonto.setValue((double) mgd.getValueAt(fila, 3));
        txtMonto.setEnabled(true);
        btnInsertar.setEnabled(true);
    }

    // Only cost centres with a non-zero balance are listed
    private void cargoGrilla(CostCentre centros) {
        for (int i = 0; i < centros.getCentres().size(); i++) {
            // The same getTotImpuDir value both filters the row and fills the balance column.
            double mnt = centros.getCentres().get(i).getTotImpuDir();
            if (mnt != 0) {
                Object[] reg = new Object[5];
                reg[0] = centros.getCentres().get(i).getCecId();
                reg[1] = centros.getCentres().get(i).getCecDesc();
                reg[2] = centros.getCentres().get(i).getTotImpuDir();
                // Amounts to impute start at zero; only the insert button changes them.
                reg[3] = 0.0;
                // The source object is kept in the column that setProperties hides from view.
                reg[4] = centros.getCentres().get(i);
                mgd.addRow(reg);
            }
        }
        // Renderers and widths are applied after the rows are in place.
        setProperties();
    }

    /**
     * Sets renderers and fixed widths for the id, balance and amount columns, leaving the
     * description column to take the remaining width.
     */
    private void setProperties() {
        TableColumn tcol0 = jTable1.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableStringRenderer());
        tcol0.setPreferredWidth(60);
        tcol0.setMinWidth(60);
        tcol0.setMaxWidth(60);
        TableColumn tcol1 = jTable1.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableStringRenderer());
        TableColumn tcol2 = jTable1.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        tcol2.setPreferredWidth(100);
        tcol2.setMinWidth(100);
        tcol2.setMaxWidth(100);
        TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
        tcol3.setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        tcol3.setPreferredWidth(100);
        tcol3.setMinWidth(100);
        tcol3.setMaxWidth(100);
        // Hides the column holding the source object
        if (jTable1.getColumnCount() == 5) {
            TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
            jTable1.removeColumn(tcol4);
        }
    }

    /**
     * Standalone launcher for trying the dialog with sample data.
     */
    public static void main(String args[]) {
        
        try {            
            // Uses Nimbus when it is installed and otherwise keeps the default look and feel; each
            // failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(CentrosCostoEspUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(CentrosCostoEspUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(CentrosCostoEspUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(CentrosCostoEspUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The dialog is built on the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Sample connection parameters and company data for the demo.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(true);
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");

                    Perfiles perf = new Perfiles();
                    perf.setFecha(new Date());
                    
                    ConstructorMP mp = new ConstructorMP();
                    mp.setCuentaMPId("00000023");
                    mp.setCuentaMPDsc("La cuenta 23");
                    mp.setMoneda("00");
                    mp.setMonedaDsc("Pesos");
                    
                    // With 1000 to distribute, the footer starts at 1000 to impute, 0 imputed and
                    // 1000 pending.
                    double monto = 1000;
                    CentrosCostoEspUI dialog = new CentrosCostoEspUI(null, true, params, perf, mp, monto);
                    // A system close request ends the JVM. Disposing through the buttons does not
                    // fire windowClosing, so the JVM keeps running after Confirmar or Cancelar.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // Shows the dialog directly, so the demo never reads the confirmed list.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
    
    /**
     * Components created in initComponents; the handlers above read and write the value fields and
     * the table.
     */
    private javax.swing.JButton btnBuscar;private javax.swing.JButton btnCancelar;private javax.swing.JButton btnConfirmar;private javax.swing.JButton btnInsertar;private opus.ui.components.JImagePanel jImagePanel1;private opus.ui.components.JImagePanel jImagePanel2;private javax.swing.JLabel jLabel1;private javax.swing.JLabel jLabel11;private javax.swing.JLabel jLabel2;private javax.swing.JLabel jLabel3;private javax.swing.JLabel jLabel4;private javax.swing.JLabel jLabel5;private javax.swing.JLabel jLabel6;private javax.swing.JLabel jLabel7;private javax.swing.JLabel jLabel8;private javax.swing.JLabel jLabel9;private javax.swing.JPanel jPanel1;private javax.swing.JPanel jPanel10;private javax.swing.JPanel jPanel11;private javax.swing.JPanel jPanel2;private javax.swing.JPanel jPanel3;private javax.swing.JPanel jPanel4;private javax.swing.JPanel jPanel5;private javax.swing.JPanel jPanel6;private javax.swing.JPanel jPanel7;private javax.swing.JPanel jPanel8;private javax.swing.JPanel jPanel9;private javax.swing.JScrollPane jScrollPane1;private javax.swing.JTable jTable1;private javax.swing.JLabel lblTitulo;private javax.swing.JPanel pnlTitulo;private opus.ui.components.JOpusText txtCentroCostoDsc;private opus.ui.components.JOpusText txtCentroCostoId;private opus.ui.components.JOpusCalendar txtFecha;private opus.ui.components.JOpusText txtMedioPagoDsc;private opus.ui.components.JOpusAccount txtMedioPagoId;private opus.ui.components.JOpusText txtMonedaMPDsc;private opus.ui.components.JOpusText txtMonedaMPId;private opus.ui.components.JOpusDecimal txtMonto;private opus.ui.components.JOpusDecimal txtPendienteImputar;private opus.ui.components.JOpusDecimal txtSaldo;private opus.ui.components.JOpusDecimal txtTotalImputado;private opus.ui.components.JOpusDecimal txtTotalImputar;// End of variables declaration                   
}
