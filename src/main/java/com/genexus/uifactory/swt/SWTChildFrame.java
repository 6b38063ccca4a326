/*
 * Runs a form as a child window inside the shared MDI frame obtained from the UI factory, and
 * hands shell creation, titles, bars, window state and layout to that frame. createShell sets the
 * MDI frame and the enclosing canvas, initialize registers the child, and widgetDisposed undoes
 * that registration. On each activation the child pushes its bars to the MDI frame and restores
 * the focus saved at deactivation.
 */
package com.genexus.uifactory.swt;

import com.genexus.ModelContext;
import com.genexus.ui.GXMenuBar;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.swt.mdi.InternalShell;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class SWTChildFrame extends SWTFrame {

	private boolean isMaximized = false;
	private boolean modal;
	IToolBar toolBar;

	Rectangle originalBounds;
	Rectangle maxBounds;

	ISWTMDIFrame mdiFrame;
	private IMenuBar menuBar;
	/**
	 * Read once when the class loads: a MAXIMIZED_FORMS value of "1" makes setSizeAndPosition
	 * stretch every form over the screen.
	 */
	private static boolean allFramesMaximized = ModelContext.getModelContext().getPreferences().getProperty("MAXIMIZED_FORMS", "0").equals("1");
	private IPanel statusBarPanel;

	public SWTChildFrame(Display display, boolean modal)
	{
		super(display,false);
		this.modal = modal;
	}
	public void initialize(Object menuBar) {
		super.initialize(menuBar);
		// addFrame and incModal go through mdiFrame, which only createShell assigns.
		mdiFrame.addFrame(this);
		if (modal)
			mdiFrame.incModal(this);
	}

	protected Control createShell(Display display, int style) 
	{
		mdiFrame = SWTUIFactory.getMDIInstance();
		this.shell = mdiFrame.createShell(this, display, style);
		Control ctrl;
		// Walk up to the enclosing canvas
		for(ctrl = shell; !(ctrl instanceof Canvas); ctrl = ctrl.getParent());
		canvas = (Canvas)ctrl;
		isMaximized = mdiFrame.getMaximized(this);
		return shell;
	}	



	protected Decorations getDecoration()
	{
		return mdiFrame.getDecoration(this);
	}
	
	public SWTChildFrame(Shell main, boolean modal) {
		this(main.getDisplay(), modal);
	}

	public void setToolBar(IToolBar toolBar) {
		this.toolBar = toolBar;
		setToolBarNow();
	}

	public void setMenuBar(IMenuBar menuBar)
	{
		this.menuBar = menuBar;
		setMenuBarNow();
	}
	
	public String getTitle() {
		return mdiFrame.getTitle(this);
	}
	
	public boolean isMdi()
	{
		return true;
	}


	protected void applyWindowState()
	{
		if ( ! mdiFrame.isLightweightMDI())
		{
			super.applyWindowState();
		}
		else
		{
			// In lightweight mode the MDI frame applies the requested window state instead of the
			// inherited logic.
			mdiFrame.setWindowState(this, p_windowState);
		}
	}
	public void setShowInTaskbar(boolean showInTaskbar) {
	
	}

	public void shellActivated() {
		setToolBarNow();
		setMenuBarNow();
		mdiFrame.resizeStatusBar(statusBarPanel, toolBar, menuBar);
		// Focus saved by shellDeactivated is given back, re-showing the control first if it was
		// visible when saved.
		if (onDeactivateLastFocus!=null && !onDeactivateLastFocus.isDisposed())
		{
			if (onDeactivateLastFocusVisible)
			{
				onDeactivateLastFocus.setVisible(true);
			}
			onDeactivateLastFocus.forceFocus();
		}
	}

	public void shellDeactivated() {
		if (shell!=null)
		{
			onDeactivateLastFocus = shell.getDisplay().getFocusControl();

			if (onDeactivateLastFocus!=null)
			{
				onDeactivateLastFocusVisible =onDeactivateLastFocus.getVisible();
			}
			isMaximized = mdiFrame.getMaximized(this);
		}	
	}


	/**
	 * The shell must be an InternalShell. Re-enabling also reapplies the maximized state recorded
	 * at creation or at the last deactivation.
	 */
	public void setEnabledNoActivate(boolean enabled) {
		((InternalShell) shell).setEnabledSpecial(enabled);
		((InternalShell)shell).setMaximized(isMaximized);
	}

	private void setToolBarNow() 
	{
		mdiFrame.setToolBar(this, toolBar);
	}
	
	private void setMenuBarNow() 
	{
		mdiFrame.setMenuBar(this, menuBar);
	}

	public void setSizeAndPosition(int x, int y, int w, int h, GXMenuBar menuBar)  {
		if (allFramesMaximized)
		{
			if (x<0)
			{
				x = 0;
			}
			if (y<0)
			{
				y = 0;
			}
			validate();
			shell.pack();
			Rectangle area = SWTUIFactory.getDisplay().getPrimaryMonitor().getClientArea();

			// The restored size drops the tool-bar height. maxBounds overhangs the monitor's
			// client area by 10 pixels on the left and right and 50 above and below, so an area of
			// 0,0,1024,768 gives -10,-50,1044,868.
			originalBounds = new Rectangle(x,y,getSize().x,getSize().y-SWTMenuBar.TOOLBAR_HEIGHT);

			// Extends past the client area on every side
			maxBounds = new Rectangle(area.x-10, area.y - 50, area.width+20, area.height+100);

			// Only a form named calendar, in any letter case, keeps its packed size.
			if (!getObjectName().equalsIgnoreCase("calendar")){
				shell.setBounds(maxBounds);
			}
			else
			{
				shell.setBounds(originalBounds);
			}

			if (shell instanceof Shell)
			{
				shell.setRedraw(false);
				((Shell)shell).open();
			}
		}
		else
		{
			super.setSizeAndPosition(x, y, w, h, menuBar);
			// Without the maximized preference the inherited sizing is used, and the activation
			// logic then pushes the bars to the MDI frame.
			shellActivated();
		}
	}

	public void setTitle(String title) 
	{
		// The first title set becomes the MDI frame's own title, and each child's title is still
		// recorded for that frame.
		if (!mdiFrame.hasTitle())
		{
			mdiFrame.setTitle(title);
		}
		mdiFrame.setTitle(this, title);
	}

	public void addStatusBar(IPanel statusBarPanel, String dock)
	{
		this.statusBarPanel = statusBarPanel;
		mdiFrame.resizeStatusBar(statusBarPanel, toolBar, menuBar);
	}
	
	public void doMDILayout(int mode)
	{
		switch(mode)
		{
		case IFrame.CASCADE:
			mdiFrame.cascadeFrames();
			break;
		case IFrame.TILE_HORIZONTAL:
		// Both tile directions map to one tiling call, and any other mode is ignored.
		case IFrame.TILE_VERTICAL:
			mdiFrame.tileFrames();
			break;
		}
		
	}
	public void cleanup()
	{
		try
		{
			super.cleanup();
		}
		catch(SWTException e)
		{
			// Only an SWTException with code 22 is swallowed during cleanup; any other code is
			// rethrown.
			if (e.code != 22)
			{
				throw e;
			}
		}
	}
	
	public void widgetDisposed(DisposeEvent event) {
		super.widgetDisposed(event);
		// Mirrors initialize: the modal count is decremented before the frame is removed, and the
		// bar references are dropped.
		if (modal)
			mdiFrame.decModal(this);
		mdiFrame.removeFrame(this);
		menuBar = null;
		toolBar = null;
	}


}
