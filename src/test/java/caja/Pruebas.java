package caja;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import opus.ui.components.JOpusDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import servidor.ServidorOpus;

/**
 * Base of the dialogs' tests: starts the Opus server's stand-in on a free port
 * and points opus.server at it; opens a dialog's getter on a worker thread and
 * drives the dialog from the test thread.
 */
public abstract class Pruebas {

    private static ServidorOpus servidor;
    /**
     * A cached pool, because each getter blocks its thread until its dialog closes, and a test can
     * have several dialogs waiting at once.
     */
    private static final ExecutorService hilo = Executors.newCachedThreadPool();

    @BeforeClass
    public static void iniciarServidor() throws Exception {
        // Port 0 lets the server pick a free port. The data folder is resolved against the working
        // directory.
        servidor = new ServidorOpus(0, "stubs/datos");
        System.setProperty("opus.server", "127.0.0.1:" + servidor.getPuerto());
    }

    @AfterClass
    public static void detenerServidor() throws Exception {
        // Windows left open by a failed test are disposed on the event thread before the server
        // stops.
        for (Window ventana : Window.getWindows()) {
            SwingUtilities.invokeAndWait(ventana::dispose);
        }
        servidor.detener();
    }

    /** Builds something on the event thread, as the mains do. */
    protected static <T> T enEdt(Callable<T> tarea) throws Exception {
        // One-slot arrays carry the result and error out of the lambda. invokeAndWait has returned
        // before they are read.
        Object[] resultado = new Object[1];
        Exception[] error = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                resultado[0] = tarea.call();
            } catch (Exception ex) {
                // Caught here and rethrown on the caller's thread, so the test sees the task's own
                // exception. Errors are not caught and reach the caller through invokeAndWait.
                error[0] = ex;
            }
        });
        if (error[0] != null) {
            throw error[0];
        }
        // Unchecked: the caller's T decides, and a wrong T fails where the caller uses the value.
        return (T) resultado[0];
    }

    /**
     * Calls a dialog's result getter on a worker thread and waits until the dialog shows and its
     * modal loop runs on the event thread (else that loop may start inside the next window the
     * test opens, and hold it until the dialog closes).
     */
    protected static <T> Future<T> abrir(JDialog dialogo, Callable<T> getter) throws Exception {
        // The getter blocks this worker until the dialog closes, because a modal dialog's
        // setVisible does not return before that.
        Future<T> resultado = hilo.submit(getter);
        esperar(dialogo::isShowing);
        // A task running on the event thread has WaitDispatchSupport on its stack only while the
        // dialog's nested modal loop is pumping events.
        esperar(() -> enEdt(() -> Arrays.stream(new Throwable().getStackTrace())
                .anyMatch(e -> e.getClassName().startsWith("java.awt.WaitDispatchSupport"))));
        return resultado;
    }

    /** The result of the getter once the dialog closed. */
    protected static <T> T resultado(Future<T> futuro) throws Exception {
        // Bounded, so a dialog that never closes fails the test instead of hanging it.
        return futuro.get(10, TimeUnit.SECONDS);
    }

    /** Runs an action on the event thread and waits until it ended or showed a modal window. */
    protected static void hacer(Runnable accion) throws Exception {
        // invokeLater, not invokeAndWait: an action that opens a modal window would not return
        // until that window closed.
        SwingUtilities.invokeLater(accion);
        // This empty task runs after the action ends, or inside the modal loop the action started,
        // so it returns either way.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * The field loses its focus to another component, as when the cashier leaves it. The event goes
     * to the field's listeners: the focus manager would hand a dispatched one to the real focus owner.
     */
    protected static void salir(Component campo, Component otro) throws Exception {
        FocusEvent evento = new FocusEvent(campo, FocusEvent.FOCUS_LOST, false, otro);
        hacer(() -> {
            // Listeners run on the event thread. One that shows a message returns control here
            // once the message's modal loop is running.
            for (FocusListener oyente : campo.getFocusListeners()) {
                oyente.focusLost(evento);
            }
        });
    }

    /** Waits for the message window showing, gives back its text and closes it with the given answer. */
    protected static String mensaje(int respuesta) throws Exception {
        JOptionPane[] panel = new JOptionPane[1];
        // The assignment keeps the pane found by the last check.
        esperar(() -> (panel[0] = panelVisible()) != null);
        Object texto = panel[0].getMessage();
        // Setting the value closes a dialog built by JOptionPane's show methods. It must be done
        // on the event thread.
        SwingUtilities.invokeAndWait(() -> panel[0].setValue(respuesta));
        esperar(() -> !panel[0].isShowing());
        SwingUtilities.invokeAndWait(() -> { }); // the code that showed it goes on to its end
        // A message given as an array yields only its first element's text.
        return texto instanceof Object[] ? String.valueOf(((Object[]) texto)[0]) : String.valueOf(texto);
    }

    protected static String mensaje() throws Exception {
        return mensaje(JOptionPane.OK_OPTION);
    }

    /** The message window showing now, if any. */
    protected static JOptionPane panelVisible() {
        for (Window ventana : Window.getWindows()) {
            // Matches dialogs laid out as JOptionPane builds them. If two are showing, the first
            // in Window.getWindows order wins.
            if (ventana.isShowing() && ventana instanceof JDialog
                    && ((JDialog) ventana).getContentPane().getComponentCount() > 0
                    && ((JDialog) ventana).getContentPane().getComponent(0) instanceof JOptionPane) {
                return (JOptionPane) ((JDialog) ventana).getContentPane().getComponent(0);
            }
        }
        return null;
    }

    /** Waits for the window of that title to show. */
    protected static JDialog ventana(String titulo) throws Exception {
        JDialog[] hallada = new JDialog[1];
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                // Hidden windows with the same title are skipped. Among showing ones, the last
                // listed wins.
                if (w.isShowing() && w instanceof JDialog && titulo.equals(((JDialog) w).getTitle())) {
                    hallada[0] = (JDialog) w;
                }
            }
            return hallada[0] != null;
        });
        return hallada[0];
    }

    /** Picks the row of that key in the help window of that title and presses its button ("Aceptar" or "Cancelar"). */
    protected static void elegir(String titulo, String clave, String boton) throws Exception {
        JDialog ayuda = ventana(titulo);
        // Assumes the help window's layout: child 0 a scroll pane over the table, child 1 the
        // button row with Aceptar first.
        JTable tabla = (JTable) ((JScrollPane) ayuda.getContentPane().getComponent(0)).getViewport().getView();
        Container botones = (Container) ayuda.getContentPane().getComponent(1);
        hacer(() -> {
            for (int i = 0; i < tabla.getRowCount(); i++) {
                // Column 0 holds the key. With no match the selection is left as it was.
                if (clave.equals(tabla.getValueAt(i, 0))) {
                    tabla.setRowSelectionInterval(i, i);
                }
            }
        });
        // Any text but "Aceptar" presses the second button.
        hacer(((JButton) botones.getComponent(boton.equals("Aceptar") ? 0 : 1))::doClick);
        esperar(() -> !ayuda.isShowing());
        hacer(() -> { });
    }

    /** The showing window of that class, null if none. */
    protected static <T extends Window> T abierta(Class<T> clase) {
        for (Window w : Window.getWindows()) {
            if (clase.isInstance(w) && w.isShowing()) {
                return clase.cast(w);
            }
        }
        return null;
    }

    /** Waits for a window of that class to show. */
    protected static <T extends Window> T mostrando(Class<T> clase) throws Exception {
        esperar(() -> abierta(clase) != null);
        // Searched again, so if the window hid in between this gives null.
        return abierta(clase);
    }

    /**
     * In the cost-centre window showing (alphanumeric ids), imputes that amount to the centre,
     * or with none what is left: the window then closes by itself.
     */
    protected static void imputar(String centro, String monto) throws Exception {
        CentrosCostoUI cc = mostrando(CentrosCostoUI.class);
        JTextField id = campo(cc, "txtCentroCostoIdAlfa");
        JButton insertar = campo(cc, "btnInsertar");
        hacer(() -> id.setText(centro));
        // Leaving the id runs its check before the amount is typed.
        salir(id, insertar);
        if (monto != null) {
            JOpusDecimal txtMonto = campo(cc, "txtMonto");
            hacer(() -> txtMonto.setText(monto));
            salir(txtMonto, insertar);
        }
        hacer(insertar::doClick);
        // With an amount the window stays open for the next centre. Only the last call, with none,
        // closes it.
        if (monto == null) {
            esperar(() -> !cc.isShowing());
        }
    }

    /** A private field of a dialog. */
    protected static <T> T campo(Object objeto, String nombre) throws Exception {
        // Only fields declared by the object's own class are found. Inherited ones throw
        // NoSuchFieldException.
        Field campo = objeto.getClass().getDeclaredField(nombre);
        campo.setAccessible(true);
        return (T) campo.get(objeto);
    }

    protected static void esperar(Callable<Boolean> condicion) throws Exception {
        // Polls every 20 ms for up to 10 s, on the calling thread. An exception from the condition
        // ends the wait.
        long limite = System.currentTimeMillis() + 10000;
        while (!condicion.call()) {
            if (System.currentTimeMillis() > limite) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
