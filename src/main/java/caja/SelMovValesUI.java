/*
 * Lets a cashier pick open accounting documents of one account and turns the ticked ones into
 * either payment-method detail lines or cash-transfer lines for the caller. The user fixes an
 * account, document type, number and date range, and Buscar asks the cash controller for the
 * account's records in that range. Those records fill a sortable grid whose hidden last column
 * keeps each RegistroContable, so every handler converts view rows to model rows before reading
 * it. Ticking rows, adjusting the amount to pay and recording cost centres update the same model
 * and the running totals. Confirmar writes the chosen amounts back into the records, builds devol
 * or devol2 from them and disposes the dialog, which releases getRenglones or getCancelaciones.
 */
package caja;

import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.JTextComponent;
import javax.swing.text.NumberFormatter;

import legajos.LegajosClientes;

import opus.domain.OpusParameters;
import opus.domain.accounting.RegistroContable;
import opus.domain.accounting.RegistrosContables;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.DetalleModoPago;
import opus.domain.cash.DetalleRenglonCC;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TiposCambio;
import opus.domain.cash.TransferenciaCajas;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.cash.compPerfiles.CompCuerpoPerf;
import opus.domain.cash.compPerfiles.CompMonTCPerf;
import opus.lang.tools.GenericJTableModel;
import opus.lang.tools.OpusMath;
import opus.tools.binding.ClassXMLBinding;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.AlertaLegajos;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.table.renderers.TableCheckRenderer;
import opus.ui.tools.table.renderers.TableDateRenderer;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusAccountingController;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;

import utiles.DateUtils;

/**
 * Building the dialog runs in a fixed order: fields from the arguments, then the table model, then
 * the widgets that bind to it, then the controllers and defaults. The defaults already query the
 * server, so the constructor can throw and the caller must handle it.
 */
public class SelMovValesUI extends JDialog {   
    
    /**
     * Handed to each controller and help dialog; its short name also switches the behaviour that
     * is reserved for SPLF.
     */
    private OpusParameters params;
    /**
     * All three controllers are built in initComponents2, after the widgets, so none of them can
     * be used from initComponents.
     */
    private OpusBasicController basicController;
    private OpusCashController cashController;
    private OpusAccountingController accController;
    /**
     * Result of the latest search, replaced on every Buscar. It stays null until a search passes
     * controlBuscar.
     */
    private RegistrosContables registros; 
    /**
     * The profile supplies the default account, document type and number, and the flags that turn
     * on the range, currency and document checks. It also gives the exchange-rate mode, the key
     * for the sign lookup and, through getDesde, which output list confirmo builds.
     */
    private Perfiles perfilSeleccionado;
    /**
     * Gives the cash box and branch ids for the account check, the alphanumeric flag for the
     * cost-centre dialog and the flag that turns on the legajo alert.
     */
    private InicioCaja inicaja;
    /**
     * Stays null until confirmo gets past its check for ticked rows, so a caller that gets null
     * back knows the dialog was closed without a confirmation.
     */
    private ArrayList<TransferenciaDetRenglon> devol;
    /**
     * Filled only when the profile's getDesde is "M"; in that case devol stays empty.
     */
    private ArrayList<DetalleModoPago> devol2;
    /**
     * Lines the caller already holds. controloIngresado drops any search record that matches one
     * of them, so a document can't be offered twice. It is iterated directly and must not be null.
     */
    private ArrayList<TransferenciaDetRenglon> recibidos;
    /**
     * Caller's exchange rate, used as the final rate only when the profile's rate mode is "T".
     */
    private double tipoCambio;
    /**
     * Set by cargoTC before every search, with 0 meaning no rate could be found. confirmo reads it
     * when it builds transfer lines.
     */
    private double tipoCambioFinal;
    /**
     * Header currency code: the account currency must match it when the profile asks for that
     * check, and it is passed on to setRegistrosContables.
     */
    private String lamoneda;
    /**
     * Only the starting value for the amount field; later code reads txtMontoACancelar, not this
     * field.
     */
    private double montoACancelar;
    /**
     * The sorter makes view order differ from model order, which is why every row index taken from
     * jTable1 is converted before mgd is read.
     */
    private TableRowSorter<TableModel> sorter;
    
    /**
     * Grid model with the layout from columns. Column 13 stores the RegistroContable itself and is
     * removed from the view later, so it can be reached only through mgd with model indexes.
     */
    private final GenericJTableModel mgd;
    /**
     * Code elsewhere reads these by position: 4 is the sign, 5 the pending amount, 7 discount, 8
     * late charge, 10 amount to pay, 11 the tick and 13 the record. Reordering them breaks every
     * handler.
     */
    private String[] columns = {"TDoc ","NroDoc","Fecha","Vencimiento","Sg","Conciliado","Tasa","Monto Dto.","Monto Mora",
        "% Dto.","A pagar","M","Descripción",""};
    /**
     * Boolean for column 11 gives the tick a check box editor, and the casts to Double and Boolean
     * elsewhere depend on these types.
     */
    private Class[] columnType = {String.class,String.class,Date.class,Date.class,String.class,Double.class,
        Double.class, Double.class, Double.class, Double.class, Double.class,Boolean.class,String.class,java.lang.Object.class};
    /**
     * Only the tick column can be edited in the grid; amounts change only through txtApagar and
     * btnModificar.
     */
    private final boolean[] canEdit = {false, false, false, false, false, false, false, false, false, false,false,true,false,false};
    /**
     * Still null when it is handed to the model in the constructor; rows come only from
     * cargoGrilla.
     */
    private Object[][] objes;
            
    public SelMovValesUI(Frame parent, boolean modal, OpusParameters params,Perfiles perfilSeleccionado,InicioCaja inicaja,
            ArrayList<TransferenciaDetRenglon> recibidos, double tipoCambio, String lamoneda, double montoACancelar) throws Exception {
        super(parent, modal);
        this.params=params;
        this.perfilSeleccionado=perfilSeleccionado;
        this.inicaja=inicaja;
        this.recibidos=recibidos;
        this.tipoCambio=tipoCambio;
        this.lamoneda=lamoneda;
        this.montoACancelar=montoACancelar;
        // Must exist before initComponents, which binds jTable1 to it.
        mgd= new GenericJTableModel(objes, columns, canEdit, columnType);
        // initComponents2 needs the widgets built here, both for the drag listener and for the
        // default values.
        initComponents();
        initComponents2();        
    }
       
    /** Muestra el diálogo y devuelve los renglones al cerrarlo */
    public ArrayList<TransferenciaDetRenglon> getRenglones(){ 
       // On a modal dialog setVisible returns only after dispose. The result is null after
       // Cancelar or the X button, and an empty list when the profile produced payment-method
       // lines instead.
       this.setVisible(true);
       return devol;
    }
    
    /** Muestra el diálogo y devuelve las cancelaciones al cerrarlo */
    public ArrayList<DetalleModoPago> getCancelaciones(){ 
       // Each call shows the dialog again, so a caller reads one of the two lists per use.
       this.setVisible(true);
       return devol2;
    }
    
    /** Inicialización */
    private void initComponents2() throws Exception {
        // The dialog is undecorated, so this listener on the black title panel is what lets the
        // user drag the window.
        MoveMouseListener mm = new MoveMouseListener(this.pnlTitulo);
        this.pnlTitulo.addMouseListener(mm);
        this.pnlTitulo.addMouseMotionListener(mm);
        // Passing null centres the dialog on the screen, not on the parent frame.
        this.setLocationRelativeTo(null);
        basicController = new OpusBasicController(params);
        cashController=new OpusCashController(params);
        accController=new OpusAccountingController(params);
        // Runs before cargoDefectos so the sorter and the check listener are in place before any
        // data arrives.
        seteoComponentes();
        cargoDefectos();
    }
    
