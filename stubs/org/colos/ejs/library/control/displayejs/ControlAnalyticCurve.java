// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.control.displayejs;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.janino.ExpressionEvaluator;
import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractivePoligon;

/**
 * A curve of "points" samples of "variable" from min to max, each at (functionx, functiony): Java
 * expressions over that variable and the view's variables, compiled by janino.
 */
public class ControlAnalyticCurve extends ControlElement {
  /** A name that is not a method, a class or a member: a variable. */
  private static final Pattern NAME = Pattern.compile("(?<![\\w.])[A-Za-z_]\\w*(?![\\w.(])");
  private final InteractivePoligon curve = new InteractivePoligon();
  private String source;
  private String[] names;
  private ExpressionEvaluator[] functions;

  public Object getObject() { return curve; }

  protected boolean isConstant(String property) { return property.equals("variable") || super.isConstant(property); }

  private void compile(String variable, String... expressions) throws Exception {
    Set<String> found = new LinkedHashSet<>();
    found.add(variable);
    Matcher matcher = NAME.matcher(String.join(" ", expressions));
    while (matcher.find()) found.add(matcher.group());
    names = found.toArray(new String[0]);
    Class<?>[] types = new Class<?>[names.length];
    Arrays.fill(types, double.class);
    functions = new ExpressionEvaluator[expressions.length];
    for (int i = 0; i < expressions.length; i++) {
      functions[i] = new ExpressionEvaluator();
      functions[i].setParameters(names, types);
      functions[i].setExpressionType(double.class);
      functions[i].cook(expressions[i]);
    }
  }

  /** Samples the curve again while it is visible. */
  protected void updated() {
    if (!curve.visible) return;
    String variable = String.valueOf(value("variable"));
    String functionX = String.valueOf(value("functionx")), functionY = String.valueOf(value("functiony"));
    int points = (Integer) convert(value("points"), int.class);
    double min = (Double) convert(value("min"), double.class), max = (Double) convert(value("max"), double.class);
    String key = variable + ';' + functionX + ';' + functionY;
    try {
      if (!key.equals(source)) {
        compile(variable, functionX, functionY);
        source = key;
      }
      Object[] arguments = new Object[names.length];
      for (int i = 1; i < names.length; i++) arguments[i] = control.getDouble(names[i]);
      double[][] samples = new double[2][points];
      for (int i = 0; i < points; i++) {
        arguments[0] = points == 1 ? min : min + (max - min) * i / (points - 1);
        samples[0][i] = (Double) functions[0].evaluate(arguments);
        samples[1][i] = (Double) functions[1].evaluate(arguments);
      }
      curve.samples = samples;
    } catch (Exception exc) {
      throw new IllegalStateException("Cannot evaluate the curve " + functionX + ", " + functionY, exc);
    }
  }
}
