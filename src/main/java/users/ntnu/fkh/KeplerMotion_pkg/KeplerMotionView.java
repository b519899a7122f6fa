/*
 * Builds and drives the Swing view of an orbit simulation: a window with a button row and a 2D
 * drawing panel showing a particle, its velocity arrow, a path trace, a draggable start arrow and
 * two potential-energy curves. The constructor registers the simulation and model as targets,
 * resets the model, builds the elements on the event thread, then registers one listener per model
 * variable. Values travel in two directions: read(String) copies one named view value into the
 * matching public model field, and propagateValues pushes every model field, plus the simulation's
 * playing and paused flags, back into the view. reset() reapplies the fixed element properties
 * before handing over to the superclass.
 */
package users.ntnu.fkh.KeplerMotion_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlAnalyticCurve;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlText;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlComboBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractivePoligon;
import org.opensourcephysics.displayejs.InteractiveText;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * An EJS generated view
 */
class KeplerMotionView extends EjsControl implements View {
  /**
   * Kept with its concrete type so the constructor can read its model and so propagateValues can
   * query isPlaying and isPaused.
   */
  private KeplerMotionSimulation  _simulation;
  /**
   * The same model the simulation returns, cast once in the constructor so that read and
   * propagateValues can reach its public fields directly instead of through getModel() each time.
   */
  private KeplerMotion  _model;

  // VARIABLE DECLARATION
  public Component Frame;
  /**
   * This field and those below stay null until createControl runs, and are then the Swing or
   * drawing objects returned by getObject() for each named element.
   */
  public JPanel Panel;
  public JButton reset;
  public JButton initialize;
  public JButton step;
  public JButton playpause;
  public JCheckBox CheckBoxshowU;
  public JComboBox ComboBox;
  /**
   * The panel that every Interactive element below is placed on, through its "parent" property.
   */
  public DrawingPanel2D DrawingPanel;
  public InteractiveParticle Particle;
  public InteractiveArrow ArrowVi;
  public InteractiveTrace Trace;
  public InteractiveParticle Particle0;
  public InteractiveParticle ParticleTrace;
  public InteractiveArrow ArrowEt;
  public InteractivePoligon AnalyticCurve;
  public InteractivePoligon AnalyticCurve2;
  public InteractiveParticle ParticleEt;
  public InteractiveText Text;
  /**
   * The one element here whose "enabled" and "dragaction" properties are both tied to model
   * methods, which lets the user set the initial vertical velocity by dragging.
   */
  public InteractiveArrow Arrowdrag;

  // END OF VARIABLE DECLARATION