    /** Seteo componentes */
    private void seteoComponentes(){
        ((JTextFieldDateEditor) txtFechaInicial.getDateEditor()).setDisabledTextColor(Color.BLACK);
        ((JTextFieldDateEditor) txtFechaFinal.getDateEditor()).setDisabledTextColor(Color.BLACK);
        // Recomputes the amount to pay, cost centres and totals whenever a tick changes; see
        // TableCheckListener.
        mgd.addTableModelListener(new TableCheckListener());  
        // The partners' help button appears only for the SPLF short name.
        if (params.getShortName().equals("SPLF")){
            btnAyudaSocios.setVisible(true);
        }
        else
        {
            btnAyudaSocios.setVisible(false);
        }
        sorter=new TableRowSorter<TableModel>(mgd);
        jTable1.setRowSorter(sorter);         
        // Starts with the rows sorted ascending by due date.
        jTable1.getRowSorter().toggleSortOrder(3);
    }
    
    /** Carga valores por defecto */
     private void cargoDefectos() throws Exception{
        // Loads the profile's default account. A failed description lookup leaves the field blank
        // without a warning, unlike the focus-lost path.
        txtCuentaId.setText(this.perfilSeleccionado.getCompCuerpoPerf().getCuentaId());
        String descta=basicController.getDescripcionDeClave("MAE",txtCuentaId.getText(),"MAE","0001");
        if(descta!=null){
            txtCuentaDsc.setText(descta);
        }
        txtTipoDocId.setText(this.perfilSeleccionado.getCompCuerpoPerf().getTipoDocumento());
        String destd=basicController.getDescripcionDeClave("CTO",txtTipoDocId.getText(),"CTO","0021");
        if(destd!=null){
            txtTipoDocDsc.setText(destd);
        }
        txtNroDoc.setText(this.perfilSeleccionado.getCompCuerpoPerf().getNumeroDocumento());
        // The number can be typed only when the profile asks for one. The dates stay empty here,
        // so a search is refused until an account is confirmed through focus loss or a help
        // dialog, which loads them.
        txtNroDoc.setEnabled(this.perfilSeleccionado.getCompCuerpoPerf().getPideNumDoc());
        cargoMoneda();
        // Shows the caller's target amount. The user may edit it, and calculoTotales and
        // obtengoPositivo read the edited value.
        txtMontoACancelar.setValue(montoACancelar);
     }

    /** Initialize */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new JPanel();
        btnConfirmar = new JButton();
        btnCancelar1 = new JButton();
        pnlTitulo = new JPanel();
        jPanel2 = new JPanel();
        jButton6 = new JButton();
        jImagePanel2 = new JImagePanel();
        jPanel3 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        jImagePanel1 = new JImagePanel();
        jPanel4 = new JPanel();
        jPanel6 = new JPanel();
        jLabel13 = new JLabel();
        txtTotal = new JOpusDecimal();
        jLabel14 = new JLabel();
        txtSeleccionado = new JOpusDecimal();
        jLabel15 = new JLabel();
        txtPendiente = new JOpusDecimal();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        txtFaltanteACancelar = new JOpusDecimal();
        jPanel7 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jPanel5 = new JPanel();
        jPanel8 = new JPanel();
        jLabel11 = new JLabel();
        txtConciliado = new JOpusDecimal();
        jLabel12 = new JLabel();
        txtApagar = new JOpusDecimal();
        btnModificar = new JButton();
        jPanel9 = new JPanel();
        jPanel10 = new JPanel();
        jLabel8 = new JLabel();
        txtFechaInicial = new JOpusCalendar();
        jLabel9 = new JLabel();
        txtFechaFinal = new JOpusCalendar();
        btnBuscar = new JButton();
        jPanel11 = new JPanel();
        jLabel1 = new JLabel();
        txtCuentaId = new JOpusAccount();
        txtCuentaDsc = new JOpusText();
        btnAyuCuenta = new JButton();
        btnAyuda2 = new JButton();
        btnLegajos = new JButton();
        jLabel27 = new JLabel();
        txtTipoDocId = new JOpusInteger();
        txtTipoDocDsc = new JOpusText();
        btnAyuTipoDoc = new JButton();
        jLabel2 = new JLabel();
        txtNroDoc = new JOpusInteger();
        jLabel10 = new JLabel();
        txtMonedaId = new JOpusInteger();
        txtMonedaDsc = new JOpusText();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        txtMontoACancelar = new JOpusDecimal();
        jLabel5 = new JLabel();
        btnAyudaSocios = new JButton();

