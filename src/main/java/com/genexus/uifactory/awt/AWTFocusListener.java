/*
 * Registers itself as the AWT focus listener of one component and forwards each focus gained or
 * lost event, in insertion order, to the IFocusListener objects kept in its Vector.
 */
package com.genexus.uifactory.awt;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Vector;

public class AWTFocusListener  implements FocusListener 
{

	Component c;
	/**
	 * Duplicates are allowed; removeListener drops only the first matching entry.
	 */
	Vector list = new Vector();

	public AWTFocusListener(Component c)
	{
		this.c = c;
		c.addFocusListener(this);
	}
	
	public void dispose()
	{
		// Iterate over a copy so removing elements does not skip any
		Enumeration iterator = ((Vector) list.clone()).elements();
		while(iterator.hasMoreElements())	
			removeListener((com.genexus.uifactory.IFocusListener)iterator.nextElement());
	}
	public void removeListener(com.genexus.uifactory.IFocusListener focusList) 
	{
		list.removeElement(focusList);
	}

	public void addListener(com.genexus.uifactory.IFocusListener focusList) 
	{
		list.addElement(focusList);
	}

	public void focusGained(FocusEvent e)
	{
		// Each listener gets its own new AWTFocusEvent wrapping the same AWT event.
		Enumeration iterator = list.elements();
		while(iterator.hasMoreElements())	
			((com.genexus.uifactory.IFocusListener)iterator.nextElement()).focusGained(
				new AWTFocusEvent(e));
	}	

	public void focusLost(FocusEvent e) 
	{
		Enumeration iterator = list.elements();
		while(iterator.hasMoreElements())	
			((com.genexus.uifactory.IFocusListener)iterator.nextElement()).focusLost(
				new AWTFocusEvent(e));
	}
}
