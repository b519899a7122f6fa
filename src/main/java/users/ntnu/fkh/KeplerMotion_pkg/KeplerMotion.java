/*
 * Simulates a test mass orbiting a fixed central mass under an inverse-square attraction, for an
 * Easy Java Simulations view. The framework calls reset to restore defaults and build the solver.
 * It calls initialize to work out the orbit's turning points, size and period from x0 and vy0 and
 * reload the solver, and step to advance position and velocity by dt. Update refreshes the
 * effective-potential marker. Public fields are the state shared with the view, and the button
 * handlers pause the simulation loop around each change.
 */
package users.ntnu.fkh.KeplerMotion_pkg;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEMultistepSolver;
import org.opensourcephysics.tools.ResourceLoader;

public class KeplerMotion extends AbstractModel {
	public KeplerMotionSimulation _simulation = null;
	public KeplerMotionView _view = null;
	public KeplerMotion _model = this;
	public int _getStepsPerDisplay() { return 1; }
	public static String _getEjsModel() { return "users/ntnu/fkh/KeplerMotion.xml"; }
	public static String _getModelDirectory() { return "users/ntnu/fkh/"; }
	public static Set<String> _getEjsResources() { return new HashSet<String>(); }

	public static void main(String[] args) {
		String _lookAndFeel=null;
		boolean _decorateWindows = true;
		if(args!=null) for(int i=0; i<args.length; i++) {
			// The option's value is the following argument, so i is advanced past it.
			if(args[i].equals("-_lookAndFeel")) _lookAndFeel=args[++i];
			else if(args[i].equals("-_decorateWindows")) _decorateWindows = true;
			else if(args[i].equals("-_doNotDecorateWindows")) _decorateWindows = false;
		}
		if(_lookAndFeel!=null) OSPRuntime.setLookAndFeel(_decorateWindows,_lookAndFeel);
		ResourceLoader.addSearchPath("users/ntnu/fkh/");
		boolean pathSet=false;
		try { // default path for osp_ejs.jar
			if(System.getProperty("osp_ejs")!=null) {
				Simulation.setPathToLibrary("E:/EJS_4.1/bin/config/");
				pathSet=true;
			}
		} catch(Exception exc) {pathSet=false;}; // no path change
		try {  // to set the screen using a property "screen"
			EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
		} catch ( Exception exc ) { /* no property called screen */  }
		if(!pathSet) Simulation.setPathToLibrary("E:/EJS_4.1/bin/config/");
		new KeplerMotion(args);
	}

	public KeplerMotion() { this(null,null,null,null,null,false); }
	public KeplerMotion(String[] args) { this(null,null,null,null,args,true); }
	public KeplerMotion(String _launchType, Frame _launcherFrame, URL _launcherCodeBase, LauncherApplet _launcherApplet, String[] _startArgs, boolean _attach) {
		__theArguments= _startArgs;
		__theApplet = _launcherApplet;
		NumberFormat nf = NumberFormat.getInstance();
		if(nf instanceof DecimalFormat) ((DecimalFormat) nf).getDecimalFormatSymbols().setDecimalSeparator('.');
		this._simulation = new KeplerMotionSimulation(this,_launchType,_launcherFrame,_launcherCodeBase,_attach);
		this._view = (KeplerMotionView) this._simulation.getView();
		this._simulation.processArguments(_startArgs);
	}
	public View getView() { return _view; }
	public Simulation getSimulation() { return _simulation; }
	/**
	 * Called from initialize after the fields are recomputed, so the solver restarts from the new
	 * initial position and velocity.
	 */
	public void _resetSolvers() {
		_ODEi_evolution1.resetSolver();
		_external.resetIC();
	}

	public String _externalInitCommand(String _name) {
    return "";
  }
	public synchronized void _externalSetValues(boolean _empty,ExternalApp _application) {
  }
	public synchronized void _externalGetValues(boolean _empty,ExternalApp _application) {
  }

