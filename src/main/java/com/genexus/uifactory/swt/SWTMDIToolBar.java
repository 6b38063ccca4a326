package com.genexus.uifactory.swt;

import org.eclipse.swt.SWT;

/**
 * A child frame's toolbar, held by the MDI window, which shows the active child's toolbar above
 * its workspace. It takes no room inside the child frame.
 */
public class SWTMDIToolBar extends SWTToolBar
{
	public SWTMDIToolBar(SWTFrame frame)
	{
		super(((SWTLightweightMDIFrame) SWTUIFactory.getMDIInstance()).mdiShell.getToolBar(SWT.FLAT | SWT.HORIZONTAL));
		toolBar.setVisible(false);
	}

	/**
	 * Zero, so the child frame reserves no room for this bar; it is placed in the MDI window.
	 */
	public int getClientHeight()
	{
		return 0;
	}
}
