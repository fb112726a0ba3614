/*
 * Shows a modal lookup of lots and returns the chosen lot's identifier. The user enters a "Ramo"
 * range, a range of codes labelled "Centro Costo" (the CEC fields) and a date range, then presses
 * Buscar. After valida passes, a Worker runs cargar off the event thread; cargar asks
 * cashController.getTRCO for matching lots, and back on the event thread cargarGrilla fills the
 * shared model mgd, or the error texts from the response are shown. Double-clicking a row or
 * pressing Confirmar stores its column-0 value in devol and disposes the dialog, and getLote
 * returns that value to the caller. Magnifier buttons and Ctrl+A open StandardHelp pickers, and
 * losing focus on a code field looks up its description through basicController.
 */
package caja;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

import opus.domain.OpusParameters;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.TRCO;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;

import utiles.GridUtils;

/**
 * Undecorated dialog with its own title panel and close button. The constructor, initComponents2
 * and setProperties must all have run before getLote is called.
 */
public class AyudaConaproleUI extends javax.swing.JDialog {
    
    /**
     * Connection and session settings. They are passed to both controllers and to StandardHelp,
     * and they supply the enterprise, user and terminal shown in the bottom-left label.
     */
    private final OpusParameters params;
    /**
     * Created in initComponents2 and null before then. Used only for code-to-description lookups
     * when a "Ramo" or CEC field loses focus.
     */
    private OpusBasicController basicController;
    /**
     * Created in initComponents2 together with basicController. Its getTRCO call inside cargar is
     * the only source of grid rows.
     */
    private OpusCashController cashController;
    /**
     * Result handed back by getLote. selecciono sets it to the lot identifier from column 0 of the
     * selected row; Cancelar and the X button reset it to null. If the dialog is disposed another
     * way, it keeps its starting value of null.
     */
    private String devol;
    /**
     * Supplies the alphanumeric flag that initComponents2 reads to set the mode and default range
     * of the two CEC fields.
     */
    private InicioCaja inicaja;
    /**
     * The one table model behind tblCaja. It is built before initComponents because initComponents
     * attaches it to the table. cargarGrilla replaces its whole data vector on each search instead
     * of adding rows.
     */
    private final GenericJTableModel mgd;
    /**
     * Nine headers. The last one is blank because that column carries the whole lot object, which
     * setProperties removes from the visible columns.
     */
    private String[] columns = {"Lote", "Ramo", "Descripción ramo", 
        "CEC", "Descripción centro costo", "Fecha", "Confirmado", "Rechazado", ""};
    /**
     * One class per header, index for index, handed to the model. Column 5 is typed Date, columns
     * 6 and 7 Double, and column 8 Object for the lot instance.
     */
    private Class[] columnType = new Class[] {String.class, String.class, String.class, 
        String.class, String.class, Date.class, Double.class, Double.class, Object.class};
    /**
     * One editability flag per column, all false, passed to the model together with the headers
     * and types.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false,
        false, false, false, false, false, false};
    
    /**
     * Row data for mgd. It is still null when the model is built, so the grid starts with no rows.
     * It is rebuilt as a lots-by-9 array only when a search returns at least one lot.
     */
    private Object[][] objes;
    
    /**
     * Creates new form AyudaConaproleUI
     * @param parent
     * @param modal
     * @param params
     * @param inicaja
     * @throws java.lang.Exception
     */
    public AyudaConaproleUI(java.awt.Frame parent, boolean modal,
            final OpusParameters params, InicioCaja inicaja) throws Exception {
        // Parent and modality go to JDialog. With modal true, getLote blocks inside setVisible
        // until the dialog is disposed.
        super(parent, modal);
        
        // Both fields are assigned before initComponents2, which reads params for the controllers
        // and the label and reads inicaja for the CEC mode.
        this.params = params;
        this.inicaja = inicaja;
        
        // The model must exist before initComponents, because the generated code calls
        // tblCaja.setModel(mgd).
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        // The order matters. initComponents creates every component, initComponents2 then
        // configures them and builds the controllers, and setProperties formats the table columns
        // and hides column 8 once the model is attached.
        initComponents();
        initComponents2();
        setProperties();
    }
    
