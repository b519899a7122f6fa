// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

/** A line from (x,y) to (x+sizex,y+sizey) in color, with a head in secondaryColor unless the style is SEGMENT. */
public class InteractiveArrow extends InteractiveElement {
  public String style = "ARROW";

  public void draw(Graphics2D g, AffineTransform toPixels) {
    Point2D from = pixel(toPixels, x, y), to = pixel(toPixels, x + sizex, y + sizey);
    if (color != null) {
      g.setColor(color);
      g.draw(new Line2D.Double(from, to));
    }
    double length = from.distance(to), ux = (to.getX() - from.getX()) / length, uy = (to.getY() - from.getY()) / length;
    if ("SEGMENT".equals(style) || secondaryColor == null || length == 0) return;
    double head = Math.min(10, length);
    Path2D triangle = new Path2D.Double();
    triangle.moveTo(to.getX(), to.getY());
    triangle.lineTo(to.getX() - head * ux + head * uy / 2, to.getY() - head * uy - head * ux / 2);
    triangle.lineTo(to.getX() - head * ux - head * uy / 2, to.getY() - head * uy + head * ux / 2);
    triangle.closePath();
    g.setColor(secondaryColor);
    g.fill(triangle);
  }
}
