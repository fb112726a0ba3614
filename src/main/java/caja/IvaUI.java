/*
 * Shows a modal, undecorated dialog where the user sets the IVA for a given amount and currency: a
 * rate, the resulting IVA amount, the account to post it to, and optionally cost-centre lines for
 * that account. The constructor builds the widgets and then loads values from one of two sources.
 * It uses a previous DatosExtra when one is given; otherwise it uses defaults from
 * OpusBasicController lookups and the selected profile. After that, editing the rate recomputes
 * the amount and editing the amount recomputes the rate, and each edit picks the default account
 * again. Callers use getIva, which blocks while the dialog is shown and returns the confirmed
 * DatosExtra, or null when the dialog closes without reaching creo.
 */
package caja;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import opus.domain.OpusParameters;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.DetalleRenglonCC;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;
import opus.domain.cash.compPerfiles.CompCuerpoPerf;
import opus.domain.cash.compPerfiles.CompGeneralPerf;
import opus.lang.tools.OpusMath;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.StandardHelp;
import opus.ws.persistence.OpusBasicController;

/**
 * The input DatosExtra (extra) is only read, never written. The output (devol) is a new object
 * built in creo, so the caller's object is never changed in place.
 */
public class IvaUI extends JDialog {

    /**
     * Passed on to the controller, the help selector and both cost-centre dialogs; getEnterprise
     * feeds the rate lookups and getShortName feeds ccespecial.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2 before cargoDatos runs; every description, rate, currency and
     * cost-centre check in this dialog goes through its getDescripcionDeClave.
     */
    private OpusBasicController basicController;
    /**
     * Supplies the two default IVA accounts (getCuentaIVATB and getCuentaIVATM) and the entry/exit
     * flag and principal flag tested by ccespecial.
     */
    private Perfiles perfilSeleccionado;
    /**
     * Read only for getComportamientosGenerales().getAlfanumerico(), which is passed to
     * CentrosCostoUI.
     */
    private InicioCaja inicaja;
    /**
     * Values from an earlier confirmation; null means a new entry, which makes cargoDatos and
     * initComponents2 load defaults instead.
     */
    private DatosExtra extra;
    /**
     * Stays null until creo runs, so getIva returns null whenever the dialog is closed or disposed
     * without a successful confirmation.
     */
    private DatosExtra devol;
    /**
     * Base amount the IVA is computed on; it is never edited here, because txtImpoMonTrn is
     * disabled and its focus handler is empty.
     */
    private double monto;
    /**
     * Cost-centre lines for the IVA account. They are replaced, not merged, each time a
     * cost-centre dialog returns, and are handed to devol as they stand when confirming.
     */
    private ArrayList<DetalleRenglonCC> alcentros = new ArrayList();
    /**
     * Set to true once any cost-centre dialog has run, whether from the Centros costo button or
     * from confirmo, so that confirming does not open that dialog a second time.
     */
    private boolean pasePorCC = false;
    /**
     * Currency code of the transaction; used to label the amount and compared with the account's
     * currency in controlMoneda.
     */
    private String moneda;

    public IvaUI(java.awt.Frame parent, boolean modal, OpusParameters params, Perfiles perfilSeleccionado, InicioCaja inicaja,
            DatosExtra extra, double monto, String moneda) throws Exception {
        // The remaining steps run in a fixed order: the fields are stored first because
        // initComponents2 reads them, and initComponents must create the widgets before
        // initComponents2 fills them.
        super(parent, modal);
        this.params = params;
        this.perfilSeleccionado = perfilSeleccionado;
        this.inicaja = inicaja;
        this.extra = extra;
        this.monto = monto;
        this.moneda = moneda;
        initComponents();
        initComponents2();
    }

    /**
     * For a dialog built with modal true, setVisible(true) blocks until dispose is called, so
     * devol has already been set by creo, or left null, when this returns.
     */
    public DatosExtra getIva() {
        setVisible(true);
        return devol;
    }

    /**
     * Finishes setup after the generated layout: makes the title panel draggable, centres the
     * dialog, creates the controller and loads the data.
     */
    private void initComponents2() throws Exception {

        // The listener is registered for both mouse and mouse-motion events on the title panel;
        // the dialog is undecorated, so that panel is its only header.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        // Passing null centres the dialog on the screen.
        setLocationRelativeTo(null);

        // Must be created before cargoDatos, which uses it for every lookup.
        basicController = new OpusBasicController(params);
        cargoDatos();
        // Runs only for a new entry, so an account that was confirmed earlier is kept. For a new
        // entry, the account that cargoDatos set from getCuentaIVATB may be replaced with
        // getCuentaIVATM when the loaded rate equals the minimum rate.
        if (extra == null) {
            cuentaDefecto();
        }
    }

