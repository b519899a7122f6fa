// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library;

import java.awt.Dimension;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ResourceLoader;

/** Runs a model and its view: the play loop, single steps, reset and initialization. */
public abstract class Simulation {
  protected TranslatorUtilClass translatorUtil;
  protected VideoUtilClass videoUtil;
  private AbstractModel model;
  private View view;
  private final Timer timer = new Timer(50, event -> tick());
  private int stepsPerDisplay = 1;
  private boolean autoplay;
  private boolean loopEnabled = true;

  public static void setPathToLibrary(String path) {}

  public void setUnderEjs(boolean underEjs) {}

  public void setCodebase(URL codebase) {}

  public void setModel(AbstractModel model) { this.model = model; }

  public AbstractModel getModel() { return model; }

  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  public View getView() { return view; }

  /** The hook a change of language calls; the generated simulation names its elements here. */
  protected void setViewLocale() {}

  /** Gives the default: there are no translation files. */
  public String translateString(String key, String defaultValue) { return defaultValue; }

  public void setFPS(int fps) {
    timer.setDelay(1000 / fps);
    timer.setInitialDelay(1000 / fps);
  }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  /** Whether a reset starts playing. */
  public void setAutoplay(boolean play) { autoplay = play; }

  private void tick() {
    if (!loopEnabled) return;
    for (int i = 0; i < stepsPerDisplay; i++) {
      model.step();
      model.update();
    }
    view.update();
  }

  public void play() { timer.start(); }

  public void pause() { timer.stop(); }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !timer.isRunning(); }

  public void step() {
    model.step();
    model.update();
    view.update();
  }

  public void reset() {
    pause();
    model.reset();
    model.initialize();
    model.update();
    view.reset();
    view.initialize();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model.initialize();
    model.update();
    view.initialize();
    view.update();
  }

  public void disableLoop() { loopEnabled = false; }

  public void enableLoop() { loopEnabled = true; }

  public void updateAfterModelAction() {
    model.update();
    view.update();
  }

  /** Copies the view's value of this variable into the model. */
  public void apply(String variable) { view.read(variable); }

  /** Shows the HTML page found through the resource search paths in a window of its own. */
  public void addDescriptionPage(String title, String file, int width, int height) {
    URL url = ResourceLoader.getResource(file);
    if (url == null) {
      System.err.println("Description page not found: " + file);
      return;
    }
    try {
      JFrame frame = new JFrame(title);
      frame.getContentPane().add(new JScrollPane(new JEditorPane(url)));
      frame.setSize(new Dimension(width, height));
      frame.setVisible(true);
    } catch (Exception exc) {
      System.err.println("Description page not shown: " + exc);
    }
  }

  public void processArguments(String[] args) {}

  public void initEmersion() {}
}
