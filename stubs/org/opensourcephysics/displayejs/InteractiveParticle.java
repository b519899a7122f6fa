// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;

/** An ellipse centred at (x,y), sizex wide and sizey high, filled with color and edged with secondaryColor. */
public class InteractiveParticle extends InteractiveElement {
  public void draw(Graphics2D g, AffineTransform toPixels) {
    Shape shape = toPixels.createTransformedShape(new Ellipse2D.Double(x - sizex / 2, y - sizey / 2, sizex, sizey));
    if (color != null) {
      g.setColor(color);
      g.fill(shape);
    }
    if (secondaryColor != null) {
      g.setColor(secondaryColor);
      g.draw(shape);
    }
  }
}