    /**
     * Fills the form from extra when it is present, and otherwise from the basic-rate lookup and
     * the profile's first default account. The IVA amount is derived from monto only in the
     * default branch.
     */
    private void cargoDatos() throws Exception {

        // cargo moneda
        String desmon = basicController.getDescripcionDeClave("MON", moneda, "MON", "0021");
        // The currency description is looked up from moneda; if the lookup returns null, the label
        // reads "Importe en null".
        lblMoneda.setText("Importe en " + desmon);

        // monto
        txtImpoMonTrn.setValue(monto);

        // Restores every saved field as it stands, without recomputing anything: the saved rate
        // and amount are shown even if they no longer agree with monto.
        if (extra != null) {

            // calcula o desglosa
            if (extra.getCalculaDesglosa().equals("D")) {
                rdbDesglosa.setSelected(true);
            } else {
                rdbCalcula.setSelected(true);
            }

            // tasa
            txtTasaIva.setValue(extra.getTasaIva());

            // monto
            txtMontoIva.setValue(extra.getMontoIva());

            // cuenta
            txtCuentaIvaId.setText(extra.getCuentaIva());
            String des = basicController.getDescripcionDeClave("MAE", extra.getCuentaIva(), "MAE", "0001");
            if (des != null) {
                txtCuentaIvaDsc.setText(des);
            }
            if (extra.getCentros() != null) {
                // ArrayList.clone makes a shallow copy, so the later alcentros.clear() in cargoCC
                // empties this dialog's list and not the caller's.
                alcentros = (ArrayList) extra.getCentros().clone();
            }
        } else {
            rdbCalcula.setSelected(true);

            // tasa
            String basica = basicController.getDescripcionDeClave("VTOC", params.getEnterprise(), "VTO", "0241");
            if (basica != null) {
                // Double.parseDouble throws NumberFormatException for text that is not numeric,
                // and the exception propagates out of the constructor.
                double bas = Double.parseDouble(basica);
                txtTasaIva.setValue(bas);
            } else {
                txtTasaIva.setValue(0);
            }

            // monto
            double moni = ((monto * txtTasaIva.getValue()) / 100);
            txtMontoIva.setValue(moni);

            // cuenta 
            if (perfilSeleccionado.getCompGeneralPerf().getCuentaIVATB() != null) {
                txtCuentaIvaId.setText(perfilSeleccionado.getCompGeneralPerf().getCuentaIVATB());
                String des = basicController.getDescripcionDeClave("MAE", txtCuentaIvaId.getText(), "MAE", "0001");
                if (des != null) {
                    txtCuentaIvaDsc.setText(des);
                }
            } else {
                txtCuentaIvaId.setText("");
                txtCuentaIvaDsc.setText("");
            }
        }
    }

