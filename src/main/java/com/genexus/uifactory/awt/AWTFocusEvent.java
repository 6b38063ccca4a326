/*
 * Wraps an AWT FocusEvent as an IFocusEvent, exposing the raw event as its peer and passing
 * through its source and temporary flag.
 */
package com.genexus.uifactory.awt;

import java.awt.event.FocusEvent;

public class AWTFocusEvent implements com.genexus.uifactory.IFocusEvent
{
	FocusEvent event;
	public AWTFocusEvent(FocusEvent e)
	{
		event = e;
	}
	public Object getUIPeer()
	{
		return event;
	}
	public Object getSource()
	{
		return event.getSource();
	}
	public boolean isTemporary()
	{
		return event.isTemporary();
	}

}
