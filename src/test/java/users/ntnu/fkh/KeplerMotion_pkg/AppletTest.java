/*
 * Runs the applet inside AppletHost and checks that it opens the intro page, holds the plot and
 * chooser, plays, pauses and resets, and stops playing when the host window is closed.
 */
package users.ntnu.fkh.KeplerMotion_pkg;

import static org.junit.jupiter.api.Assertions.*;
import static users.ntnu.fkh.KeplerMotion_pkg.KeplerMotionTest.*;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import applethost.AppletHost;

/** The applet in its host. */
class AppletTest {
  static final String APPLET = KeplerMotionApplet.class.getName();

  @Test
  void runsTheSimulationInsideTheHostWindow() throws Exception {
    long intros = introPages();
    AppletHost.main(new String[] { APPLET });
    // AppletHost titles its frame with the class name and adds the applet to the content pane, so
    // the applet is component 0.
    KeplerMotionApplet applet = (KeplerMotionApplet) window(APPLET).getContentPane().getComponent(0);
    KeplerMotionView view = (KeplerMotionView) applet._view;
    assertEquals(intros + 1, introPages());
    assertTrue(SwingUtilities.isDescendingFrom(view.DrawingPanel, applet) && SwingUtilities.isDescendingFrom(view.ComboBox, applet));
    edt(view.playpause::doClick);
    assertTrue(applet._simulation.isPlaying());
    edt(view.playpause::doClick);
    edt(view.reset::doClick);
    // The program's own frame stays hidden once its content is inside the applet.
    assertFalse(((JFrame) view.Frame).isVisible());
    assertEquals(0, ((KeplerMotion) applet._model).t);
  }

  @Test
  void closingTheHostStopsTheApplet() throws Exception {
    assertTrue(closeInOwnProgram(APPLET).contains("playing after close: false"));
  }
}
