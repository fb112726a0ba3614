/*
 * A cheque entry dialog that collects one cheque's series, voucher number, bank, branch, signer
 * and issuer accounts, portfolio, optional destination portfolio and due date. The caller passes
 * in the connection parameters, an optional ConstructorMP used to prefill the form, the selected
 * profile, and the principal flag, payment-medium id and amount that the server-side cheque check
 * needs. The caller then calls getCheque, which shows the dialog and returns the DatosExtra built
 * on a successful confirm, or null. On focus loss, code fields are resolved to descriptions
 * through OpusBasicController lookups, or they can be picked from StandardHelp lists. Confirming
 * runs controlo, which runs the date rules in controlFecha first and then the voucher, server and
 * duplicate checks. That order is required because controlFecha writes entsal and controlo then
 * reads it.
 */
package caja;

import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.ControlCheques;
import opus.domain.cash.Perfiles;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.StandardHelp;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;

import utiles.DateUtils;

/**
 * Holds the injected parameters and controllers, the prefill record and the result record. Every
 * Swing component field below is created only in initComponents, so nothing may touch them before
 * that method has run.
 */
public class IngresoChequeUI extends javax.swing.JDialog {
    private OpusParameters params;
    private OpusBasicController basicController;
    private OpusCashController cashController;
    /**
     * Result of the dialog. It stays null until confirmo passes every check, so getCheque returns
     * null after Cancel, the X button or any close request.
     */
    private DatosExtra devol;
    /**
     * Optional prefill source. When it is null, cargoDatos is skipped and controlFecha has no
     * payment-account id, so the al día/diferido checks and the per-account 180-day rule do not
     * run.
     */
    private ConstructorMP mp;
    /**
     * Drives several decisions: the entry/exit direction, the cheque exit mode ('C' shows and
     * returns the destination portfolio), the profile id sent to the server cheque check, and the
     * accounting date used by the enterprise-specific date rules.
     */
    private Perfiles perfilSeleccionado;
    /**
     * Sent to the server cheque check. It is also combined with entsal to decide whether the
     * duplicate-cheque lookup runs.
     */
    private boolean principal;
    /**
     * This and monto are only stored here and passed unchanged to getControlCheque, together with
     * the series and voucher typed in the form.
     */
    private String medioPago;
    private double monto;   
    /**
     * Entry/exit code copied from the profile header on every controlFecha call. controlo reads it
     * only after calling controlFecha, so it is set by then.
     */
    private String entsal;
    private javax.swing.JButton btnAyuBanco;
    private javax.swing.JButton btnAyuCartera;
    private javax.swing.JButton btnAyuCarteraDestino;
    private javax.swing.JButton btnAyuCuentaEmisor;
    private javax.swing.JButton btnAyuCuentaFirmante;
    private javax.swing.JButton btnAyuSucursal;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton jButton6;
    private opus.ui.components.JImagePanel jImagePanel1;
    private opus.ui.components.JImagePanel jImagePanel2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JLabel lblCarteraDestino;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtBancoDsc;
    private opus.ui.components.JOpusText txtBancoId;
    private opus.ui.components.JOpusText txtCarteraDestinoDsc;
    private opus.ui.components.JOpusInteger txtCarteraDestinoId;
    private opus.ui.components.JOpusText txtCarteraDsc;
    private opus.ui.components.JOpusInteger txtCarteraId;
    private opus.ui.components.JOpusText txtCuentaEmisorDsc;
    private opus.ui.components.JOpusAccount txtCuentaEmisorId;
    private opus.ui.components.JOpusText txtCuentaFirmanteDsc;
    private opus.ui.components.JOpusAccount txtCuentaFirmanteId;
    private opus.ui.components.JOpusCalendar txtFecha;
    private opus.ui.components.JOpusText txtSerie;
    private opus.ui.components.JOpusText txtSerieReal;
    private opus.ui.components.JOpusText txtSucursalDsc;
    private opus.ui.components.JOpusText txtSucursalId;
    private opus.ui.components.JOpusInteger txtVoucher;

