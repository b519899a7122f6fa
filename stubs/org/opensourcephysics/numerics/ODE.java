// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.numerics;

/** A system of first order differential equations. */
public interface ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);
}
