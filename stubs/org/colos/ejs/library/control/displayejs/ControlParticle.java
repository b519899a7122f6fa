// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveParticle;

/** An ellipse centred at (x,y). */
public class ControlParticle extends ControlElement {
  private final InteractiveParticle particle = new InteractiveParticle();

  public Object getObject() { return particle; }
}
