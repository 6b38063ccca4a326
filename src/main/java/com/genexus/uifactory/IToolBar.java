package com.genexus.uifactory;

/**
 * Buttons are created by the toolbar itself from an image, a name and a tooltip.
 */
public  interface IToolBar
{
	IToolBarButton addToolBarButton(String image, String name, String toolTip, boolean enabled, boolean visible);
	Object	getUIPeer();
	void addSeparator();
	int getClientHeight();
	void setVisible(boolean visible);
	boolean getVisible();
	void dispose();
}