    /**
     * For a modal dialog, setVisible(true) returns only after dispose. The value returned is then
     * whatever selecciono or a cancel left in devol, for example the lot id of the double-clicked
     * row, or null after Cancelar.
     */
    public String getLote(){
        // For a non-modal dialog this call returns at once, so devol is still null when it is
        // read.
        setVisible(true);
        return devol;
    }
    
    /**
     * Runs after the generated layout, so every field it touches already exists. It can throw
     * because the controller constructors are allowed to throw; the exception then propagates out
     * of the constructor.
     */
    private void initComponents2() throws Exception{
        
        // One listener instance handles both button and motion events on the title panel. Because
        // the dialog is undecorated, that panel stands in for the system title bar.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        
        Toolkit.getDefaultToolkit().getImage(
                AyudaConaproleUI.this.getClass().getResource("/Images/cubito.png"));
        
        // Animated indicator shown next to "Procesando" while a search runs.
        final ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                getClass().getResource("/Images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);       
        // Making the label the icon's image observer lets each frame of the animated image repaint
        // on that label.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(27, 27);
        // The indicator and its caption start hidden; Worker shows them when a search starts and
        // hides them in done.
        lblLoad.setVisible(false);
        lblProcesando.setVisible(false);
        
        // A null argument centres the dialog on the screen, not on the parent frame.
        setLocationRelativeTo(null);
        
        // Both controllers are built from the same params, so lookups and lot queries go to the
        // same session settings.
        basicController = new OpusBasicController(params);
        cashController = new OpusCashController(params);
        
        // Both dates default to the current day. Equal dates pass valida, because only a start
        // strictly after the end is rejected.
        txtFecIni.setDate(new Date());
        
        txtFecFin.setDate(new Date());
        
        // Produces text of the form enterprise, a space, the enterprise description, a slash, the
        // user, a slash and the terminal.
        lblTerminal.setText(params.getEnterprise()+ " " + params.getEntDescription() + "/" + 
                params.getUser()+ "/" + params.getTerminal());
        
        // CEC codes are limited to three characters in both modes.
        txtCecInicialId.setMaxCharacters(3);
        txtCecFinalId.setMaxCharacters(3);
                
        // With the alphanumeric flag set, both fields accept text and the default range runs from
        // an empty start to "zzz". Otherwise both are numeric and the range runs from "000" to
        // "999". These defaults go to getTRCO as typed unless the user changes them.
        if (inicaja.getComportamientosGenerales().getAlfanumerico()){
            txtCecInicialId.setArticleNumeric(false);
            txtCecFinalId.setArticleNumeric(false);
            txtCecInicialId.setText("");
            txtCecFinalId.setText("zzz");
        } else {
            txtCecInicialId.setArticleNumeric(true);
            txtCecFinalId.setArticleNumeric(true);
            txtCecInicialId.setText("000");
            txtCecFinalId.setText("999");
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlBottom = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        jPanel10 = new javax.swing.JPanel();
        lblProcesando = new javax.swing.JLabel();
        lblLoad = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        lblTerminal = new javax.swing.JLabel();
        pnlTitulo = new javax.swing.JPanel();
        jImagePanel4 = new opus.ui.components.JImagePanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtFecIni = new opus.ui.components.JOpusCalendar();
        txtFecFin = new opus.ui.components.JOpusCalendar();
        txtRamoInicialId = new opus.ui.components.JOpusInteger();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        txtRamoInicialDsc = new opus.ui.components.JOpusText();
        btnAyuRamoFinal = new javax.swing.JButton();
        txtRamoFinalId = new opus.ui.components.JOpusInteger();
        txtRamoFinalDsc = new opus.ui.components.JOpusText();
        btnAyuRamoInicial = new javax.swing.JButton();
        btnBuscar = new javax.swing.JButton();
        txtCecFinalDsc = new opus.ui.components.JOpusText();
        txtCecInicialDsc = new opus.ui.components.JOpusText();
        btnAyuCecFinal = new javax.swing.JButton();
        btnAyuCecInicial = new javax.swing.JButton();
        txtCecInicialId = new opus.ui.components.JOpusArticle();
        txtCecFinalId = new opus.ui.components.JOpusArticle();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        pnlGrilla = new opus.ui.components.JImagePanel();
        jPanel7 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCaja = new javax.swing.JTable();

        // Closing through the window system disposes the dialog without touching devol, so getLote
        // returns null in that case.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(1000, 600));
        // Without a native frame, pnlTitulo and the X button (jButton6) are the only title bar and
        // close control.
        setUndecorated(true);

        pnlBottom.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlBottom.setMaximumSize(new java.awt.Dimension(800, 50));
        pnlBottom.setMinimumSize(new java.awt.Dimension(1000, 50));
        pnlBottom.setPreferredSize(new java.awt.Dimension(1000, 50));
        pnlBottom.setLayout(new java.awt.BorderLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(250, 48));
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(java.awt.Color.black);
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(java.awt.Color.white);
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(100, 25));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(100, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(100, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        jPanel4.add(btnConfirmar);

        btnCancelar.setBackground(java.awt.Color.black);
        btnCancelar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar.setForeground(java.awt.Color.white);
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(100, 25));
        btnCancelar.setMinimumSize(new java.awt.Dimension(100, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(100, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel4.add(btnCancelar);

        // In the bottom bar the action buttons sit on the right, the loading indicator in the
        // centre and the terminal label on the left.
        pnlBottom.add(jPanel4, java.awt.BorderLayout.LINE_END);

        jPanel10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        lblProcesando.setText("Procesando");
        jPanel10.add(lblProcesando);
        jPanel10.add(lblLoad);

        pnlBottom.add(jPanel10, java.awt.BorderLayout.CENTER);

        jPanel5.setPreferredSize(new java.awt.Dimension(250, 48));
        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 16));

        lblTerminal.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        lblTerminal.setText("jLabel30");
        jPanel5.add(lblTerminal);

        pnlBottom.add(jPanel5, java.awt.BorderLayout.LINE_START);

        getContentPane().add(pnlBottom, java.awt.BorderLayout.SOUTH);

        // Black title background; the labels added below use white and red text on top of it.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMaximumSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        jImagePanel4.setImgName("cuboT.png");
        jImagePanel4.setPreferredSize(new java.awt.Dimension(30, 28));

        javax.swing.GroupLayout jImagePanel4Layout = new javax.swing.GroupLayout(jImagePanel4);
        jImagePanel4.setLayout(jImagePanel4Layout);
        jImagePanel4Layout.setHorizontalGroup(
            jImagePanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel4Layout.setVerticalGroup(
            jImagePanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel4, java.awt.BorderLayout.LINE_START);

        jPanel3.setMaximumSize(new java.awt.Dimension(780, 30));
        jPanel3.setMinimumSize(new java.awt.Dimension(780, 30));
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new java.awt.Dimension(450, 30));

        java.awt.FlowLayout flowLayout3 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        flowLayout3.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout3);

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
        // The leading spaces push the title text to the right inside the left-aligned flow layout.
        lblTitulo.setText("                           Ayuda de Lotes");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new java.awt.Dimension(105, 28));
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

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(798, 270));
        jPanel1.setPreferredSize(new java.awt.Dimension(798, 270));
        // The filter grid uses rows 1–2 for "Ramo", rows 3–4 for CEC, rows 5–6 for dates and row
        // 12 for Buscar. Code fields are in column 1, descriptions span columns 2–5, and the help
        // buttons are in column 6.
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabel3.setText("Fecia Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(jLabel3, gridBagConstraints);

        jLabel4.setText("Fecha Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(jLabel4, gridBagConstraints);

        txtFecIni.setMaximumSize(new java.awt.Dimension(120, 25));
        txtFecIni.setMinimumSize(new java.awt.Dimension(120, 25));
        txtFecIni.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(txtFecIni, gridBagConstraints);

        txtFecFin.setMaximumSize(new java.awt.Dimension(120, 25));
        txtFecFin.setMinimumSize(new java.awt.Dimension(120, 25));
        txtFecFin.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(txtFecFin, gridBagConstraints);

        // The "Ramo" range defaults to "00"–"99", two characters each, and is sent to getTRCO as
        // entered.
        txtRamoInicialId.setText("00");
        txtRamoInicialId.setMaxCharacters(2);
        txtRamoInicialId.setMaximumSize(new java.awt.Dimension(60, 25));
        txtRamoInicialId.setMinimumSize(new java.awt.Dimension(80, 25));
        txtRamoInicialId.setPreferredSize(new java.awt.Dimension(80, 25));
        // When the field loses focus its description is looked up; see txtRamoInicialIdFocusLost.
        txtRamoInicialId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtRamoInicialIdFocusLost(evt);
            }
        });
        // Ctrl+A in this field opens the same picker as the magnifier button next to it.
        txtRamoInicialId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtRamoInicialIdKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(txtRamoInicialId, gridBagConstraints);

