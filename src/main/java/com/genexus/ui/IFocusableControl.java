/*
 * Contract for controls that take focus, can be enabled, expose their UI peer and report whether
 * they raised a given event.
 */
package com.genexus.ui;

import com.genexus.uifactory.IMouseListener;

public interface IFocusableControl
{
	public void requestFocus();
	public void setFocusTraversable(boolean focusTraversable);
	public void setEnabled(boolean value);
	public java.lang.Object getUIPeer();
	public void addMouseListener(IMouseListener l);
	public boolean isFocusTraversable();
	public boolean isEnabled();
	public boolean isVisible();
	public boolean isEventSource(Object source);
}
