/*
 * Builds a modal Swing dialog without window decorations in which a cash-box operator enters one
 * detail line by hand: account, document type and number, currency, exchange rate, amount, an
 * optional discount with its VAT, and a concept. Defaults come from the selected profile and from
 * key lookups through the basic controller. Focus-lost handlers validate each key field, and as
 * amounts change they recompute discount, net and discount VAT. On confirm, cost-centre allocation
 * is collected when the account needs it, controlo() runs every check again, and the values are
 * copied into a TransferenciaDetRenglon. getRenglon() returns that line once the dialog is
 * disposed, or null if the dialog is cancelled or closed.
 */
package caja;

import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.JTextComponent;

import legajos.LegajosClientes;

import opus.domain.OpusParameters;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.DetalleRenglonCC;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.Perfiles;
import opus.domain.cash.TiposCambio;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.cash.compPerfiles.CompCuerpoPerf;
import opus.domain.cash.compPerfiles.CompMonTCPerf;
import opus.domain.helps.Records;
import opus.domain.legajos.Legajos;
import opus.lang.tools.OpusMath;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.AlertaLegajos;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.Wtexto;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;
import opus.ws.persistence.OpusLegajosController;

/**
 * The dialog keeps the profile, cash opening, header currency and header rate it was given,
 * together with the allocation and "visited" flags that confirmo consults. The result field stays
 * null until a confirm succeeds.
 */
public class RenglonManualUI extends javax.swing.JDialog {
    private OpusParameters params;
    /**
     * The body component of this profile and its currency/rate component decide the defaults,
     * which fields are editable and which checks apply. Both are read on almost every path, so the
     * profile must carry both.
     */
    private Perfiles perfilSeleccionado;
    /**
     * The three controllers are created in initComponents2 from params and are null until then.
     * Nothing that does a lookup may run before that method.
     */
    private OpusBasicController basicController;
    private OpusCashController cashController;
    private InicioCaja inicaja;
    /**
     * Header currency code. controlCuenta and controlo compare it with the account currency. In
     * confirmo it decides whether the transfer amount is a copy of the net, the net times the rate
     * ("00") or the net divided by the rate ("01").
     */
    private String moneda;
    /**
     * Becomes true the first time the concept field gains focus. When the profile makes the
     * concept mandatory, controlo refuses to confirm until this is true.
     */
    private boolean pasePorConcepto = false;
    /**
     * The line handed back by getRenglon. It is assigned only at the end of confirmo, after every
     * check passes, so it stays null on cancel, close or failed validation.
     */
    private TransferenciaDetRenglon renglon;
    /**
     * Cost-centre lines collected by cargoCC and attached unchanged to the result. It starts as an
     * empty list, so a line whose account takes no cost centres carries an empty list rather than
     * null.
     */
    private ArrayList<DetalleRenglonCC> alcentros = new ArrayList<>();
    /**
     * Set to true once cargoCC has returned. confirmo checks it so that it does not open the
     * allocation a second time when the operator already used the cost-centre button.
     */
    private boolean pasePorCC = false;
    /**
     * Header exchange rate, copied into the line rate when the profile rate mode is "T".
     */
    private double tcCab;
    private OpusLegajosController legajosController;
    
    /**
     * Profile id that, together with one specific installation short name, makes cargoCC preload
     * the account's default cost centre.
     */
    private static final String PERFIL_UTE = "011";

    /**
     * When true and a default cost centre was preloaded, cargoCC takes the automatic split from
     * the cost-centre dialog instead of the interactive one.
     */
    private boolean ccAuto;
    /**
     * Creates new form RenglonManualUI
     */
    public RenglonManualUI(java.awt.Frame parent, boolean modal, OpusParameters params, Perfiles perfilSeleccionado,
                            InicioCaja inicaja, String moneda, double tcCab, boolean ccAuto) throws Exception {
        super(parent, modal);
        this.params = params;
        this.perfilSeleccionado = perfilSeleccionado;
        this.inicaja = inicaja;
        this.moneda = moneda;
        this.tcCab = tcCab;
        this.ccAuto = ccAuto;
        // initComponents must run first because it creates every widget that initComponents2 fills
        // and enables. The field assignments above must come before both, because loading the
        // defaults reads the profile, moneda and tcCab.
        initComponents();
        initComponents2();
    }
    
    /**
     * Shows the dialog and returns the built line. For a dialog built as modal, setVisible blocks
     * until dispose. The return value is therefore whatever confirmo left: a filled
     * TransferenciaDetRenglon, or null after cancel or close.
     */
    public TransferenciaDetRenglon getRenglon() {
        setVisible(true);
        return renglon;
    }

    private void initComponents2() throws Exception {
        // The dialog has no native title bar, so the title panel gets the mouse listeners that let
        // the operator drag the window.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        setLocationRelativeTo(null);
        // The controllers are created before cargoDefectos because every default description, the
        // currency and the exchange rate are fetched through them.
        basicController = new OpusBasicController(params);
        cashController = new OpusCashController(params);
        legajosController = new OpusLegajosController(params);
        // Defaults are loaded first. habilitoComponentes then decides which of those prefilled
        // fields the operator may change.
        cargoDefectos();
        habilitoComponentes();
    }
    