    /** Creates new form IngresoChequeUI */
    public IngresoChequeUI(java.awt.Frame parent, boolean modal, OpusParameters params,
                           ConstructorMP mp, Perfiles perfilSeleccionado,boolean principal,String medioPago, double monto) throws Exception {
        // The parent frame and modal flag go to JDialog. Modality decides whether getCheque blocks
        // until the user finishes.
        super(parent, modal);        
        this.params=params;
        this.mp=mp;        
        this.principal = principal;
        this.medioPago=medioPago;
        this.monto=monto;
        this.perfilSeleccionado=perfilSeleccionado;
        // Order matters: initComponents creates every component, and initComponents2 and
        // cargoDatos then write into those components. The constructor declares Exception because
        // the controllers and prefill lookups can fail.
        initComponents();
        initComponents2();
    }
    
    /**
     * For a modal dialog, setVisible(true) blocks until dispose is called by Confirm, Cancel or
     * the X button, so devol is read only once the user is done. A non-modal dialog would return
     * at once with null.
     */
    public DatosExtra getCheque() {
        setVisible(true);
        return devol;
    }

    /**
     * Creates the controllers before seteoComponentes and cargoDatos run; cargoDatos depends on
     * basicController for its description lookups.
     */
    private void initComponents2() throws Exception{
        // The dialog has no native title bar. One shared listener instance is therefore registered
        // on the custom title panel as both mouse listener and mouse-motion listener, so it sees
        // presses and drags there.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // A null argument centers the dialog on the screen.
        setLocationRelativeTo(null);
        basicController=new OpusBasicController(params);
        cashController=new OpusCashController(params);        
        seteoComponentes();
        if (mp!=null)
            cargoDatos();
    }

    /**
     * Copies the prefill record into the fields and resolves each code with the same file, mask
     * and position arguments the focus handlers use. Calling setText fires no focus event, so
     * those handlers would not fill the descriptions themselves. The real series and destination
     * portfolio are not prefilled.
     */
    private void cargoDatos() throws Exception {
        txtSerie.setText(mp.getSerie());
        txtVoucher.setText(mp.getNroDocumento());
        txtBancoId.setText(mp.getBancoId());
        String desbco=basicController.getDescripcionDeClave("BCO", mp.getBancoId(), "BCO", "0001");
        txtBancoDsc.setText(desbco);
        txtSucursalId.setText(mp.getBancoSucursal());
        String dessuc=basicController.getDescripcionDeClave("SUCB", mp.getBancoSucursal(), "SBA", "0001");
        txtSucursalDsc.setText(dessuc);
        txtCuentaFirmanteId.setText(mp.getCuentaFirmante());
        String desfir=basicController.getDescripcionDeClave("MAE", mp.getCuentaFirmante(), "MAE", "0001");
        txtCuentaFirmanteDsc.setText(desfir);
        txtCuentaEmisorId.setText(mp.getCuentaEmisor());
        String desemi=basicController.getDescripcionDeClave("MAE", mp.getCuentaEmisor(), "MAE", "0001");
        txtCuentaEmisorDsc.setText(desemi);
        txtCarteraId.setText(mp.getCarteraOrigen());
        String descar=basicController.getDescripcionDeClave("CAR", mp.getCarteraOrigen(), "CAR", "0001");
        txtCarteraDsc.setText(descar);
        // The due date is taken as is. controlFecha validates it only when the date field loses
        // focus or on confirm.
        txtFecha.setDate(mp.getFechaVencimiento());
    }

