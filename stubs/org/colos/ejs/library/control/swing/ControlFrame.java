// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/**
 * A window. Where waitForReset is true it shows only from the view's first reset on. Closing it runs
 * onExit and then, where exit is true, ends the program.
 */
public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean captured, wasReset;

  public ControlFrame() {
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        userChange("onExit");
        if ((Boolean) convert(value("exit"), boolean.class)) System.exit(0);
      }
    });
  }

  public Object getObject() { return frame; }

  protected Container container() { return frame.getContentPane(); }

  /** Hands the window's content on and keeps the window hidden from then on. */
  public Container capture() {
    captured = true;
    frame.setVisible(false);
    Container content = frame.getContentPane();
    frame.setContentPane(new JPanel());
    return content;
  }

  protected void apply(String property, Object value) {
    boolean hidden = captured || !wasReset && (Boolean) convert(value("waitForReset"), boolean.class);
    String[] pair = String.valueOf(value).split(",");
    if (property.equals("location")) {
      Rectangle screen = EjsControl.getScreenBounds();
      frame.setLocation(screen.x + Integer.parseInt(pair[0].trim()), screen.y + Integer.parseInt(pair[1].trim()));
    } else if (property.equals("size")) frame.setSize(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim()));
    else if (!(hidden && property.equals("visible"))) super.apply(property, value);
  }

  protected void reset() {
    wasReset = true;
    apply("visible", value("visible"));
  }
}
