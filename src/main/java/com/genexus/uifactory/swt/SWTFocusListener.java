/*
 * Bridges SWT focus notifications on one Control to a list of IFocusListener objects, wrapping
 * each event in a new SWTFocusEvent whose source is the stored component, not the widget.
 * setUIPeer moves the single registration when the control changes, and the listeners already
 * added stay in place.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IFocusListener;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Control;

public class SWTFocusListener implements FocusListener
{
	Control control;
	Object source;
	Vector list = new Vector();

	public SWTFocusListener(Control c, Object source)
	{
		setUIPeer(c);
		this.source = source;
	}
	/**
	 * Unhooks from the old control first, so a swap leaves exactly one registration; c must be
	 * non-null because it is dereferenced.
	 */
	protected void setUIPeer(Control c)
	{
		if (control!=null)
			control.removeFocusListener(this);
		control = c;
		control.addFocusListener(this);
	}
	public void dispose()
	{
		// iterate over a copy so removing does not skip elements
		for (Enumeration e= ((Vector) list.clone()).elements(); e.hasMoreElements();)
			removeListener((IFocusListener) e.nextElement());
	}

	public void removeListener(IFocusListener listener)
	{
		list.removeElement(listener);
	}

	public void addListener(IFocusListener listener)
	{
		list.addElement(listener);
	}

	public void focusGained(FocusEvent e)
	{
		// Each listener gets its own SWTFocusEvent, in the order they were added; with an empty
		// list nothing happens.
		for (Enumeration en = list.elements(); en.hasMoreElements();)
				((IFocusListener) en.nextElement()).focusGained(new SWTFocusEvent(source, e));
	}
	public void focusLost(FocusEvent e)
	{
		for (Enumeration en = list.elements(); en.hasMoreElements();)
				((IFocusListener) en.nextElement()).focusLost(new SWTFocusEvent(source, e));
	}
}
