/*
 * Checks what the plot draws from the model: the scale, the predicted orbit ellipse and its
 * pixels, the velocity arrow and trace while playing, and the effective-potential curves. The drag
 * test replays mouse events at world points to move the launch arrow in each chooser mode.
 */
package users.ntnu.fkh.KeplerMotion_pkg;

import static org.junit.jupiter.api.Assertions.*;
import static users.ntnu.fkh.KeplerMotion_pkg.KeplerMotionTest.*;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** The plot: what it draws from the model, and the drag of the launch arrow. */
class PlotTest {
  static Point2D pixel(DrawingPanel2D panel, double x, double y) {
    return panel.getPixelTransform().transform(new Point2D.Double(x, y), null);
  }

  /**
   * Press, drag with button 1 held, and release go in one event-thread task; pixel positions are
   * truncated to int, which the assertions' tolerances allow for.
   */
  static void drag(DrawingPanel2D panel, double fromX, double fromY, double toX, double toY) throws Exception {
    edt(() -> {
      Point2D from = pixel(panel, fromX, fromY), to = pixel(panel, toX, toY);
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, (int) from.getX(), (int) from.getY(), 1, false));
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, (int) to.getX(), (int) to.getY(), 1, false));
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, (int) to.getX(), (int) to.getY(), 1, false));
    });
  }

  @Test
  void drawsThePredictedEllipseFromTheModel() throws Exception {
    KeplerMotion model = start();
    KeplerMotionView view = model._view;
    DrawingPanel2D panel = view.DrawingPanel;
    AffineTransform transform = panel.getPixelTransform();
    // Equal scale on both axes with y flipped; the panel spans 400 world units across.
    assertEquals(transform.getScaleX(), -transform.getScaleY());
    assertEquals(400, panel.getWidth() / transform.getScaleX(), 1e-9);
    // The ellipse spans from -r2 to x0 on the x axis: its centre is (100 − 14.29) / 2 = 42.86, and
    // its width is 100 + 14.29 = 114.29, twice R.
    assertEquals(42.86, view.ParticleTrace.x, 0.01);
    assertEquals(114.29, view.ParticleTrace.sizex, 0.01);
    assertEquals(75.6, view.ParticleTrace.sizey, 0.1);
    assertNull(view.ParticleTrace.color);
    assertEquals(10, view.Arrowdrag.sizey);
    BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    edt(() -> panel.paint(image.getGraphics()));
    Point2D top = pixel(panel, 42.86, 75.6 / 2), inside = pixel(panel, 42.86, 20), body = pixel(panel, 0, 0);
    int edge = 255;
    // Scans five pixels around the top of the ellipse to allow for rounding and keeps the lowest
    // green value; a dark outline brings it below 128.
    for (int y = (int) top.getY() - 2; y <= top.getY() + 2; y++) edge = Math.min(edge, new Color(image.getRGB((int) top.getX(), y)).getGreen());
    assertTrue(edge < 128);
    assertEquals(Color.WHITE.getRGB(), image.getRGB((int) inside.getX(), (int) inside.getY()));
    assertEquals(Color.BLACK.getRGB(), image.getRGB((int) body.getX(), (int) body.getY()));
    model.m = 2; // the path does not depend on the orbiting mass, nor does its ellipse
    // GMm is derived, so the test updates it by hand before initialize recomputes the ellipse.
    model.GMm = model.G * model.M * model.m;
    edt(view.initialize::doClick);
    assertEquals(75.6, view.ParticleTrace.sizey, 0.1);
  }

  @Test
  void playingShowsTheVelocityAndTracesThePath() throws Exception {
    KeplerMotion model = start();
    KeplerMotionView view = model._view;
    edt(view.playpause::doClick);
    Thread.sleep(500);
    // These checks share the pause's event-thread task, so they see the state while it is still
    // playing.
    edt(() -> {
      assertTrue(view.ArrowVi.visible && !view.ParticleTrace.visible && !view.Arrowdrag.visible);
      assertEquals(model.vy, view.ArrowVi.sizey);
      view.playpause.doClick();
    });
    assertTrue(view.Trace.size() > 3);
    assertTrue(!view.ArrowVi.visible && view.ParticleTrace.visible && view.Arrowdrag.visible);
    edt(view.initialize::doClick);
    assertEquals(0, view.Trace.size());
  }

  @Test
  void theCheckBoxShowsTheEffectivePotential() throws Exception {
    KeplerMotion model = start();
    KeplerMotionView view = model._view;
    edt(view.CheckBoxshowU::doClick);
    assertTrue(view.AnalyticCurve.visible && view.AnalyticCurve2.visible && view.ArrowEt.visible && view.ParticleEt.visible && view.Text.visible);
    // Sample 250 of 300 points spread evenly over -200..200 lies at r = -200 + 400 * 250 / 299 ≈
    // 134.45.
    double r = -200 + 400.0 * 250 / 299;
    assertEquals((-model.GMm / r + model.L * model.L / (2 * model.m * r * r)) * model.Ecst, view.AnalyticCurve.samples[1][250], 1e-9);
    assertEquals(-model.GMm / r * model.Ecst, view.AnalyticCurve2.samples[1][250], 1e-9);
    assertEquals(-model.r2, view.ArrowEt.x + view.ArrowEt.sizex, 1e-9);
    assertEquals(model.E0 * model.Ecst, view.ArrowEt.y);
    assertEquals("NORTH_EAST " + model.l_Ueff, view.Text.elementposition + " " + view.Text.text);
    edt(view.CheckBoxshowU::doClick);
    assertFalse(view.AnalyticCurve.visible || view.AnalyticCurve2.visible || view.ArrowEt.visible || view.ParticleEt.visible || view.Text.visible);
  }

  @Test
  void theLaunchArrowIsDraggedByTheModesRules() throws Exception {
    KeplerMotion model = start();
    KeplerMotionView view = model._view;
    // Starts on the launch arrow's tip at x0 = 100, vy0 = 10 and pulls it up by 10; R stays the
    // mean of r2 and x0.
    drag(view.DrawingPanel, 100, 10, 100, 20);
    assertEquals(20, model.vy0, 1);
    assertEquals((model.r2 + model.x0) / 2, model.R);
    // In the starting mode a sideways drag leaves x0 at 100.
    drag(view.DrawingPanel, 100, 0, 60, 0);
    assertEquals(100, model.x0);
    edt(() -> view.ComboBox.setSelectedItem("arbitrary"));
    // In arbitrary mode x0 follows the drag to about 60, but the arrow stays on the x axis.
    drag(view.DrawingPanel, 100, 0, 60, 5);
    assertEquals(60, model.x0, 1);
    assertEquals(0, view.Arrowdrag.y);
    assertEquals(model.x0, view.Particle.x);
    edt(() -> view.ComboBox.setSelectedItem("Fixed Angular Momentum"));
    double angularMomentum = model.L;
    // Fixed Angular Momentum keeps L: moving x0 to 80 sets vy0 = L / (m * 80).
    drag(view.DrawingPanel, model.x0, 0, 80, 0);
    assertEquals(80, model.x0, 1);
    assertEquals(angularMomentum / (model.m * model.x0), model.vy0, 1e-9);
    assertEquals(angularMomentum, model.L, 1e-9);
  }
}
