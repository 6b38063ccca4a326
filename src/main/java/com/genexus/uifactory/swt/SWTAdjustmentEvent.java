package com.genexus.uifactory.swt;

import com.genexus.uifactory.IAdjustmentEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.ScrollBar;

public class SWTAdjustmentEvent implements IAdjustmentEvent
{
	SelectionEvent event;
	ScrollBar source;
	public SWTAdjustmentEvent(ScrollBar source, SelectionEvent e)
	{
		event = e;
		this.source = source;
	}
	
	public Object getUIPeer() 
	{
		// Returns the SelectionEvent, not the ScrollBar.
		return event;
	}

	public int getValue() 
	{
		// Reads the bar when called, not the value at event time.
		return source.getSelection();
	}
	public Object getSource()
	{
		return source;
	}
	public int getAdjustmentType() 
	{
		// Maps SWT detail codes to adjustment types; page and home/end share codes, and unlisted
		// details give 0.
		switch (event.detail)
		{
			case 0 : 
				return 200;
			case 1 : 
				return 5;
			case SWT.ARROW_UP :
				return 2;
			case SWT.ARROW_DOWN :
				return 1;
			case SWT.PAGE_UP :
			case SWT.HOME :
				return 3;
			case SWT.PAGE_DOWN :
			case SWT.END :
				return 4;
			default:
			    return 0;
		}
	}
}