	public double range = 200.0;
	public double xmin = -range;
	public double xmax = range;
	public double ymin = -range/2.0;
	public double ymax = range/2.0;
	public double t = 0.0;
	public double dt = 0.05;
	public double size = range/40.0;
	public double size2 = size/2.0;
	public double stroke = 2.0;
	public double zero = 0.0;
	public int npt = 1200;
	public double pi = Math.PI;
	public double Ecst = 0.12;
	public String selected = "Fixed Kinetic Energy";
	public double x = xmax/2.0;
	public double x0 = x;
	public double y = 0.0;
	public double vx = 0.0;
	public double vy0 = ymax/10.0;
	public double vy = vy0;
	public double M = 1.0;
	/**
	 * G scales with the window, xmax²/M = 40000 by default, so GMm is also 40000.
	 */
	public double G = xmax*xmax/M;
	public double m = 1.0;
	public double GMm = G*M*m;
	public double mc = 2.0;
	public double r = x;
	public double L = r*m*vy;
	/**
	 * At the start vx is 0, so all kinetic energy is tangential and the total energy equals the
	 * effective potential; defaults give x = 100, vy = 10, L = 1000 and U = -400 + 50 = -350.
	 */
	public double U = -GMm/r + L*L/(2*m*r*r);
	public double r2 = 0.0;
	public double r1 = 0.0;
	public double R = 0.0;
	public double xc = 0.0;
	public double b = 0.0;
	public double T = 0.0;
	public double er = 0.001;
	public double rt = 100.0;
	public double Et = 0.0;
	public double E0 = 0.0;
	public String l_play = "play";
	public String l_pause = "pause";
	public String l_reset = "reset";
	public String l_init = "initialize";
	public String label = "play";
	public String l_step = "step";
	public String l_Ueff = "U_{effect}=GMm/r+L^{2}/(2mr^{2})";
	public String l_showU = "show U_effect";
	public String l_select = "Fixed Kinetic Energy;Fixed Angular Momentum;arbitrary";

	private _ODE_evolution1 _ODEi_evolution1;

	// ODE Evolution1 (_step|_reset|_initialize|step|reset|initialize)
	public void _initialization1() {
		t = 0.0;
		vx = 0.0;
		y = 0.0;
		vy = vy0;
		x = x0;
		r = x;
		L = r*m*vy;
		U = -GMm/r + L*L/(2*m*r*r);
		// The turning points solve U·r² + GMm·r - L²/(2m) = 0, where the effective potential
		// equals U. Defaults give sqrt(1.6e9 - 7e8) = 30000, so r1 = 70000/700 = 100 and r2 =
		// 10000/700 ≈ 14.29; U = 0 divides by zero.
		r1 = (-GMm - Math.sqrt(GMm*GMm+2.0*U*L*L/m))/(2.0*U);
		r2 = (-GMm + Math.sqrt(GMm*GMm+2.0*U*L*L/m))/(2.0*U);
		// Whichever root lies farther from the start radius becomes r2; with defaults r1 equals r,
		// so r2 stays 14.29.
		if(Math.abs(r1-r)>Math.abs(r2-r)) r2 = r1;
		// Semi-major axis as the mean of the two turning points: (14.29 + 100)/2 ≈ 57.14.
		R = (r2+r)/2.0;
		// Kepler's third law; defaults give about 13.57.
		T = 2.0*pi*R*Math.sqrt(R/(G*M));
		// From Kepler's second law the swept area per unit time is L/(2m). The whole ellipse
		// pi*R*b is swept in T, so the semi-minor axis is L*T/(2*m*pi*R). b is the ellipse's full
		// height (its sizey, beside the full width 2R), twice that: L*T/(m*pi*R).
		b = L*T/(m*pi*R);
		// Defaults give xc = 100 - 57.14 ≈ 42.86.
		xc = x-R;
		E0 = -GMm/r + L*L/(2*m*r*r);

	}
	/**
	 * Adapter between the model fields and the solver; the state order x, y, vx, vy, t must match
	 * in resetSolver, step and getRate.
	 */
	private class _ODE_evolution1 implements ODE {
    private ODEMultistepSolver __solver = null;
    private double[] __state = null;  // current values

