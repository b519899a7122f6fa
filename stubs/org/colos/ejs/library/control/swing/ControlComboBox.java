// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.control.swing;

import javax.swing.JComboBox;

import org.colos.ejs.library.control.ControlElement;

/** A chooser among the options "a;b;c"; its variable is the chosen option. */
public class ControlComboBox extends ControlElement {
  private final JComboBox<String> comboBox = new JComboBox<>();
  private boolean adjusting;

  public ControlComboBox() {
    comboBox.addActionListener(event -> {
      if (!adjusting) userChange("action", "variable", comboBox.getSelectedItem());
    });
  }

  public Object getObject() { return comboBox; }

  protected void apply(String property, Object value) {
    adjusting = true;
    try {
      if (property.equals("options")) {
        comboBox.removeAllItems();
        for (String option : String.valueOf(value).split(";")) comboBox.addItem(option);
        comboBox.setSelectedItem(value("variable"));
      } else if (property.equals("variable")) comboBox.setSelectedItem(value);
      else super.apply(property, value);
    } finally {
      adjusting = false;
    }
  }
}
