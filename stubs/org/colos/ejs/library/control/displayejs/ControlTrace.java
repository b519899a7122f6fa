// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

/** The path of (x,y): a point is added at each update while active. */
public class ControlTrace extends ControlElement {
  private final InteractiveTrace trace = new InteractiveTrace();

  public Object getObject() { return trace; }

  protected void updated() { trace.addPoint(); }

  protected void clear() { trace.clear(); }
}
