/*
 * Carries only the source of an item event; getUIPeer has no SWT event to return.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IItemEvent;

public class SWTItemEvent implements IItemEvent {
	
	Object source;
	
	public SWTItemEvent(Object source)
	{
		this.source =source;
	}
	
	public Object getUIPeer() {
		//SWT does not use item event.
		return null;
	}

	public Object getSource() 
	{
		return source;
	}

}
