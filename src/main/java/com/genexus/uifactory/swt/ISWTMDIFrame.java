/*
 * Declares what a top-level MDI frame provides to its SWT child frames: creating each child's
 * shell, switching the shared tool bar, menu bar and status bar to a child, window arrangement and
 * state, titles, and tracking of open and modal children. Many methods take the child frame as
 * their first argument.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IMDIFrame;
import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IToolBar;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public interface ISWTMDIFrame extends IMDIFrame
{
	Control createShell(SWTChildFrame swtChildFrame,Display display, int style);
	Shell getUIPeer();

	void setFormIcon(Image image);

	void initializeStatusBar(SWTPanel panel);
	
	void resizeStatusBar(IPanel statusBarPanel, IToolBar toolBar, IMenuBar menuBar);
	void setToolBar(SWTChildFrame swtChildFrame, IToolBar toolBar);
	void setMenuBar(SWTChildFrame swtChildFrame, IMenuBar menuBar);
	boolean hasTitle();
	void setTitle(String title);
	
	void cascadeFrames();
	void tileFrames();
	void addFrame(SWTChildFrame swtChildFrame);
	void removeFrame(SWTChildFrame swtChildFrame);
	/**
	 * SWTChildFrame calls incModal when a modal child is initialized and decModal when it is
	 * disposed, so the two arrive in pairs for each modal child.
	 */
	void incModal(SWTChildFrame swtChildFrame);
	void decModal(SWTChildFrame swtChildFrame);
	void setToolbarSize(int buttonCount);

	boolean getMaximized(SWTChildFrame swtChildFrame);
	void setBounds(SWTChildFrame swtChildFrame, int x, int y, int w, int h);
	
	void setTitle(SWTChildFrame swtChildFrame, String title);
	String getTitle(SWTChildFrame swtChildFrame);
	Decorations getDecoration(SWTChildFrame swtChildFrame);
	boolean isLightweightMDI();

	void setWindowState(SWTChildFrame swtChildFrame, int p_windowState);
	
	
}
