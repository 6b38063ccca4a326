/*
 * Presents an SWT scroll-bar selection as a generic adjustment event, reading the current value
 * from the bar on each call.
 */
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
		return event;
	}

	public int getValue() 
	{
		return source.getSelection();
	}
	public Object getSource()
	{
		return source;
	}
	public int getAdjustmentType() 
	{
		// SWT reports NONE when a thumb drag ends, hence TRACK_DROP. Home and End fold into the
		// block steps, and any other detail gives 0.
		switch (event.detail)
		{
			case SWT.NONE : 
				return TRACK_DROP;
			case SWT.DRAG : 
				return TRACK;
			case SWT.ARROW_UP :
				return UNIT_DECREMENT;
			case SWT.ARROW_DOWN :
				return UNIT_INCREMENT;
			case SWT.PAGE_UP :
			case SWT.HOME :
				return BLOCK_DECREMENT;
			case SWT.PAGE_DOWN :
			case SWT.END :
				return BLOCK_INCREMENT;
			default:
			    return 0;
		}
	}
}
