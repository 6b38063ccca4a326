/*
 * A bare non-modal work panel with only a Close button, titled with the string given to its
 * constructor and carrying the default menu bar; it has no database access. ClientDialogs opens
 * several of these under one MDI frame, and for its popup and tree jobs adds its own controls to
 * GXPanel1 after execute. Closing through the button runs cleanup, which releases the client's
 * registered cleanups once GXWorkpanel.lastCaller() is null.
 */
package com.genexus.examples.ui;

import com.genexus.Application;
import com.genexus.ModelContext;
import com.genexus.ui.*;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.UIFactory;

/**
 * A work panel with the default menu bar (File, Window under an MDI frame, Help) and a Close
 * button, titled by its caller.
 */
public final class wwindow extends GXWorkpanel
{
	protected String title;
	/**
	 * ClientDialogs reaches this field from the same package to place a text field or a tree combo
	 * on it, so screen must have built it before they use it.
	 */
	protected GXPanel GXPanel1;
	/**
	 * ClientDialogs' popup job binds the name field's Close context item to this button.
	 */
	protected IGXButton bttClose;

	public wwindow(int remoteHandle, String title)
	{
		super(remoteHandle, new ModelContext(wwindow.class));
		this.title = title;
	}

	protected String getFrmTitle() { return title; }
	protected int getFrmLeft() { return 0; }
	protected int getFrmTop() { return 0; }
	protected int getFrmWidth() { return 240; }
	protected int getFrmHeight() { return 80; }
	protected int getFrmBackground() { return UIFactory.getColor(15); }
	protected int getFrmForeground() { return UIFactory.getColor(6); }
	protected GXMenuBar getMenuBar() { return ApplicationUI.getDefaultMenuBar(this); }
	protected String getHelpId() { return ""; }
	protected boolean isMainProgram() { return false; }
	protected boolean isModal() { return false; }
	protected boolean hasDBAccess() { return false; }
	protected int getRefreshTimeout() { return 0; }
	public boolean getRefreshTimeoutAlways() { return false; }
	protected boolean getPaintAfterStart() { return true; }
	protected int getBorderStyle() { return 2; }
	protected boolean getMaxButton() { return false; }
	protected boolean getMinButton() { return false; }
	protected boolean getCtrlBox() { return true; }
	protected boolean getShowInTaskbar() { return true; }
	protected String getFormIcon() { return ""; }
	public void initialize() { }
	protected void standAlone() { }
	protected void GXRefresh() { }
	protected void GXRefreshCommand() { }
	protected void GXStart() { }
	protected void setFocusFirst() { }
	public void reloadDynamicLists(int id) { }
	protected void VariablesToControls() { }
	protected void ControlsToVariables() { }
	protected void eventNoLevelContext() { }
	protected void eventLevelContext() { }
	protected void eventLevelResetContext() { }
	protected void itemEventDispatch(Object source) { }
	protected void focusEventDispatch(Object source) { }
	protected void gotFocusEventDispatch(Object source) { }
	protected void updateAttributes(Object source) { }
	protected void setCurrentGXCursor(Object source) { }
	public void mouseEventDispatch(Object source, int clickCount) { }
	public boolean keyEventDispatch(Object source, int keyCode) { return false; }
	public boolean menuActionPerformed(String id) { return false; }
	public void refreshArray(String array) { }

	public void execute()
	{
		start();
	}

	protected void screen()
	{
		GXPanel1 = new GXPanel(this, 3, 21, 240, 80);
		bttClose = UIFactory.getGXButton(GXPanel1, "Close", 5, 5, 69, 23, UIFactory.getFont("MS Sans Serif", 0, 8));
		bttClose.addActionListener(this);
		bttClose.setFiresEvents(false);
		focusManager.setControlList(new IFocusableControl[] {bttClose});
	}

	protected void actionEventDispatch(Object source)
	{
		// Close ends the window only when canCleanup agrees.
		if (bttClose.isEventSource(source) && canCleanup())
			cleanup();
	}

	protected void cleanup()
	{
		// A repeated call returns at once, so Application.cleanup runs once per window, after
		// super.cleanup.
		if (cleanedUp)
			return;
		super.cleanup();
		Application.cleanup(context, this, remoteHandle);
	}
}
