// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

/** Kept only: there are no translation files. */
public class TranslatorUtilClass {
  public TranslatorUtilClass(Simulation simulation) {}
}
