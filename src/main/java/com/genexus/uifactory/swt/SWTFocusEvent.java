/*
 * Wraps an SWT FocusEvent with the component to report as its source; isTemporary always answers
 * false and reads nothing from the event.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IFocusEvent;

import org.eclipse.swt.events.FocusEvent;

public class SWTFocusEvent implements IFocusEvent
{
	FocusEvent event;
	Object source;

	public SWTFocusEvent(Object src, FocusEvent event)
	{
		this.event = event;
		source = src;
	}
	public Object getUIPeer()
	{
		return event;
	}

	public Object getSource()
	{
		return source;
	}

	public boolean isTemporary()
	{
		return false;
	}
}
