// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.external;

/** An external application linked to a model. None is ever connected here. */
public class ExternalApp {
  public void resetIC() {}
}