    private void seteoComponentes() {
        ((JTextFieldDateEditor) txtFecha.getDateEditor()).setDisabledTextColor(Color.BLACK);
        // ListFec validates the date as soon as its text component loses focus, so problems are
        // reported early. Confirm still validates the date again.
        txtFecha.getDateEditor().getUiComponent().addFocusListener(new ListFec());
        // Exit mode 'C' is the only case where the destination portfolio label, code, description
        // and help button are visible. confirmo uses the same test to decide whether to return
        // that portfolio.
        if (perfilSeleccionado.getCompMediosPagoPerf().getModoSalidaCheque().equals("C")){
            lblCarteraDestino.setVisible(true);
            txtCarteraDestinoId.setVisible(true);
            txtCarteraDestinoDsc.setVisible(true);
            btnAyuCarteraDestino.setVisible(true);
        } else {
            lblCarteraDestino.setVisible(false);
            txtCarteraDestinoId.setVisible(false);
            txtCarteraDestinoDsc.setVisible(false);            
            btnAyuCarteraDestino.setVisible(false);
        }        
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar1 = new javax.swing.JButton();
        pnlTitulo = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        jImagePanel2 = new opus.ui.components.JImagePanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        jImagePanel1 = new opus.ui.components.JImagePanel();
        jLabel1 = new javax.swing.JLabel();
        txtSerie = new opus.ui.components.JOpusText();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtBancoId = new opus.ui.components.JOpusText();
        txtBancoDsc = new opus.ui.components.JOpusText();
        btnAyuCuentaFirmante = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        txtCuentaFirmanteDsc = new opus.ui.components.JOpusText();
        btnAyuBanco = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        txtCuentaFirmanteId = new opus.ui.components.JOpusAccount();
        txtSucursalDsc = new opus.ui.components.JOpusText();
        btnAyuSucursal = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        txtCuentaEmisorId = new opus.ui.components.JOpusAccount();
        txtCuentaEmisorDsc = new opus.ui.components.JOpusText();
        btnAyuCuentaEmisor = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        txtCarteraDsc = new opus.ui.components.JOpusText();
        btnAyuCartera = new javax.swing.JButton();
        txtCarteraId = new opus.ui.components.JOpusInteger();
        jLabel10 = new javax.swing.JLabel();
        txtFecha = new opus.ui.components.JOpusCalendar();
        txtSucursalId = new opus.ui.components.JOpusText();
        jLabel12 = new javax.swing.JLabel();
        txtSerieReal = new opus.ui.components.JOpusText();
        lblCarteraDestino = new javax.swing.JLabel();
        txtCarteraDestinoId = new opus.ui.components.JOpusInteger();
        txtCarteraDestinoDsc = new opus.ui.components.JOpusText();
        btnAyuCarteraDestino = new javax.swing.JButton();
        txtVoucher = new opus.ui.components.JOpusInteger();

        // Any window-close request disposes the dialog without touching devol, which has the same
        // effect as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 380));
        // With no native frame, the black title panel and its own X button act as the title bar.
        // That is why initComponents2 attaches its mouse listener to this panel.
        setUndecorated(true);
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.setMinimumSize(new java.awt.Dimension(800, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(800, 50));
        // A right-aligned flow places Confirm and then Cancel at the right end of the bottom bar,
        // with 10-pixel gaps.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        jPanel1.add(btnConfirmar);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        jPanel1.add(btnCancelar1);

        // Layout of the content pane: the button bar at the bottom, the title panel at the top and
        // the field grid in the center.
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
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10));
        jButton6.setText("X");
        // Not focusable, so clicking X does not pull focus out of a code field before the dialog
        // is disposed.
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
        // The leading spaces push the title text right within the left-aligned flow of the title
        // panel.
        lblTitulo.setText("               Ingreso de cheque");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(900, 300));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(900, 300));
        // Grid rows from top to bottom: 1 real series, 2 series, 3 voucher, 4 bank, 5 branch, 6
        // signer account, 7 issuer account, 8 portfolio (with the destination portfolio in columns
        // 9 to 12), 9 due date. Labels are in column 0, codes start at column 1, and the lookup
        // buttons sit in column 7 or 8.
        jImagePanel1.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Serie");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel1, gridBagConstraints);

        txtSerie.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Holds one character, which matches the single character that txtSerieRealFocusLost
        // copies in from the real series.
        txtSerie.setMaxCharacters(1);
        txtSerie.setMinimumSize(new java.awt.Dimension(40, 25));
        txtSerie.setPreferredSize(new java.awt.Dimension(40, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtSerie, gridBagConstraints);

        jLabel2.setText("Voucher");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel2, gridBagConstraints);

        jLabel3.setText("Banco");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel3, gridBagConstraints);

        txtBancoId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtBancoId.setMaxCharacters(3);
        txtBancoId.setMinimumSize(new java.awt.Dimension(60, 25));
        txtBancoId.setPreferredSize(new java.awt.Dimension(60, 25));
        // When focus leaves this field, txtBancoIdFocusLost resolves the bank code through
        // descripcion, which also clears an unknown code.
        txtBancoId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtBancoIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtBancoId, gridBagConstraints);

        txtBancoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Description fields are disabled, so only lookups, prefill and help selections write
        // them. The black disabled text colour keeps them legible.
        txtBancoDsc.setEnabled(false);
        txtBancoDsc.setMinimumSize(new java.awt.Dimension(200, 25));
        txtBancoDsc.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtBancoDsc, gridBagConstraints);

        // Every help button loads the same classpath icon. If the resource is missing, getResource
        // returns null and creating the ImageIcon fails, so the form cannot be built.
        btnAyuCuentaFirmante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuCuentaFirmante.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCuentaFirmante.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCuentaFirmante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCuentaFirmanteActionPerformed(evt);
            }
        });
        // Column 8 of row 6, to the right of the signer description, which spans columns 4 to 7.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(btnAyuCuentaFirmante, gridBagConstraints);

        jLabel4.setText("Sucursal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel4, gridBagConstraints);

        txtCuentaFirmanteDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaFirmanteDsc.setEnabled(false);
        txtCuentaFirmanteDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtCuentaFirmanteDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtCuentaFirmanteDsc, gridBagConstraints);

        btnAyuBanco.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuBanco.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuBanco.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuBanco.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuBancoActionPerformed(evt);
            }
        });
        // In the bank row the code spans columns 1 to 3 and the description columns 4 to 6, so
        // this button sits in column 7, one column left of the buttons in rows 5 to 8.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(btnAyuBanco, gridBagConstraints);

        jLabel5.setText("Cuenta firmante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel5, gridBagConstraints);

        txtCuentaFirmanteId.setToolTipText("");
        txtCuentaFirmanteId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaFirmanteId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCuentaFirmanteId.setPreferredSize(new java.awt.Dimension(120, 25));
        // This focus listener drives the signer account lookup. The handler skips blank values and
        // the all-zero account.
        txtCuentaFirmanteId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCuentaFirmanteIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtCuentaFirmanteId, gridBagConstraints);

        txtSucursalDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtSucursalDsc.setEnabled(false);
        txtSucursalDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtSucursalDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtSucursalDsc, gridBagConstraints);

        btnAyuSucursal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuSucursal.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuSucursal.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuSucursal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuSucursalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(btnAyuSucursal, gridBagConstraints);

        jLabel8.setText("Cuenta emisor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel8, gridBagConstraints);

        txtCuentaEmisorId.setToolTipText("");
        txtCuentaEmisorId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaEmisorId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCuentaEmisorId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtCuentaEmisorId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCuentaEmisorIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtCuentaEmisorId, gridBagConstraints);

        txtCuentaEmisorDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaEmisorDsc.setEnabled(false);
        txtCuentaEmisorDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtCuentaEmisorDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtCuentaEmisorDsc, gridBagConstraints);

        btnAyuCuentaEmisor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuCuentaEmisor.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCuentaEmisor.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCuentaEmisor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCuentaEmisorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(btnAyuCuentaEmisor, gridBagConstraints);

        jLabel9.setText("Cartera");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel9, gridBagConstraints);

        txtCarteraDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCarteraDsc.setEnabled(false);
        txtCarteraDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtCarteraDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        // In the portfolio row the code spans only columns 1 to 2, so the description starts at
        // column 3 and spans five columns up to the button in column 8.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtCarteraDsc, gridBagConstraints);

        btnAyuCartera.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuCartera.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCartera.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCartera.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCarteraActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(btnAyuCartera, gridBagConstraints);

        txtCarteraId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCarteraId.setMaxCharacters(3);
        txtCarteraId.setMinimumSize(new java.awt.Dimension(60, 25));
        txtCarteraId.setPreferredSize(new java.awt.Dimension(60, 25));
        // This focus listener drives the portfolio lookup. The handler treats '000' like an empty
        // code.
        txtCarteraId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCarteraIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtCarteraId, gridBagConstraints);

        jLabel10.setText("Fecha vto.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel10, gridBagConstraints);

        txtFecha.setMinimumSize(new java.awt.Dimension(120, 25));
        txtFecha.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        // Spans six columns so the calendar's text field and popup button fit in row 9.
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtFecha, gridBagConstraints);

        txtSucursalId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtSucursalId.setMaxCharacters(2);
        txtSucursalId.setMinimumSize(new java.awt.Dimension(60, 25));
        txtSucursalId.setPreferredSize(new java.awt.Dimension(60, 25));
        // This focus listener drives the branch lookup against the SUCB file with mask SBA.
        txtSucursalId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSucursalIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtSucursalId, gridBagConstraints);

        jLabel12.setText("Serie real");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel12, gridBagConstraints);

        txtSerieReal.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtSerieReal.setMaxCharacters(3);
        txtSerieReal.setMinimumSize(new java.awt.Dimension(40, 25));
        txtSerieReal.setPreferredSize(new java.awt.Dimension(40, 25));
        // When focus leaves this field, its first character is copied into the series field.
        txtSerieReal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSerieRealFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtSerieReal, gridBagConstraints);

        // The destination-portfolio widgets share row 8 to the right of the help-button column.
        // seteoComponentes hides all four unless the profile's exit mode is 'C'.
        lblCarteraDestino.setText("Cartera destino");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(lblCarteraDestino, gridBagConstraints);

        txtCarteraDestinoId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCarteraDestinoId.setMaxCharacters(3);
        txtCarteraDestinoId.setMinimumSize(new java.awt.Dimension(60, 25));
        txtCarteraDestinoId.setPreferredSize(new java.awt.Dimension(60, 25));
        txtCarteraDestinoId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCarteraDestinoIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtCarteraDestinoId, gridBagConstraints);

        txtCarteraDestinoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCarteraDestinoDsc.setEnabled(false);
        txtCarteraDestinoDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtCarteraDestinoDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtCarteraDestinoDsc, gridBagConstraints);

        btnAyuCarteraDestino.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png")));
        btnAyuCarteraDestino.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCarteraDestino.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCarteraDestino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCarteraDestinoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(btnAyuCarteraDestino, gridBagConstraints);

        txtVoucher.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Six characters, the same width as the all-zero voucher that controlo rejects.
        txtVoucher.setMaxCharacters(6);
        txtVoucher.setPreferredSize(new java.awt.Dimension(80, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtVoucher, gridBagConstraints);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes, within the 900 by 380 minimum set above.
        pack();
    }

    /**
     * The title-bar X does the same as Cancel: it disposes the dialog and leaves devol null.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Any exception from the checks or lookups is shown in the error trace dialog. The form stays
     * open so the user can correct the data.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        try {
            confirmo();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Disposing without confirming leaves devol null, so getCheque returns null.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * The lookup runs only for a non-empty code when focus moved to a known component. A null
     * opposite component means focus went outside this application, and the lookup is skipped.
     */
    private void txtBancoIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtBancoIdFocusLost
        if (evt.getOppositeComponent()!=null && !txtBancoId.getText().equals("")){
            descripcion(txtBancoId, txtBancoDsc, "BCO", txtBancoId.getText(), "BCO", "0001", "Banco inexistente");

        }
    }//GEN-LAST:event_txtBancoIdFocusLost

    private void txtCarteraIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCarteraIdFocusLost
        // '000' counts as no portfolio, like an empty field. It is kept without a lookup, so no
        // warning clears it.
        if (evt.getOppositeComponent()!=null && !txtCarteraId.getText().equals("") && !txtCarteraId.getText().equals("000")){
            descripcion(txtCarteraId, txtCarteraDsc, "CAR", txtCarteraId.getText(), "CAR", "0001", "Cartera inexistente");
        }
    }//GEN-LAST:event_txtCarteraIdFocusLost

    private void txtCuentaFirmanteIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCuentaFirmanteIdFocusLost
        // '00000000' is treated like an empty account: it is not looked up, and it stays in the
        // field.
        if (evt.getOppositeComponent()!=null && !txtCuentaFirmanteId.getText().equals("") && !txtCuentaFirmanteId.getText().equals("00000000")){
            descripcion(txtCuentaFirmanteId,txtCuentaFirmanteDsc, "MAE", txtCuentaFirmanteId.getText(), "MAE", "0001", "Cuenta inexistente");
        }
    }//GEN-LAST:event_txtCuentaFirmanteIdFocusLost

    private void txtCuentaEmisorIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCuentaEmisorIdFocusLost
        // Same rules as the signer account, using the same MAE file, mask and position.
        if (evt.getOppositeComponent()!=null && !txtCuentaEmisorId.getText().equals("") && !txtCuentaEmisorId.getText().equals("00000000")){
            descripcion(txtCuentaEmisorId,txtCuentaEmisorDsc, "MAE", txtCuentaEmisorId.getText(), "MAE", "0001", "Cuenta inexistente");            
        }
    }//GEN-LAST:event_txtCuentaEmisorIdFocusLost

    /**
     * These arguments pass through ayuda to StandardHelp.getSelection as the table, length and key
     * index. The bank, branch and portfolio helps pass zeros for both.
     */
    private void btnAyuBancoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuBancoActionPerformed
        ayuda(txtBancoId, txtBancoDsc, "BCO", 0, 0);
    }//GEN-LAST:event_btnAyuBancoActionPerformed

    private void btnAyuSucursalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuSucursalActionPerformed
        ayuda(txtSucursalId, txtSucursalDsc, "SUCB", 0, 0);
    }//GEN-LAST:event_btnAyuSucursalActionPerformed

    private void btnAyuCuentaFirmanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCuentaFirmanteActionPerformed
        // Both account helps use the MAE table with length 27 and key index 2, in the order ayuda
        // hands them to StandardHelp.
        ayuda(txtCuentaFirmanteId, txtCuentaFirmanteDsc, "MAE", 27, 2);
    }//GEN-LAST:event_btnAyuCuentaFirmanteActionPerformed

    private void btnAyuCuentaEmisorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCuentaEmisorActionPerformed
        ayuda(txtCuentaEmisorId, txtCuentaEmisorDsc, "MAE", 27, 2);
    }//GEN-LAST:event_btnAyuCuentaEmisorActionPerformed

    private void btnAyuCarteraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCarteraActionPerformed
        ayuda(txtCarteraId, txtCarteraDsc, "CAR", 0, 0);
    }//GEN-LAST:event_btnAyuCarteraActionPerformed

    /**
     * The branch uses file SUCB with mask SBA, the same pair cargoDatos uses, while its help list
     * reads table SUCB.
     */
    private void txtSucursalIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtSucursalIdFocusLost
        if (evt.getOppositeComponent()!=null && !txtSucursalId.getText().equals("")){
            descripcion(txtSucursalId, txtSucursalDsc, "SUCB", txtSucursalId.getText(), "SBA", "0001", "Sucursal inexistente");
        }
    }//GEN-LAST:event_txtSucursalIdFocusLost

    /**
     * Runs on every focus loss, with no opposite-component check. For example, a real series of
     * 'B12' sets the series to 'B'. An empty real series leaves the series field unchanged.
     */
    private void txtSerieRealFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtSerieRealFocusLost
        String real=txtSerieReal.getText();
        if (!real.equals("")){
            txtSerie.setText(real.substring(0,1));            
        }
    }//GEN-LAST:event_txtSerieRealFocusLost

    private void txtCarteraDestinoIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCarteraDestinoIdFocusLost
       // Same rules as the origin portfolio: a blank value or '000' skips the lookup and keeps the
       // value.
       if (evt.getOppositeComponent()!=null && !txtCarteraDestinoId.getText().equals("") && !txtCarteraDestinoId.getText().equals("000")){
            descripcion(txtCarteraDestinoId, txtCarteraDestinoDsc, "CAR", txtCarteraDestinoId.getText(), "CAR", "0001", "Cartera inexistente");
        }
    }//GEN-LAST:event_txtCarteraDestinoIdFocusLost

    /**
     * The destination portfolio shares the CAR help list with the origin portfolio.
     */
    private void btnAyuCarteraDestinoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCarteraDestinoActionPerformed
        ayuda(txtCarteraDestinoId, txtCarteraDestinoDsc, "CAR", 0, 0);
    }//GEN-LAST:event_btnAyuCarteraDestinoActionPerformed

    /**
     * A DatosExtra is built and the dialog disposed only after controlo passes. A failed check
     * leaves devol null and the form open for correction.
     */
    private void confirmo() throws Exception{
        boolean oki=controlo();
        if (oki){
            devol = new DatosExtra();
            devol.setSerie(txtSerie.getText());
            devol.setNroDoc(txtVoucher.getText());
            devol.setBancoId(txtBancoId.getText());
            devol.setSucursal(txtSucursalId.getText());
            devol.setCuentaFirmante(txtCuentaFirmanteId.getText());
            devol.setCuentaEmisor(txtCuentaEmisorId.getText());
            devol.setCartera(txtCarteraId.getText());
            // controlFecha, run inside controlo, has already rejected a null date before this
            // value is stored.
            devol.setFechaVencimiento(txtFecha.getDate());
            // The real series is stored as typed. The series itself comes from the field, which
            // txtSerieRealFocusLost may have overwritten with its first character.
            devol.setSerieReal(txtSerieReal.getText());
            // The destination portfolio is returned only in exit mode 'C', when its row is
            // visible. Otherwise DatosExtra keeps whatever default it has.
            if (perfilSeleccionado.getCompMediosPagoPerf().getModoSalidaCheque().equals("C"))
                devol.setCarteraDestino(txtCarteraDestinoId.getText());
            // Disposing releases the blocked setVisible call in getCheque, which then returns the
            // record just filled.
            this.dispose();
        }
    }

    private boolean controlo() throws Exception{
        // The date rules run first and also refresh entsal, which every later check in this method
        // reads.
        boolean oki=controlFecha();
        if (!oki)
            return false;
        // A blank voucher or '000000' is rejected before any server call.
        if (txtVoucher.getText().equals("") || txtVoucher.getText().equals("000000")){
            JOptionPane.showMessageDialog(null,"El nro de voucher no puede estar en blanco ni sert 0");
            return false;
        } else {
            // Read with De Morgan's law, this skips the server check only for one specific
            // enterprise short name together with an exit ('S') movement. Every other case calls
            // getControlCheque with the profile id, principal flag, series, voucher, payment
            // medium and amount.
            if (!params.getShortName().equals("CADOREL") || !entsal.equals("S")){
            ControlCheques ctrl=cashController.getControlCheque(perfilSeleccionado.getPerfilId(),principal,
                    txtSerie.getText(),txtVoucher.getText(),medioPago,monto);
            // A null result counts as passing. Only the status 'NO' blocks, and it shows the
            // message that came back from the server.
            if (ctrl!=null && ctrl.getControl().getStatus().equals("NO")){
                JOptionPane.showMessageDialog(null, ctrl.getControl().getMensaje());
                return false;
            }
            }
            // The duplicate lookup runs for entry movements on the principal side and for exit
            // movements on the non-principal side. For example, entsal 'E' with principal false
            // skips it.
            if ((entsal.equals("E") && principal) || ((entsal.equals("S") && !principal))){
                // The key is the voucher followed by the series; for example, voucher '000123' and
                // series 'A' give '000123A'.
                String clave=txtVoucher.getText()+txtSerie.getText();
                String vc=basicController.getDescripcionDeClave("CHE", clave, "CHE", "0032");
                // Any description found means the cheque already exists. The message is shown in
                // both outcomes, but for that same enterprise on an exit movement the cheque is
                // still accepted.
                if (vc!=null){
                    JOptionPane.showMessageDialog(null, "Cheque ya existente");
                    if (params.getShortName().equals("CADOREL") && entsal.equals("S"))
                       return true;
                    else
                       return false;
                }
            }
            // Reached when no check failed, including when the server check or the duplicate
            // lookup was skipped.
            return true;
        }
    }
    
    /**
     * Shows the help list for the given table. A non-null selection carries the key at index 0 and
     * the description at index 1, and both are written without a further lookup. A null selection
     * leaves both fields untouched. Errors are printed and shown in the error trace dialog, and
     * never thrown to the caller.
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
     * Shared lookup for code fields. A found description fills the description field. A missing
     * one shows the caller's warning message and clears both fields, so the unknown code is not
     * kept. A failing lookup also clears both fields after the error is shown.
     */
    private void descripcion(JTextComponent txtClave, JTextComponent txtDesc, String archivo, String clave, String mascara, String posi, String mensaje) {
        try {
            String desc = basicController.getDescripcionDeClave(archivo, clave, mascara, posi);
            if (desc!=null){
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
     * Attached to the date editor's text component; only focus loss matters. It runs controlFecha
     * for its warnings and ignores the returned boolean, so a bad date is reported here but
     * blocked only on confirm. Each run also refreshes entsal.
     */
    private class ListFec implements FocusListener {

        @Override
        public void focusGained(FocusEvent e) {
        }

        @Override
        public void focusLost(FocusEvent e) {
             try {
                       controlFecha();
                    } catch (Exception ex) {
                   OpusErrorTraceDialog.showErrorDialog(ex); 
               }
        }      
    }
    
    private boolean controlFecha() throws Exception{
        // Read again on every call so that controlo always sees the profile's current entry/exit
        // code.
        entsal = perfilSeleccionado.getCompDatosCabezalPerf().getEntradaSalida();
        Date lafe = txtFecha.getDate();        
        Date hoy = new Date();
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        // Formatting and parsing back drops the time of day, which gives midnight today. A due
        // date set to today at midnight is therefore not 'before' today.
        Date hoyes = formatter.parse(formatter.format(hoy));
        // An empty calendar fails first, because every later rule dereferences the date.
        if (lafe == null) {
            JOptionPane.showMessageDialog(null, "La fecha de vencimiento no puede estar vacía", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Past due dates are refused except on exit ('S') movements.
        if (lafe.before(hoyes) && !entsal.equals("S")) {
            JOptionPane.showMessageDialog(null, "La fecha de vencimiento no puede ser menor a la del día", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Modalidad del medio de pago: "A" al día, "D" diferido
        String difeodia;
        // The payment-medium mode is looked up only when a prefill record with an account id
        // exists. Otherwise the mode is null and the three mode checks below are skipped.
        if (mp != null && mp.getCuentaMPId() != null) {
            difeodia = basicController.getDescripcionDeClave("MEPA", mp.getCuentaMPId(), "CMP", "0077");
        } else{
           difeodia=null;
      }
      // A missing or blank mode skips all three mode checks.
      if (difeodia != null && !difeodia.equals("")) {
            // This compares against the current instant, not midnight. In mode 'A', tomorrow's
            // date fails, while today's date at midnight passes.
            if (lafe.after(hoy) && difeodia.equals("A")) {
                JOptionPane.showMessageDialog(null, "El medio de pago está configurado como al día", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                return false;
            }
            // Compares calendar days through the formatted strings. In mode 'D', a due date on
            // today's day fails whatever its time.
            if (formatter.format(lafe).equals(formatter.format(hoy)) && difeodia.equals("D")) {
                JOptionPane.showMessageDialog(null, "El medio de pago está configurado como diferido", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                return false;
            }
          // In mode 'D', a due date past sumarDiasAFecha(hoy, 180) consults an enterprise setting.
          // Null or 'N' disables the check. 'T' warns and rejects. Any other value only warns, and
          // validation continues.
          if (difeodia.equals("D") && lafe.after(DateUtils.sumarDiasAFecha(hoy, 180))){
            String ctrl180 = basicController.getDescripcionDeClave("VTO3", params.getEnterprise(), "Vt3", "0368");
            if (ctrl180 != null && !ctrl180.equals("N")) {
                JOptionPane.showMessageDialog(null, "La fecha de vto supera en mas de 180 días a la del movimiento", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                if (ctrl180.equals("T")) {
                    return false;
                }
            }
          }
        }        
        // An enterprise-specific rule that applies to two particular payment-account ids only. A
        // due date past sumarDiasAFecha of the profile's accounting date plus 180 is rejected,
        // independent of the mode setting above.
        if (params.getShortName().equals("PUNKTAL") && mp != null && mp.getCuentaMPId() != null
                && (mp.getCuentaMPId().equals("11311100") || mp.getCuentaMPId().equals("11312100")) &&
                lafe.after(DateUtils.sumarDiasAFecha(perfilSeleccionado.getFechaContable(), 180))){
                JOptionPane.showMessageDialog(null, "La fecha de vto supera en mas de 180 días a la fecha contable", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                 return false;
        }
        // Another enterprise-specific rule: the due date may not fall before the profile's
        // accounting date. Unlike the check against today, this rule also applies to exit
        // movements.
        if (params.getShortName().equals("TISCOR") && lafe.before(perfilSeleccionado.getFechaContable())) {
            JOptionPane.showMessageDialog(null, "La fecha de vencimiento no puede ser menor a la contable", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Reached only when every applicable date rule passed.
        return true;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Switches to Nimbus if it is installed. Any failure is only logged, and the default
            // look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(IngresoChequeUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(IngresoChequeUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(IngresoChequeUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(IngresoChequeUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Sample parameters so the form can run standalone against a configured
                    // service.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(true);
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    Perfiles perfilseleccionado = new Perfiles();
                    perfilseleccionado.setPerfilId("001");
                    // An entry movement with exit mode 'C': the destination portfolio row is
                    // shown, and with principal true the duplicate lookup runs on confirm.
                    perfilseleccionado.getCompDatosCabezalPerf().setEntradaSalida("E");
                    perfilseleccionado.getCompMediosPagoPerf().setModoSalidaCheque("C");
                    // Because mp is non-null, cargoDatos runs on construction and controlFecha
                    // looks up the mode for this account id.
                    ConstructorMP mp = new ConstructorMP();
                    mp.setCuentaMPId("00000081");
                    mp.setCuentaMPDsc("Cheques diferidos");
                    mp.setMoneda("00");
                    mp.setMonedaDsc("$");
                    boolean principal = true;
                    String medioPago = "00000081";
                    double monto = 1500;
                    IngresoChequeUI dialog = new IngresoChequeUI(null, true, params, mp, perfilseleccionado, principal, medioPago, monto);
                    // Ends the JVM when the window system asks to close the dialog.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so this call blocks inside the event-queue task until
                    // the dialog is disposed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
}
