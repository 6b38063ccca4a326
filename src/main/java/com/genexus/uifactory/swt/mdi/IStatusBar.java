/*
 * Status bar contract: show messages, report the height layout reserves, expose the control.
 */
package com.genexus.uifactory.swt.mdi;

import org.eclipse.swt.widgets.Control;

public interface IStatusBar {
	public void statusMsg(String msg);
	public int getHeight();
	public Control getControl();
}
