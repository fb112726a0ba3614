/*
 * Panel that paints an image from the classpath folder /Images/, stretched to fill the panel.
 */
package opus.ui.components;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JImagePanel extends JPanel {

    private Image imagen;

    public void setImgName(String imgName) {
        imagen = new ImageIcon(getClass().getResource("/Images/" + imgName)).getImage();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (imagen != null) {
            // Drawing at getWidth() by getHeight() ignores the image's aspect ratio. Until
            // setImgName is called, only the background is painted.
            g.drawImage(imagen, 0, 0, getWidth(), getHeight(), this);
        }
    }
}
