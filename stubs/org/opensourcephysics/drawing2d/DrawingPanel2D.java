// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.InteractiveElement;

/**
 * Draws its drawables, in the order added, over the range minimumX..maximumX by minimumY..maximumY.
 * Pressing on the point (x,y) of an enabled drawable drags it; pressing on the head (x+sizex,y+sizey)
 * of one whose secondary handle is enabled drags its size.
 */
public class DrawingPanel2D extends JPanel {
  private static final double REACH = 6;
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  /** With square set, one unit is as long on both axes: one range widens to fill the panel. */
  public boolean square;
  private final List<InteractiveElement> drawables = new ArrayList<>();
  private InteractiveElement grabbed;
  private boolean grabbedHead;

  public DrawingPanel2D() {
    setBackground(Color.WHITE);
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent event) { grab(event.getPoint()); }

      public void mouseDragged(MouseEvent event) { drag(event.getPoint()); }

      public void mouseReleased(MouseEvent event) { grabbed = null; }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void add(InteractiveElement drawable) { drawables.add(drawable); }

  /** From the panel's coordinates to pixels, the range centred in the panel. */
  public AffineTransform getPixelTransform() {
    double scaleX = getWidth() / (maximumX - minimumX), scaleY = getHeight() / (maximumY - minimumY);
    if (square) scaleX = scaleY = Math.min(scaleX, scaleY);
    AffineTransform transform = AffineTransform.getTranslateInstance(getWidth() / 2.0, getHeight() / 2.0);
    transform.scale(scaleX, -scaleY);
    transform.translate(-(minimumX + maximumX) / 2, -(minimumY + maximumY) / 2);
    return transform;
  }

  private void grab(Point mouse) {
    AffineTransform transform = getPixelTransform();
    grabbed = null;
    for (int i = drawables.size() - 1; i >= 0 && grabbed == null; i--) {
      InteractiveElement drawable = drawables.get(i);
      if (!drawable.visible || drawable.onDrag == null) continue;
      if (drawable.enabledSecondary && transform.transform(new Point2D.Double(drawable.x + drawable.sizex, drawable.y + drawable.sizey), null).distance(mouse) <= REACH) {
        grabbed = drawable;
        grabbedHead = true;
      } else if (drawable.enabled && transform.transform(new Point2D.Double(drawable.x, drawable.y), null).distance(mouse) <= REACH) {
        grabbed = drawable;
        grabbedHead = false;
      }
    }
  }

  private void drag(Point mouse) {
    if (grabbed == null) return;
    try {
      Point2D at = getPixelTransform().inverseTransform(mouse, null);
      grabbed.onDrag.accept(grabbedHead ? new Object[] { "sizex", at.getX() - grabbed.x, "sizey", at.getY() - grabbed.y }
          : new Object[] { "x", at.getX(), "y", at.getY() });
    } catch (NoninvertibleTransformException exc) {
      grabbed = null;
    }
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    AffineTransform transform = getPixelTransform();
    for (InteractiveElement drawable : drawables) if (drawable.visible) drawable.draw(g2, transform);
  }
}
