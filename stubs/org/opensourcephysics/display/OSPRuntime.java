// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  /**
   * Sets the Swing look and feel by its installed name (any case) or class name, and whether the look
   * and feel decorates the windows. An unknown name keeps the default and says so.
   */
  public static boolean setLookAndFeel(boolean decorate, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorate);
    JDialog.setDefaultLookAndFeelDecorated(decorate);
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
      return true;
    } catch (Exception exc) {
      System.err.println("Unknown look and feel " + name + ": the default one is kept");
      return false;
    }
  }
}
