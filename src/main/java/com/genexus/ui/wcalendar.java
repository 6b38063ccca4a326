package com.genexus.ui;

import java.awt.Font;
import java.util.Date;

import com.genexus.Application;
import com.genexus.GXTypeConstants;
import com.genexus.ModelContext;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.UIFactory;

/**
 * Modal date prompt of a date field: the date comes in element 0 of the array and, when the
 * user confirms, the date entered goes back there. Cancel leaves it as it was.
 */
public final class wcalendar extends GXWorkpanel
{
	protected Date AV5Date;
	protected Date[] dateOut;
	protected GXPanel GXPanel1;
	protected GUIObjectDate edtavDate;
	protected IGXButton bttBtn_enter;
	protected IGXButton bttBtn_cancel;

	public wcalendar(int remoteHandle)
	{
		super(remoteHandle, new ModelContext(wcalendar.class));
	}

	public void execute(Date[] aP0)
	{
		AV5Date = aP0[0];
		dateOut = aP0;
		start();
	}

	protected String getFrmTitle() { return Application.getClientMessages().getMessage("GXM_toolcalendar"); }
	protected int getFrmLeft() { return 0; }
	protected int getFrmTop() { return 0; }
	protected int getFrmWidth() { return 220; }
	protected int getFrmHeight() { return 80; }
	protected int getFrmBackground() { return UIFactory.getColor(15); }
	protected int getFrmForeground() { return UIFactory.getColor(6); }
	protected GXMenuBar getMenuBar() { return null; }
	protected String getHelpId() { return "HLP_WCalendar.htm"; }
	protected boolean isMainProgram() { return false; }
	protected boolean isModal() { return true; }
	protected boolean hasDBAccess() { return false; }
	protected int getRefreshTimeout() { return 0; }
	public boolean getRefreshTimeoutAlways() { return true; }
	protected boolean getPaintAfterStart() { return true; }
	protected int getBorderStyle() { return 3; }
	protected boolean getMaxButton() { return false; }
	protected boolean getMinButton() { return false; }
	protected boolean getCtrlBox() { return false; }
	protected boolean getShowInTaskbar() { return true; }
	protected String getFormIcon() { return ""; }

	public void initialize()
	{
	}

	protected void screen()
	{
		GXPanel1 = new GXPanel(this, 3, 21, 220, 80);
		setIBackground(UIFactory.getColor(15));
		setIForeground(UIFactory.getColor(6));
		GXPanel1.refreshFrame();
		edtavDate = new GUIObjectDate(new GXEdit(10, "99/99/9999", UIFactory.getFont("Courier New", Font.PLAIN, 9), 10, 12, 100, 21, GXPanel1, false, 2, GXTypeConstants.DATE, false, true), GXPanel1, 10, 12, 100, 21, UIFactory.getColor(5), UIFactory.getColor(8), UIFactory.getFont("Courier New", Font.PLAIN, 9), true, "AV5Date");
		edtavDate.addFocusListener(this);
		bttBtn_enter = UIFactory.getGXButton(GXPanel1, Application.getClientMessages().getMessage("GXM_button_ok"), 10, 45, 89, 23, UIFactory.getFont("MS Sans Serif", Font.PLAIN, 8));
		bttBtn_enter.addActionListener(this);
		bttBtn_cancel = UIFactory.getGXButton(GXPanel1, Application.getClientMessages().getMessage("GXM_button_cancel"), 115, 45, 89, 23, UIFactory.getFont("MS Sans Serif", Font.PLAIN, 8));
		bttBtn_cancel.addActionListener(this);
		bttBtn_cancel.setFiresEvents(false);
		focusManager.setControlList(new IFocusableControl[] {edtavDate, bttBtn_enter, bttBtn_cancel});
	}

	protected void standAlone() { }
	protected void GXRefresh() { ControlsToVariables(); GXRefreshCommand(); }
	protected void GXRefreshCommand() { standAlone(); VariablesToControls(); }
	protected void GXStart() { }
	protected void setFocusFirst() { setFocus(edtavDate, true); }
	public void reloadDynamicLists(int id) { }
	protected void VariablesToControls() { edtavDate.setValue(AV5Date); }
	protected void ControlsToVariables() { AV5Date = edtavDate.getValue(); }
	protected void eventNoLevelContext() { ControlsToVariables(); }
	protected void eventLevelContext() { ControlsToVariables(); }
	protected void eventLevelResetContext() { }

	public void GXEnter()
	{
		eventLevelContext();
		dateOut[0] = AV5Date;
		cleanup();
	}

	protected void actionEventDispatch(Object eventSource)
	{
		if (bttBtn_enter.isEventSource(eventSource))
			GXEnter();
		else if (bttBtn_cancel.isEventSource(eventSource) && canCleanup())
			cleanup();
	}

	protected void setCurrentGXCursor(Object eventSource)
	{
		if (edtavDate.isEventSource(eventSource))
			setGXCursor(edtavDate.getGXCursor());
	}

	protected void gotFocusEventDispatch(Object eventSource) { }
	protected void focusEventDispatch(Object eventSource) { }

	protected void updateAttributes(Object eventSource)
	{
		if (edtavDate.isEventSource(eventSource))
			AV5Date = edtavDate.getValue();
	}

	protected void itemEventDispatch(Object eventSource) { }
	public void mouseEventDispatch(Object eventSource, int modifier) { }

	public boolean keyEventDispatch(Object eventSource, int keyCode)
	{
		if (triggerEventEnter(eventSource, keyCode))
		{
			GXEnter();
			return true;
		}
		return false;
	}

	public boolean menuActionPerformed(String id) { return false; }
	public IGXButton getCancelButton() { return bttBtn_cancel; }
	public void refreshArray(String array) { }

	protected void cleanup()
	{
		if (cleanedUp)
			return;
		super.cleanup();
		Application.cleanup(context, this, remoteHandle);
	}
}
