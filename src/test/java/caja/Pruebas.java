package caja;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import servidor.ServidorOpus;

/**
 * Base of the dialogs' tests: starts the Opus server's stand-in on a free port
 * and points opus.server at it; opens a dialog's getter on the event thread and
 * drives the dialog from the test thread.
 */
public abstract class Pruebas {

    private static ServidorOpus servidor;

    @BeforeClass
    public static void iniciarServidor() throws Exception {
        servidor = new ServidorOpus(0, "stubs/datos");
        System.setProperty("opus.server", "127.0.0.1:" + servidor.getPuerto());
    }

    /** Closes what a test left open (a failed one may leave a dialog or a message showing). */
    @After
    public void cerrarVentanas() throws Exception {
        for (Window ventana : Window.getWindows()) {
            SwingUtilities.invokeAndWait(ventana::dispose);
        }
    }

    @AfterClass
    public static void detenerServidor() throws Exception {
        servidor.detener();
    }

    /** Builds something on the event thread, as the mains do. */
    protected static <T> T enEdt(Callable<T> tarea) throws Exception {
        Object[] resultado = new Object[1];
        Exception[] error = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                resultado[0] = tarea.call();
            } catch (Exception ex) {
                error[0] = ex;
            }
        });
        if (error[0] != null) {
            throw error[0];
        }
        return (T) resultado[0];
    }

    /**
     * Calls a dialog's result getter on the event thread, as a caller does, and waits until the dialog
     * shows. (From another thread, the dialog's event loop starts a moment after it shows, and a click
     * that comes first runs outside that loop: a message it opens then never gives control back.)
     */
    protected static <T> Future<T> abrir(JDialog dialogo, Callable<T> getter) throws Exception {
        FutureTask<T> resultado = new FutureTask<>(getter);
        SwingUtilities.invokeLater(resultado);
        esperar(dialogo::isShowing);
        return resultado;
    }

    /** The result of the getter once the dialog closed. */
    protected static <T> T resultado(Future<T> futuro) throws Exception {
        return futuro.get(10, TimeUnit.SECONDS);
    }

    /** Runs an action on the event thread and waits until it ended or showed a modal window. */
    protected static void hacer(Runnable accion) throws Exception {
        SwingUtilities.invokeLater(accion);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * The field loses its focus to another component, as when the cashier leaves it. The event goes
     * straight to the field's listeners: dispatchEvent passes it to the focus manager, which drops it
     * or hands it to another component unless the field owns the focus just then.
     */
    protected static void salir(Component campo, Component otro) throws Exception {
        FocusEvent evento = new FocusEvent(campo, FocusEvent.FOCUS_LOST, false, otro);
        hacer(() -> {
            for (FocusListener oyente : campo.getFocusListeners()) {
                oyente.focusLost(evento);
            }
        });
    }

    /** Waits for the message window showing, gives back its text and closes it with the given answer. */
    protected static String mensaje(int respuesta) throws Exception {
        JOptionPane[] panel = new JOptionPane[1];
        esperar(() -> (panel[0] = panelVisible()) != null);
        Object texto = panel[0].getMessage();
        SwingUtilities.invokeAndWait(() -> panel[0].setValue(respuesta));
        esperar(() -> !panel[0].isShowing());
        return texto instanceof Object[] ? String.valueOf(((Object[]) texto)[0]) : String.valueOf(texto);
    }

    protected static String mensaje() throws Exception {
        return mensaje(JOptionPane.OK_OPTION);
    }

    /** The message window showing now, if any. */
    protected static JOptionPane panelVisible() {
        for (Window ventana : Window.getWindows()) {
            if (ventana.isShowing() && ventana instanceof JDialog
                    && ((JDialog) ventana).getContentPane().getComponentCount() > 0
                    && ((JDialog) ventana).getContentPane().getComponent(0) instanceof JOptionPane) {
                return (JOptionPane) ((JDialog) ventana).getContentPane().getComponent(0);
            }
        }
        return null;
    }

    /** A private field of a dialog. */
    protected static <T> T campo(Object objeto, String nombre) throws Exception {
        Field campo = objeto.getClass().getDeclaredField(nombre);
        campo.setAccessible(true);
        return (T) campo.get(objeto);
    }

    protected static void esperar(Callable<Boolean> condicion) throws Exception {
        long limite = System.currentTimeMillis() + 10000;
        while (!condicion.call()) {
            if (System.currentTimeMillis() > limite) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
