/*
 * Drags the window holding the target component: a press stores the pointer's screen point, and
 * each drag moves the window by the pointer's shift since the stored point, then stores the new
 * one.
 */
package opus.ui.listeners;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/** Drags the window of an undecorated dialog by its title panel. */
public class MoveMouseListener extends MouseAdapter {

    private final JComponent target;
    private Point inicio;

    public MoveMouseListener(JComponent target) {
        this.target = target;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        inicio = e.getLocationOnScreen();
    }

    /**
     * Arrives only if the listener is also added with addMouseMotionListener; screen coordinates
     * keep the shift right while the window moves under the pointer.
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        Window ventana = SwingUtilities.getWindowAncestor(target);
        Point ahora = e.getLocationOnScreen();
        if (ventana != null && inicio != null) {
            ventana.setLocation(ventana.getX() + ahora.x - inicio.x, ventana.getY() + ahora.y - inicio.y);
        }
        inicio = ahora;
    }
}