        // Closing or cancelling disposes the dialog, which is what releases the modal getter call.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(1000, 580));
        // No native title bar; pnlTitulo and its X button take its place.
        setUndecorated(true);

        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel1.setMinimumSize(new Dimension(1000, 50));
        jPanel1.setPreferredSize(new Dimension(1000, 50));
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 11));
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        jPanel1.add(btnConfirmar);

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11));
        btnCancelar1.setForeground(new Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new Dimension(90, 25));
        btnCancelar1.setPreferredSize(new Dimension(90, 25));
        btnCancelar1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        jPanel1.add(btnCancelar1);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(1000, 30));
        pnlTitulo.setPreferredSize(new Dimension(1000, 30));
        pnlTitulo.setLayout(new BorderLayout());

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(90, 28));
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton6);

        pnlTitulo.add(jPanel2, BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new Dimension(30, 28));

        GroupLayout jImagePanel2Layout = new GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(
            jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(
            jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel2, BorderLayout.LINE_START);

        jPanel3.setOpaque(false);

        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24));
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22));
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel3.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setText("                    Selección múltiple de facturas");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(1000, 500));
        jImagePanel1.setPreferredSize(new Dimension(1000, 500));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel4.setPreferredSize(new Dimension(998, 250));
        jPanel4.setLayout(new BorderLayout());

        jPanel6.setMinimumSize(new Dimension(998, 60));
        jPanel6.setPreferredSize(new Dimension(998, 60));
        jPanel6.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 12));

        jLabel13.setText("Monto total");
        jPanel6.add(jLabel13);

        txtTotal.setDisabledTextColor(new Color(0, 0, 0));
        txtTotal.setEnabled(false);
        // Every amount field shows two decimals with grouping and is disabled, so it is display
        // only; txtApagar becomes editable once a row is chosen.
        txtTotal.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtTotal.setMaxCharacters(10);
        txtTotal.setMaxDecim(2);
        txtTotal.setPreferredSize(new Dimension(100, 25));
        jPanel6.add(txtTotal);

        jLabel14.setText("Monto seleccionado");
        jPanel6.add(jLabel14);

        txtSeleccionado.setDisabledTextColor(new Color(0, 0, 0));
        txtSeleccionado.setEnabled(false);
        txtSeleccionado.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtSeleccionado.setMaxCharacters(10);
        txtSeleccionado.setMaxDecim(2);
        txtSeleccionado.setPreferredSize(new Dimension(100, 25));
        jPanel6.add(txtSeleccionado);

        jLabel15.setText("Monto pendiente");
        jPanel6.add(jLabel15);

        txtPendiente.setDisabledTextColor(new Color(0, 0, 0));
        txtPendiente.setEnabled(false);
        txtPendiente.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtPendiente.setMaxCharacters(10);
        txtPendiente.setMaxDecim(2);
        txtPendiente.setPreferredSize(new Dimension(100, 25));
        jPanel6.add(txtPendiente);

        jLabel16.setPreferredSize(new Dimension(180, 20));
        jPanel6.add(jLabel16);

        jLabel17.setText("Faltante a cancelar");
        jPanel6.add(jLabel17);

        txtFaltanteACancelar.setDisabledTextColor(new Color(0, 0, 0));
        txtFaltanteACancelar.setEnabled(false);
        txtFaltanteACancelar.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtFaltanteACancelar.setMaxCharacters(10);
        txtFaltanteACancelar.setMaxDecim(2);
        txtFaltanteACancelar.setPreferredSize(new Dimension(100, 25));
        jPanel6.add(txtFaltanteACancelar);

        jPanel4.add(jPanel6, BorderLayout.PAGE_END);

        jPanel7.setMinimumSize(new Dimension(998, 190));

        // The table is bound to the model built in the constructor, which is why mgd must exist
        // before this method runs.
        jTable1.setModel(mgd);
        jTable1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });
        jTable1.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jTable1KeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(jTable1);

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 998, Short.MAX_VALUE)
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 978, Short.MAX_VALUE)
                    .addContainerGap())
            )
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 190, Short.MAX_VALUE)
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            )
        );

        jPanel4.add(jPanel7, BorderLayout.CENTER);

        jImagePanel1.add(jPanel4, BorderLayout.PAGE_END);

        jPanel5.setLayout(new BorderLayout());

        jPanel8.setMinimumSize(new Dimension(998, 60));
        jPanel8.setPreferredSize(new Dimension(998, 60));
        jPanel8.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 15));

        jLabel11.setText("Monto conciliado");
        jPanel8.add(jLabel11);

        txtConciliado.setDisabledTextColor(new Color(0, 0, 0));
        txtConciliado.setEnabled(false);
        txtConciliado.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtConciliado.setMaxCharacters(10);
        txtConciliado.setMaxDecim(2);
        txtConciliado.setPreferredSize(new Dimension(100, 25));
        jPanel8.add(txtConciliado);

        jLabel12.setText("Monto a pagar");
        jPanel8.add(jLabel12);

        txtApagar.setDisabledTextColor(new Color(0, 0, 0));
        txtApagar.setEnabled(false);
        txtApagar.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtApagar.setMaxCharacters(10);
        txtApagar.setMaxDecim(2);
        txtApagar.setPreferredSize(new Dimension(100, 25));
        jPanel8.add(txtApagar);

        btnModificar.setIcon(new ImageIcon(getClass().getResource("/Images/confirmarVerde.png"))); // NOI18N
        // Stays disabled until elclick fills the edit fields for a selected row.
        btnModificar.setEnabled(false);
        btnModificar.setPreferredSize(new Dimension(25, 25));
        btnModificar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnModificarActionPerformed(evt);
            }
        });
        jPanel8.add(btnModificar);

        jPanel5.add(jPanel8, BorderLayout.PAGE_END);

        jPanel9.setLayout(new BorderLayout());

        jPanel10.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Búsqueda de documentos de la cuenta seleccionada", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        jPanel10.setMinimumSize(new Dimension(998, 60));
        jPanel10.setPreferredSize(new Dimension(998, 60));
        jPanel10.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));

        jLabel8.setText("Fecha inicial");
        jPanel10.add(jLabel8);

        txtFechaInicial.setMinimumSize(new Dimension(120, 25));
        txtFechaInicial.setPreferredSize(new Dimension(120, 25));
        jPanel10.add(txtFechaInicial);

        jLabel9.setText("Fecha final");
        jPanel10.add(jLabel9);

        txtFechaFinal.setMinimumSize(new Dimension(120, 25));
        txtFechaFinal.setPreferredSize(new Dimension(120, 25));
        jPanel10.add(txtFechaFinal);

        btnBuscar.setText("Buscar");
        btnBuscar.setPreferredSize(new Dimension(90, 25));
        btnBuscar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel10.add(btnBuscar);

        jPanel9.add(jPanel10, BorderLayout.PAGE_END);

        jPanel11.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Datos de generación"));
        jPanel11.setMinimumSize(new Dimension(998, 128));
        jPanel11.setLayout(new GridBagLayout());

        jLabel1.setText("Cuenta");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(jLabel1, gridBagConstraints);

        txtCuentaId.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaId.setMinimumSize(new Dimension(120, 25));
        txtCuentaId.setPreferredSize(new Dimension(120, 25));
        // Focus loss runs the full account validation and loads the account's currency and dates.
        txtCuentaId.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCuentaIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(txtCuentaId, gridBagConstraints);

        txtCuentaDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setMinimumSize(new Dimension(250, 25));
        txtCuentaDsc.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(txtCuentaDsc, gridBagConstraints);

        btnAyuCuenta.setIcon(new ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuCuenta.setMinimumSize(new Dimension(25, 25));
        btnAyuCuenta.setPreferredSize(new Dimension(25, 25));
        btnAyuCuenta.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAyuCuentaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(btnAyuCuenta, gridBagConstraints);

        btnAyuda2.setText("Selección");
        btnAyuda2.setMinimumSize(new Dimension(90, 25));
        btnAyuda2.setPreferredSize(new Dimension(90, 25));
        btnAyuda2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAyuda2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        jPanel11.add(btnAyuda2, gridBagConstraints);

        btnLegajos.setText("Legajos");
        btnLegajos.setMinimumSize(new Dimension(90, 25));
        btnLegajos.setPreferredSize(new Dimension(90, 25));
        btnLegajos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLegajosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(btnLegajos, gridBagConstraints);

        jLabel27.setText("Tipo de documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(jLabel27, gridBagConstraints);

        txtTipoDocId.setDisabledTextColor(new Color(0, 0, 0));
        txtTipoDocId.setMaxCharacters(2);
        txtTipoDocId.setMinimumSize(new Dimension(60, 25));
        txtTipoDocId.setPreferredSize(new Dimension(60, 25));
        txtTipoDocId.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtTipoDocIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(txtTipoDocId, gridBagConstraints);

        txtTipoDocDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtTipoDocDsc.setEnabled(false);
        txtTipoDocDsc.setMinimumSize(new Dimension(60, 25));
        txtTipoDocDsc.setPreferredSize(new Dimension(60, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(txtTipoDocDsc, gridBagConstraints);

        btnAyuTipoDoc.setIcon(new ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuTipoDoc.setMinimumSize(new Dimension(25, 25));
        btnAyuTipoDoc.setPreferredSize(new Dimension(25, 25));
        btnAyuTipoDoc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAyuTipoDocActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(btnAyuTipoDoc, gridBagConstraints);

        jLabel2.setText("Nro. documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(jLabel2, gridBagConstraints);

        txtNroDoc.setDisabledTextColor(new Color(0, 0, 0));
        txtNroDoc.setMaxCharacters(6);
        txtNroDoc.setMinimumSize(new Dimension(80, 25));
        txtNroDoc.setPreferredSize(new Dimension(80, 25));
        // Leaving the number field re-runs the document type and number check.
        txtNroDoc.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtNroDocFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(txtNroDoc, gridBagConstraints);

        jLabel10.setText("Moneda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(jLabel10, gridBagConstraints);

        txtMonedaId.setDisabledTextColor(new Color(0, 0, 0));
        // Currency is not typed; cargoMoneda fills it from the account.
        txtMonedaId.setEnabled(false);
        txtMonedaId.setMaxCharacters(2);
        txtMonedaId.setPreferredSize(new Dimension(40, 25));
        txtMonedaId.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtMonedaIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(txtMonedaId, gridBagConstraints);

        txtMonedaDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtMonedaDsc.setEnabled(false);
        txtMonedaDsc.setPreferredSize(new Dimension(180, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(txtMonedaDsc, gridBagConstraints);

        jLabel3.setPreferredSize(new Dimension(180, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        jPanel11.add(jLabel3, gridBagConstraints);

        jLabel4.setText("Monto a cancelar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(jLabel4, gridBagConstraints);

        txtMontoACancelar.setDisabledTextColor(new Color(0, 0, 0));
        txtMontoACancelar.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtMontoACancelar.setMaxCharacters(10);
        txtMontoACancelar.setMaxDecim(2);
        txtMontoACancelar.setMinimumSize(new Dimension(100, 25));
        txtMontoACancelar.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(txtMontoACancelar, gridBagConstraints);

        // The rule this label states is applied in calculoTotales, where a target of 0 keeps the
        // amount still to cancel at 0.
        jLabel5.setText("(valor 0 = cancela cualquier monto)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(jLabel5, gridBagConstraints);

        btnAyudaSocios.setText("Ayuda soc.");
        btnAyudaSocios.setMinimumSize(new Dimension(90, 25));
        btnAyudaSocios.setPreferredSize(new Dimension(90, 25));
        btnAyudaSocios.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAyudaSociosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel11.add(btnAyudaSocios, gridBagConstraints);

        jPanel9.add(jPanel11, BorderLayout.CENTER);

        jPanel5.add(jPanel9, BorderLayout.CENTER);

        jImagePanel1.add(jPanel5, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        // pack sizes the window from the preferred sizes, with the 1000 by 580 minimum set above.
        pack();
    }// </editor-fold>                        

    /** Cerrar */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Closing here leaves devol and devol2 as they were, null unless an earlier confirm set
        // them.
        dispose();
    }                                        

    /** Confirmar */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {                                             
        confirmo();
    }                                            

    /** Cancelar */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {                                             
        dispose();
    }                                            

    /** Lostfocus */
    private void txtCuentaIdFocusLost(java.awt.event.FocusEvent evt) {                                      
        // A null opposite component means focus went outside this application's components, for
        // example to another application, and then nothing is checked.
        if (evt.getOppositeComponent()!=null){
            // A blank id or one of all zeros is left alone without any lookup.
            if (!this.txtCuentaId.getText().equals("") && !this.txtCuentaId.getText().equals("00000000")){
                 // descripcion clears the id when the account doesn't exist, so the blank test
                 // right after stops further work.
                 descripcion(this.txtCuentaId, this.txtCuentaDsc,"MAE", "MAE", "0001", "Cuenta inexistente");
                 try {                                                         
                    // A failed account check keeps the previous currency and dates.
                    if (this.txtCuentaId.getText().equals("") || !controlCuenta()){
                        return;
                    }
                    this.cargoMoneda();
                    this.cargoFechas();
                    if(inicaja.getComportamientosGenerales().getCompLegajosGrales().getVeoLegajos()){
                        new AlertaLegajos(params,"Cliente",this.txtCuentaId.getText(),"01");           
                    }
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                    this.txtCuentaId.setText("");
                    this.txtCuentaDsc.setText("");
                }
            }
        }    
    }                                     
    
    /** carga las fecha */
    private void cargoFechas() throws Exception{        
        // First date for the account's open items as the server reports it. A null or empty reply
        // falls back to the fixed string below.
        String lf=accController.getDeudasFecIni(this.txtCuentaId.getText());
        if (lf==null || lf.equals("")){
            lf="01011980";         
        }
        Date lafi= DateUtils.convertStringToDate(lf);
        this.txtFechaInicial.setDate(lafi);
        // The range always ends today, whatever the start date.
        this.txtFechaFinal.setDate(new Date());
        
    }
    
    /** Control de cuenta de acuerdo con rangos, travas etc. */
    private boolean controlCuenta() throws Exception {
        // Range and lock check on the server, run only when the profile asks for it. The reply is
        // text and passes only when it starts with OK; otherwise it is shown as a warning and both
        // account fields are cleared.
        if(perfilSeleccionado.getCompCuerpoPerf().getControlaRangosCtas()){
            String moncta=basicController.getDescripcionDeClave("MAE", this.txtCuentaId.getText(), "MAE", "0327");
            String respuesta=cashController.controlCuenta(this.txtCuentaId.getText(),perfilSeleccionado.getPerfilId(),moncta,inicaja.getComportamientosGenerales().getCajaId(),inicaja.getComportamientosGenerales().getSucursalId());
            if(!respuesta.substring(0, 2).equals("OK")){
                JOptionPane.showMessageDialog(null, respuesta, "Atención!!!", JOptionPane.WARNING_MESSAGE);
                this.txtCuentaId.setText("");
                this.txtCuentaDsc.setText("");
                return false;
            } 
        }
        // When the profile asks for it, the account's currency must equal the header currency. An
        // account with no currency passes, and a mismatch warns without clearing the fields.
        if(this.perfilSeleccionado.getCompMonTCPerf().getControlaRenMC()){
            String mone=basicController.getDescripcionDeClave("MAE", this.txtCuentaId.getText(), "MAE", "0327"); 
            if (mone!=null){
                if (!mone.equals(lamoneda)){
                    JOptionPane.showMessageDialog(null, "La cuenta ingresada debe ser en la misma moneda que el cabezal ("+lamoneda+")");
                    return false;
                }
            }
        }
        return true;
    }
    
    /** Control por lostFocus de una clave */
    private void descripcion(JTextComponent txtClave,JTextComponent txtDesc,String tabla,String mascara, String posi, String mensaje){
       try {
            String desc= basicController.getDescripcionDeClave(tabla, txtClave.getText(),mascara, posi);
            if (desc != null) {
                txtDesc.setText(desc);
            } 
            else {
                JOptionPane.showMessageDialog(null, mensaje, "Atención!!!",JOptionPane.WARNING_MESSAGE);
                txtClave.setText("");
                txtDesc.setText("");
            } 
        } catch (Exception ex) {
           OpusErrorTraceDialog.showErrorDialog(ex);
           txtClave.setText("");
           txtDesc.setText("");
        }
    }         
    
    /** Ayuda para controles */ 
    private void ayuda(JTextComponent txtClave, JTextComponent txtDesc, String tabla, int largo, int key){   
        try {                           
            // The help dialog returns the key and its description. A null result from cancelling
            // leaves both fields as they were.
            String[] clave = StandardHelp.getSelection(this, true, params, tabla, key, largo,"0");                     
            if (clave != null) {
                txtClave.setText(clave[0]);
                txtDesc.setText(clave[1]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
   }                                     
   
    /** Cuenta*/
    private void btnAyuCuentaActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Reloads the currency and dates for whatever id is now in the field, chosen or not.
        // Giving focus back to the id means leaving it later runs the full check in
        // txtCuentaIdFocusLost.
        ayuda(this.txtCuentaId, this.txtCuentaDsc,"MAE", 27, 2);     
        try {                                                                                       
            this.cargoMoneda();
            this.cargoFechas();
            this.txtCuentaId.requestFocus();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }                                            

    /** Buscar */
    private void buscar() throws Exception {
        // Nothing is fetched unless the account, the profile checks, the document and both dates
        // pass.
        boolean oki=controlBuscar();
        if (oki){
            SimpleDateFormat formater=new SimpleDateFormat("ddMMyyyy");
            String feci=formater.format(this.txtFechaInicial.getDate());
            String fecf=formater.format(this.txtFechaFinal.getDate());                 
            this.obtengoPositivo();
            // Asks for the account's records between the two ddMMyyyy dates. The last argument is
            // the sign letter followed by S, so D gives DS and H gives HS.
            this.registros=cashController.getRegistrosContables(txtCuentaId.getText(), feci, fecf,perfilSeleccionado.getPerfilId(),"C",(this.obtengoPositivo())+"S");        
            ClassXMLBinding.getXML(this.registros);
            // The previous grid content is dropped even when the new result has no records.
            this.cargoGrilla();
        }
    }
    
    /** carga la grilla */
    private void cargoGrilla(){   
        // Clears the old rows first, so repeated searches never pile up.
        mgd.setRowCount(0);
        // With no record list, the grid stays empty and the totals and column setup are not
        // refreshed.
        if(registros.getRegistros()!=null){
            for (int i = 0; i < registros.getRegistros().size(); i++) {   
                // Records the caller already holds are skipped.
                boolean oki=controloIngresado(this.registros.getRegistros().get(i));
                if (oki){
                    Object[] reg=new Object[14];                 
                    reg[0]=this.registros.getRegistros().get(i).getType();
                    reg[1]=this.registros.getRegistros().get(i).getDocument();
                    reg[2]=this.registros.getRegistros().get(i).getFecha();
                    reg[3]=this.registros.getRegistros().get(i).getFechaVto();
                    // Amounts are stored as absolute values, so this column alone carries the
                    // direction. calculoTotales and confirmo read it back.
                    if (this.registros.getRegistros().get(i).getSigno().equals("-1")){
                       reg[4]=" -";
                    }
                    else
                    {
                       reg[4]=" +";
                    }
                    double conci=Math.abs(this.registros.getRegistros().get(i).getPendAmount().doubleValue());
                    double tasa=Math.abs(this.registros.getRegistros().get(i).getInteTasa().doubleValue());
                    double dto=Math.abs(this.registros.getRegistros().get(i).getInteImpoDto().doubleValue());
                    double mora=Math.abs(this.registros.getRegistros().get(i).getInteImpoMora().doubleValue());
                    double porc=Math.abs(this.registros.getRegistros().get(i).getIntePorcDto().doubleValue());
                    // Starting amount to pay: pending minus discount plus late charge. For
                    // example, 1000 pending with a 50 discount and no late charge gives 950.
                    double apa=conci-dto+mora;
                    reg[5]=OpusMath.redondear(conci, 2);
                    reg[6]=OpusMath.redondear(tasa, 2);
                    reg[7]=OpusMath.redondear(dto, 2);
                    reg[8]=OpusMath.redondear(mora, 2);
                    reg[9]=OpusMath.redondear(porc, 2);
                    reg[10]=OpusMath.redondear(apa, 2);
                    // Every row starts unticked.
                    reg[11]=false;
                    reg[12]=this.registros.getRegistros().get(i).getTxtDescription();
                    // The record itself travels in the hidden column so confirmo and cargoCC can
                    // update it.
                    reg[13]=this.registros.getRegistros().get(i);
                    this.mgd.addRow(reg);
                }
            } 
            // Column setup runs after the rows exist. Totals are recomputed for the new rows.
            this.setProperties(); 
            this.calculoTotales();
            if (this.txtMontoACancelar.getValue()!=0){
            }
        }
    } 
    
    /** Control de lo que se recibe*/
    private boolean controloIngresado(RegistroContable regis) {
        for (int i = 0; i < this.recibidos.size(); i++) {
            if (regis.getAccountId().equals(this.recibidos.get(i).getCuentaId())){
                if (regis.getType().equals(this.recibidos.get(i).getTipoDocCancela())){
                    if (regis.getDocument().equals(this.recibidos.get(i).getNumDocCancela().substring(6))){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** Las propiedades de la grilla*/
    private void setProperties(){  
        //###############################################################################
        //                                Tipo

        TableColumn tcol0 = this.jTable1.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableStringRenderer());
        tcol0.setPreferredWidth(40);
        tcol0.setMinWidth(40);
        tcol0.setMaxWidth(40);
        
        //###############################################################################
        //                             Nro documento
        TableColumn tcol1 = this.jTable1.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableStringRenderer());
        tcol1.setPreferredWidth(60);
        tcol1.setMinWidth(60);
        tcol1.setMaxWidth(60);
        
        //###############################################################################
        //                                Fecha
        TableColumn tcol2 = this.jTable1.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new TableDateRenderer());
        tcol2.setPreferredWidth(100);
        tcol2.setMinWidth(100);
        tcol2.setMaxWidth(100);
        
        //###############################################################################
        //                             Fecha vto
        TableColumn tcol3 = this.jTable1.getColumnModel().getColumn(3);
        tcol3.setCellRenderer(new TableDateRenderer());
        tcol3.setPreferredWidth(100);
        tcol3.setMinWidth(100);
        tcol3.setMaxWidth(100);
        
        //###############################################################################
        //                                Signo
        TableColumn tcol4 = this.jTable1.getColumnModel().getColumn(4);
        tcol4.setCellRenderer(new TableStringRenderer());
        tcol4.setPreferredWidth(30);
        tcol4.setMinWidth(30);
        tcol4.setMaxWidth(30);

        //###############################################################################
        //                                MONTO
        TableColumn tcol5 = this.jTable1.getColumnModel().getColumn(5);
        tcol5.setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        tcol5.setPreferredWidth(90);
        tcol5.setMinWidth(90);
        tcol5.setMaxWidth(90);
        
        //###############################################################################
        //                               TASA
        TableColumn tcol6 = this.jTable1.getColumnModel().getColumn(6);
        tcol6.setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        tcol6.setPreferredWidth(60);
        tcol6.setMinWidth(60);
        tcol6.setMaxWidth(60);
  
        //###############################################################################
        //                              Monto descuento
        TableColumn tcol7 = this.jTable1.getColumnModel().getColumn(7);
        tcol7.setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        tcol7.setPreferredWidth(90);
        tcol7.setMinWidth(90);
        tcol7.setMaxWidth(90);
        
        //###############################################################################
        //                              Monto mora
        TableColumn tcol8 = this.jTable1.getColumnModel().getColumn(8);
        tcol8.setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        tcol8.setPreferredWidth(90);
        tcol8.setMinWidth(90);
        tcol8.setMaxWidth(90);
        
        //###############################################################################
        //                              % descuento
        TableColumn tcol9 = this.jTable1.getColumnModel().getColumn(9);
        tcol9.setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        tcol9.setPreferredWidth(60);
        tcol9.setMinWidth(60);
        tcol9.setMaxWidth(60);
        
        //###############################################################################
        //                              A pagar
        TableColumn tcol10 = this.jTable1.getColumnModel().getColumn(10);
        tcol10.setCellRenderer(new TableDoubleRenderer("#,##0.00"));
        tcol10.setPreferredWidth(90);
        tcol10.setMinWidth(90);
        tcol10.setMaxWidth(90);

        //###############################################################################
        //                             sELECCION
        TableColumn tcol11 = this.jTable1.getColumnModel().getColumn(11);
        // The tick column gets its own check renderer, matching its Boolean type.
        tcol11.setCellRenderer(new TableCheckRenderer());
        tcol11.setPreferredWidth(40);
        tcol11.setMinWidth(40);
        tcol11.setMaxWidth(40);

        //###############################################################################
        //                             DESCRIPCION
        TableColumn tcol12 = this.jTable1.getColumnModel().getColumn(12);
        // Only the description column is left free to take the remaining width.
        tcol12.setCellRenderer(new TableStringRenderer());
   
        //###############################################################################
        //                             Objeto
        if (this.jTable1.getColumnCount()==14){
            TableColumn tcol13 = this.jTable1.getColumnModel().getColumn(13);
            this.jTable1.removeColumn(tcol13);  
        }
        
    }
    
    /** Obtengo signo de tipo para traer documentos de acuerdo a la valuación de perfiles*/
    private String obtengoPositivo() {        
        String posi="D";
        try{
            String desper=basicController.getDescripcionDeClave("NMVS", this.perfilSeleccionado.getPerfilId(), "nnV", "0171");
            if (desper!=null){
                posi=desper; 
                if (this.txtMontoACancelar.getValue()<0){
                    if (posi.equals("D")){
                        posi="H";
                    }
                    else
                    {
                        posi="D";
                    }                
                }
            }                                   
            return posi;
        }
        catch(Exception ex){ 
            return posi;
        }
    }
    
    /* Control de buscar*/   
    private boolean controlBuscar() {
        try {
            String descta = basicController.getDescripcionDeClave("MAE", this.txtCuentaId.getText(), "MAE", "0001");
            if (descta == null) {
                JOptionPane.showMessageDialog(null, "Cuenta inexistente","Atención!!!",JOptionPane.WARNING_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }
        try {
           // controlCuenta may clear the account fields when it fails.
           boolean oki = controlCuenta();
           if (!oki){
               return false;
           }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }
        //###############################################################################
        //                            TIPO Y NRO. DOC.
        boolean oki = controloTipoNumDoc();
        if (!oki){
            return false;
        }       
        if (this.txtFechaInicial.getDate()!=null && this.txtFechaFinal.getDate()!=null){
            return true;
        }
        else
        {
            JOptionPane.showMessageDialog(null, "Debe ingresar fechas válidas","Atención!!!",JOptionPane.WARNING_MESSAGE);                  
            return false;
        }
    }

    /** Ayuda  */
    private void btnAyuda2ActionPerformed(ActionEvent evt) {   
        try {
            // Account selection for the profile in mode 1; the partners' button uses mode 2.
            // Throwable is caught, so even linkage errors from the help end in the error dialog.
            String[] clave = ayudaCaja.StandardHelp.getSelectionCuenta(this, true, params,perfilSeleccionado.getPerfilId(),1);
            if (clave != null) {
                this.txtCuentaId.setText(clave[0]);
                this.txtCuentaDsc.setText(clave[1]);
                this.cargoMoneda();
                this.cargoFechas();
                this.txtCuentaId.requestFocus();
            }                                 
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }                                      

    /** Legajos */
    private void btnLegajosActionPerformed(java.awt.event.ActionEvent evt) {                                           
        legajos();
    }                                          

    /** Legajos */
    private void legajos() {
        try{
           // Opens the legajos for the id as typed, even when it is blank.
           new LegajosClientes(params, this.txtCuentaId.getText());
        }
        catch(Exception ex){
           OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }    
    
    /** Tipo doc. */
    private void txtTipoDocIdFocusLost(java.awt.event.FocusEvent evt) {                                       
        if (evt.getOppositeComponent() != null) {
            if (!this.txtTipoDocId.getText().equals("")) {
                // The check result is dropped here, so this only warns. controlBuscar runs the
                // same check again and blocks the search.
                descripcion(this.txtTipoDocId, this.txtTipoDocDsc, "CTO", "CTO", "0021", "Tipo documento inexistente");
                controloTipoNumDoc();
            }
        }
    }                                      

    /** Ayuda */
    private void btnAyuTipoDocActionPerformed(java.awt.event.ActionEvent evt) {                                              
        // Unlike the account help, this one passes 0 for both length and key.
        ayuda(this.txtTipoDocId, this.txtTipoDocDsc, "CTO", 0, 0);
        this.txtTipoDocId.requestFocus();   
    }                                             

    /** Nro documento */
    private void txtNroDocFocusLost(java.awt.event.FocusEvent evt) {                                    
        // Has no opposite-component test, so the number is checked on every focus loss, including
        // when the number field is disabled and has just lost focus.
        controloTipoNumDoc();
    }                                   
    
    /** Control nro. documento */
    private boolean controloTipoNumDoc() {
       // Done only when the profile asks for it. The server must answer with a reply starting with
       // OK; any other reply is shown and fails, and an error also fails. Without the flag, every
       // combination passes.
       if (perfilSeleccionado.getCompCuerpoPerf().getControlaNumDoc()){
            try {
                String respuesta=cashController.controlTipoNumDoc(this.perfilSeleccionado.getPerfilId(), this.txtCuentaId.getText(),this.txtTipoDocId.getText(), this.txtNroDoc.getText());
                if (respuesta.substring(0, 2).equals("OK")) {
                   return true;
                }
                else
                {
                    JOptionPane.showMessageDialog(null, respuesta, "Atención!!!",JOptionPane.WARNING_MESSAGE);  
                    return false;
                } 
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                return false;
            }
       }
       return true;            
    }

    /** Moneda */
    private void txtMonedaIdFocusLost(java.awt.event.FocusEvent evt) {   
        
    }                                     
    
    /** Buscar */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        try {
            // The rate is fixed before the search, so confirmo uses the rate that matches the
            // currency shown at search time.
            cargoTC();
            buscar();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }       
    
    /** Cargo TC */
    private void cargoTC() {
        // Rates are looked up for today's date, not for the dates of the search range.
        SimpleDateFormat formater=new SimpleDateFormat("ddMMyyyy");
        String fecha=formater.format(new Date());
        
        //###############################################################################
        //                             Tipo modo
        String modtc=this.perfilSeleccionado.getCompMonTCPerf().getModoRenTC(); 
        // Mode T keeps the caller's rate. Mode P takes the profile's high currency when the
        // account is in 00 and its low currency otherwise. Any other mode uses 01 for a 00 account
        // and the account's own currency otherwise.
        if (modtc.equals("T")){
            tipoCambioFinal=tipoCambio;
        }
        else
        {
            if (modtc.equals("P")){
                String lamo="";
                if (txtMonedaId.getText().equals("00")){
                    lamo=this.perfilSeleccionado.getCompMonTCPerf().getMonedaAlta();
                }
                else
                {
                    lamo=this.perfilSeleccionado.getCompMonTCPerf().getMonedaBaja();
                }
                try {                    
                    TiposCambio tc=cashController.getTipoCambio(lamo, fecha);
                    tipoCambioFinal=tc.getExchange().getValor();
                } catch (Exception ex) {
                    // Any failure to get a rate leaves 0, which confirmo reports when the account
                    // currency differs from the header.
                    tipoCambioFinal=0;
                }  
            }
            else
            {
                try {   
                    String mone="";
                    if (this.txtMonedaId.getText().equals("00")){
                        mone="01";
                    }
                    else
                    {
                        mone=this.txtMonedaId.getText();
                    }
                    TiposCambio tc=cashController.getTipoCambio(mone, fecha);
                    tipoCambioFinal=tc.getExchange().getValor();
                } catch (Exception ex) {
                    tipoCambioFinal=0;
                }
            }
        }       
    }

    /** Tabla*/
    private void jTable1MouseClicked(java.awt.event.MouseEvent evt) {                                     
       // Only the left button fills the edit fields; other buttons leave them as they are.
       if (evt.getButton() == java.awt.event.MouseEvent.BUTTON1) {
          elclick();   
       }    
    }                                    

    /** Tabla*/
    private void jTable1KeyReleased(java.awt.event.KeyEvent evt) {
        // Arrow keys move the selection without a click, so on key release the edit fields follow
        // the row.
        if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN){
                elclick();
        }
    }                                   

    /** Modificar monto a pagar*/
    private void btnModificarActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Checks the typed amount to pay against the selected row's charges, then stores it and
        // ticks the row.
        int fila=this.jTable1.getSelectedRow();
        if (fila==-1){
            return;
        }
        int i=this.jTable1.convertRowIndexToModel(fila);
        // The pending amount comes from the field elclick filled, while discount and late charge
        // are read from the model row.
        double conci=Math.abs(this.txtConciliado.getValue());
        double apa=this.txtApagar.getValue();
        double dto=(Double)this.mgd.getValueAt(i, 7);  
        double mora=(Double)this.mgd.getValueAt(i, 8);
        boolean oki=true;
        // With a late charge, the amount must lie between the charge and pending plus charge. For
        // example, pending 1000 and charge 20 allow 20 to 1020.
        if (mora!=0){
            double tota=conci+mora;
            if (apa > OpusMath.redondear(tota, 2)){
                JOptionPane.showMessageDialog(null, "El monto a pagar no puede superar el conciliado"); 
                oki=false;
            }
            else if (apa<mora){
                JOptionPane.showMessageDialog(null, "El monto a pagar no puede ser menor a la mora");
                oki=false;
            }
        }
        else
        {
            // With a discount and no late charge, only pending minus discount is accepted, so 1000
            // with a 50 discount allows exactly 950. With neither, any amount is accepted.
            if (dto!=0){
              if (apa != OpusMath.redondear(conci - dto, 2)){
                  JOptionPane.showMessageDialog(null, "El monto a pagar no puede ser modificado"); 
                  oki=false;
              }
            }            
        }
       if (oki){
         // Column 10 is set before column 11, so the tick handling and the totals see the new
         // amount.
         this.mgd.setValueAt(apa, i, 10);
         this.mgd.setValueAt(true, i, 11);
         calculoTotales();
         if (manejaCC()){
         }
       }
    }                                            

    /** Ayuda socios*/
    private void btnAyudaSociosActionPerformed(java.awt.event.ActionEvent evt) {                                               
       try {
            // Same as the account selection, but in mode 2; the button is shown only for SPLF.
            String[] clave = ayudaCaja.StandardHelp.getSelectionCuenta(this, true, params,perfilSeleccionado.getPerfilId(),2);
            if (clave != null) {
                this.txtCuentaId.setText(clave[0]);
                this.txtCuentaDsc.setText(clave[1]);
                this.cargoMoneda();
                this.cargoFechas();
                this.txtCuentaId.requestFocus();
            }                                 
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }                                              
 
    /** Alta de CC */
    private void cargoCC(int fila) throws Exception {
        ArrayList<DetalleRenglonCC> alcentros=null;
        int i=this.jTable1.convertRowIndexToModel(fila);
        double montocc=0;
        double dto= (Double)this.mgd.getValueAt(i, 7);
        double mora= (Double)this.mgd.getValueAt(i, 8);
        double apa= (Double)this.mgd.getValueAt(i, 10);
        // Cost-centre amount is the amount to pay without the late charge or with the discount
        // added back. For example, 950 paid with a 50 discount gives 1000, and 1020 paid with a 20
        // charge gives 1000.
        if (mora!=0){
            montocc=apa-mora;
        }
        else
        {
            if (dto !=0){
                montocc=apa+dto;
            }
            else
            {
                montocc=apa;
            }
        }
        // Special allocation is offered first. If it returns centres, they are stored; if not, the
        // standard dialog opens with the record's current centres.
        if (ccespecial()){
            ConstructorMP elmp=new ConstructorMP();              
            elmp.setCuentaMPId(this.txtCuentaId.getText());
            elmp.setCuentaMPDsc(this.txtCuentaDsc.getText());
            elmp.setMoneda(this.txtMonedaId.getText());
            elmp.setMonedaDsc(this.txtMonedaDsc.getText());           
            RegistroContable ren=(RegistroContable)(this.mgd.getValueAt(i, 13));                      
            if (ren.getCentrosCosto()!=null){
              alcentros=ren.getCentrosCosto();
            }
            else
            {
              alcentros=null;
            }  
            CentrosCostoEspUI esp=new CentrosCostoEspUI(null,true,params,this.perfilSeleccionado,elmp,montocc);
            ArrayList<DetalleRenglonCC> r = esp.getCentros();
            if (r!=null){
                ren.setCentrosCosto(r); 
                
            }
            else
            {
                // Marco centros de costo;
                if (ren.getCentrosCosto()!=null){
                    alcentros=ren.getCentrosCosto();
                }
                else
                {
                    alcentros=null;
                }  
                // Alta de centros de costo;
                 CentrosCostoUI cc=new CentrosCostoUI(null,true,params,montocc,inicaja.getComportamientosGenerales().getAlfanumerico(),alcentros,null);
                 if (alcentros!=null){
                   // The record's previous list is emptied before the new list from the dialog
                   // replaces it on the record.
                   alcentros.clear();
                 }
                 alcentros=cc.getCentros();
                 ren.setCentrosCosto(alcentros);                        
            }
        }
        else
        {  
            RegistroContable ren=(RegistroContable)(this.mgd.getValueAt(i, 13));           
            if (ren.getCentrosCosto()!=null){
              alcentros=ren.getCentrosCosto();
            }
            else
            {
              alcentros=null;
            }  
             CentrosCostoUI cc=new CentrosCostoUI(null,true,params,montocc,inicaja.getComportamientosGenerales().getAlfanumerico(),alcentros,null);
             if (alcentros!=null){
                 alcentros.clear();
             }
             alcentros=cc.getCentros();
             ren.setCentrosCosto(alcentros);      
        }
        
    }
    
    /** Se maneja cc especial */
    private boolean ccespecial(){
        // True only for the SPLF short name, a profile header marked S for entry or exit and a
        // principal profile.
        String entsal=this.perfilSeleccionado.getCompDatosCabezalPerf().getEntradaSalida();  
        if (params.getShortName().equals("SPLF") && entsal.equals("S") && this.perfilSeleccionado.isPrincipal()){
            return true;
        }
        else
        {
           return false;
        }
    }
        
    /** Se maneja cc*/
    private boolean manejaCC() {
       try {
           // Cost centres are required when the account's lookup for this key returns S. A null or
           // any other value means no, and an error shows the dialog and also means no.
           String imputa=basicController.getDescripcionDeClave("MAE", this.txtCuentaId.getText(), "MAE", "0477");
           if (imputa != null) {
               if (imputa.equals("S")){
                   return true;
               }
               else
               {
                return false;
               }
          } 
        } catch (Exception ex) {
           OpusErrorTraceDialog.showErrorDialog(ex);
           return false;
        }
       return false;        
    }
    
    /** Cálculos totales */
    private void calculoTotales() {
        double total=0.0;
        double sele=0.0;
        int cant = this.jTable1.getRowCount();
        for (int i=0;i<cant;i++){
           int fila=this.jTable1.convertRowIndexToModel(i); 
           double valo=(Double)this.mgd.getValueAt(fila, 5);
           double apa=(Double)this.mgd.getValueAt(fila, 10);
           boolean marcado=(Boolean)this.mgd.getValueAt(fila, 11);
           String signo=(String)this.mgd.getValueAt(fila, 4);
           
           if (signo.equals(" -")){
              valo=valo*(-1);
              apa=apa*(-1);
           }
           total+=valo;
           if (marcado)
              sele+=apa;
        }
        this.txtTotal.setValue(OpusMath.redondear(total, 2));
        this.txtSeleccionado.setValue(OpusMath.redondear(sele, 2));
        this.txtPendiente.setValue(OpusMath.redondear(total-sele, 2));
        // A target of 0 means any amount, so nothing is left to cancel. Otherwise the target minus
        // the selected total is shown, so 2000 with 950 selected leaves 1050.
        if (this.txtMontoACancelar.getValue()==0){
            this.txtFaltanteACancelar.setValue(0);
        }
        else
        {
            this.txtFaltanteACancelar.setValue(OpusMath.redondear(this.txtMontoACancelar.getValue()-sele, 2));
        }
    }
    
    /** Selección t*/
    private void elclick() {
        // Shows the selected row's pending amount and amount to pay and enables editing. With no
        // selection nothing changes.
        int fila=this.jTable1.getSelectedRow();
        if (fila==-1){
            return;
        }
        int i=this.jTable1.convertRowIndexToModel(fila); 
        this.txtConciliado.setValue((Double)this.mgd.getValueAt(i, 5));
        this.txtApagar.setValue((Double)this.mgd.getValueAt(i, 10));
        this.txtApagar.setEnabled(true);
        this.btnModificar.setEnabled(true);
    }
    
    /** Confirmo*/
    private void confirmo() {
        RegistrosContables regis=new RegistrosContables();
        ArrayList<RegistroContable> alreg=new ArrayList<RegistroContable>();
        boolean hayuno=false;
        for (int i = 0; i < this.jTable1.getRowCount(); i++) {
            int fila=this.jTable1.convertRowIndexToModel(i);
            boolean marcado=(Boolean)this.mgd.getValueAt(fila, 11);
            if (marcado){
                RegistroContable reco=(RegistroContable)this.mgd.getValueAt(fila, 13);                
                double montoapa=0;
                double dto= (Double)this.mgd.getValueAt(fila, 7);
                double mora= (Double)this.mgd.getValueAt(fila, 8);
                double apa= (Double)this.mgd.getValueAt(fila, 10);
                // Same base as cargoCC: the amount to pay without the late charge or with the
                // discount added back. It is stored on the record as its selected amount.
                if (mora!=0){
                    montoapa=apa-mora;
                }
                else
                {
                    if (dto !=0){
                        montoapa=apa+dto;
                    }
                    else
                    {
                        montoapa=apa;
                    }
                }
                reco.setSelectedAmount(montoapa); 
                // The record gets its sign back from the grid, since the grid holds only absolute
                // values.
                if (((String)this.mgd.getValueAt(fila, 4)).equals(" -")){
                  reco.setSigno("-1");
                }
                else
                {
                  reco.setSigno("+1");
                }
                hayuno=true;
                alreg.add(reco);
            }
        }
        regis.setRegistros(alreg);
        if (hayuno){
         try { 
             this.devol=new ArrayList<TransferenciaDetRenglon>();
             this.devol2=new ArrayList<DetalleModoPago>();
             // For a profile whose getDesde is M, each record becomes a payment-method line with
             // document, type and selected amount, and no server call is made.
             if (this.perfilSeleccionado.getDesde().equals("M")){
                 for (int i = 0; i < regis.getRegistros().size(); i++) {
                        DetalleModoPago deta=new DetalleModoPago();
                        deta.setDetalleND(regis.getRegistros().get(i).getDocument());
                        deta.setDetalleTD(regis.getRegistros().get(i).getType());
                        deta.setMonto(regis.getRegistros().get(i).getSelectedAmount());
                        devol2.add(deta);
                 }
             }
             else
             {
                 // A missing rate blocks only foreign-currency accounts. Returning here keeps the
                 // dialog open, with devol and devol2 already set to new empty lists.
                 if (tipoCambioFinal==0 && !this.txtMonedaId.getText().equals(lamoneda)){
                     JOptionPane.showMessageDialog(null,"No hay tipo de cambio para la moneda "+this.txtMonedaId.getText());
                     return;
                 }
                 // The server turns the records into a cash transfer. Only its first transfer is
                 // read, and each of its lines is marked V and given this account before being
                 // handed back.
                 TransferenciaCajas latra=cashController.setRegistrosContables(this.perfilSeleccionado.getDesde(),this.perfilSeleccionado.getPerfilId(), this.txtTipoDocId.getText(),this.txtNroDoc.getText(),tipoCambioFinal,lamoneda,regis);
                 for (int i = 0; i < latra.getListTransfCaja().get(0).getListRenglonesTrans().size(); i++) {
                     latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i).setDesde("V");
                     latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i).setCuentaId(this.txtCuentaId.getText());
                     latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i).setCuentaDsc(this.txtCuentaDsc.getText());
                     devol.add(latra.getListTransfCaja().get(0).getListRenglonesTrans().get(i)); 
                 }
             }    
             // The dialog closes only on success, which releases the getter. On an error it stays
             // open for another try.
             this.dispose();
         } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
         } 
        }
        else
        {
            JOptionPane.showMessageDialog(null,"No hay registros marcados");      
        }
    }
    
    /** carga la moneda */
    private void cargoMoneda() throws Exception{
        // Loads the account's currency and its description. With no currency, the user is told and
        // the previous currency fields stay.
        String moncta=basicController.getDescripcionDeClave("MAE", this.txtCuentaId.getText(), "MAE", "0327");
        if (moncta!=null){
            this.txtMonedaId.setText(moncta);
            String desmon=basicController.getDescripcionDeClave("MON", this.txtMonedaId.getText(), "MON", "0001");
            if (desmon!=null){
                this.txtMonedaDsc.setText(desmon);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null, "Cuenta sin moneda configurada");
        }
        
    }
    
    /** Cambios en celda */
    class TableCheckListener implements TableModelListener {

       @Override
       public void tableChanged(TableModelEvent e) {
          if (e.getColumn() == 11){
              // The tick is read from the selected row, which a click on the check box also
              // selects.
              int fila=jTable1.getSelectedRow();
              int i=jTable1.convertRowIndexToModel(fila); 
              boolean sele=(Boolean)mgd.getValueAt(i, 11);
              // Unticking restores the starting amount to pay, pending minus discount plus late
              // charge, so an amount set with btnModificar is lost.
              if (!sele){
                 double conci=(Double)mgd.getValueAt(i, 5);
                 double mora=(Double)mgd.getValueAt(i, 8);
                 mgd.setValueAt(OpusMath.redondear(conci - (Double) mgd.getValueAt(i, 7) + mora, 2), i, 10);
              }
              else
              {
                  // Ticking asks for cost centres only when the account requires them; errors are
                  // shown and the tick stays.
                  if (manejaCC()){
                      try {
                          cargoCC(fila);
                      } catch (Exception ex) {
                          OpusErrorTraceDialog.showErrorDialog(ex);
                      }
                  }
              }   
            // Totals follow every tick change, ticked or not.
            calculoTotales();
          }
       }
    }
       
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Uses Nimbus when it is installed; otherwise the default look stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(SelMovValesUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SelMovValesUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SelMovValesUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SelMovValesUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                try {
                    // Builds fixed connection parameters and a profile with a default account,
                    // document type 01, number 1600, and the range and document-number checks
                    // turned on.
                    OpusParameters params=new OpusParameters("203.0.113.10:8888","/home/paquete/","0000","OPERADOR","124","AP","Jb"); 
                    params.setLart(4);
                    params.setArtNum(true);
                    params.setEntDescription("La empresa 0000");
                    Perfiles perfilseleccionado=new Perfiles();
                    perfilseleccionado.setPerfilId("001");
                    CompCuerpoPerf cocu=new CompCuerpoPerf();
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
                    cocu.setTasaIvaDto(22.00);
                    cocu.setPideConceptoObligado(false);
                    perfilseleccionado.setCompCuerpoPerf(cocu);
                    CompMonTCPerf como=new CompMonTCPerf();
                    como.setPideRenTC(true);
                    perfilseleccionado.setCompMonTCPerf(como);
                    InicioCaja inicaja=new InicioCaja();
                    ComportamientosGenerales compo=new ComportamientosGenerales();
                    compo.setCajaId("000001");
                    compo.setSucursalId("0001");
                    compo.setAlfanumerico(true);
                    inicaja.setComportamientosGenerales(compo);
                    // Header currency 00, an empty received list and a rate of 31 for mode T.
                    String mon="00";
                    ArrayList<TransferenciaDetRenglon> recibidos = new ArrayList<TransferenciaDetRenglon>();
                    double tcam=31.00;
                    // A target of 0 means any amount, so the amount still to cancel stays 0.
                    double monto=0;
                    SelMovValesUI dialog = new SelMovValesUI(null, true,params,perfilseleccionado,inicaja,recibidos,tcam,mon,monto);
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Closing from the window system ends the JVM when run standalone.
                            System.exit(0);
                        }
                    });
                    // Shown directly, so neither result list is read.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                   OpusErrorTraceDialog.showErrorDialog(ex);
                }
                    
                }
           
        });
    }
    
    // Variables declaration - do not modify                     
    private JButton btnAyuCuenta;
    private JButton btnAyuTipoDoc;
    private JButton btnAyuda2;
    private JButton btnAyudaSocios;
    private JButton btnBuscar;
    private JButton btnCancelar1;
    private JButton btnConfirmar;
    private JButton btnLegajos;
    /**
     * Applies the typed amount to pay. It is enabled only after a row has been chosen.
     */
    private JButton btnModificar;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JImagePanel jImagePanel2;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel27;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    /**
     * Sorted through sorter and missing the record column, so its indexes are view indexes.
     */
    private JTable jTable1;
    private JLabel lblTitulo;
    private JPanel pnlTitulo;
    /**
     * Editable only after elclick. btnModificar reads it as the new amount to pay.
     */
    private JOpusDecimal txtApagar;
    /**
     * Holds the selected row's pending amount, which btnModificar uses as its limit.
     */
    private JOpusDecimal txtConciliado;
    private JOpusText txtCuentaDsc;
    private JOpusAccount txtCuentaId;
    private JOpusDecimal txtFaltanteACancelar;
    /**
     * Set to today by cargoFechas; a search needs both dates present.
     */
    private JOpusCalendar txtFechaFinal;
    private JOpusCalendar txtFechaInicial;
    private JOpusText txtMonedaDsc;
    /**
     * Filled by cargoMoneda. cargoTC and confirmo compare it with 00 and with the header currency.
     */
    private JOpusInteger txtMonedaId;
    /**
     * A negative value swaps the search side in obtengoPositivo, and calculoTotales reads it to
     * compute the amount still to cancel.
     */
    private JOpusDecimal txtMontoACancelar;
    private JOpusInteger txtNroDoc;
    private JOpusDecimal txtPendiente;
    private JOpusDecimal txtSeleccionado;
    private JOpusText txtTipoDocDsc;
    private JOpusInteger txtTipoDocId;
    private JOpusDecimal txtTotal;
    // End of variables declaration                   
}