  public KeplerMotionView (KeplerMotionSimulation _simulation, String _name, Frame _frame) {
    // The superclass receives the simulation, name and frame before any field here is set, so
    // nothing in this class is used by that call.
    super(_simulation, _name, _frame);
    this._simulation = _simulation;
    // The cast assumes getModel() returns a KeplerMotion; any other model type fails here with a
    // ClassCastException.
    _model = (KeplerMotion) _simulation.getModel(); // For faster access

    // RUN THE FRAMEWORK
    addTarget("_simulation", _simulation);
    // The names "_simulation" and "_model" are the prefixes used by the action strings in
    // createControl, such as "_model._method_for_reset_action()".
    addTarget("_model", _model);
    // Resetting first gives every model field its starting value before initialize() and update()
    // read them.
    _model.reset(); // make sure things are initialized
    initialize();
    // Model updates from the view are switched off while the view is still being built and turned
    // back on after the second update().
    setUpdateSimulation(false);

    // When the "jnlp.codebase" property is missing, getProperty returns null, the URL constructor
    // throws, and the empty catch skips setting a codebase.
    try { // set codebase for resources
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch (Exception exc) {}
    // This first update runs before any element exists, so only the model side is refreshed here.
    update();

    // Swing components must be built on the event dispatch thread; invokeAndWait blocks until
    // createControl finishes, so every element exists before the menu entries and the next update.
    // An interruption or an exception thrown inside createControl is swallowed, leaving elements
    // possibly unbuilt.
    if(SwingUtilities.isEventDispatchThread()) createControl();
    else {
      try { SwingUtilities.invokeAndWait(new Runnable() { public void run() { createControl(); } }); }
      catch(InvocationTargetException | InterruptedException exc) {} 
    }

    // Runs only after createControl, since the menu entries are built from the elements just
    // added.
    addElementsMenuEntries();
    update();
    // From here on, view changes are allowed to reach the simulation again.
    setUpdateSimulation(true);

    // Each listener pairs a model variable name with an action string that calls apply on the same
    // name; the list covers the same names that read(String) handles and propagateValues sends.
    addListener("range","apply(\"range\")"); // range
    addListener("xmin","apply(\"xmin\")"); // xmin
    addListener("xmax","apply(\"xmax\")"); // xmax
    addListener("ymin","apply(\"ymin\")"); // ymin
    addListener("ymax","apply(\"ymax\")"); // ymax
    addListener("t","apply(\"t\")"); // t
    addListener("dt","apply(\"dt\")"); // dt
    addListener("size","apply(\"size\")"); // size
    addListener("size2","apply(\"size2\")"); // size2
    addListener("stroke","apply(\"stroke\")"); // stroke
    addListener("zero","apply(\"zero\")"); // zero
    addListener("npt","apply(\"npt\")"); // npt
    addListener("pi","apply(\"pi\")"); // pi
    addListener("Ecst","apply(\"Ecst\")"); // Ecst
    addListener("selected","apply(\"selected\")"); // selected
    addListener("x","apply(\"x\")"); // x
    addListener("x0","apply(\"x0\")"); // x0
    addListener("y","apply(\"y\")"); // y
    addListener("vx","apply(\"vx\")"); // vx
    addListener("vy0","apply(\"vy0\")"); // vy0
    addListener("vy","apply(\"vy\")"); // vy
    addListener("M","apply(\"M\")"); // M
    addListener("G","apply(\"G\")"); // G
    addListener("m","apply(\"m\")"); // m
    addListener("GMm","apply(\"GMm\")"); // GMm
    addListener("mc","apply(\"mc\")"); // mc
    addListener("r","apply(\"r\")"); // r
    addListener("L","apply(\"L\")"); // L
    addListener("U","apply(\"U\")"); // U
    addListener("r2","apply(\"r2\")"); // r2
    addListener("r1","apply(\"r1\")"); // r1
    addListener("R","apply(\"R\")"); // R
    addListener("xc","apply(\"xc\")"); // xc
    addListener("b","apply(\"b\")"); // b
    addListener("T","apply(\"T\")"); // T
    addListener("er","apply(\"er\")"); // er
    addListener("rt","apply(\"rt\")"); // rt
    addListener("Et","apply(\"Et\")"); // Et
    addListener("E0","apply(\"E0\")"); // E0
    addListener("l_play","apply(\"l_play\")"); // l_play
    addListener("l_pause","apply(\"l_pause\")"); // l_pause
    addListener("l_reset","apply(\"l_reset\")"); // l_reset
    addListener("l_init","apply(\"l_init\")"); // l_init
    addListener("label","apply(\"label\")"); // label
    addListener("l_step","apply(\"l_step\")"); // l_step
    addListener("l_Ueff","apply(\"l_Ueff\")"); // l_Ueff
    addListener("l_showU","apply(\"l_showU\")"); // l_showU
    addListener("l_select","apply(\"l_select\")"); // l_select
  }

  /**
   * The no-argument form does nothing; individual values are copied only through read(String).
   */
  public void read () {}
  /**
   * Each comparison is a separate if with no else, so every test runs; a name that matches none,
   * including null (equals returns false for it), changes nothing in the model.
   */
  public void read (String _n) {
    if ("range".equals(_n)) _model.range = getDouble("range"); // range
    if ("xmin".equals(_n)) _model.xmin = getDouble("xmin"); // xmin
    if ("xmax".equals(_n)) _model.xmax = getDouble("xmax"); // xmax
    if ("ymin".equals(_n)) _model.ymin = getDouble("ymin"); // ymin
    if ("ymax".equals(_n)) _model.ymax = getDouble("ymax"); // ymax
    if ("t".equals(_n)) _model.t = getDouble("t"); // t
    if ("dt".equals(_n)) _model.dt = getDouble("dt"); // dt
    if ("size".equals(_n)) _model.size = getDouble("size"); // size
    if ("size2".equals(_n)) _model.size2 = getDouble("size2"); // size2
    if ("stroke".equals(_n)) _model.stroke = getDouble("stroke"); // stroke
    if ("zero".equals(_n)) _model.zero = getDouble("zero"); // zero
    // npt is read with getInt because the model keeps it as an int; it is also the trace's point
    // limit.
    if ("npt".equals(_n)) _model.npt = getInt("npt"); // npt
    if ("pi".equals(_n)) _model.pi = getDouble("pi"); // pi
    if ("Ecst".equals(_n)) _model.Ecst = getDouble("Ecst"); // Ecst
    // selected and the l_ label fields are strings, read with getString; all other fields use
    // getDouble.
    if ("selected".equals(_n)) _model.selected = getString("selected"); // selected
    if ("x".equals(_n)) _model.x = getDouble("x"); // x
    if ("x0".equals(_n)) _model.x0 = getDouble("x0"); // x0
    if ("y".equals(_n)) _model.y = getDouble("y"); // y
    if ("vx".equals(_n)) _model.vx = getDouble("vx"); // vx
    if ("vy0".equals(_n)) _model.vy0 = getDouble("vy0"); // vy0
    if ("vy".equals(_n)) _model.vy = getDouble("vy"); // vy
    if ("M".equals(_n)) _model.M = getDouble("M"); // M
    if ("G".equals(_n)) _model.G = getDouble("G"); // G
    if ("m".equals(_n)) _model.m = getDouble("m"); // m
    if ("GMm".equals(_n)) _model.GMm = getDouble("GMm"); // GMm
    if ("mc".equals(_n)) _model.mc = getDouble("mc"); // mc
    if ("r".equals(_n)) _model.r = getDouble("r"); // r
    if ("L".equals(_n)) _model.L = getDouble("L"); // L
    if ("U".equals(_n)) _model.U = getDouble("U"); // U
    if ("r2".equals(_n)) _model.r2 = getDouble("r2"); // r2
    if ("r1".equals(_n)) _model.r1 = getDouble("r1"); // r1
    if ("R".equals(_n)) _model.R = getDouble("R"); // R
    if ("xc".equals(_n)) _model.xc = getDouble("xc"); // xc
    if ("b".equals(_n)) _model.b = getDouble("b"); // b
    if ("T".equals(_n)) _model.T = getDouble("T"); // T
    if ("er".equals(_n)) _model.er = getDouble("er"); // er
    if ("rt".equals(_n)) _model.rt = getDouble("rt"); // rt
    if ("Et".equals(_n)) _model.Et = getDouble("Et"); // Et
    if ("E0".equals(_n)) _model.E0 = getDouble("E0"); // E0
    if ("l_play".equals(_n)) _model.l_play = getString("l_play"); // l_play
    if ("l_pause".equals(_n)) _model.l_pause = getString("l_pause"); // l_pause
    if ("l_reset".equals(_n)) _model.l_reset = getString("l_reset"); // l_reset
    if ("l_init".equals(_n)) _model.l_init = getString("l_init"); // l_init
    if ("label".equals(_n)) _model.label = getString("label"); // label
    if ("l_step".equals(_n)) _model.l_step = getString("l_step"); // l_step
    if ("l_Ueff".equals(_n)) _model.l_Ueff = getString("l_Ueff"); // l_Ueff
    if ("l_showU".equals(_n)) _model.l_showU = getString("l_showU"); // l_showU
    if ("l_select".equals(_n)) _model.l_select = getString("l_select"); // l_select
  }

  /**
   * Sends state the opposite way from read(String): every model field plus the two simulation
   * flags, pushed under the same names the listeners and element properties use.
   */
  public void propagateValues () {
    // _isPlaying and _isPaused have no model field; they come from the simulation, and "_isPaused"
    // is what enables the reset and initialize buttons.
    setValue ("_isPlaying", _simulation.isPlaying()); // _isPlaying
    setValue ("_isPaused", _simulation.isPaused()); // _isPaused
    setValue("range",_model.range); // range
    setValue("xmin",_model.xmin); // xmin
    setValue("xmax",_model.xmax); // xmax
    setValue("ymin",_model.ymin); // ymin
    setValue("ymax",_model.ymax); // ymax
    setValue("t",_model.t); // t
    setValue("dt",_model.dt); // dt
    setValue("size",_model.size); // size
    setValue("size2",_model.size2); // size2
    setValue("stroke",_model.stroke); // stroke
    setValue("zero",_model.zero); // zero
    setValue("npt",_model.npt); // npt
    setValue("pi",_model.pi); // pi
    setValue("Ecst",_model.Ecst); // Ecst
    setValue("selected",_model.selected); // selected
    setValue("x",_model.x); // x
    setValue("x0",_model.x0); // x0
    setValue("y",_model.y); // y
    setValue("vx",_model.vx); // vx
    setValue("vy0",_model.vy0); // vy0
    setValue("vy",_model.vy); // vy
    setValue("M",_model.M); // M
    setValue("G",_model.G); // G
    setValue("m",_model.m); // m
    setValue("GMm",_model.GMm); // GMm
    setValue("mc",_model.mc); // mc
    setValue("r",_model.r); // r
    setValue("L",_model.L); // L
    setValue("U",_model.U); // U
    setValue("r2",_model.r2); // r2
    setValue("r1",_model.r1); // r1
    setValue("R",_model.R); // R
    setValue("xc",_model.xc); // xc
    setValue("b",_model.b); // b
    setValue("T",_model.T); // T
    setValue("er",_model.er); // er
    setValue("rt",_model.rt); // rt
    setValue("Et",_model.Et); // Et
    setValue("E0",_model.E0); // E0
    setValue("l_play",_model.l_play); // l_play
    setValue("l_pause",_model.l_pause); // l_pause
    setValue("l_reset",_model.l_reset); // l_reset
    setValue("l_init",_model.l_init); // l_init
    setValue("label",_model.label); // label
    setValue("l_step",_model.l_step); // l_step
    setValue("l_Ueff",_model.l_Ueff); // l_Ueff
    setValue("l_showU",_model.l_showU); // l_showU
    setValue("l_select",_model.l_select); // l_select
  }

  /**
   * Builds every element in parent-before-child order: hidden frame, main frame, button panel, its
   * buttons and controls, the drawing panel, then the shapes drawn on it. A property value that
   * names a model variable, like "x", binds to that variable, a value wrapped in percent signs
   * calls a model method or label, and the rest are fixed settings.
   */
  private void createControl () {
    // A second frame that is never shown (visible false, 100 by 100); its returned object is not
    // stored in a field.
    addElement(new ControlFrame(),"_TOP_SECRET_" ) // _TOP_SECRET_
      .setProperty("waitForReset","true")
      .setProperty("visible","false")
      .setProperty("background","green")
      .setProperty("size","100,100");
    // Closing this frame runs _model._onExit(); the default size string is quoted because it goes
    // through translateString.
    Frame = (Component) addElement(new ControlFrame(),"Frame")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("exit","true")
      .setProperty("onExit","_model._onExit()")
      .setProperty("waitForReset","true")
      .setProperty("title",_simulation.translateString("View.Frame.title","Frame"))
      .setProperty("layout","border")
      .setProperty("visible","true")
      .setProperty("location","1,163")
      .setProperty("size",_simulation.translateString("View.Frame.size","\"602,342\"")).getObject(); // Frame
    Panel = (JPanel) addElement(new ControlPanel(),"Panel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","south")
      .setProperty("parent","Frame")
      .setProperty("layout","hbox").getObject(); // Panel
    // Enabled only while "_isPaused" is true, which propagateValues reads from the simulation.
    reset = (JButton) addElement(new ControlButton(),"reset")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","Panel")
      .setProperty("text",_simulation.translateString("View.reset.text","%l_reset%"))
      .setProperty("enabled","_isPaused")
      .setProperty("action","_model._method_for_reset_action()").getObject(); // reset
    initialize = (JButton) addElement(new ControlButton(),"initialize")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","Panel")
      .setProperty("text",_simulation.translateString("View.initialize.text","%l_init%"))
      .setProperty("enabled","_isPaused")
      .setProperty("action","_model._method_for_initialize_action()").getObject(); // initialize
    // Unlike reset and initialize, enabling is decided by a model method rather than by the paused
    // flag.
    step = (JButton) addElement(new ControlButton(),"step")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","Panel")
      .setProperty("text",_simulation.translateString("View.step.text","%l_step%"))
      .setProperty("enabled","%_model._method_for_step_enabled()%")
      .setProperty("action","_model._method_for_step_action()").getObject(); // step
    // Always enabled, and reapplied as enabled in reset(), so play and pause stay reachable; its
    // text comes from the model's label field.
    playpause = (JButton) addElement(new ControlButton(),"playpause")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","Panel")
      .setProperty("text",_simulation.translateString("View.playpause.text","%label%"))
      .setProperty("enabled","true")
      .setProperty("action","_model._method_for_playpause_action()").getObject(); // playpause
    CheckBoxshowU = (JCheckBox) addElement(new ControlCheckBox(),"CheckBoxshowU")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","Panel")
      .setProperty("variable","showUe")
      .setProperty("text",_simulation.translateString("View.CheckBoxshowU.text","%l_showU%")).getObject(); // CheckBoxshowU
    // Options come from the l_select label, and the chosen entry is written to the model's
    // selected string.
    ComboBox = (JComboBox) addElement(new ControlComboBox(),"ComboBox")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","Panel")
      .setProperty("options",_simulation.translateString("View.ComboBox.options","%l_select%"))
      .setProperty("variable","selected")
      .setProperty("editable","%_model._method_for_ComboBox_editable()%").getObject(); // ComboBox
    // Autoscaling is off, so the axes follow xmin, xmax, ymin and ymax exactly; square keeps one x
    // unit equal in length to one y unit.
    DrawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"DrawingPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center")
      .setProperty("parent","Frame")
      .setProperty("autoscaleX","false")
      .setProperty("autoscaleY","false")
      .setProperty("minimumX","xmin")
      .setProperty("maximumX","xmax")
      .setProperty("minimumY","ymin")
      .setProperty("maximumY","ymax")
      .setProperty("square","true").getObject(); // DrawingPanel
    // Marks the moving body at (x, y), size by size, and cannot be dragged.
    Particle = (InteractiveParticle) addElement(new ControlParticle(),"Particle")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","x")
      .setProperty("y","y")
      .setProperty("sizex","size")
      .setProperty("sizey","size")
      .setProperty("enabled","false").getObject(); // Particle
    // Starts at the particle and points along (vx, vy), so its length grows with the speed;
    // visibility is decided by a model method.
    ArrowVi = (InteractiveArrow) addElement(new ControlArrow(),"ArrowVi")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","x")
      .setProperty("y","y")
      .setProperty("sizex","vx")
      .setProperty("sizey","vy")
      .setProperty("visible","%_model._method_for_ArrowVi_visible()%")
      .setProperty("enabledSecondary","false")
      .setProperty("enabled","false")
      .setProperty("color","red")
      .setProperty("secondaryColor","red").getObject(); // ArrowVi
    // Records (x, y) up to npt points; norepeat avoids storing the same point twice, and both
    // recording and line joining are switched by model methods.
    Trace = (InteractiveTrace) addElement(new ControlTrace(),"Trace")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","x")
      .setProperty("y","y")
      .setProperty("maxpoints","npt")
      .setProperty("active","%_model._method_for_Trace_active()%")
      .setProperty("norepeat","true")
      .setProperty("connected","%_model._method_for_Trace_connected()%").getObject(); // Trace
    // Placed at "X" and "Y", with its size taken from two model methods.
    Particle0 = (InteractiveParticle) addElement(new ControlParticle(),"Particle0")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","X")
      .setProperty("y","Y")
      .setProperty("sizex","%_model._method_for_Particle0_sizex()%")
      .setProperty("sizey","%_model._method_for_Particle0_sizey()%")
      .setProperty("enabled","false")
      .setProperty("secondaryColor","black")
      .setProperty("color","black").getObject(); // Particle0
    // Centred at (xc, zero) with height b and width from a model method; its colour is the string
    // "null".
    ParticleTrace = (InteractiveParticle) addElement(new ControlParticle(),"ParticleTrace")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","xc")
      .setProperty("y","zero")
      .setProperty("sizex","%_model._method_for_ParticleTrace_sizex()%")
      .setProperty("sizey","b")
      .setProperty("visible","%_model._method_for_ParticleTrace_visible()%")
      .setProperty("enabled","false")
      .setProperty("color","null").getObject(); // ParticleTrace
    // A SEGMENT style arrow with sizey zero is a horizontal line, starting at x = r with height
    // and length from model methods; it shows only while showUe is true.
    ArrowEt = (InteractiveArrow) addElement(new ControlArrow(),"ArrowEt")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","r")
      .setProperty("y","%_model._method_for_ArrowEt_y()%")
      .setProperty("sizex","%_model._method_for_ArrowEt_sizex()%")
      .setProperty("sizey","zero")
      .setProperty("visible","showUe")
      .setProperty("enabled","false")
      .setProperty("style","SEGMENT")
      .setProperty("color","lightGray")
      .setProperty("secondaryColor","lightGray").getObject(); // ArrowEt
    // Samples 300 points of r from xmin to xmax and plots (-GMm/|r| + L²/(2mr²)) scaled by Ecst.
    // With GMm = 1, L = 1, m = 1, Ecst = 1 and r = 2 the value is -0.5 + 1/8 = -0.375. Both terms
    // depend only on |r| or r², so the curve is mirrored about r = 0.
    AnalyticCurve = (InteractivePoligon) addElement(new ControlAnalyticCurve(),"AnalyticCurve")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel")
      .setProperty("points","300")
      .setProperty("min","xmin")
      .setProperty("max","xmax")
      .setProperty("variable","r")
      .setProperty("functionx","r")
      .setProperty("functiony","(-GMm/Math.abs(r)+L*L/(2*m*r*r))*Ecst")
      .setProperty("javaSyntax","true")
      .setProperty("color","green")
      .setProperty("visible","showUe")
      .setProperty("enabled","false").getObject(); // AnalyticCurve
    // Same sampling as the curve above, minus the L²/(2mr²) term, so the vertical gap between them
    // at any r is that term times Ecst; at r = 2 with the values above it is 0.125.
    AnalyticCurve2 = (InteractivePoligon) addElement(new ControlAnalyticCurve(),"AnalyticCurve2")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel")
      .setProperty("points","300")
      .setProperty("min","xmin")
      .setProperty("max","xmax")
      .setProperty("variable","r")
      .setProperty("functionx","r")
      .setProperty("functiony","-GMm/Math.abs(r)*Ecst")
      .setProperty("visible","showUe")
      .setProperty("enabled","false").getObject(); // AnalyticCurve2
    // Drawn at (rt, Et) so it sits on the energy plot; hidden with the curves when showUe is
    // false.
    ParticleEt = (InteractiveParticle) addElement(new ControlParticle(),"ParticleEt")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","rt")
      .setProperty("y","Et")
      .setProperty("sizex","size2")
      .setProperty("sizey","size2")
      .setProperty("visible","showUe")
      .setProperty("enabled","false")
      .setProperty("secondaryColor","gray")
      .setProperty("color","green").getObject(); // ParticleEt
    // Anchored at the panel's top-right corner (xmax, ymax) with its NORTH_EAST point, so the
    // label stays in the corner as the bounds change.
    Text = (InteractiveText) addElement(new ControlText(),"Text")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","xmax")
      .setProperty("y","ymax")
      .setProperty("visible","showUe")
      .setProperty("enabled","true")
      .setProperty("text",_simulation.translateString("View.Text.text","%l_Ueff%"))
      .setProperty("elementposition","NORTH_EAST")
      .setProperty("color","green").getObject(); // Text
    // Starts at (x0, zero) with sizex zero, so it is vertical with length vy0; enabledSecondary
    // lets its tip be dragged, and each drag runs the model's drag action.
    Arrowdrag = (InteractiveArrow) addElement(new ControlArrow(),"Arrowdrag")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","x0")
      .setProperty("y","zero")
      .setProperty("sizex","zero")
      .setProperty("sizey","vy0")
      .setProperty("visible","%_model._method_for_Arrowdrag_visible()%")
      .setProperty("enabledSecondary","true")
      .setProperty("enabled","%_model._method_for_Arrowdrag_enabled()%")
      .setProperty("dragaction","_model._method_for_Arrowdrag_dragaction()")
      .setProperty("color","red")
      .setProperty("secondaryColor","red").getObject(); // Arrowdrag

  }