    _ODE_evolution1() {
      initArrays();
      resetSolver();
    }
    private void initArrays() { __state = new double[5]; }
    void resetSolver() {
      int _index = 0;
      __state[_index++] = x;
      __state[_index++] = y;
      __state[_index++] = vx;
      __state[_index++] = vy;
      __state[_index++] = t;  
      // A new solver is built on each reset, dropping any step history, and initialize(dt) sets
      // its first step size.
      __solver = new ODEMultistepSolver(this);
      __solver.initialize(dt);
    }
    void step() {
      // er and dt are public fields the view may change, so they are pushed to the solver before
      // each step.
      if(er!=__solver.getTolerance()) __solver.setTolerance(er);
      if(dt!=__solver.getStepSize()) __solver.setStepSize(dt);
      int _index = 0;
      // Fields are copied in first so edits made while paused take effect, then copied back after
      // the step.
      __state[_index++] = x;
      __state[_index++] = y;
      __state[_index++] = vx;
      __state[_index++] = vy;
      __state[_index++] = t;  
      __solver.step(); // perform one step
      _index = 0;
      x = __state[_index++]; 
      y = __state[_index++]; 
      vx = __state[_index++]; 
      vy = __state[_index++]; 
      t = __state[_index++]; 
    }
    public double[] getState() { return __state; } 
    public void getRate(double[] _state,double[] _rate) {
      int _index = 0;
      double x = _state[_index++];
      double y = _state[_index++];
      double vx = _state[_index++];
      double vy = _state[_index++];
      double t = _state[_index++];
      _index = 0;
      _rate[_index++] = vx;
      _rate[_index++] = vy;
      // getF returns the force component along its first argument, so swapping x and y gives the y
      // component; dividing by m gives acceleration, and time advances at rate 1.
      _rate[_index++] = getF(x,y)/m;
      _rate[_index++] = getF(y,x)/m;
      _rate[_index++] = 1.0;
    }
	}

	// Constraints1 (_step|_reset|_initialize|step|reset|initialize)
	public void _constraints1() {
		zero = 0.0;
		// rt is the current distance from the central mass; Et is the effective potential there
		// scaled by Ecst, e.g. -350·0.12 = -42 at the start.
		rt = Math.sqrt(x*x+y*y);
		Et = (-GMm/rt + L*L/(2*m*rt*rt))*Ecst;
	}

	public void zh_tw() {  //traditional chinese (zh_tw)
		// Replaces the button labels with escaped strings and resets label so the comparison in
		// playpause still matches l_play.
		l_play = "\u64AD\u653E";
		l_init = "\u521D\u59CB\u5316";
		l_reset = "\u91CD\u8A2D";
		l_pause = "\u66AB\u505C";
		l_step = "\u524D\u9032\u4E00\u683C";
		label = l_play;
	}

	public void locale(String str) {
		if (str.equals("zh_tw")) this.zh_tw();
		// Any other code leaves the labels unchanged but still reinitializes.
		this._initialize();
	}

	public void playpause() {
		// Reference comparison, which holds only while label is always assigned from l_play or
		// l_pause.
		if (label == l_play) {
			label = l_pause;
			this._play();
		} else {
			label = l_play;
			this._pause();
		}
	}

	/**
	 * Component -GMm·x1/(x1²+y1²)^{3/2}; at (100, 0) it is -40000·100/1e6 = -4.
	 */
	public double getF(double x1,double y1) {  return -G*M*m*x1/(Math.sqrt(x1*x1+y1*y1)*(x1*x1+y1*y1));  }

	public void _method_for_reset_action() {
		// The loop is paused around the change so a step cannot run on half-updated fields.
		_simulation.disableLoop();
		this._reset();
		_simulation.enableLoop();
	}

	public void _method_for_initialize_action() {
		_simulation.disableLoop();
		this._initialize();
		_simulation.enableLoop();
	}

	public boolean _method_for_step_enabled() {
		return this._isPaused();
	}

	public void _method_for_step_action() {
		_simulation.disableLoop();
		this._step();
		_simulation.enableLoop();
	}

