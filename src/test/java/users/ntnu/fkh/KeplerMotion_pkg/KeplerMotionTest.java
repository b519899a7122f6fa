/*
 * Starts KeplerMotion in this JVM and drives its buttons and chooser on the Swing event thread,
 * checking the window, the play loop, one orbit of steps, reset defaults and locale labels. Shared
 * helpers start a model, run actions on the event thread, count intro pages and find windows by
 * title. The close test runs the nested Closing program in a JVM of its own, so its System.exit
 * and shutdown hook cannot end this run.
 */
package users.ntnu.fkh.KeplerMotion_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.colos.ejs.library.LauncherApplet;
import org.junit.jupiter.api.Test;

import applethost.AppletHost;

/** The program's window and its bottom bar, as KeplerMotion joins them. */
class KeplerMotionTest {
  static KeplerMotion start() { return new KeplerMotion(new String[0]); }

  /**
   * invokeAndWait blocks until the action has run on the event thread, so the asserts after it see
   * its effects; an exception thrown inside comes back wrapped in an InvocationTargetException.
   */
  static void edt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

  @Test
  void opensTheWindowWithItsBar() throws Exception {
    KeplerMotion model = start();
    KeplerMotionView view = model._view;
    JFrame frame = (JFrame) view.Frame;
    assertEquals("Frame", frame.getTitle());
    assertEquals(602, frame.getWidth());
    assertEquals(342, frame.getHeight());
    assertTrue(frame.isVisible());
    assertEquals("reset initialize step play show U_effect", String.join(" ", view.reset.getText(), view.initialize.getText(),
        view.step.getText(), view.playpause.getText(), view.CheckBoxshowU.getText()));
    assertEquals(3, view.ComboBox.getItemCount());
    assertEquals("arbitrary", view.ComboBox.getItemAt(2));
  }

  @Test
  void playAndPauseAdvanceTheModel() throws Exception {
    KeplerMotion model = start();
    KeplerMotionView view = model._view;
    edt(view.playpause::doClick);
    assertTrue(model._isPlaying());
    assertEquals("pause", view.playpause.getText());
    // While playing, every control that would change the state is disabled and the chooser is not
    // editable.
    assertFalse(view.reset.isEnabled() || view.initialize.isEnabled() || view.step.isEnabled() || view.ComboBox.isEditable());
    Thread.sleep(600);
    edt(view.playpause::doClick);
    assertTrue(model._isPaused());
    assertEquals("play", view.playpause.getText());
    assertTrue(view.reset.isEnabled() && view.initialize.isEnabled() && view.step.isEnabled() && view.ComboBox.isEditable());
    assertTrue(model.t > 0.1);
    assertEquals(100, Math.hypot(model.x, model.y), 30);
    assertTrue(model.y > 0);
  }

  @Test
  void stepInitializeAndResetFollowThePeriod() throws Exception {
    KeplerMotion model = start();
    KeplerMotionView view = model._view;
    edt(view.step::doClick);
    // One step advances time by dt, which is 0.05.
    assertEquals(0.05, model.t, 1e-12);
    edt(view.initialize::doClick);
    assertEquals(0, model.t);
    assertEquals(100, model.x);
    assertEquals(0, model.y);
    // After initialize the launch point is x = 100, y = 0, and R is the mean of r2 and x0: (14.29
    // + 100) / 2 = 57.14.
    assertEquals(14.29, model.r2, 0.01);
    assertEquals(57.14, model.R, 0.01);
    assertEquals(13.57, model.T, 0.01);
    // With T = 13.57 and dt = 0.05 this is round(271.4) = 271 steps, one orbit, after which the
    // particle is back within 1 of (100, 0).
    int steps = (int) Math.round(model.T / model.dt);
    edt(() -> { for (int i = 0; i < steps; i++) view.step.doClick(); });
    assertEquals(100, model.x, 1);
    assertEquals(0, model.y, 1);
    model.vy0 = 20;
    model.selected = "arbitrary";
    // Unlike initialize, reset restores the starting inputs, vy0 = 10 and the Fixed Kinetic Energy
    // mode, and gives the same period again.
    edt(view.reset::doClick);
    assertEquals(10, model.vy0);
    assertEquals("Fixed Kinetic Energy", model.selected);
    assertEquals(0, model.t);
    assertEquals(13.57, model.T, 0.01);
  }

