// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.displayejs;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/** A text starting at (x,y); elementposition NORTH_EAST puts (x,y) at its top-right corner. */
public class InteractiveText extends InteractiveElement {
  public String text = "";
  public String elementposition = "";

  public void draw(Graphics2D g, AffineTransform toPixels) {
    Point2D at = pixel(toPixels, x, y);
    FontMetrics metrics = g.getFontMetrics();
    boolean northEast = "NORTH_EAST".equals(elementposition);
    g.setColor(color);
    g.drawString(text, (float) at.getX() - (northEast ? metrics.stringWidth(text) : 0), (float) at.getY() + (northEast ? metrics.getAscent() : 0));
  }
}
