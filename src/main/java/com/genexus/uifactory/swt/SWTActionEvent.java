/*
 * Wraps an SWT selection event together with the object reported as its source, exposing it
 * through the generic action-event interface.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IActionEvent;

import org.eclipse.swt.events.SelectionEvent;

public class SWTActionEvent implements IActionEvent
{
	Object source;
	SelectionEvent event;
	public SWTActionEvent(Object source, SelectionEvent e){
		this.source = source;
		this.event = e;
	}

	public Object getSource(){
		return source;
	}
	
	public SelectionEvent getEvent() {
		return event;
	}



}
