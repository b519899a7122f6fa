/*
 * Connects a KeplerMotion model to a KeplerMotionView under the EJS Simulation framework. The
 * constructor links model and simulation both ways, builds the view, sets the frame rate and steps
 * per display, resets, and registers an intro page. A static block installs the full data tool
 * before any instance is created. "Frame" is the one window listed and the main window, and
 * setViewLocale gives it a translated title and size.
 */
package users.ntnu.fkh.KeplerMotion_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

class KeplerMotionSimulation extends Simulation {
	
  static {
	  // Overrides the standard OSP Data tool
	  ToolForData.setTool(new ToolForDataFull());
  }
  
	public KeplerMotionSimulation(KeplerMotion _model, 
							                String _view, 
							                Frame _ownerFrame, URL _codeBase, 
							                boolean _autoplay) 
	{
		  translatorUtil = new TranslatorUtilClass (this);    
		  videoUtil      = new VideoUtilClass      ( ); 
		
		// If the property is unset, getProperty returns null and equals throws
		// NullPointerException, which the catch turns into false.
		try { setUnderEjs (System.getProperty("osp_ejs").equals("true"));} 
		catch (Exception exc) { setUnderEjs(false); }
		setCodebase(_codeBase);
		setModel(_model);
		_model._simulation = this;
		// The view is created after setModel and after the model's _simulation back-reference is
		// set.
		setView(_model._view=new KeplerMotionView(this, _view, _ownerFrame));
		if(_model._isApplet()) _model._getApplet().captureWindow(_model,"Frame");
		setFPS (20);
		setStepsPerDisplay(_model._getStepsPerDisplay());
		
		// Both branches reset and leave autoplay off; only the order of the two calls differs.
		if (_autoplay) { setAutoplay(false); reset(); }
		else		   { reset(); setAutoplay(false); }
	    
		this.addDescriptionPage("Intro Page", "KeplerMotion_Intro 1.html", 558, 339);
	}
	
	public ArrayList getWindowsList() {
		ArrayList list = new ArrayList();
		list.add("Frame");
		return list;
	}
	
	public String getMainWindow() { return "Frame"; }
	
	protected void setViewLocale() {
		  // The default size is a quoted string, "602,342", that goes through the translator like
		  // the title.
		  getView().getElement("Frame").setProperty("title",translateString("View.Frame.title","Frame")).setProperty("size",translateString("View.Frame.size","\"602,342\""));
		  getView().getElement("Panel");
		  getView().getElement("reset");
		  getView().getElement("initialize");
		  getView().getElement("step");
		  getView().getElement("playpause");
		  getView().getElement("CheckBoxshowU");
		  getView().getElement("ComboBox");
		  getView().getElement("DrawingPanel");
		  getView().getElement("Particle");
		  getView().getElement("ArrowVi");
		  getView().getElement("Trace");
		  getView().getElement("Particle0");
		  getView().getElement("ParticleTrace");
		  getView().getElement("ArrowEt");
		  getView().getElement("AnalyticCurve");
		  getView().getElement("AnalyticCurve2");
		  getView().getElement("ParticleEt");
		  getView().getElement("Text");
		  getView().getElement("Arrowdrag");
		  super.setViewLocale();
	}
}