  /**
   * Restores only the fixed properties; properties bound to variables or model methods are left
   * out because the next update sets them. super.reset() comes last, after these values are in
   * place.
   */
  public void reset () {
    getElement("Frame") /* Frame */
      .setProperty("title",_simulation.translateString("View.Frame.title","Frame"))
      .setProperty("visible","true");
    // Elements without a chained setProperty are only looked up here; nothing on them is changed.
    getElement("Panel"); /* Panel */
    getElement("reset") ; /* reset */
    getElement("initialize") ; /* initialize */
    getElement("step") ; /* step */
    getElement("playpause") /* playpause */
      .setProperty("enabled","true");
    getElement("CheckBoxshowU") ; /* CheckBoxshowU */
    getElement("ComboBox") ; /* ComboBox */
    getElement("DrawingPanel") /* DrawingPanel */
      .setProperty("autoscaleX","false")
      .setProperty("autoscaleY","false")
      .setProperty("square","true");
    getElement("Particle") /* Particle */
      .setProperty("enabled","false");
    getElement("ArrowVi") /* ArrowVi */
      .setProperty("enabledSecondary","false")
      .setProperty("enabled","false")
      .setProperty("color","red")
      .setProperty("secondaryColor","red");
    getElement("Trace") /* Trace */
      .setProperty("norepeat","true");
    getElement("Particle0") /* Particle0 */
      .setProperty("enabled","false")
      .setProperty("secondaryColor","black")
      .setProperty("color","black");
    getElement("ParticleTrace") /* ParticleTrace */
      .setProperty("enabled","false")
      .setProperty("color","null");
    getElement("ArrowEt") /* ArrowEt */
      .setProperty("enabled","false")
      .setProperty("style","SEGMENT")
      .setProperty("color","lightGray")
      .setProperty("secondaryColor","lightGray");
    // The formula and point count are reapplied so the curve matches what createControl built.
    getElement("AnalyticCurve") /* AnalyticCurve */
      .setProperty("points","300")
      .setProperty("functiony","(-GMm/Math.abs(r)+L*L/(2*m*r*r))*Ecst")
      .setProperty("javaSyntax","true")
      .setProperty("color","green")
      .setProperty("enabled","false");
    getElement("AnalyticCurve2") /* AnalyticCurve2 */
      .setProperty("points","300")
      .setProperty("functiony","-GMm/Math.abs(r)*Ecst")
      .setProperty("enabled","false");
    getElement("ParticleEt") /* ParticleEt */
      .setProperty("enabled","false")
      .setProperty("secondaryColor","gray")
      .setProperty("color","green");
    getElement("Text") /* Text */
      .setProperty("enabled","true")
      .setProperty("elementposition","NORTH_EAST")
      .setProperty("color","green");
    // Its enabled and visible properties are not set here because both come from model methods.
    getElement("Arrowdrag") /* Arrowdrag */
      .setProperty("enabledSecondary","true")
      .setProperty("color","red")
      .setProperty("secondaryColor","red");
    // Called after the properties above, so the superclass reset acts on elements already
    // restored.
    super.reset();
  }

}
