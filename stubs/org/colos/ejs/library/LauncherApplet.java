// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;

import org.colos.ejs.library.control.swing.ControlFrame;

/** An applet that runs a simulation inside itself. */
public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** The Frame that holds this applet, or null. */
  public Frame getParentFrame() {
    Container container = getParent();
    while (container != null && !(container instanceof Frame)) container = container.getParent();
    return (Frame) container;
  }

  /** Moves the content of the view's window of that name into this applet and keeps that window hidden. */
  public void captureWindow(AbstractModel model, String name) {
    setContentPane(((ControlFrame) model.getView().getElement(name)).capture());
    validate();
  }
}
