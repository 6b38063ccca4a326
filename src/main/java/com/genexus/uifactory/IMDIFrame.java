/*
 * The MDI parent window. It disables its caption buttons, lists and switches child windows by
 * title and index, and checks or focuses an open object by name. It sets a background bitmap with
 * a short result and builds a status bar for a workpanel at given bounds.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXStatusBar;
import com.genexus.ui.GXWorkpanel;

public interface IMDIFrame
{
	void disableMDIClose();
	void disableMDIMaximizeButton();
	void disableMDIMinimizeButton();
	String[] listWindows();
	/**
	 * Takes both a title and an index, since titles from listWindows may repeat.
	 */
	void switchWindow(String title, int index);
	void setEnabled(boolean enabled);
	boolean isObjectOpened(String name);
	boolean objectSetFocus(String name);
	int getWidth();
	int getHeight();
	short setMDIBitmap(String bitmap, int transparent);
	void setVisible(boolean bool);
	boolean getVisible();
	GXStatusBar getMDIStatusBar(int left, int top, int width, int height, GXWorkpanel wpanel);
	
}
