// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;

/** The last maxpoints points (x,y) added while active: a line when connected, else dots. */
public class InteractiveTrace extends InteractiveElement {
  public int maxpoints;
  public boolean active = true, norepeat, connected = true;
  private final ArrayDeque<double[]> points = new ArrayDeque<>();

  /** Adds (x,y) while active, skipping a repeat of the last point where norepeat is set. */
  public synchronized void addPoint() {
    double[] last = points.peekLast();
    if (!active || norepeat && last != null && last[0] == x && last[1] == y) return;
    points.add(new double[] { x, y });
    while (maxpoints > 0 && points.size() > maxpoints) points.removeFirst();
  }

  public synchronized void clear() { points.clear(); }

  public synchronized int size() { return points.size(); }

  public synchronized void draw(Graphics2D g, AffineTransform toPixels) {
    Path2D line = new Path2D.Double();
    g.setColor(color);
    for (double[] point : points) {
      Point2D at = pixel(toPixels, point[0], point[1]);
      if (!connected) g.fill(new Rectangle2D.Double(at.getX() - 1, at.getY() - 1, 2, 2));
      else if (line.getCurrentPoint() == null) line.moveTo(at.getX(), at.getY());
      else line.lineTo(at.getX(), at.getY());
    }
    g.draw(line);
  }
}