    /**
     * Called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout: a black, draggable title bar at the top, a GridBagLayout form in the
        // centre, and a footer with the Confirmar button on the right.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jImagePanel2 = new opus.ui.components.JImagePanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        jImagePanel1 = new opus.ui.components.JImagePanel();
        lblMoneda = new javax.swing.JLabel();
        txtImpoMonTrn = new opus.ui.components.JOpusDecimal();
        rdbCalcula = new javax.swing.JRadioButton();
        rdbDesglosa = new javax.swing.JRadioButton();
        jLabel16 = new javax.swing.JLabel();
        txtTasaIva = new opus.ui.components.JOpusDecimal();
        jLabel14 = new javax.swing.JLabel();
        txtMontoIva = new opus.ui.components.JOpusDecimal();
        jLabel3 = new javax.swing.JLabel();
        txtCuentaIvaId = new opus.ui.components.JOpusAccount();
        txtCuentaIvaDsc = new opus.ui.components.JOpusText();
        btnAyuCuentaIva = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();

        // Closing the window only disposes it, so devol stays null and getIva returns null.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(800, 280));
        // Removes the native title bar; pnlTitulo with its drag listener takes its place.
        setUndecorated(true);

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.setMinimumSize(new java.awt.Dimension(800, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(800, 50));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(250, 48));
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        jPanel4.add(btnConfirmar);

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
            .addGap(0, 448, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        jPanel1.add(jPanel6, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(800, 30));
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

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel3.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("                          IVA");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(800, 200));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(800, 200));
        jImagePanel1.setLayout(new java.awt.GridBagLayout());

        lblMoneda.setText("Importe moneda transacción");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(lblMoneda, gridBagConstraints);

        txtImpoMonTrn.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtImpoMonTrn.setEnabled(false);
        // Three fixed decimals with grouping, so 1234.5 is shown as 1,234.500.
        txtImpoMonTrn.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        txtImpoMonTrn.setMaxCharacters(10);
        txtImpoMonTrn.setMaxDecim(3);
        txtImpoMonTrn.setMinimumSize(new java.awt.Dimension(100, 25));
        txtImpoMonTrn.setPreferredSize(new java.awt.Dimension(100, 25));
        txtImpoMonTrn.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtImpoMonTrnFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtImpoMonTrn, gridBagConstraints);

        buttonGroup1.add(rdbCalcula);
        rdbCalcula.setText("Calcula");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(rdbCalcula, gridBagConstraints);

        buttonGroup1.add(rdbDesglosa);
        rdbDesglosa.setText("Desglosa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(rdbDesglosa, gridBagConstraints);

        jLabel16.setText("Tasa IVA");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel16, gridBagConstraints);

        txtTasaIva.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The rate field uses an integer format, so rates are entered and shown as whole numbers;
        // this matches recalculoTasa, which rounds to zero decimals.
        txtTasaIva.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(java.text.NumberFormat.getIntegerInstance())));
        txtTasaIva.setMaxCharacters(5);
        txtTasaIva.setPreferredSize(new java.awt.Dimension(120, 25));
        // Leaving the rate field recomputes the amount and then the default account.
        txtTasaIva.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtTasaIvaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtTasaIva, gridBagConstraints);

        jLabel14.setText("Monto IVA");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel14, gridBagConstraints);

        txtMontoIva.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMontoIva.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat(""))));
        txtMontoIva.setMaxCharacters(12);
        txtMontoIva.setMaxDecim(3);
        txtMontoIva.setPreferredSize(new java.awt.Dimension(120, 25));
        // Leaving the amount field recomputes the rate and then the default account; the
        // focus-gained handler does nothing.
        txtMontoIva.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtMontoIvaFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMontoIvaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtMontoIva, gridBagConstraints);

        jLabel3.setText("Cuenta IVA");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel3, gridBagConstraints);

        txtCuentaIvaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaIvaId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCuentaIvaId.setPreferredSize(new java.awt.Dimension(120, 25));
        // Leaving the account field validates it and checks its currency.
        txtCuentaIvaId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCuentaIvaIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtCuentaIvaId, gridBagConstraints);

        txtCuentaIvaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaIvaDsc.setEnabled(false);
        txtCuentaIvaDsc.setMinimumSize(new java.awt.Dimension(270, 25));
        txtCuentaIvaDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtCuentaIvaDsc, gridBagConstraints);

        btnAyuCuentaIva.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuCuentaIva.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCuentaIva.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCuentaIva.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCuentaIvaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(btnAyuCuentaIva, gridBagConstraints);

        jButton1.setText("Centros costo");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jButton1, gridBagConstraints);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * dispose runs after confirmo whatever its outcome, so a failed check or an aborted
     * cost-centre dialog still closes the dialog, and getIva then returns null.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmo();
        dispose();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Steps in order: validate the account, warn on a currency mismatch, and make sure cost
     * centres were handled if the account needs them. Only then is the result built.
     */
    private void confirmo() {
        boolean oki = controlo();
        if (oki) {
            controlMoneda();
            boolean cc = manejaCC();
            // The cost-centre dialog opens here only when the account uses cost centres and the
            // user has not already been through it; a failed load returns before creo, so devol
            // stays null.
            if (cc && !pasePorCC) {
                try {
                    cargoCC();
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                    return;
                }
            } else if (!cc) {
                // This is only a notice; creo still runs and keeps whatever lines are in
                // alcentros.
                JOptionPane.showMessageDialog(null, "La cuenta seleccionada no maneja centros de costo");
            }
            creo();
        }
    }

