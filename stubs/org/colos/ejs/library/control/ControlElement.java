// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JComponent;

/**
 * One element of a view and the object it shows. A property is set on that object through a public
 * field of its name, or else through its setter.
 */
public abstract class ControlElement {
  private static final Set<String> CONSTANTS = Set.of("parent", "position", "layout", "title", "location", "size",
      "background", "exit", "waitForReset", "style", "elementposition", "points", "functionx", "functiony", "javaSyntax");
  private static final Set<String> ACTIONS = Set.of("action", "onExit", "dragaction", "_ejs_SecondAction_");
  private static final Object UNKNOWN = new Object();
  protected EjsControl control;
  final Map<String, String> bindings = new HashMap<>();
  final Map<String, String> methods = new HashMap<>();
  final Map<String, String> actions = new HashMap<>();
  private final Map<String, Object> applied = new HashMap<>();

  /** The object this element shows: a Swing component or a drawable. */
  public abstract Object getObject();

  /**
   * "%m()%" and "%target.m()%" are read at each update, "%name%" binds to a variable, a double-quoted
   * value is a constant, as are the values of constant properties and values that read as a boolean,
   * a number, a colour or null. Any other plain name binds to that variable.
   */
  public ControlElement setProperty(String property, String value) {
    bindings.remove(property);
    methods.remove(property);
    boolean marked = value.length() > 1 && value.startsWith("%") && value.endsWith("%");
    Object constant = marked ? UNKNOWN : parse(value);
    if (ACTIONS.contains(property)) actions.put(property, value);
    else if (marked && value.contains("(")) methods.put(property, value.substring(1, value.length() - 1));
    else if (marked) bind(property, value.substring(1, value.length() - 1));
    else if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) set(property, value.substring(1, value.length() - 1));
    else if (isConstant(property)) set(property, value);
    else if (constant == UNKNOWN) bind(property, value);
    else set(property, constant);
    return this;
  }

  protected boolean isConstant(String property) { return CONSTANTS.contains(property); }

  private void bind(String property, String variable) {
    bindings.put(property, variable);
    set(property, control.getValue(variable));
  }

  void variableChanged(String variable, Object value) {
    for (Map.Entry<String, String> binding : bindings.entrySet()) {
      if (binding.getValue().equals(variable)) set(binding.getKey(), value);
    }
  }

  /** The property's current value. */
  protected Object value(String property) { return applied.get(property); }

  final void set(String property, Object value) {
    if (applied.containsKey(property) && Objects.equals(applied.get(property), value)) return;
    applied.put(property, value);
    if (property.equals("parent")) control.getElement((String) value).addChild(this);
    else apply(property, value);
  }

  /** Sets the property on the object; properties it has no field or setter for are only kept. */
  protected void apply(String property, Object value) {
    Object target = getObject();
    try {
      if (property.equals("layout")) {
        Container container = container();
        container.setLayout("hbox".equals(value) ? new BoxLayout(container, BoxLayout.X_AXIS) : new BorderLayout());
        return;
      }
      for (Field field : target.getClass().getFields()) {
        Object converted = field.getName().equals(property) ? convert(value, field.getType()) : UNKNOWN;
        if (converted != UNKNOWN) {
          field.set(target, converted);
          return;
        }
      }
      for (Method method : target.getClass().getMethods()) {
        if (method.getName().equalsIgnoreCase("set" + property) && method.getParameterCount() == 1) {
          Object argument = convert(value, method.getParameterTypes()[0]);
          if (argument != UNKNOWN) {
            method.invoke(target, argument);
            return;
          }
        }
      }
    } catch (ReflectiveOperationException exc) {
      throw new IllegalStateException("Cannot set " + property, exc);
    }
  }

  /** Where children are added. */
  protected Container container() { return (Container) getObject(); }

  /** Adds a child's component, at its position where this container has a border layout. */
  protected void addChild(ControlElement child) {
    Container container = container();
    String position = String.valueOf(Objects.requireNonNullElse(child.value("position"), "center"));
    if (container.getLayout() instanceof BorderLayout) {
      container.add((Component) child.getObject(), position.substring(0, 1).toUpperCase() + position.substring(1).toLowerCase());
    } else container.add((Component) child.getObject());
    ((JComponent) container).revalidate();
  }

  /** A change made by the user to these properties (name, value, ...); the action runs after. */
  public void userChange(String action, Object... changes) { control.userChange(this, action, changes); }

  /** Called at the end of each update of the view. */
  protected void updated() {}

  /** Called when the view is initialized or reset. */
  protected void clear() {}

  /** Called when the view is reset. */
  protected void reset() {}

  private static Object parse(String value) {
    if (value.equals("true") || value.equals("false")) return Boolean.valueOf(value);
    if (value.equals("null")) return null;
    try {
      return Double.valueOf(value);
    } catch (NumberFormatException exc) {
      try {
        Object color = Color.class.getField(value).get(null);
        return color instanceof Color ? color : UNKNOWN;
      } catch (ReflectiveOperationException notColor) {
        return UNKNOWN;
      }
    }
  }

  /** The value as the given type, or UNKNOWN where it cannot be one. */
  protected static Object convert(Object value, Class<?> type) {
    if (type == String.class) return value == null ? null : String.valueOf(value);
    if (value instanceof String) value = parse((String) value);
    if (type == boolean.class) return value instanceof Boolean ? value : value instanceof Number && ((Number) value).doubleValue() != 0;
    if (type == double.class) return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    if (type == int.class) return value instanceof Number ? ((Number) value).intValue() : 0;
    if (type == Color.class) return value == null || value instanceof Color ? value : UNKNOWN;
    return type.isInstance(value) ? value : UNKNOWN;
  }
}
