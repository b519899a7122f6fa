// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.tools;

/** The data tool a simulation uses; only kept here. */
public class ToolForData {
  private static ToolForData tool = new ToolForData();

  public static void setTool(ToolForData newTool) { tool = newTool; }
}
