/*
 * Paints the classpath image /resources/fond.jpg, unscaled, at the panel's top-left corner after
 * the usual JPanel painting. The image is read again on every repaint, and a failed read only
 * prints a stack trace.
 */
package view;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/** Super JPanel (panel only)
 */
public final class BackgroundPanel extends JPanel
{
	@Override
	protected final void paintComponent (final Graphics g)
	{
		super.paintComponent(g);

		BufferedImage image = null;
		URL fileURL = this.getClass().getResource("/resources/fond.jpg");
		try
    	{
        	image = ImageIO.read(fileURL);
    	}
    	catch (final IOException e)
    	{
        	e.printStackTrace();
    	}
    	
		g.drawImage(image, 0, 0, null);
	}
}
