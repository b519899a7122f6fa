// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.function.Consumer;

/** A drawable at (x,y) with a size; its drawing panel draws it and lets the mouse drag it. */
public abstract class InteractiveElement {
  public double x, y, sizex, sizey;
  public boolean visible = true, enabled = true, enabledSecondary;
  /** The fill or line colour, and the edge or head colour; null draws none. */
  public Color color = Color.BLUE, secondaryColor = Color.BLACK;
  /** Told of each drag step: the changed properties and their values, as name, value, ... */
  public Consumer<Object[]> onDrag;

  /** Draws in pixels, through the panel's transform from its coordinates. */
  public abstract void draw(Graphics2D g, AffineTransform toPixels);

  protected static Point2D pixel(AffineTransform toPixels, double x, double y) {
    return toPixels.transform(new Point2D.Double(x, y), null);
  }
}