    /**
     * Asks the account master for the current account's value at position 0477 and treats only an
     * exact "S" as taking cost centres. A null, any other value, or a lookup exception gives
     * false; the exception is also shown. In that case confirmo proceeds without asking for an
     * allocation.
     */
    private boolean manejaCC() {
        try {
            String imputa = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0477");
            if (imputa == null || !imputa.equals("S")) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

        return false;
    }
    
    /**
     * Fills the form from the profile body: account, document type and number, discount VAT rate,
     * and the discount and discount-VAT accounts. Each is followed by a description lookup that
     * writes the label only when a description is found. Currency and rate are loaded after the
     * account because cargoMoneda reads the account field, and cargoTC's fallback reads the
     * currency field that cargoMoneda fills. The concept comes last because armoConcepto uses the
     * account description.
     */
    private void cargoDefectos() throws Exception {
        txtCuentaId.setText(perfilSeleccionado.getCompCuerpoPerf().getCuentaId());
        String descta = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0001");
        if (descta != null) {
            txtCuentaDsc.setText(descta);
        }
        txtTipoDocId.setText(perfilSeleccionado.getCompCuerpoPerf().getTipoDocumento());
        String destd = basicController.getDescripcionDeClave("CTO", txtTipoDocId.getText(), "CTO", "0021");
        if (destd != null) {
            txtTipoDocDsc.setText(destd);
        }
        txtNroDoc.setText(perfilSeleccionado.getCompCuerpoPerf().getNumeroDocumento());
        cargoMoneda();
        cargoTC();
        // Rounded to two decimals before display, for example a profile rate of 22.0 shows as
        // 22.00. calculoDto multiplies the discount by this rate.
        txtTasaIvaDto.setValue(OpusMath.redondear(perfilSeleccionado.getCompCuerpoPerf().getTasaIvaDto(), 2));
        txtCuentaDtoId.setText(perfilSeleccionado.getCompCuerpoPerf().getCuentaDescuentos());
        String desctadto = basicController.getDescripcionDeClave("MAE", txtCuentaDtoId.getText(), "MAE", "0001");
        if (desctadto != null) {
            txtCuentaDtoDsc.setText(desctadto);
        }
        txtCuentaIvaDtoId.setText(perfilSeleccionado.getCompCuerpoPerf().getCuentaIVADescuentos());
        String desctaivadto = basicController.getDescripcionDeClave("MAE", txtCuentaIvaDtoId.getText(), "MAE", "0001");
        if (desctaivadto != null) {
            txtCuentaIvaDtoDsc.setText(desctaivadto);
        }
        
        armoConcepto();
    }
    
    /**
     * Picks the line exchange rate from the profile rate mode. "T" copies the header rate. "P"
     * asks for today's rate of the profile's high currency when the header currency is "00", and
     * of its low currency otherwise. Any other mode asks for today's rate of the account currency.
     * A failed lookup leaves the rate at 0. controlo rejects that only when the header and account
     * currencies differ.
     */
    private void cargoTC() {
        // The rate service is queried for today, formatted as two-digit day, two-digit month and
        // four-digit year with no separators.
        SimpleDateFormat formater = new SimpleDateFormat("ddMMyyyy");
        String fecha = formater.format(new Date()); 

            // The mode is compared with equals on the value itself, so the profile's currency
            // component must supply a non-null mode.
            String modtc = perfilSeleccionado.getCompMonTCPerf().getModoRenTC();
            if (modtc.equals("T")) {
                txtTipoCambio.setValue(tcCab);
            } else if (modtc.equals("P")) {
                String lamo = "";
                if (moneda.equals("00")) {
                    lamo = perfilSeleccionado.getCompMonTCPerf().getMonedaAlta();
                } else {
                    lamo =  perfilSeleccionado.getCompMonTCPerf().getMonedaBaja();
                }
                try {
                    TiposCambio tc = cashController.getTipoCambio(lamo, fecha);
                    txtTipoCambio.setValue(tc.getExchange().getValor());
                } catch (Exception ex) {
                    // Any failure, including a null result that makes getExchange throw, falls
                    // back to a rate of 0 instead of aborting the dialog's construction.
                    txtTipoCambio.setValue(0);
                }
            } else {
                try {
                    String mone = "";
                    // An account currency of "00" asks for the rate of "01"; any other code is
                    // used as typed in the currency field.
                    if (txtMonedaId.getText().equals("00")) {
                        mone = "01";
                    } else {
                        mone = txtMonedaId.getText();
                    }
                    TiposCambio tc = cashController.getTipoCambio(mone, fecha);
                    txtTipoCambio.setValue(tc.getExchange().getValor());
                } catch (Exception ex) {
                    txtTipoCambio.setValue(0);
                }

            }
    }
    
    /**
     * Enables only what the profile permits. The account field and its help buttons follow
     * permiteModifCta, document type and number follow their own flags, and the rate follows
     * pideRenTC. The discounts panel is hidden unless the line mode is "D". Amount, discount rate,
     * discount amount, concept and confirm are enabled whatever the profile says.
     */
    private void habilitoComponentes() {
        txtCuentaId.setEnabled(perfilSeleccionado.getCompCuerpoPerf().getPermiteModifCta());
        btnAyuCuenta.setEnabled(perfilSeleccionado.getCompCuerpoPerf().getPermiteModifCta());
        
        btnLegajos.setEnabled(true);
        // The second help button is hidden for account help type "N" and shown otherwise. Its
        // enabled state still follows permiteModifCta, so it can be visible but disabled.
        if (perfilSeleccionado.getCompCuerpoPerf().getTipoAyudaCta().equals("N")) {
            btnAyuda2.setVisible(false);
        } else {
            btnAyuda2.setVisible(true);
        }
        btnAyuda2.setEnabled(perfilSeleccionado.getCompCuerpoPerf().getPermiteModifCta());
        txtTipoDocId.setEnabled(perfilSeleccionado.getCompCuerpoPerf().getPideTipoDoc());
        btnAyuTipoDoc.setEnabled(perfilSeleccionado.getCompCuerpoPerf().getPideTipoDoc());
        txtNroDoc.setEnabled(perfilSeleccionado.getCompCuerpoPerf().getPideNumDoc());
        txtImporte.setEnabled(true);
        txtTipoCambio.setEnabled(perfilSeleccionado.getCompMonTCPerf().getPideRenTC());
        // Hiding the panel does not reset its fields. Discount values computed from profile
        // defaults still reach confirmo even when the panel is hidden.
        if (!perfilSeleccionado.getCompCuerpoPerf().getRenglonModo().equals("D")) {
            pnlDescuentos.setVisible(false);
        }
        // These flags can only enable. The discount account fields start disabled, so a false flag
        // leaves them read-only with the profile's default accounts.
        if (perfilSeleccionado.getCompCuerpoPerf().getPermiteModifCtaDto()) {
            txtCuentaDtoId.setEnabled(true);
            btnAyuCuentaDto.setEnabled(true);
        }
        // The discount VAT amount becomes editable together with its account. Otherwise it stays
        // disabled and is set only by calculoDto.
        if (perfilSeleccionado.getCompCuerpoPerf().getPermiteModifIVACtaDto()) {
            txtCuentaIvaDtoId.setEnabled(true);
            btnAyuCuentaIvaDto.setEnabled(true);
            txtMontoIvaDto.setEnabled(true);
        }
        txtTasaDto.setEnabled(true);
        txtNetoDto.setEnabled(true);
        btnGrabar.setEnabled(true);
        txtConcepto.setEnabled(true);
        
    }
    
    /**
     * Standalone launcher. It switches to Nimbus when that look and feel is installed. Then, on
     * the event thread, it builds fixed parameters, a profile with a modifiable account, discount
     * line mode and rate entry, and a cash opening, and shows the dialog.
     */
    public static void main(String args[]) {
        try {
            // If Nimbus is not installed the loop ends with no change, and the default look and
            // feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(RenglonManualUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(RenglonManualUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(RenglonManualUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(RenglonManualUI.class.getName()).log(Level.SEVERE, null, ex);
        }

        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000",
                                     "OPERADOR", "124", "AP", "Jb");
                    params.setLart(8);
                    params.setArtNum(true);
                    params.setEntDescription("La empresa 0000");   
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
                    // Line mode "D" keeps the discounts panel visible, so the discount fields and
                    // calculoDto can be exercised from this launcher.
                    cocu.setRenglonModo("D");
                    cocu.setCuentaDescuentos("01000023");
                    cocu.setCuentaIVADescuentos("00000001");
                    cocu.setPermiteModifCtaDto(false);
                    cocu.setPermiteModifIVACtaDto(false);
                    cocu.setTasaIvaDto(22.0);
                    cocu.setPideConceptoObligado(false);
                    perfilseleccionado.setCompCuerpoPerf(cocu);
                    CompMonTCPerf como = new CompMonTCPerf();
                    como.setPideRenTC(true);
                    perfilseleccionado.setCompMonTCPerf(como);    
                    InicioCaja inicaja = new InicioCaja();
                    ComportamientosGenerales compo = new ComportamientosGenerales();
                    compo.setCajaId("000001");
                    compo.setSucursalId("0001");
                    compo.setAlfanumerico(true);
                    inicaja.setComportamientosGenerales(compo);   
                    String mon = "00";
                    double tc = 10.00;
                    // ccAuto is false here, so any allocation made from this launcher uses the
                    // interactive cost-centre result.
                    RenglonManualUI dialog = new RenglonManualUI(null, true, params, perfilseleccionado, inicaja, mon, tc, false);
                    // Closing the window ends the process, because this launcher opens no other
                    // window that could keep the JVM useful.
                    dialog.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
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

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Layout: a black title bar with a drag handle and a close button at the top, Confirm and
        // Cancel at the bottom, and a grid-bag form in the centre with a nested discounts panel.
        // Every input starts disabled until habilitoComponentes enables it.
        grpDtoMora = new javax.swing.ButtonGroup();
        jPopupMenu1 = new javax.swing.JPopupMenu();
        itZoomRenglon = new javax.swing.JMenuItem();
        itemCentrosCosto = new javax.swing.JMenuItem();
        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnGrabar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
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
        txtCuentaId = new opus.ui.components.JOpusAccount();
        txtCuentaDsc = new opus.ui.components.JOpusText();
        btnAyuCuenta = new javax.swing.JButton();
        jLabel27 = new javax.swing.JLabel();
        txtTipoDocId = new opus.ui.components.JOpusInteger();
        txtTipoDocDsc = new opus.ui.components.JOpusText();
        btnAyuTipoDoc = new javax.swing.JButton();
        txtNroDoc = new opus.ui.components.JOpusInteger();
        jLabel2 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        txtMonedaId = new opus.ui.components.JOpusInteger();
        txtMonedaDsc = new opus.ui.components.JOpusText();
        jLabel11 = new javax.swing.JLabel();
        txtTipoCambio = new opus.ui.components.JOpusDecimal();
        jLabel12 = new javax.swing.JLabel();
        txtImporte = new opus.ui.components.JOpusDecimal();
        jLabel13 = new javax.swing.JLabel();
        txtNeto = new opus.ui.components.JOpusDecimal();
        pnlDescuentos = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        txtNetoDto = new opus.ui.components.JOpusDecimal();
        jLabel15 = new javax.swing.JLabel();
        txtTasaDto = new opus.ui.components.JOpusDecimal();
        jLabel16 = new javax.swing.JLabel();
        txtTasaIvaDto = new opus.ui.components.JOpusDecimal();
        txtMontoIvaDto = new opus.ui.components.JOpusDecimal();
        jLabel17 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtCuentaDtoId = new opus.ui.components.JOpusAccount();
        txtCuentaDtoDsc = new opus.ui.components.JOpusText();
        btnAyuCuentaDto = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        txtCuentaIvaDtoId = new opus.ui.components.JOpusAccount();
        txtCuentaIvaDtoDsc = new opus.ui.components.JOpusText();
        btnAyuCuentaIvaDto = new javax.swing.JButton();
        btnAyuda2 = new javax.swing.JButton();
        btnLegajos = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        txtConcepto = new opus.ui.components.JOpusText();
        jButton1 = new javax.swing.JButton();
        chkDevolucion = new javax.swing.JCheckBox();

        // Popup actions. Zoom only shows a notice. The cost-centre item calls cargoCC directly,
        // without the non-zero net and manejaCC checks that the cost-centre button applies.
        itZoomRenglon.setText("Zoom renglon");
        itZoomRenglon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itZoomRenglonActionPerformed(evt);
            }
        });
        jPopupMenu1.add(itZoomRenglon);

        itemCentrosCosto.setText("Imputar centros de costo");
        itemCentrosCosto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemCentrosCostoActionPerformed(evt);
            }
        });
        jPopupMenu1.add(itemCentrosCosto);

        // Every close path disposes the dialog. A modal getRenglon call then returns with renglon
        // still null.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(800, 480));
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(800, 480));

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.setMinimumSize(new java.awt.Dimension(800, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(800, 50));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(250, 48));
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnGrabar.setBackground(new java.awt.Color(0, 0, 0));
        btnGrabar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnGrabar.setForeground(new java.awt.Color(255, 255, 255));
        btnGrabar.setText("Confirmar");
        // Confirm starts disabled and becomes usable only after habilitoComponentes runs, which is
        // after the defaults are in place.
        btnGrabar.setEnabled(false);
        btnGrabar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnGrabar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jPanel4.add(btnGrabar);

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
        jPanel2.setPreferredSize(new java.awt.Dimension(80, 28));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        // Close button in the title bar; its handler disposes exactly as Cancel does.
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
        jLabel6.setText("OPUS");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel3.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("       Inserción manual de renglón");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(800, 400));
        jImagePanel1.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Cuenta");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel1, gridBagConstraints);

        // Disabled fields keep black text, so profile defaults stay readable when the profile
        // forbids editing them.
        txtCuentaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaId.setEnabled(false);
        txtCuentaId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCuentaId.setPreferredSize(new java.awt.Dimension(120, 25));
        // Leaving the account field validates it, reloads its currency and may raise the dossier
        // alert.
        txtCuentaId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCuentaIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtCuentaId, gridBagConstraints);

        txtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setMinimumSize(new java.awt.Dimension(270, 25));
        txtCuentaDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtCuentaDsc, gridBagConstraints);

        btnAyuCuenta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuCuenta.setEnabled(false);
        btnAyuCuenta.setFocusable(false);
        btnAyuCuenta.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCuenta.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCuenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCuentaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(btnAyuCuenta, gridBagConstraints);

        jLabel27.setText("Tipo de documento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel27, gridBagConstraints);

        txtTipoDocId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTipoDocId.setEnabled(false);
        // The document type takes at most two characters and the number at most six.
        // controloTipoNumDoc refuses an empty number and "000000".
        txtTipoDocId.setMaxCharacters(2);
        txtTipoDocId.setMinimumSize(new java.awt.Dimension(60, 25));
        txtTipoDocId.setPreferredSize(new java.awt.Dimension(60, 25));
        txtTipoDocId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtTipoDocIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtTipoDocId, gridBagConstraints);

        txtTipoDocDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTipoDocDsc.setEnabled(false);
        txtTipoDocDsc.setMinimumSize(new java.awt.Dimension(60, 25));
        txtTipoDocDsc.setPreferredSize(new java.awt.Dimension(60, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtTipoDocDsc, gridBagConstraints);

        btnAyuTipoDoc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuTipoDoc.setEnabled(false);
        btnAyuTipoDoc.setFocusable(false);
        btnAyuTipoDoc.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuTipoDoc.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuTipoDoc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuTipoDocActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(btnAyuTipoDoc, gridBagConstraints);

        txtNroDoc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtNroDoc.setEnabled(false);
        txtNroDoc.setMaxCharacters(6);
        txtNroDoc.setMinimumSize(new java.awt.Dimension(80, 25));
        txtNroDoc.setPreferredSize(new java.awt.Dimension(80, 25));
        txtNroDoc.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNroDocFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtNroDoc, gridBagConstraints);

        jLabel2.setText("Nro. documento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel2, gridBagConstraints);

        jLabel10.setText("Moneda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel10, gridBagConstraints);

        // The currency field is never enabled. Its value always comes from the account through
        // cargoMoneda.
        txtMonedaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMonedaId.setEnabled(false);
        txtMonedaId.setMaxCharacters(2);
        txtMonedaId.setPreferredSize(new java.awt.Dimension(40, 25));
        txtMonedaId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMonedaIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtMonedaId, gridBagConstraints);

        txtMonedaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMonedaDsc.setEnabled(false);
        txtMonedaDsc.setPreferredSize(new java.awt.Dimension(180, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtMonedaDsc, gridBagConstraints);

        jLabel11.setText("Tipo de cambio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel11, gridBagConstraints);

        txtTipoCambio.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTipoCambio.setEnabled(false);
        // The rate shows four decimals with grouping, for example 1234.5 displays as 1,234.5000.
        // The amount fields below use two decimals.
        txtTipoCambio.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new DecimalFormat("#,##0.0000"))));
        txtTipoCambio.setMaxCharacters(10);
        txtTipoCambio.setMaxDecim(4);
        txtTipoCambio.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtTipoCambio, gridBagConstraints);

        jLabel12.setText("Importe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel12, gridBagConstraints);

        txtImporte.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtImporte.setEnabled(false);
        txtImporte.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtImporte.setMaxCharacters(10);
        txtImporte.setMaxDecim(2);
        txtImporte.setPreferredSize(new java.awt.Dimension(120, 25));
        // A new amount keeps the discount percentage and recomputes the discount amount, net and
        // discount VAT from it.
        txtImporte.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtImporteFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtImporte, gridBagConstraints);

        jLabel13.setText("Neto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel13, gridBagConstraints);

        // Net is never enabled. calculoDto writes it as amount minus discount, and it is the value
        // that is allocated, checked for zero and stored.
        txtNeto.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtNeto.setEnabled(false);
        txtNeto.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtNeto.setMaxCharacters(10);
        txtNeto.setMaxDecim(2);
        txtNeto.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtNeto, gridBagConstraints);

        // Holds the discount percentage and amount, the VAT rate and VAT amount on the discount,
        // and the two accounts that receive them. habilitoComponentes hides this panel unless the
        // line mode is "D".
        pnlDescuentos.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Manejo de descuentos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        pnlDescuentos.setMinimumSize(new java.awt.Dimension(700, 150));
        pnlDescuentos.setPreferredSize(new java.awt.Dimension(700, 150));
        pnlDescuentos.setLayout(new java.awt.GridBagLayout());

        jLabel14.setText("Monto IVA descuento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(jLabel14, gridBagConstraints);

        txtNetoDto.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtNetoDto.setEnabled(false);
        txtNetoDto.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtNetoDto.setMaxCharacters(10);
        txtNetoDto.setMaxDecim(2);
        txtNetoDto.setPreferredSize(new java.awt.Dimension(120, 25));
        // Typing a discount amount derives the percentage from it instead of the reverse.
        txtNetoDto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNetoDtoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(txtNetoDto, gridBagConstraints);

        jLabel15.setText("% descuento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(jLabel15, gridBagConstraints);

        txtTasaDto.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTasaDto.setEnabled(false);
        txtTasaDto.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtTasaDto.setMaxCharacters(5);
        txtTasaDto.setMaxDecim(2);
        txtTasaDto.setPreferredSize(new java.awt.Dimension(120, 25));
        // Typing a percentage derives the discount amount, then net and discount VAT.
        txtTasaDto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtTasaDtoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(txtTasaDto, gridBagConstraints);

        jLabel16.setText("Tasa IVA descuento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(jLabel16, gridBagConstraints);

        txtTasaIvaDto.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTasaIvaDto.setEnabled(false);
        txtTasaIvaDto.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtTasaIvaDto.setMaxCharacters(5);
        txtTasaIvaDto.setMaxDecim(2);
        txtTasaIvaDto.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(txtTasaIvaDto, gridBagConstraints);

        txtMontoIvaDto.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMontoIvaDto.setEnabled(false);
        txtMontoIvaDto.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtMontoIvaDto.setMaxCharacters(10);
        txtMontoIvaDto.setMaxDecim(2);
        txtMontoIvaDto.setPreferredSize(new java.awt.Dimension(120, 25));
        // Focus gained stores the current VAT amount, so focus lost can restore it when a new
        // value is rejected.
        txtMontoIvaDto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtMontoIvaDtoFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMontoIvaDtoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(txtMontoIvaDto, gridBagConstraints);

        jLabel17.setText("Monto descuento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(jLabel17, gridBagConstraints);

        jLabel3.setText("Cuenta descuento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(jLabel3, gridBagConstraints);

        txtCuentaDtoId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDtoId.setEnabled(false);
        txtCuentaDtoId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCuentaDtoId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtCuentaDtoId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCuentaDtoIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(txtCuentaDtoId, gridBagConstraints);

        txtCuentaDtoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDtoDsc.setEnabled(false);
        txtCuentaDtoDsc.setMinimumSize(new java.awt.Dimension(270, 25));
        txtCuentaDtoDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(txtCuentaDtoDsc, gridBagConstraints);

        btnAyuCuentaDto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuCuentaDto.setEnabled(false);
        btnAyuCuentaDto.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCuentaDto.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCuentaDto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCuentaDtoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(btnAyuCuentaDto, gridBagConstraints);

        jLabel4.setText("Cuenta IVA descuento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(jLabel4, gridBagConstraints);

        txtCuentaIvaDtoId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaIvaDtoId.setEnabled(false);
        txtCuentaIvaDtoId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCuentaIvaDtoId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtCuentaIvaDtoId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCuentaIvaDtoIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(txtCuentaIvaDtoId, gridBagConstraints);

        txtCuentaIvaDtoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaIvaDtoDsc.setEnabled(false);
        txtCuentaIvaDtoDsc.setMinimumSize(new java.awt.Dimension(270, 25));
        txtCuentaIvaDtoDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(txtCuentaIvaDtoDsc, gridBagConstraints);

        btnAyuCuentaIvaDto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/lupa.png"))); // NOI18N
        btnAyuCuentaIvaDto.setEnabled(false);
        btnAyuCuentaIvaDto.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCuentaIvaDto.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCuentaIvaDto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCuentaIvaDtoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDescuentos.add(btnAyuCuentaIvaDto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(pnlDescuentos, gridBagConstraints);

        btnAyuda2.setText("Ayuda 2");
        btnAyuda2.setFocusable(false);
        btnAyuda2.setMinimumSize(new java.awt.Dimension(90, 25));
        btnAyuda2.setPreferredSize(new java.awt.Dimension(90, 25));
        btnAyuda2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuda2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(btnAyuda2, gridBagConstraints);

        btnLegajos.setText("Legajos");
        btnLegajos.setFocusable(false);
        btnLegajos.setMinimumSize(new java.awt.Dimension(90, 25));
        btnLegajos.setPreferredSize(new java.awt.Dimension(90, 25));
        btnLegajos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLegajosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(btnLegajos, gridBagConstraints);

        jLabel5.setText("Concepto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(jLabel5, gridBagConstraints);

        txtConcepto.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtConcepto.setEnabled(false);
        txtConcepto.setMaxCharacters(25);
        txtConcepto.setMinimumSize(new java.awt.Dimension(500, 25));
        txtConcepto.setPreferredSize(new java.awt.Dimension(500, 25));
        // Only focus gained is watched. Entering the concept field is what satisfies the
        // mandatory-concept rule, even if the prefilled text is left as it is.
        txtConcepto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtConceptoFocusGained(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(txtConcepto, gridBagConstraints);

        // Cost-centre button. Unlike the popup item, it first requires a non-zero net and an
        // account for which manejaCC is true.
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

        // When ticked, confirmo writes sign "-1" instead of "+1". The amounts themselves stay as
        // entered.
        chkDevolucion.setText("Es devolución");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jImagePanel1.add(chkDevolucion, gridBagConstraints);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Disposing without assigning renglon makes getRenglon return null.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * confirmo disposes only when every check passes; otherwise the dialog stays open with its
     * values.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnGrabarActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Acts only when focus moved to another component of the application. A null opposite
     * component, for example when the window loses focus, skips it. The description lookup clears
     * both fields for an unknown account. An empty field or a failed controlCuenta then stops
     * before the currency reload. On success the currency is reloaded, and when the cash opening's
     * dossier settings say so, an AlertaLegajos is created for the account as "Cliente" with
     * chapter "01".
     */
    private void txtCuentaIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCuentaIdFocusLost
        if (evt.getOppositeComponent() != null) {
            descripcion(txtCuentaId, txtCuentaDsc, "MAE","MAE", "0001", "Cuenta inexistente");
            try {
                if (txtCuentaId.getText().equals("") || !controlCuenta()) {
                    return;
                }
                cargoMoneda();
                if (inicaja.getComportamientosGenerales().getCompLegajosGrales().getVeoLegajos()) {
                    new AlertaLegajos(params, "Cliente", txtCuentaId.getText(), "01");
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                txtCuentaId.setText("");
                txtCuentaDsc.setText("");
            }
        }
        
    }//GEN-LAST:event_txtCuentaIdFocusLost

    /**
     * Reads the account's currency code (account master, position 0327) into the currency field,
     * then its name from the currency table. When no currency is configured it only warns, and the
     * currency field keeps whatever it held before.
     */
    private void cargoMoneda() throws Exception{
        String moncta = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0327");
        if (moncta != null) {
            txtMonedaId.setText(moncta);
            String desmon = basicController.getDescripcionDeClave("MON", txtMonedaId.getText(), "MON", "0001");
            if (desmon != null) {
                txtMonedaDsc.setText(desmon);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Cuenta sin moneda configurada");
        }
    }

    /**
     * Opens the client dossier viewer for the account currently in the field. A failure is shown
     * in the error dialog and the form is not changed.
     */
    private void legajos() {
        try {
            new LegajosClientes(params, txtCuentaId.getText());
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    /**
     * Runs two checks, each gated by the profile. With range control, the cash service checks the
     * account against profile, header currency, cash box and branch; a reply not starting with
     * "OK" is shown and clears the account. With the currency-match control, an account whose
     * currency differs from the header is refused but not cleared, and an account with no currency
     * configured passes. Returns true when both checks are off.
     */
    private boolean controlCuenta() throws Exception{
            if (perfilSeleccionado.getCompCuerpoPerf().getControlaRangosCtas()) {
                String respuesta = cashController.controlCuenta(txtCuentaId.getText(), perfilSeleccionado.getPerfilId(), 
                                                    moneda, inicaja.getComportamientosGenerales().getCajaId(), inicaja.getComportamientosGenerales().getSucursalId());
                // Only the first two characters are compared, so any reply that begins with "OK"
                // passes. A reply shorter than two characters makes substring throw, and the
                // callers' catch blocks show that as an error.
                if (!respuesta.substring(0, 2).equals("OK")) {
                        JOptionPane.showMessageDialog(null, respuesta, "Atención!!!", JOptionPane.WARNING_MESSAGE);
                        txtCuentaId.setText("");
                        txtCuentaDsc.setText("");
                        return false;
                }
            }
            if (perfilSeleccionado.getCompMonTCPerf().getControlaRenMC()) {
                    String mone = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0327");
                    if (mone != null && !mone.equals(moneda)) {
                           JOptionPane.showMessageDialog(null, "La cuenta ingresada debe ser en la misma moneda que el cabezal ("+moneda+")");
                           return false;
                    }
            }
        return true;
    }
    
    /**
     * Opens the account-master picker with the length and key arguments 27 and 2, then reloads the
     * currency from whatever account is now shown, even when the picker was dismissed. Focus
     * returns to the account field, so its focus-lost validation runs when the operator leaves.
     */
    private void btnAyuCuentaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCuentaActionPerformed
        ayuda(txtCuentaId, txtCuentaDsc, "MAE", 27, 2);
        try {
            cargoMoneda();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        txtCuentaId.requestFocus();
    }//GEN-LAST:event_btnAyuCuentaActionPerformed

    /**
     * Skipped when focus left the application or the type is empty. An unknown type clears both
     * fields. Type and number are then checked together, and a refused combination clears the type
     * while keeping the number.
     */
    private void txtTipoDocIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtTipoDocIdFocusLost
        if (evt.getOppositeComponent() != null && !txtTipoDocId.getText().equals("")) {
            descripcion(txtTipoDocId, txtTipoDocDsc, "CTO","CTO", "0021", "Tipo documento inexistente");
            boolean oki = controloTipoNumDoc();
            if (!oki) {
                txtTipoDocId.setText("");
                txtTipoDocDsc.setText("");
            }
        }
    }//GEN-LAST:event_txtTipoDocIdFocusLost

    /**
     * Active only when the profile controls document numbers; otherwise it returns true at once.
     * It refuses an empty number or "000000", then asks the cash service to validate profile,
     * account, type and number together, and passes only replies starting with "OK". Any exception
     * is shown and counts as a refusal. Both document focus-lost handlers and controlo call it.
     */
    private boolean controloTipoNumDoc() {
        if (perfilSeleccionado.getCompCuerpoPerf().getControlaNumDoc()) {
            try {
                if (txtNroDoc.getText().equals("") || txtNroDoc.getText().equals("000000")) {
                    JOptionPane.showMessageDialog(null, "El nro de documento no puede estar en blanco ni ser 0", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                    return false;
                }
                String respuesta = cashController.controlTipoNumDoc(perfilSeleccionado.getPerfilId(), txtCuentaId.getText(), 
                                                      txtTipoDocId.getText(), txtNroDoc.getText());
                if (!respuesta.substring(0, 2).equals("OK")) {
                        JOptionPane.showMessageDialog(null, respuesta, "Atención!!!", JOptionPane.WARNING_MESSAGE);
                    return false;
                } else {
                    return true;
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                return false;
            }
        }
        return true;
    }

    /**
     * Document-type picker with length and key 0. Focus goes back to the field so its focus-lost
     * check runs when the operator leaves.
     */
    private void btnAyuTipoDocActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuTipoDocActionPerformed
        ayuda(txtTipoDocId, txtTipoDocDsc, "CTO", 0, 0);        
        txtTipoDocId.requestFocus();
    }//GEN-LAST:event_btnAyuTipoDocActionPerformed

    private void txtMonedaIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMonedaIdFocusLost

    }//GEN-LAST:event_txtMonedaIdFocusLost

    private void btnAyuda2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuda2ActionPerformed
           JOptionPane.showMessageDialog(null, "No implementado aun");
    }//GEN-LAST:event_btnAyuda2ActionPerformed

    private void btnLegajosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLegajosActionPerformed
            legajos();
    }//GEN-LAST:event_btnLegajosActionPerformed

    /**
     * Runs on every focus loss, with no opposite-component or empty-field guard. A refused check
     * clears only the number and leaves the type.
     */
    private void txtNroDocFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNroDocFocusLost
        boolean oki = controloTipoNumDoc();
        if (!oki) {
            txtNroDoc.setText("");
        }
    }//GEN-LAST:event_txtNroDocFocusLost

    /**
     * An empty or eight-zero discount account is accepted without a lookup. Any other value must
     * have a description, or the field is cleared with a warning.
     */
    private void txtCuentaDtoIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCuentaDtoIdFocusLost
        if (evt.getOppositeComponent() != null && !txtCuentaDtoId.getText().equals("") 
                && !txtCuentaDtoId.getText().equals("00000000")) {
            descripcion(txtCuentaDtoId, txtCuentaDtoDsc, "MAE","MAE", "0001", "Cuenta inexistente");
        }
    }//GEN-LAST:event_txtCuentaDtoIdFocusLost

    private void btnAyuCuentaDtoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCuentaDtoActionPerformed
        ayuda(txtCuentaDtoId, txtCuentaDtoDsc, "MAE", 27, 2);
    }//GEN-LAST:event_btnAyuCuentaDtoActionPerformed

    /**
     * Same rule as the discount account: empty or eight zeros skips the lookup, and an unknown
     * account is cleared.
     */
    private void txtCuentaIvaDtoIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCuentaIvaDtoIdFocusLost
        if (evt.getOppositeComponent() != null && !txtCuentaIvaDtoId.getText().equals("") 
                && !txtCuentaIvaDtoId.getText().equals("00000000")) {
            descripcion(txtCuentaIvaDtoId, txtCuentaIvaDtoDsc, "MAE","MAE", "0001", "Cuenta inexistente");
        }
    }//GEN-LAST:event_txtCuentaIvaDtoIdFocusLost

    private void btnAyuCuentaIvaDtoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCuentaIvaDtoActionPerformed
        ayuda(txtCuentaIvaDtoId, txtCuentaIvaDtoDsc, "MAE", 27, 2);
    }//GEN-LAST:event_btnAyuCuentaIvaDtoActionPerformed

    /**
     * A new percentage recomputes the discount amount, then net and discount VAT.
     */
    private void txtTasaDtoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtTasaDtoFocusLost
        calculoDto("porc");
    }//GEN-LAST:event_txtTasaDtoFocusLost

    /**
     * A new discount amount recomputes the percentage from the current amount, then net and
     * discount VAT.
     */
    private void txtNetoDtoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNetoDtoFocusLost
        calculoDto("monto");
    }//GEN-LAST:event_txtNetoDtoFocusLost

    /**
     * The discount VAT may not exceed the discount. With a discount of 50.00, entering 60.00 is
     * refused and the value saved on focus gained comes back. Entering 11.00 is kept and
     * calculoTasaIvaDto sets the rate to 22.00.
     */
    private void txtMontoIvaDtoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMontoIvaDtoFocusLost
        if (txtNetoDto.getValue() < txtMontoIvaDto.getValue()) {
            JOptionPane.showMessageDialog(null, "El valor del IVA al descuento no puede superar el monto de descuento");
            txtMontoIvaDto.setValue(txtMontoIvaDto.getPreviousValue());
        } else {
            calculoTasaIvaDto();
        } 
    }//GEN-LAST:event_txtMontoIvaDtoFocusLost

    private void txtMontoIvaDtoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMontoIvaDtoFocusGained
        txtMontoIvaDto.setPreviousValue(txtMontoIvaDto.getValue());
    }//GEN-LAST:event_txtMontoIvaDtoFocusGained

    /**
     * A changed amount keeps the percentage. For example, 10 percent of 500.00 gives a discount of
     * 50.00 and a net of 450.00.
     */
    private void txtImporteFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtImporteFocusLost
        calculoDto("porc");
    }//GEN-LAST:event_txtImporteFocusLost

    private void txtConceptoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtConceptoFocusGained
        pasePorConcepto = true;
    }//GEN-LAST:event_txtConceptoFocusGained

    private void itZoomRenglonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itZoomRenglonActionPerformed
        JOptionPane.showMessageDialog(null, "No implementado aun");
    }//GEN-LAST:event_itZoomRenglonActionPerformed

    /**
     * Any failure while allocating is shown. pasePorCC keeps its previous value because it is set
     * only after the dialog returns.
     */
    private void itemCentrosCostoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itemCentrosCostoActionPerformed
        try {
            cargoCC();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_itemCentrosCostoActionPerformed

    /**
     * The net must be non-zero and manejaCC must be true before the allocation opens. Either
     * failure only shows a message and leaves alcentros and pasePorCC unchanged.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (txtNeto.getValue() == 0) {
            JOptionPane.showMessageDialog(null, "El importe neto debe ser distinto de cero");
        } else {
            if (manejaCC()) {
                try {
                    cargoCC();
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            } else {
                JOptionPane.showMessageDialog(null, "La cuenta seleccionada no maneja centros de costo");
            }
        } 
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Collects how the net is split across cost centres into alcentros and sets pasePorCC. When
     * ccespecial holds, the special dialog, built from the account and currency, is tried first,
     * and a null result falls back to the ordinary dialog. Otherwise, for the installation checked
     * below and profile PERFIL_UTE, the account's default centre (account master, position 0402)
     * is preloaded as a single line. Either path sets pasePorCC, so confirmo does not ask again.
     */
    private void cargoCC() throws Exception {
        if (ccespecial()) {
            ConstructorMP elmp = new ConstructorMP();
            elmp.setCuentaMPId(txtCuentaId.getText());
            elmp.setCuentaMPDsc(txtCuentaDsc.getText());
            elmp.setMoneda(txtMonedaId.getText());
            elmp.setMonedaDsc(txtMonedaDsc.getText());
            // The special dialog receives the net. A null from getCentros sends control to the
            // ordinary cost-centre dialog with the current list.
            CentrosCostoEspUI esp = new CentrosCostoEspUI(null, true, params, perfilSeleccionado, elmp, txtNeto.getValue());
            ArrayList<DetalleRenglonCC> r = esp.getCentros();
            if (r != null) {
                alcentros = r;
                pasePorCC = true;
            } else {
                CentrosCostoUI cc = new CentrosCostoUI(null, true, params, txtNeto.getValue(), 
                              inicaja.getComportamientosGenerales().getAlfanumerico(), alcentros, null);
                alcentros.clear();
                alcentros = cc.getCentros();
                pasePorCC = true;
            }
        } else {
            ArrayList<DetalleRenglonCC> precarga = null;
            if (params.getShortName().equals("SPLF") && perfilSeleccionado.getPerfilId().equals(PERFIL_UTE)) {
                String ccdefe = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0402");
                if (ccdefe != null) {
                    String descc = basicController.getDescripcionDeClave("CEC", ccdefe, "CEC", "0001");
                    if (descc != null) {
                        // The preload is built only when both the default centre and its
                        // description are found. For a net of 1,200.00 it is one line with amount
                        // to impute 1,200.00, centre amount 1,200.00 and 100 percent.
                        precarga = new ArrayList<>();
                        DetalleRenglonCC cc = new DetalleRenglonCC();
                        cc.setDescripcionCC(descc);
                        cc.setIdCC(ccdefe);
                        cc.setMontoAImputar(txtNeto.getValue());
                        cc.setMontoCC(txtNeto.getValue());
                        cc.setPorcentajeCC(100D);
                        precarga.add(cc);
                    }
                }
            }
            CentrosCostoUI cc = new CentrosCostoUI(null, true, params, txtNeto.getValue(), 
                                inicaja.getComportamientosGenerales().getAlfanumerico(), alcentros, precarga);
            alcentros.clear();
            // The automatic split is taken only when ccAuto is set and at least one preload line
            // exists. With no preload or ccAuto off, the interactive result is used.
            if (ccAuto && precarga != null && precarga.size() > 0) {
                alcentros = cc.getCentrosAutomaticos();
            } else {
                alcentros = cc.getCentros();
            }
            pasePorCC = true;
        }

    }

    /**
     * True only when the installation short name matches the one checked, the profile header's
     * entradaSalida is "S" and the profile is principal. Any other combination uses the ordinary
     * allocation path.
     */
    private boolean ccespecial() {
        String entsal = perfilSeleccionado.getCompDatosCabezalPerf().getEntradaSalida();
        if (params.getShortName().equals("SPLF")&& entsal.equals("S") && perfilSeleccionado.isPrincipal()) {
            return true;            
        }
        return false;
    }
    
    /**
     * Cost centres are gathered first, when the account takes them and they were not yet gathered,
     * so that the built line carries them. A zero net only warns here and continues, and controlo
     * then refuses it. An exception during allocation returns without building a line. After
     * controlo passes, each field is copied into a new line with amounts rounded to two decimals,
     * and dispose releases getRenglon.
     */
    private void confirmo() {
        if (manejaCC()) {
            if (!pasePorCC) {
                if (txtNeto.getValue() == 0) {
                    JOptionPane.showMessageDialog(null, "El importe neto debe ser distinto de cero");
                } else {
                    try {
                        cargoCC();
                    } catch (Exception ex) {
                        OpusErrorTraceDialog.showErrorDialog(ex);
                        return;
                    }
                }
            } 
        }
        boolean oki = controlo();
        if (oki) {
            renglon = new TransferenciaDetRenglon();
            renglon.setCuentaDsc(txtCuentaDsc.getText());
            renglon.setCuentaId(txtCuentaId.getText());
            renglon.setImporte(OpusMath.redondear(txtImporte.getValue(), 2));
            renglon.setMoneda(txtMonedaId.getText());
            renglon.setNumeroDoc(txtNroDoc.getText());
            renglon.setPorcentajeDto(OpusMath.redondear(txtTasaDto.getValue(), 2));
            renglon.setConcepto(txtConcepto.getText());
            // The rate is stored as shown in the field, with no rounding, unlike the amounts.
            renglon.setTipoCambio(txtTipoCambio.getValue());
            renglon.setTipoDoc(txtTipoDocId.getText());
            renglon.setPorcentajeDtoIva(OpusMath.redondear(txtTasaIvaDto.getValue(), 2));
            renglon.setImporteDtoIva(OpusMath.redondear(txtMontoIvaDto.getValue(), 2));
            renglon.setImporteDto(OpusMath.redondear(txtNetoDto.getValue(), 2));
            renglon.setCuentaDtoId(txtCuentaDtoId.getText());
            renglon.setCuentaIvaDtoId(txtCuentaIvaDtoId.getText());
            // The amount in account currency is the net after discount, not the entered gross
            // amount.
            renglon.setMontoMonCta(OpusMath.redondear(txtNeto.getValue(), 2));
            if (chkDevolucion.isSelected()) {
                renglon.setSigno("-1");
            } else {
                renglon.setSigno("+1");
            }
            // Transfer-currency amount. When the header matches the account currency the net is
            // copied. When the header is "00" the net is multiplied by the rate, and when it is
            // "01" the net is divided by the rate. For example, a net of 100.00 at rate 10.0000
            // gives 1,000.00 under "00" and 10.00 under "01".
            if (moneda.equals(txtMonedaId.getText())) {
                renglon.setMontoMonTransf(OpusMath.redondear(txtNeto.getValue(), 2));
            } else if (moneda.equals("00")) {
                renglon.setMontoMonTransf(OpusMath.redondear(txtNeto.getValue() * txtTipoCambio.getValue(),2));
            } else if (moneda.equals("01")) {
                renglon.setMontoMonTransf(OpusMath.redondear(txtNeto.getValue() / txtTipoCambio.getValue(), 2));            
            }
            renglon.setDesde("M"); //manual
            // The list is attached as it is; it is empty when no allocation ran.
            renglon.setCentrosCosto(alcentros);
            dispose();
        }
    }

    /**
     * Repeats every check in order and stops at the first failure with a message. The order is:
     * account exists, controlCuenta, document type exists, type and number pair, non-zero net, and
     * a non-zero rate when the account currency differs from the header. Then the discount
     * accounts must exist when a discount is present, the concept must be non-empty, and the
     * concept field must have been visited when the profile requires it. Any exception is shown
     * and counts as failure.
     */
    private boolean controlo() {
        try {
            String descta = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0001");
            if (descta == null) {
                JOptionPane.showMessageDialog(null, "Cuenta inexistente", "Error!!!", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            boolean mm = controlCuenta();
            if (!mm) {
                return false;
            }
            String destd = basicController.getDescripcionDeClave("CTO", txtTipoDocId.getText(), "CTO", "0021");
            if (destd == null) {
                JOptionPane.showMessageDialog(null, "Tipo de documento inexistente", "Error!!!", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            boolean okidoki = controloTipoNumDoc();
            if (!okidoki) {
                return false;
            }
            if (txtNeto.getValue() == 0) {
                JOptionPane.showMessageDialog(null, "El importe neto no puede ser cero", "Error!!!", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // A zero rate is allowed when the currencies match, because confirmo then copies the
            // net without using the rate.
            if (!moneda.equals(txtMonedaId.getText()) && txtTipoCambio.getValue() == 0) {
                JOptionPane.showMessageDialog(null, "El tipo de cambio no puede ser cero", "Error!!!", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // The discount accounts are checked only when a discount amount is present. Empty or
            // eight-zero accounts are accepted without a lookup.
            if (txtNetoDto.getValue() != 0) {
                if (!txtCuentaDtoId.getText().equals("") && !txtCuentaDtoId.getText().equals("00000000")) {
                    String desctadto = basicController.getDescripcionDeClave("MAE", txtCuentaDtoId.getText(), "MAE", "0001");
                    if (desctadto == null) {
                        JOptionPane.showMessageDialog(null, "Cuenta de descuento inexistente", "Error!!!", JOptionPane.ERROR_MESSAGE);                
                        return false;
                    }                
                }

            }
            if (txtNetoDto.getValue() != 0) {
                if (!txtCuentaIvaDtoId.getText().equals("") && !txtCuentaIvaDtoId.getText().equals("00000000")) {
                    String desctaivadto = basicController.getDescripcionDeClave("MAE", txtCuentaIvaDtoId.getText(), "MAE", "0001");
                    if (desctaivadto == null) {
                        JOptionPane.showMessageDialog(null, "Cuenta de IVA de descuento inexistente", "Error!!!", JOptionPane.ERROR_MESSAGE);                
                        return false;
                    }                
                }

            }
            if (txtConcepto.getText().equals("")) {
                JOptionPane.showMessageDialog(null, "El concepto no puede estar vacío", "Error!!!", JOptionPane.ERROR_MESSAGE);                                
                return false;
            }
            // What is required is that the operator entered the concept field, not that the
            // prefilled text was changed.
            if (perfilSeleccionado.getCompCuerpoPerf().getPideConceptoObligado()) {
                if (!pasePorConcepto) {
                    JOptionPane.showMessageDialog(null, "Debe repasar el concepto", "Error!!!", JOptionPane.ERROR_MESSAGE);                                
                    return false;
                }
            }
            return true;
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        return false;
    }

    /**
     * Opens the standard picker on the given table with the key, length and "0" passed in. On a
     * selection, element 0 goes to the key field and element 1 to the description. A dismissed
     * picker returns null and leaves both fields unchanged. Errors are printed and shown.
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
     * Looks up the description for the key in the given table, mask and position. When none is
     * found it warns with the given message and clears both fields, and an exception clears them
     * too. Callers rely on this: txtCuentaIdFocusLost then sees an empty account and stops.
     */
    private void descripcion(JTextComponent txtClave, JTextComponent txtDesc,
            String tabla, String mascara, String posi, String mensaje) {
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
     * Keeps amount, discount and net consistent from whichever side was edited. With "porc" the
     * discount is rate times amount over 100. Otherwise the rate is discount times 100 over
     * amount, left at 0 when the amount is 0. Net is amount minus discount, and discount VAT is
     * VAT rate times discount over 100, each rounded to two decimals. For example, 500.00 at 10
     * percent with VAT rate 22 gives 50.00, 450.00 and 11.00.
     */
    private void calculoDto(String desde) {
        double impo = txtImporte.getValue();
        if (desde.equals("porc")) {
            double porce = txtTasaDto.getValue();
            double eldto = porce * impo / 100;
            txtNetoDto.setValue(OpusMath.redondear(eldto, 2));
        } else {
            double monto = txtNetoDto.getValue();
            double elpo = 0D;
            if (impo != 0D) {
                elpo = monto * 100 / impo ;
            }
            txtTasaDto.setValue(OpusMath.redondear(elpo, 2));
        }
        // Read back from the field, so the "porc" branch uses the rounded discount it just wrote.
        double dene = txtNetoDto.getValue();
        txtNeto.setValue(OpusMath.redondear(impo - dene, 2));
        double tasaiva = txtTasaIvaDto.getValue();
        double moni = tasaiva * dene / 100;
        // This overwrites any VAT amount typed earlier. Editing the amount, percentage or discount
        // resets a manually entered VAT amount to the rate-based value.
        txtMontoIvaDto.setValue(OpusMath.redondear(moni, 2));
    }

    /**
     * Works the VAT rate back from a typed VAT amount: VAT times 100 over the discount, or 0 when
     * there is no discount. For example, 11.00 on a discount of 50.00 gives 22.00.
     */
    private void calculoTasaIvaDto() {
        double impdto = txtNetoDto.getValue();
        double tasa = 0D;
        double valo = txtMontoIvaDto.getValue();
        if (impdto != 0) {
            tasa = valo * 100 / impdto;
        }
        txtTasaIvaDto.setValue(OpusMath.redondear(tasa, 2));
    }

    /**
     * Prefills the concept with the account description only when the installation short name
     * matches the first name tested; every other installation starts with an empty concept. The
     * text is cut to 25 characters, the same limit set on the concept field, so a 30-character
     * description keeps its first 25. A lookup failure also leaves the concept empty.
     */
    private void armoConcepto() {
        try {
            String conce = "";
            String descta = basicController.getDescripcionDeClave("MAE", txtCuentaId.getText(), "MAE", "0001");
            if (params.getShortName().equals("SPLF")) {
                if (descta != null) {
                    if (descta.length() > 25) {
                        conce = descta.substring(0, 25);
                    } else {
                        conce = descta;
                    }
                }
            } else if (params.getShortName().equals("DISTRICOMP") || params.getShortName().equals("CCASTRO")) {

            }
            txtConcepto.setText(conce);
        } catch (Exception ex) {
            txtConcepto.setText("");
        }
    }

    /**
     * Looks up the account in the account master and, when records exist, loads the client dossier
     * for it. For chapter "01", when the first attachment holds a code other than empty, "null" or
     * eight zeros, it opens a text window for that code with the arguments shown and calls
     * codigoObsGen. Exceptions are shown in the error dialog.
     */
    private void alerta() {
        System.out.println("************** enrteeeee");
        try {
            Records rc = basicController.getRegistrosData("MAE", txtCuentaId.getText(), "MAE", "", "", "", "", "", "", "", "0001", "", "", "", "", "", "", "", "", "");
            System.out.println("********** largooo " + rc.getRegistro().size());
            if (rc.getRegistro().size() > 0) {
                Legajos legajo = legajosController.getLegajos("Cliente", txtCuentaId.getText(), "");
                System.out.println("************* capitulos   " + legajo.getConcepto().getCapitulos().size());
                for (int i = 0; i < legajo.getConcepto().getCapitulos().size(); i++) {
                    System.out.println("********** en el loop " + legajo.getConcepto().getCapitulos().get(i).getId() + "//" + legajo.getConcepto().getCapitulos().get(i).getAdjuntos().size());
                    if (legajo.getConcepto().getCapitulos().get(i).getId().equals("01") 
                         && legajo.getConcepto().getCapitulos().get(i).getAdjuntos().size() > 0
                          && !legajo.getConcepto().getCapitulos().get(i).getAdjuntos().get(0).getDato().equals("00000000")
                           && !legajo.getConcepto().getCapitulos().get(i).getAdjuntos().get(0).getDato().equals("")
                            && !legajo.getConcepto().getCapitulos().get(i).getAdjuntos().get(0).getDato().equals("null")) {
                        String elcodigo = legajo.getConcepto().getCapitulos().get(i).getAdjuntos().get(0).getDato();
                        Wtexto wt = new Wtexto(null, true, params, 80, elcodigo, "V");
                        wt.codigoObsGen();
                    }
                }

            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuCuenta;
    private javax.swing.JButton btnAyuCuentaDto;
    private javax.swing.JButton btnAyuCuentaIvaDto;
    private javax.swing.JButton btnAyuTipoDoc;
    private javax.swing.JButton btnAyuda2;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnLegajos;
    /**
     * Read only in confirmo, to choose the line sign.
     */
    private javax.swing.JCheckBox chkDevolucion;
    private javax.swing.ButtonGroup grpDtoMora;
    private javax.swing.JMenuItem itZoomRenglon;
    private javax.swing.JMenuItem itemCentrosCosto;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton6;
    private opus.ui.components.JImagePanel jImagePanel1;
    private opus.ui.components.JImagePanel jImagePanel2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlDescuentos;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtConcepto;
    private opus.ui.components.JOpusText txtCuentaDsc;
    private opus.ui.components.JOpusText txtCuentaDtoDsc;
    private opus.ui.components.JOpusAccount txtCuentaDtoId;
    /**
     * Account code that the other methods read directly from this field rather than from a stored
     * value. cargoMoneda, manejaCC, controlCuenta, controloTipoNumDoc, cargoCC and armoConcepto
     * all see whatever it currently holds.
     */
    private opus.ui.components.JOpusAccount txtCuentaId;
    private opus.ui.components.JOpusText txtCuentaIvaDtoDsc;
    private opus.ui.components.JOpusAccount txtCuentaIvaDtoId;
    private opus.ui.components.JOpusDecimal txtImporte;
    private opus.ui.components.JOpusText txtMonedaDsc;
    /**
     * Never enabled; it is filled only by cargoMoneda from the account's configured currency.
     */
    private opus.ui.components.JOpusInteger txtMonedaId;
    private opus.ui.components.JOpusDecimal txtMontoIvaDto;
    /**
     * Net after discount, written only by calculoDto. It is the amount that the cost-centre
     * dialogs split and that confirmo stores.
     */
    private opus.ui.components.JOpusDecimal txtNeto;
    private opus.ui.components.JOpusDecimal txtNetoDto;
    private opus.ui.components.JOpusInteger txtNroDoc;
    private opus.ui.components.JOpusDecimal txtTasaDto;
    private opus.ui.components.JOpusDecimal txtTasaIvaDto;
    /**
     * Editable only when the profile asks for a line rate. Its value is stored unrounded and is
     * used only when the header and account currencies differ.
     */
    private opus.ui.components.JOpusDecimal txtTipoCambio;
    private opus.ui.components.JOpusText txtTipoDocDsc;
    private opus.ui.components.JOpusInteger txtTipoDocId;
    // End of variables declaration//GEN-END:variables
}
