// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** A plotting panel; its children are drawables, and dragging one is a change made by the user. */
public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  public Object getObject() { return panel; }

  protected void addChild(ControlElement child) {
    InteractiveElement drawable = (InteractiveElement) child.getObject();
    drawable.onDrag = changes -> child.userChange("dragaction", changes);
    panel.add(drawable);
  }

  protected void updated() { panel.repaint(); }
}
