// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.Simulation;

/**
 * A view's table of variables and its elements. Each element property is a constant, is bound to a
 * variable, or is the result of a method that is read again at each update.
 */
public class EjsControl {
  private static int defaultScreen = -1;
  private final Simulation simulation;
  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, Method> methods = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private boolean updateSimulation = true;

  public EjsControl(Simulation simulation, String name, Frame ownerFrame) {
    this.simulation = simulation;
  }

  /** Windows open on this screen; one that does not exist leaves them on the default screen. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public static Rectangle getScreenBounds() {
    GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] screens = environment.getScreenDevices();
    GraphicsDevice screen = defaultScreen >= 0 && defaultScreen < screens.length ? screens[defaultScreen] : environment.getDefaultScreenDevice();
    return screen.getDefaultConfiguration().getBounds();
  }

  public void setUserCodebase(URL codebase) {}

  public void addElementsMenuEntries() {}

  /** Whether user changes run the listeners, which copy the view's variables into the model. */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Names an object that method strings such as "name.method()" call. */
  public void addTarget(String name, Object target) { targets.put(name, target); }

  /** The method string runs when the user changes this variable. */
  public void addListener(String variable, String method) {
    listeners.computeIfAbsent(variable, name -> new ArrayList<>()).add(method);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public void setValue(String name, boolean value) { store(name, value); }

  public void setValue(String name, int value) { store(name, value); }

  public void setValue(String name, double value) { store(name, value); }

  public void setValue(String name, String value) { store(name, value); }

  /** A variable that nobody set reads as 0. */
  Object getValue(String name) { return values.getOrDefault(name, 0.0); }

  public double getDouble(String name) { return (Double) ControlElement.convert(getValue(name), double.class); }

  public int getInt(String name) { return (Integer) ControlElement.convert(getValue(name), int.class); }

  public String getString(String name) { return String.valueOf(getValue(name)); }

  private void store(String name, Object value) {
    values.put(name, value);
    for (ControlElement element : elements.values()) element.variableChanged(name, value);
  }

  /** Sets every variable from the model; written by the view. */
  public void propagateValues() {}

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) {
      for (Map.Entry<String, String> method : element.methods.entrySet()) element.set(method.getKey(), invoke(method.getValue()));
    }
    for (ControlElement element : elements.values()) element.updated();
  }

  public void initialize() {
    for (ControlElement element : elements.values()) element.clear();
  }

  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
    initialize();
  }

  /**
   * A change made by the user: sets the variables bound to the changed properties, runs their
   * listeners, then the element's action and its second action.
   */
  void userChange(ControlElement element, String action, Object... changes) {
    List<String> changed = new ArrayList<>();
    for (int i = 0; i < changes.length; i += 2) {
      String variable = element.bindings.get(changes[i]);
      if (variable == null) element.set((String) changes[i], changes[i + 1]);
      else {
        store(variable, changes[i + 1]);
        changed.add(variable);
      }
    }
    if (updateSimulation) {
      for (String variable : changed) for (String method : listeners.getOrDefault(variable, List.of())) invoke(method);
    }
    for (String key : new String[] { action, "_ejs_SecondAction_" }) {
      String method = element.actions.get(key);
      if (method != null) invoke(method);
    }
  }

  /** Runs "target.method()" or "method()" (on the simulation), with no argument or one quoted string. */
  Object invoke(String call) {
    int open = call.indexOf('('), dot = call.indexOf('.');
    String argument = call.substring(open + 1, call.lastIndexOf(')')).trim();
    Object[] arguments = argument.isEmpty() ? new Object[0] : new Object[] { argument.substring(1, argument.length() - 1) };
    Object target = dot >= 0 && dot < open ? targets.get(call.substring(0, dot).trim()) : simulation;
    try {
      Method method = methods.get(call);
      if (method == null) {
        String name = call.substring(dot >= 0 && dot < open ? dot + 1 : 0, open).trim();
        for (Method candidate : target.getClass().getMethods()) {
          if (candidate.getName().equals(name) && candidate.getParameterCount() == arguments.length) method = candidate;
        }
        methods.put(call, method);
      }
      return method.invoke(target, arguments);
    } catch (ReflectiveOperationException | RuntimeException exc) {
      throw new IllegalStateException("Cannot run " + call, exc);
    }
  }
}