  @Test
  void theChooserSetsTheModeAndLocaleTheLabels() throws Exception {
    KeplerMotion model = start();
    KeplerMotionView view = model._view;
    edt(() -> view.ComboBox.setSelectedItem("Fixed Angular Momentum"));
    assertEquals("Fixed Angular Momentum", model.selected);
    // The expected labels below are the ones the model sets for this locale; the play button's
    // label still follows the play state.
    edt(() -> model.locale("zh_tw"));
    assertEquals("\u91CD\u8A2D \u521D\u59CB\u5316 \u524D\u9032\u4E00\u683C \u64AD\u653E", String.join(" ", view.reset.getText(),
        view.initialize.getText(), view.step.getText(), view.playpause.getText()));
    edt(view.playpause::doClick);
    assertEquals("\u66AB\u505C", view.playpause.getText());
    edt(view.playpause::doClick);
  }

  /** The intro page windows that are showing. */
  static long introPages() {
    // Matches the window addDescriptionPage builds: a showing JFrame titled Intro Page, 558 by
    // 339, whose scroll pane shows a JEditorPane; counting before and after tells whether a start
    // opened one.
    return Arrays.stream(Window.getWindows()).filter(window -> window.isShowing() && window instanceof JFrame
        && "Intro Page".equals(((JFrame) window).getTitle()) && window.getWidth() == 558 && window.getHeight() == 339
        && ((JScrollPane) ((JFrame) window).getContentPane().getComponent(0)).getViewport().getView() instanceof JEditorPane).count();
  }

  @Test
  void mainShowsTheIntroPage() throws Exception {
    long before = introPages();
    KeplerMotion.main(new String[0]);
    assertEquals(before + 1, introPages());
  }

  @Test
  void startsWithTheLookAndFeelItIsGiven() throws Exception {
    String previous = UIManager.getLookAndFeel().getClass().getName();
    try {
      KeplerMotion.main(new String[] { "-_lookAndFeel", "Nimbus" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      // A non-numeric screen property and an unknown look-and-feel name must not stop the start,
      // and must leave Nimbus in place.
      System.setProperty("screen", "abc");
      KeplerMotion.main(new String[] { "-_lookAndFeel", "NoSuchLook", "-_doNotDecorateWindows" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    } finally {
      // Undoes the global changes so later tests get the previous look and feel and undecorated
      // frames.
      System.clearProperty("screen");
      UIManager.setLookAndFeel(previous);
      JFrame.setDefaultLookAndFeelDecorated(false);
    }
  }

  /** The last showing window of that title. */
  static JFrame window(String title) {
    JFrame found = null;
    for (Window window : Window.getWindows()) {
      // A later match overwrites an earlier one, so the last in Window.getWindows order wins; with
      // no match the result is null.
      if (window.isShowing() && window instanceof JFrame && title.equals(((JFrame) window).getTitle())) found = (JFrame) window;
    }
    return found;
  }

  /** Runs Closing with these arguments in a JVM of its own; what it printed. */
  static String closeInOwnProgram(String... args) throws Exception {
    // Same Java executable and class path as this run, so the child JVM loads the same classes.
    List<String> command = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
        System.getProperty("java.class.path"), Closing.class.getName()));
    command.addAll(List.of(args));
    Process program = new ProcessBuilder(command).redirectErrorStream(true).start();
    assertTrue(program.waitFor(60, TimeUnit.SECONDS));
    String output = new String(program.getInputStream().readAllBytes());
    // The child's exit code must be 0; its combined output is the failure message, so a stack
    // trace shows in the report.
    assertEquals(0, program.exitValue(), output);
    return output;
  }

  @Test
  void closingTheWindowRunsOnExitAndEnds() throws Exception {
    // The child's shutdown hook prints false only if closing the window paused the simulation
    // before the JVM ended.
    assertTrue(closeInOwnProgram().contains("playing after close: false"));
  }

  /** Starts the program, or the applet named in the arguments in its host, playing; then closes its window. */
  static class Closing {
    public static void main(String[] args) throws Exception {
      if (args.length > 0) AppletHost.main(args);
      // For an applet, the model comes from the LauncherApplet that AppletHost placed first in its
      // window's content pane.
      KeplerMotion model = args.length > 0 ? (KeplerMotion) ((LauncherApplet) window(args[0]).getContentPane().getComponent(0))._model : start();
      JFrame frame = args.length > 0 ? window(args[0]) : (JFrame) model._view.Frame;
      Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("playing after close: " + model._isPlaying())));
      // Play and the close request go in one event-thread task, so the window is closed while the
      // simulation is playing.
      edt(() -> {
        model._view.playpause.doClick();
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
      });
      // Keeps main alive, so an earlier end of the process can only come from closing the window.
      Thread.sleep(30000);
    }
  }
}