    /**
     * An account counts as valid when its description lookup returns non-null; a lookup exception
     * shows the error trace and counts as invalid.
     */
    private boolean controlo() {

        try {
            // cuenta
            String des = basicController.getDescripcionDeClave("MAE", txtCuentaIvaId.getText(), "MAE", "0001");
            if (des != null) {
                return true;
            } else {
                JOptionPane.showMessageDialog(null, "Debe ingresar una cuenta válida");
                return false;
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }
    }

    /**
     * Copies the on-screen state into a new DatosExtra: "C" or "D" from the radio buttons, the
     * rate, the amount, the account id and the current alcentros list.
     */
    private void creo() {
        devol = new DatosExtra();

        if (rdbCalcula.isSelected()) {
            devol.setCalculaDesglosa("C");
        } else {
            devol.setCalculaDesglosa("D");
        }

        // tasa
        devol.setTasaIva(txtTasaIva.getValue());
        // monto
        devol.setMontoIva(txtMontoIva.getValue());
        // cuenta
        devol.setCuentaIva(txtCuentaIvaId.getText());

        // cargo centros de costo
        devol.setCentros(alcentros);

        // The dialog is disposed here and again by btnConfirmarActionPerformed.
        dispose();
    }

    private void txtImpoMonTrnFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtImpoMonTrnFocusLost

    }//GEN-LAST:event_txtImpoMonTrnFocusLost

