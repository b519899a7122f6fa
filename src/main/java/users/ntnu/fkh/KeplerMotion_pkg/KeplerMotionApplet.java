/*
 * Runs the Kepler simulation as an applet. Init registers resource paths, builds the model with
 * the applet's code base, embedded in the parent frame when one exists, and starts the simulation.
 * Reset, initialize and stop forward to the model.
 */
package users.ntnu.fkh.KeplerMotion_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.tools.ResourceLoader;

public class KeplerMotionApplet extends LauncherApplet {
	public void init() {
		super.init();
		ResourceLoader.addSearchPath(this.getCodeBase()+"users/ntnu/fkh/");
		ResourceLoader.addSearchPath("users/ntnu/fkh/");
		if(this.getParentFrame()!=null && this.getParentFrame() instanceof Frame) {
			_model = new KeplerMotion("Frame",this.getParentFrame(),this.getCodeBase(),this,null,true);
			_simulation = _model.getSimulation();
			_view = _model.getView();
		} else {
			_model = new KeplerMotion(null,null,this.getCodeBase(),this,null,true);
			_simulation = _model.getSimulation();
			_view = _model.getView();
		}
		_simulation.initEmersion();
	}
	public void _reset() { _model._reset(); }
	public void _initialize() { _model._initialize(); }
	public void stop() { _model._onExit(); }
}
