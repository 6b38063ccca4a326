/*
 * Wraps an AWT WindowEvent for the toolkit-neutral interface; cancelEvent has no effect.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IWindowEvent;

import java.awt.event.WindowEvent;

public class AWTWindowEvent implements IWindowEvent
{
	WindowEvent event;

	public AWTWindowEvent(WindowEvent e)
	{ event = e; }

	public Object getUIPeer()
	{ return event; }
	
	public Object getSource()
	{ return event.getSource(); }

	public void cancelEvent() {}
}