    private void txtMontoIvaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMontoIvaFocusGained

    }//GEN-LAST:event_txtMontoIvaFocusGained

    private void txtMontoIvaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMontoIvaFocusLost
        // The rate is recomputed first because cuentaDefecto chooses the account from the rate
        // field.
        recalculoTasa();
        cuentaDefecto();
    }//GEN-LAST:event_txtMontoIvaFocusLost

    /**
     * Picks the default IVA account from the current rate. If the rate equals the basic rate, it
     * uses the profile's TB account. If it equals the minimum rate, it uses the TM account. Any
     * other rate falls back to TB. Any exception blanks both account fields.
     */
    private void cuentaDefecto() {

        try {
            // tasa
            double tbas = 0;
            double tmin = 0;

            // tasa básica
            String basica = basicController.getDescripcionDeClave("VTOC", params.getEnterprise(), "VTO", "0241");
            if (basica != null) {
                tbas = Double.parseDouble(basica);
            }

            // tasa mínima
            String minima = basicController.getDescripcionDeClave("VTOC", params.getEnterprise(), "VTO", "0242");
            if (minima != null) {
                tmin = Double.parseDouble(minima);
            }

            // cuenta por defecto
            double ele = txtTasaIva.getValue();
            // Uses exact double comparison. For example, if the basic lookup gives 22 and the
            // minimum gives 10, then a rate of 10 selects the TM account and a rate of 15 selects
            // TB. The basic test comes first, so it wins if both rates are equal.
            if (ele == tbas) {
                txtCuentaIvaId.setText(perfilSeleccionado.getCompGeneralPerf().getCuentaIVATB());
            } else if (ele == tmin) {
                txtCuentaIvaId.setText(perfilSeleccionado.getCompGeneralPerf().getCuentaIVATM());
            } else {
                txtCuentaIvaId.setText(perfilSeleccionado.getCompGeneralPerf().getCuentaIVATB());
            }
            // If the new account has no description, the previous description text is left in
            // place.
            String descta = basicController.getDescripcionDeClave("MAE", txtCuentaIvaId.getText(), "MAE", "0001");
            if (descta != null) {
                txtCuentaIvaDsc.setText(descta);
            }

        } catch (Exception ex) {
            txtCuentaIvaId.setText("");
            txtCuentaIvaDsc.setText("");
        }
    }

    private void txtCuentaIvaIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCuentaIvaIdFocusLost
        // The check runs only when focus moved to another component in this application, and only
        // when the field is neither empty nor the eight-zero text. This lets the user leave a
        // blank field or use the help button without getting a warning.
        if (evt.getOppositeComponent() != null && !txtCuentaIvaId.getText().equals("") && !txtCuentaIvaId.getText().equals("00000000")) {
            descripcion(txtCuentaIvaId, txtCuentaIvaDsc, "MAE", "MAE", "0001", "Cuenta inexistente");
            controlMoneda();
        }
    }//GEN-LAST:event_txtCuentaIvaIdFocusLost

    /**
     * Compares the account's currency, from the lookup with code 0327, with the transaction
     * currency. A mismatch only shows a warning and never blocks confirmation; a null lookup shows
     * nothing.
     */
    private void controlMoneda() {
        try {
            String mon = basicController.getDescripcionDeClave("MAE", txtCuentaIvaId.getText(), "MAE", "0327");
            if (mon != null && !mon.equals(moneda)) {
                JOptionPane.showMessageDialog(null, "La moneda de la cuenta difiere a la moneda de la cuenta de IVA seleccionada", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void btnAyuCuentaIvaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCuentaIvaActionPerformed
        // Opens the standard selection help on table MAE with fixed length and key arguments; a
        // selection fills both account fields.
        ayuda(txtCuentaIvaId, txtCuentaIvaDsc, "MAE", 27, 2);
    }//GEN-LAST:event_btnAyuCuentaIvaActionPerformed

    /**
     * Lets the user enter cost centres before confirming; success sets pasePorCC, so confirmo will
     * not open the dialog again.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (manejaCC()) {
            try {
                cargoCC();
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, "La cuenta seleccionada no maneja centros de costo");
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void txtTasaIvaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtTasaIvaFocusLost
        // The amount is recomputed first; cuentaDefecto then chooses the account from the new
        // rate.
        recalculoMonto();
        cuentaDefecto();
    }//GEN-LAST:event_txtTasaIvaFocusLost

    /**
     * Rate is a percentage of monto: a rate of 22 on monto 200 gives 44.
     */
    private void recalculoMonto() {
        double elm = txtTasaIva.getValue() * monto / 100;
        txtMontoIva.setValue(elm);
    }

    /**
     * Inverse of recalculoMonto, rounded to zero decimals by OpusMath.redondear. For example, an
     * amount of 45 on monto 200 gives 45 * 100 / 200 = 22.5, which is then rounded. A monto of 0
     * sets the rate to 0 and avoids the division.
     */
    private void recalculoTasa() {
        if (monto != 0) {
            double lata = (txtMontoIva.getValue() * 100) / monto;
            txtTasaIva.setValue(OpusMath.redondear(lata, 0));
        } else {
            txtTasaIva.setValue(0);
        }
    }

    /**
     * True only when the lookup with code 0477 for the account returns exactly "S". Null, any
     * other text or a lookup exception gives false, and an exception also shows the error trace.
     */
    private boolean manejaCC() {
        try {
            String imputa = basicController.getDescripcionDeClave("MAE", txtCuentaIvaId.getText(), "MAE", "0477");
            if (imputa != null && imputa.equals("S")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }
    }

    /**
     * Opens the cost-centre dialog that fits the case and stores its lines in alcentros. In every
     * branch that returns normally, pasePorCC ends up true, even if the dialog hands back no
     * lines.
     */
    private void cargoCC() throws Exception {

        if (ccespecial()) {
            
            // In the special case, the account id, its description, its currency and that
            // currency's description are first packed into a ConstructorMP for CentrosCostoEspUI.
            ConstructorMP elmp = new ConstructorMP();
            elmp.setCuentaMPId(txtCuentaIvaId.getText());
            elmp.setCuentaMPDsc(txtCuentaIvaDsc.getText());

            // moneda
            String mon = basicController.getDescripcionDeClave("MAE", txtCuentaIvaId.getText(), "MAE", "0327");
            elmp.setMoneda(mon);
            String desmon = basicController.getDescripcionDeClave("MON", mon, "MON", "0021");
            elmp.setMonedaDsc(desmon);
            
            // busco si tiene la cuenta configurada
            CentrosCostoEspUI esp = new CentrosCostoEspUI(null, true, params, perfilSeleccionado, elmp, txtMontoIva.getValue());
            ArrayList<DetalleRenglonCC> r = esp.getCentros();
            if (r != null) {
                alcentros = r;
                pasePorCC = true;
            } else {
                // alta/modificación de centros de costo
                CentrosCostoUI cc = new CentrosCostoUI(null, true, params, txtMontoIva.getValue(), inicaja.getComportamientosGenerales().getAlfanumerico(), alcentros, null);
                alcentros.clear();
                alcentros = cc.getCentros();
                pasePorCC = true;
            }
        } else {
            CentrosCostoUI cc = new CentrosCostoUI(null, true, params, txtMontoIva.getValue(), inicaja.getComportamientosGenerales().getAlfanumerico(), alcentros, null);
            alcentros.clear();
            alcentros = cc.getCentros();
            pasePorCC = true;
        }
    }

    /**
     * True only when the enterprise short name is "SPLF", the profile's entry/exit flag is "S" and
     * the profile is the principal one; in every other case the general cost-centre dialog is
     * used.
     */
    private boolean ccespecial() {
        String entsal = perfilSeleccionado.getCompDatosCabezalPerf().getEntradaSalida();
        if (params.getShortName().equals("SPLF") && entsal.equals("S") && perfilSeleccionado.isPrincipal()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the selection help for a table. A non-null result provides the key in element 0 and
     * the description in element 1; null leaves both fields unchanged.
     */
    private void ayuda(JTextComponent txtClave, JTextComponent txtDesc, String tabla, int largo, int key) {
        try {
            String[] clave = StandardHelp.getSelection(this, true, params, tabla, key, largo, "0");
            if (clave != null) {
                txtClave.setText(clave[0]);
                txtDesc.setText(clave[1]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Fills the description for the key in txtClave. If the key is not found, it warns with
     * mensaje and blanks both fields; a lookup exception shows the error trace and also blanks
     * both fields.
     */
    private void descripcion(JTextComponent txtClave, JTextComponent txtDesc, String tabla, String mascara, String posi, String mensaje) {
        try {

            String desc = basicController.getDescripcionDeClave(tabla, txtClave.getText(), mascara, posi);

            if (desc != null) {
                txtDesc.setText(desc);
            } else {
                JOptionPane.showMessageDialog(null, mensaje, "Atención!!!", JOptionPane.WARNING_MESSAGE);
                txtClave.setText("");
                txtDesc.setText("");
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtClave.setText("");
            txtDesc.setText("");
        }
    }

    /**
     * @param args the command line arguments
     */
    @SuppressWarnings("unchecked")
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Switches to Nimbus when it is installed; if it is missing, the default look and feel
            // stays and the exceptions are only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(IvaUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(IvaUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(IvaUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(IvaUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {

                    // Standalone run with sample parameters, a profile holding both default IVA
                    // accounts, a cash-start object with the alphanumeric flag, no previous
                    // DatosExtra, an amount of 200 and currency "00".
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(true);
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("SACOA");

                    Perfiles perfilseleccionado = new Perfiles();

                    CompCuerpoPerf cocu = new CompCuerpoPerf();
                    cocu.setCuentaId("00000023");
                    cocu.setCuentaDsc("La cuenta 23");
                    cocu.setPermiteModifCta(true);
                    cocu.setTipoAyudaCta("M");
                    cocu.setControlaRangosCtas(true);
                    cocu.setPideTipoDoc(true);
                    cocu.setTipoDocumento("01");
                    cocu.setPideNumDoc(true);
                    cocu.setNumeroDocumento("1600");
                    cocu.setControlaNumDoc(true);
                    cocu.setRenglonModo("D");
                    cocu.setCuentaDescuentos("01000023");
                    cocu.setCuentaIVADescuentos("00000001");
                    cocu.setPermiteModifCtaDto(false);
                    cocu.setPermiteModifIVACtaDto(false);
                    cocu.setTasaIvaDto(22);
                    cocu.setPideConceptoObligado(false);

                    perfilseleccionado.setCompCuerpoPerf(cocu);

                    CompGeneralPerf cpg = new CompGeneralPerf();
                    cpg.setCuentaIVATB("00000023");
                    cpg.setCuentaIVATM("00000001");
                    perfilseleccionado.setCompGeneralPerf(cpg);

                    InicioCaja inicaja = new InicioCaja();
                    ComportamientosGenerales compo = new ComportamientosGenerales();
                    compo.setCajaId("000001");
                    compo.setSucursalId("0001");
                    compo.setAlfanumerico(true);
                    inicaja.setComportamientosGenerales(compo);

                    DatosExtra extra = null;
                    double monto = 200;
                    String mon = "00";

                    IvaUI dialog = new IvaUI(null, true, params, perfilseleccionado, inicaja, extra, monto, mon);
                    // Closing the window exits the JVM, because this run has no caller waiting on
                    // getIva.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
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
    private javax.swing.JButton btnAyuCuentaIva;
    /**
     * Generated component fields; initComponents creates all of them, and the rest of the class
     * reads them only after the constructor has called it.
     */
    private javax.swing.JButton btnConfirmar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton1;
    private opus.ui.components.JImagePanel jImagePanel1;
    private opus.ui.components.JImagePanel jImagePanel2;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JLabel lblMoneda;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlTitulo;
    private javax.swing.JRadioButton rdbCalcula;
    private javax.swing.JRadioButton rdbDesglosa;
    private opus.ui.components.JOpusText txtCuentaIvaDsc;
    private opus.ui.components.JOpusAccount txtCuentaIvaId;
    private opus.ui.components.JOpusDecimal txtImpoMonTrn;
    private opus.ui.components.JOpusDecimal txtMontoIva;
    private opus.ui.components.JOpusDecimal txtTasaIva;
    // End of variables declaration//GEN-END:variables
}
