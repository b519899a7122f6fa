// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.control.swing;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

/** A panel; its layout is "hbox" (left to right) or "border". */
public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  public Object getObject() { return panel; }
}
