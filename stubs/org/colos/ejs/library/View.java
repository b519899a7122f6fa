// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

/** What a simulation asks of its view. */
public interface View {
  ControlElement getElement(String name);

  void reset();

  void initialize();

  void update();

  /** Copies the view's value of this variable into the model. */
  void read(String variable);
}
