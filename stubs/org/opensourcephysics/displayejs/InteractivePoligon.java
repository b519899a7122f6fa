// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

/** A line through the samples {xs, ys}; a sample that is not finite breaks it. */
public class InteractivePoligon extends InteractiveElement {
  public double[][] samples = new double[2][0];

  public void draw(Graphics2D g, AffineTransform toPixels) {
    double[][] points = samples;
    Path2D line = new Path2D.Double();
    boolean drawing = false;
    for (int i = 0; i < points[0].length; i++) {
      boolean finite = Double.isFinite(points[0][i]) && Double.isFinite(points[1][i]);
      if (finite) {
        Point2D at = pixel(toPixels, points[0][i], points[1][i]);
        if (drawing) line.lineTo(at.getX(), at.getY());
        else line.moveTo(at.getX(), at.getY());
      }
      drawing = finite;
    }
    g.setColor(color);
    g.draw(line);
  }
}
