// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/** A check box; its variable is whether it is checked. */
public class ControlCheckBox extends ControlElement {
  private final JCheckBox checkBox = new JCheckBox();

  public ControlCheckBox() { checkBox.addActionListener(event -> userChange("action", "variable", checkBox.isSelected())); }

  public Object getObject() { return checkBox; }

  protected void apply(String property, Object value) {
    if (property.equals("variable")) checkBox.setSelected((Boolean) convert(value, boolean.class));
    else super.apply(property, value);
  }
}
