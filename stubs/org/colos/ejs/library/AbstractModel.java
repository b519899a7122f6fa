// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library;

import org.colos.ejs.library.external.ExternalApp;

/** Base of a model: the hooks its simulation calls, and the calls the model's own code makes. */
public abstract class AbstractModel {
  public String[] __theArguments;
  public LauncherApplet __theApplet;
  public ExternalApp _external = new ExternalApp();

  public abstract void reset();

  public abstract void initialize();

  public abstract void step();

  public abstract void update();

  public abstract View getView();

  public abstract Simulation getSimulation();

  public abstract int _getStepsPerDisplay();

  public abstract void _freeMemory();

  public void _play() { getSimulation().play(); }

  public void _pause() { getSimulation().pause(); }

  public void _step() { getSimulation().step(); }

  public void _reset() { getSimulation().reset(); }

  public void _initialize() { getSimulation().initialize(); }

  public boolean _isPlaying() { return getSimulation().isPlaying(); }

  public boolean _isPaused() { return getSimulation().isPaused(); }

  public boolean _isApplet() { return __theApplet != null; }

  public LauncherApplet _getApplet() { return __theApplet; }

  public void _onExit() {
    getSimulation().pause();
    _freeMemory();
  }
}
