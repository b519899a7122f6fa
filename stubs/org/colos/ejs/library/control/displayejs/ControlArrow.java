// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveArrow;

/** An arrow from (x,y) to (x+sizex,y+sizey). */
public class ControlArrow extends ControlElement {
  private final InteractiveArrow arrow = new InteractiveArrow();

  public Object getObject() { return arrow; }
}