	public void _method_for_playpause_action() {
		_simulation.disableLoop();
		this.playpause();
		_simulation.enableLoop();
	}

	public boolean _method_for_ComboBox_editable() {
		return this._isPaused();
	}

	public boolean _method_for_ArrowVi_visible() {
		return this._isPlaying();
	}

	public boolean _method_for_Trace_active() {
		return this._isPlaying();
	}

	public boolean _method_for_Trace_connected() {
		return this._isPlaying();
	}

	public double _method_for_Particle0_sizex() {
		return size*mc;
	}

	public double _method_for_Particle0_sizey() {
		return size*mc;
	}

	public double _method_for_ParticleTrace_sizex() {
		return 2.0*R;
	}

	public boolean _method_for_ParticleTrace_visible() {
		return this._isPaused();
	}

	public double _method_for_ArrowEt_y() {
		return E0*Ecst;
	}

	public double _method_for_ArrowEt_sizex() {
		// Negative width -(r2 + r), about -114.29 by default, which is 2R.
		return -r2-r;
	}

	public boolean _method_for_Arrowdrag_visible() {
		return this._isPaused();
	}

	public boolean _method_for_Arrowdrag_enabled() {
		// Dragging the start point is allowed only outside the fixed-kinetic-energy mode.
		return !selected.equals("Fixed Kinetic Energy");
	}

	public void _method_for_Arrowdrag_dragaction() {
		_simulation.disableLoop();
		if(!selected.equals("Fixed Kinetic Energy")) {
			if(selected.equals("Fixed Angular Momentum")) {
				// Keeps the previous angular momentum after x0 moves: with L = 1000 and x0 dragged
				// to 50, vy0 becomes 20; in the arbitrary mode vy0 is left as is.
				vy0 = L/(m*x0);
			}
		}
		// Reinitializing recomputes r, L, U, the orbit shape and the solver from the new x0 and
		// vy0.
		_initialize();
		_simulation.enableLoop();
	}

	synchronized public void reset() {
		range = 200.0;
		xmin = -range;
		xmax = range;
		ymin = -range/2.0;
		ymax = range/2.0;
		t = 0.0;
		dt = 0.05;
		size = range/40.0;
		size2 = size/2.0;
		stroke = 2.0;
		zero = 0.0;
		npt = 1200;
		pi = Math.PI;
		Ecst = 0.12;
		selected = "Fixed Kinetic Energy";
		x = xmax/2.0;
		x0 = x;
		y = 0.0;
		vx = 0.0;
		vy0 = ymax/10.0;
		vy = vy0;
		M = 1.0;
		G = xmax*xmax/M;
		m = 1.0;
		GMm = G*M*m;
		mc = 2.0;
		r = x;
		L = r*m*vy;
		U = -GMm/r + L*L/(2*m*r*r);
		r2 = 0.0;
		r1 = 0.0;
		R = 0.0;
		xc = 0.0;
		b = 0.0;
		T = 0.0;
		er = 0.001;
		rt = 100.0;
		Et = 0.0;
		E0 = 0.0;
		l_play = "play";
		l_pause = "pause";
		l_reset = "reset";
		l_init = "initialize";
		label = "play";
		l_step = "step";
		l_Ueff = "U_{effect}=GMm/r+L^{2}/(2mr^{2})";
		l_showU = "show U_effect";
		l_select = "Fixed Kinetic Energy;Fixed Angular Momentum;arbitrary";
		// Built last because its constructor copies x, y, vx, vy, t and dt into the solver.
		_ODEi_evolution1 = new _ODE_evolution1();
	}

	synchronized public void initialize() {
		_initialization1();  // ODE Evolution1
		// Order matters: the orbit fields must be recomputed before the solver copies them.
		this._resetSolvers();
	}

	synchronized public void step() {
		_ODEi_evolution1.step(); // ODE Evolution1
	}

	synchronized public void update() {
		_constraints1();  // Constraints1
	}

	public void _freeMemory() {
		// Until reset builds a new solver, step and _resetSolvers have nothing to call.
		_ODEi_evolution1 = null;
		System.gc();
	}

}