        jLabel8.setText("Ramo Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(jLabel8, gridBagConstraints);

        jLabel9.setText("Ramo Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(jLabel9, gridBagConstraints);

        // Description fields are disabled so only lookups and pickers fill them. The black
        // disabled text colour keeps them as readable as an enabled field.
        txtRamoInicialDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtRamoInicialDsc.setEnabled(false);
        txtRamoInicialDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtRamoInicialDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(txtRamoInicialDsc, gridBagConstraints);

        btnAyuRamoFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        // Because the button is not focusable, clicking it leaves focus in the code field. No
        // focus-lost lookup fires before the picker opens.
        btnAyuRamoFinal.setFocusable(false);
        btnAyuRamoFinal.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuRamoFinal.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuRamoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuRamoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(btnAyuRamoFinal, gridBagConstraints);

        txtRamoFinalId.setText("99");
        txtRamoFinalId.setMaxCharacters(2);
        txtRamoFinalId.setMaximumSize(new java.awt.Dimension(60, 25));
        txtRamoFinalId.setMinimumSize(new java.awt.Dimension(80, 25));
        txtRamoFinalId.setPreferredSize(new java.awt.Dimension(80, 25));
        txtRamoFinalId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtRamoFinalIdFocusLost(evt);
            }
        });
        txtRamoFinalId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtRamoFinalIdKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(txtRamoFinalId, gridBagConstraints);

        txtRamoFinalDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtRamoFinalDsc.setEnabled(false);
        txtRamoFinalDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtRamoFinalDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(txtRamoFinalDsc, gridBagConstraints);

        btnAyuRamoInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuRamoInicial.setFocusable(false);
        btnAyuRamoInicial.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuRamoInicial.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuRamoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuRamoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(btnAyuRamoInicial, gridBagConstraints);

        btnBuscar.setText("Buscar");
        btnBuscar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnBuscar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        // Buscar has no anchor or insets, so it is centred in its cell at row 12, below the date
        // rows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        jPanel1.add(btnBuscar, gridBagConstraints);

        txtCecFinalDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCecFinalDsc.setEnabled(false);
        txtCecFinalDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtCecFinalDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(txtCecFinalDsc, gridBagConstraints);

        txtCecInicialDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCecInicialDsc.setEnabled(false);
        txtCecInicialDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtCecInicialDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(txtCecInicialDsc, gridBagConstraints);

        btnAyuCecFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuCecFinal.setFocusable(false);
        btnAyuCecFinal.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCecFinal.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCecFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCecFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(btnAyuCecFinal, gridBagConstraints);

        btnAyuCecInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuCecInicial.setFocusable(false);
        btnAyuCecInicial.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCecInicial.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCecInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCecInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(btnAyuCecInicial, gridBagConstraints);

        txtCecInicialId.setMinimumSize(new java.awt.Dimension(80, 25));
        txtCecInicialId.setPreferredSize(new java.awt.Dimension(80, 25));
        txtCecInicialId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCecInicialIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(txtCecInicialId, gridBagConstraints);

        txtCecFinalId.setMinimumSize(new java.awt.Dimension(80, 25));
        txtCecFinalId.setPreferredSize(new java.awt.Dimension(80, 25));
        txtCecFinalId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCecFinalIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(txtCecFinalId, gridBagConstraints);

        jLabel17.setText("Centro Costo Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(jLabel17, gridBagConstraints);

        jLabel18.setText("Centro Costo Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(jLabel18, gridBagConstraints);

        jImagePanel1.add(jPanel1, java.awt.BorderLayout.PAGE_START);

        pnlGrilla.setLayout(new java.awt.BorderLayout());

        tblCaja.setModel(mgd);
        // Single selection means selecciono works on one row, the one getSelectedRow returns.
        tblCaja.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Only double clicks act; tblCajaMouseClicked ignores single clicks.
        tblCaja.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblCajaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblCaja);

        javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 978, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                .addContainerGap())
        );

        pnlGrilla.add(jPanel7, java.awt.BorderLayout.CENTER);

        jImagePanel1.add(pnlGrilla, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes set above, limited by the 1000×600
        // minimum.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Clears devol before disposing, so getLote returns null even if it held a value.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        devol = null;
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * The title-bar X behaves exactly like Cancelar.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        devol = null;
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnAyuRamoFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuRamoFinalActionPerformed
         
        // Opens the picker for table "RAM" and writes the chosen code and description into the
        // final "Ramo" fields. The arguments are the same as for the initial field; only the
        // target components differ.
        ayuda(txtRamoFinalId, txtRamoFinalDsc, "RAM", 0, 0, "0");        
    }//GEN-LAST:event_btnAyuRamoFinalActionPerformed

    private void btnAyuRamoInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuRamoInicialActionPerformed
        
        // Same picker as for the final field, targeting the initial "Ramo" code and description.
        ayuda(txtRamoInicialId, txtRamoInicialDsc, "RAM", 0, 0, "0");  
    }//GEN-LAST:event_btnAyuRamoInicialActionPerformed

    /**
     * Skipped when the opposite component is null, meaning focus went outside this application's
     * windows, and when the field is empty. Only a non-null description replaces the old one, so a
     * code that returns null keeps the previous description. Any failure shows the error and
     * clears both the code and its description.
     */
    private void txtRamoInicialIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtRamoInicialIdFocusLost
       if (evt.getOppositeComponent() != null && !txtRamoInicialId.getText().equals("")) {
            try {
                String desc = basicController.getDescripcionDeClave("RAM", txtRamoInicialId.getText(), "RAM", "0001");
                if (desc != null) {
                    txtRamoInicialDsc.setText(desc);
                }
            } catch (Throwable ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                txtRamoInicialId.setText("");
                txtRamoInicialDsc.setText("");
            }
        }
    }//GEN-LAST:event_txtRamoInicialIdFocusLost

    private void txtRamoFinalIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtRamoFinalIdFocusLost
        
        // Mirror of the initial "Ramo" handler for the final field, with the same skip rules, the
        // same lookup table and the same clearing on error.
        if (evt.getOppositeComponent() != null && !txtRamoFinalId.getText().equals("")) {
            try {
                String desc = basicController.getDescripcionDeClave("RAM", txtRamoFinalId.getText(), "RAM", "0001");
                if (desc != null) {
                    txtRamoFinalDsc.setText(desc);
                }
            } catch (Throwable ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                txtRamoFinalId.setText("");
                txtRamoFinalDsc.setText("");
            }
        }
    }//GEN-LAST:event_txtRamoFinalIdFocusLost

    /**
     * Validates on the event thread before starting the worker, so invalid dates raise a warning
     * and no background call is made. A new Worker is created each time, because a SwingWorker can
     * run only once.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        if (valida()){
            // Nothing here stops a second press while a search is running; each press starts its
            // own worker.
            Worker wk = new Worker();
            wk.execute();
        } 
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void txtRamoInicialIdKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtRamoInicialIdKeyPressed
        // Only Ctrl together with A opens the picker; plain key presses are left to the field.
        if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_A) {
            ayuda(txtRamoInicialId, txtRamoInicialDsc, "RAM", 0, 0, "0");
        }
    }//GEN-LAST:event_txtRamoInicialIdKeyPressed

    private void txtRamoFinalIdKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtRamoFinalIdKeyPressed
        if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_A) {
            ayuda(txtRamoFinalId, txtRamoFinalDsc, "RAM", 0, 0, "0");
        }
    }//GEN-LAST:event_txtRamoFinalIdKeyPressed

    private void tblCajaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblCajaMouseClicked
        // A double click first selects the row under the pointer, so selecciono sees that row.
        if (evt.getClickCount() == 2) {
            selecciono();
        }
    }//GEN-LAST:event_tblCajaMouseClicked

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        // Uses the same path as a double click, including the warning when no row is selected.
        selecciono();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void btnAyuCecFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCecFinalActionPerformed
        // Picker for table "CEC", writing into the final CEC code and description fields.
        ayuda(txtCecFinalId, txtCecFinalDsc, "CEC", 0, 0, "0");  
    }//GEN-LAST:event_btnAyuCecFinalActionPerformed

    private void btnAyuCecInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCecInicialActionPerformed
        // Picker for table "CEC", writing into the initial CEC code and description fields.
        ayuda(txtCecInicialId, txtCecInicialDsc, "CEC", 0, 0, "0");
    }//GEN-LAST:event_btnAyuCecInicialActionPerformed

    private void txtCecInicialIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCecInicialIdFocusLost

         // Same rules as the "Ramo" handlers, but the lookup uses table "CEC". An empty field,
         // which is the default start in alphanumeric mode, triggers no lookup.
         if (evt.getOppositeComponent() != null && !txtCecInicialId.getText().equals("")) {
            try {
                String desc = basicController.getDescripcionDeClave("CEC", txtCecInicialId.getText(), "CEC", "0001");
                if (desc != null) {
                    txtCecInicialDsc.setText(desc);
                }
            } catch (Throwable ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                txtCecInicialId.setText("");
                txtCecInicialDsc.setText("");
            }
        }
    }//GEN-LAST:event_txtCecInicialIdFocusLost

    private void txtCecFinalIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCecFinalIdFocusLost
         // Final CEC counterpart. On error the code is cleared, so that bound is sent as an empty
         // string unless it is re-entered.
         if (evt.getOppositeComponent() != null && !txtCecFinalId.getText().equals("")) {
            try {
                String desc = basicController.getDescripcionDeClave("CEC", txtCecFinalId.getText(), "CEC", "0001");
                if (desc != null) {
                    txtCecFinalDsc.setText(desc);
                }
            } catch (Throwable ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                txtCecFinalId.setText("");
                txtCecFinalDsc.setText("");
            }
        }
    }//GEN-LAST:event_txtCecFinalIdFocusLost
        
    /**
     * Ends the dialog with a result only when a row is selected.
     */
    private void selecciono() {
        // Returns -1 when nothing is selected, which leads to the warning and leaves the dialog
        // open.
        int fila = tblCaja.getSelectedRow();
        if (fila >= 0) {
            // The view row is used directly as a model row. That matches while the table has no
            // sorter or filter. Column 0 holds the lot identifier written by cargarGrilla.
            devol = (String) mgd.getValueAt(fila, 0);    
            dispose();
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un registro", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Shared by all four magnifier buttons and both Ctrl+A handlers. The picker returns an array
     * with the code at index 0 and the description at index 1, or null when nothing is chosen, in
     * which case both fields stay unchanged.
     */
    private void ayuda(JTextComponent txtClave, JTextComponent txtDesc, String tabla, int key, int largo, String tbus) {
        try {
            
            // The first argument, null, sets no owner for the picker window; tabla names the
            // lookup table, for example "RAM" or "CEC".
            String[] clave = StandardHelp.getSelection(null, true, params, tabla, key, largo, tbus);   
            
            if (clave != null) {
                txtClave.setText(clave[0]);
                txtDesc.setText(clave[1]);
            }
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtClave.setText("");
            txtDesc.setText("");
        }
    }
    
    /**
     * Checks only the dates; the "Ramo" and CEC ranges are not checked. It returns false after
     * showing a warning, which is why callers just stop on false.
     */
    private boolean valida() {

        // Either calendar may return null when its text is not a valid date.
        if (txtFecIni.getDate() == null || txtFecFin.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Las fechas inicial y final deben ser válidas", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        } else if (txtFecIni.getDate().after(txtFecFin.getDate())) {
            JOptionPane.showMessageDialog(null, "Fecha final no puede ser anterior a Fecha inicial", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Background search task. Its result is the Throwable from cargar, or null on success, so all
     * errors reach done through get().
     */
    public class Worker extends SwingWorker<Throwable, Object> {

        @Override
        protected Throwable doInBackground() {
            try {
                // doInBackground runs off the event thread, so showing the indicator is posted to
                // the event queue instead of done directly.
                java.awt.EventQueue.invokeLater(() -> {
                    lblLoad.setVisible(true);
                    lblProcesando.setVisible(true);
                });
                cargar();

            } catch (Throwable e) {
                // The throwable is returned, not thrown, so done receives it as a normal result
                // instead of wrapped in an ExecutionException.
                return e;
            }
            return null;
        }

        @Override
        protected void done() {
            // done runs on the event thread after doInBackground returns. The indicator is hidden
            // first, so it disappears on both success and failure.
            try {
                lblLoad.setVisible(false);
                lblProcesando.setVisible(false);

                // get() returns the stored throwable or null. It can also throw on its own; both
                // kinds of error end up in the catch below.
                Throwable throwable = get();
                if (throwable != null) {
                    throw throwable;
                }
            } catch (Throwable e) {
                // The one place where search errors are shown, including failures from getTRCO and
                // from the grid update.
                ShowThrowable.showThrowable(e);
            }
        }
    }
    
    /**
     * Runs on the worker thread and repeats the date check before querying. The range texts go to
     * getTRCO exactly as typed, and the dates as strings.
     */
    private void cargar() throws Throwable{   
        
        boolean oki = valida();
        if (oki){
            // Two-digit day, two-digit month and four-digit year with no separators, eight
            // characters in all.
            SimpleDateFormat formater = new SimpleDateFormat("ddMMyyyy");
            TRCO datos = cashController.getTRCO(txtRamoInicialId.getText(), 
                txtRamoFinalId.getText(), txtCecInicialId.getText(), txtCecFinalId.getText(), 
                formater.format(txtFecIni.getDate()), formater.format(txtFecFin.getDate()));
            // the grid and the messages change on the event thread
            java.awt.EventQueue.invokeAndWait(() -> {
                // Only the status text "OK" loads the grid; any other status builds a message from
                // the response's error list.
                if (datos.getRespuesta().getStatus().equals("OK")){                
                    this.cargarGrilla(datos);   
                                
                } else{
                    String mensaje = "existen errores \n";
                    // Each error text is appended and followed by a newline. Two errors "A" and
                    // "B" give "existen errores \nA\nB\n".
                    for (int i = 0; i < datos.getRespuesta().getErrores().size(); i++) {
                        mensaje = mensaje + datos.getRespuesta().getErrores().get(i).getTexto() + "\n";                    
                    }
                    // "this" refers to the dialog here, so the message box is owned by it.
                    JOptionPane.showMessageDialog(this, mensaje);
                }
            });
        }
    }
    
    /**
     * Rebuilds the grid from a query response. It is called from the event thread through cargar.
     */
    private void cargarGrilla(TRCO datos) {
        // Clearing first means a response with no lots, or a null lot list, leaves an empty grid
        // instead of the previous rows.
        mgd.setDataVector(null, columns);
        if (datos != null && datos.getLotes() != null && datos.getLotes().size() > 0) {
            // One row per lot and nine cells per row, matching the nine headers.
            objes = new Object[datos.getLotes().size()][9];
            for (int i = 0; i < datos.getLotes().size(); i++) {
                objes[i][0] = datos.getLotes().get(i).getLoteId();
                objes[i][1] = datos.getLotes().get(i).getRamoId();
                objes[i][2] = datos.getLotes().get(i).getRamoDsc();
                objes[i][3] = datos.getLotes().get(i).getCentroCostoId();
                objes[i][4] = datos.getLotes().get(i).getCentroCostoDsc();
                objes[i][5] = datos.getLotes().get(i).getFecha();
                objes[i][6] = datos.getLotes().get(i).getMontoOrigen();
                objes[i][7] = datos.getLotes().get(i).getMontoRechazado();
                // The lot object itself goes into the last cell, which is kept in the model but
                // removed from the view.
                objes[i][8] = datos.getLotes().get(i);
            }
            mgd.setDataVector(objes, columns);
        }
        // Called again after the data changes so column widths, formats and the hidden column are
        // set again for the new columns.
        setProperties();
    }
    
    /**
     * Formats columns 0–7 through GridUtils with a type code, a number (3 for the two amount
     * columns, 0 elsewhere) and a width. Column 4 gets width 0.
     */
    private void setProperties() {
        GridUtils.columnProperties(tblCaja, 0, "T", 0, 100);
        GridUtils.columnProperties(tblCaja, 1, "T", 0, 40);
        GridUtils.columnProperties(tblCaja, 2, "T", 0, 220);
        GridUtils.columnProperties(tblCaja, 3, "T", 0, 40);
        GridUtils.columnProperties(tblCaja, 4, "T", 0, 0);
        GridUtils.columnProperties(tblCaja, 5, "F", 0, 100);
        GridUtils.columnProperties(tblCaja, 6, "N", 3, 90);
        GridUtils.columnProperties(tblCaja, 7, "N", 3, 90);
        
        // the last column holds the TRCOLote object and is not shown
        if (tblCaja.getColumnCount() == 9) {
            TableColumn tcol8 = tblCaja.getColumnModel().getColumn(8);
            // removeColumn takes the column out of the view only; the lot object stays in the
            // model at index 8.
            tblCaja.removeColumn(tcol8);
        }
                
    }
   
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Uses Nimbus if it is installed. Otherwise the loop ends without a change and the
            // default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is logged and startup continues with the current look and
            // feel.
            java.util.logging.Logger.getLogger(AyudaConaproleUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AyudaConaproleUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AyudaConaproleUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AyudaConaproleUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Sample parameters so the dialog can be launched by itself.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(true);
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    InicioCaja inicaja = new InicioCaja();
                    opus.domain.cash.ComportamientosGenerales compo = new opus.domain.cash.ComportamientosGenerales();
                    compo.setCajaId("000001");
                    compo.setSucursalId("0001");
                    // With the flag false the CEC fields start in numeric mode, "000" to "999".
                    compo.setAlfanumerico(false);
                    inicaja.setComportamientosGenerales(compo);
                    AyudaConaproleUI dialog = new AyudaConaproleUI(null, true, params, inicaja);
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        // A window-closing event ends the process, so the JVM does not keep
                        // running after this sample dialog.
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so this call blocks until it is disposed; the selected
                    // lot is not read here.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration//GEN-BEGIN:variables
    public javax.swing.JButton btnAyuCecFinal;
    /**
     * Components built by initComponents. They are public fields, so other classes in the program
     * may read or change them directly.
     */
    public javax.swing.JButton btnAyuCecInicial;
    public javax.swing.JButton btnAyuRamoFinal;
    public javax.swing.JButton btnAyuRamoInicial;
    public javax.swing.JButton btnBuscar;
    public javax.swing.JButton btnCancelar;
    public javax.swing.JButton btnConfirmar;
    public javax.swing.JButton jButton6;
    public opus.ui.components.JImagePanel jImagePanel1;
    public opus.ui.components.JImagePanel jImagePanel4;
    public javax.swing.JLabel jLabel17;
    public javax.swing.JLabel jLabel18;
    public javax.swing.JLabel jLabel3;
    public javax.swing.JLabel jLabel4;
    public javax.swing.JLabel jLabel6;
    public javax.swing.JLabel jLabel7;
    public javax.swing.JLabel jLabel8;
    public javax.swing.JLabel jLabel9;
    public javax.swing.JPanel jPanel1;
    public javax.swing.JPanel jPanel10;
    public javax.swing.JPanel jPanel2;
    public javax.swing.JPanel jPanel3;
    public javax.swing.JPanel jPanel4;
    public javax.swing.JPanel jPanel5;
    public javax.swing.JPanel jPanel7;
    public javax.swing.JScrollPane jScrollPane1;
    public javax.swing.JLabel lblLoad;
    public javax.swing.JLabel lblProcesando;
    public javax.swing.JLabel lblTerminal;
    public javax.swing.JLabel lblTitulo;
    public javax.swing.JPanel pnlBottom;
    public opus.ui.components.JImagePanel pnlGrilla;
    public javax.swing.JPanel pnlTitulo;
    /**
     * Shows mgd with column 8 removed from its view; selection is limited to one row.
     */
    public javax.swing.JTable tblCaja;
    public opus.ui.components.JOpusText txtCecFinalDsc;
    public opus.ui.components.JOpusArticle txtCecFinalId;
    public opus.ui.components.JOpusText txtCecInicialDsc;
    public opus.ui.components.JOpusArticle txtCecInicialId;
    public opus.ui.components.JOpusCalendar txtFecFin;
    public opus.ui.components.JOpusCalendar txtFecIni;
    public opus.ui.components.JOpusText txtRamoFinalDsc;
    public opus.ui.components.JOpusInteger txtRamoFinalId;
    public opus.ui.components.JOpusText txtRamoInicialDsc;
    /**
     * The initial "Ramo" field; its text starts as "00" and is sent to getTRCO as typed.
     */
    public opus.ui.components.JOpusInteger txtRamoInicialId;
    // End of variables declaration//GEN-END:variables
}
