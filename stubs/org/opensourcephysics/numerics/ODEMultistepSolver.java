// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.numerics;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.DormandPrince54Integrator;

/**
 * Advances an ODE's state by exactly one step size per call, taking adaptive sub-steps (commons-math3
 * Dormand-Prince 5(4)) that keep the error within the tolerance.
 */
public class ODEMultistepSolver {
  private final ODE ode;
  private double stepSize = 0.1;
  private double tolerance = 1.0e-6;

  public ODEMultistepSolver(ODE ode) { this.ode = ode; }

  public void initialize(double stepSize) { this.stepSize = stepSize; }

  public double step() {
    final double[] state = ode.getState();
    FirstOrderDifferentialEquations equations = new FirstOrderDifferentialEquations() {
      public int getDimension() { return state.length; }
      public void computeDerivatives(double t, double[] y, double[] yDot) { ode.getRate(y, yDot); }
    };
    double maxStep = Math.abs(stepSize);
    new DormandPrince54Integrator(maxStep * 1.0e-12, maxStep, tolerance, tolerance).integrate(equations, 0, state, stepSize, state);
    return stepSize;
  }

  public double getStepSize() { return stepSize; }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public double getTolerance() { return tolerance; }

  public void setTolerance(double tolerance) { this.tolerance = tolerance; }
}
