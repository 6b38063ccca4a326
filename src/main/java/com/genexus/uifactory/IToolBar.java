package com.genexus.uifactory;

/**
 * Buttons are created by the toolbar itself from a name, a command and a tooltip.
 */
public  interface IToolBar
{
	IToolBarButton addToolBarButton(String name, String cmd, String toolTip, boolean enabled, boolean visible);
	Object	getUIPeer();
	void addSeparator();
	int getClientHeight();
	void setVisible(boolean visible);
	boolean getVisible();
	void dispose();
}
