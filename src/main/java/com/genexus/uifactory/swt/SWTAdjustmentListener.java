/*
 * Fans out selection events from one scroll bar to any number of adjustment listeners, building a
 * fresh event for each listener.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IAdjustmentListener;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.ScrollBar;

public class SWTAdjustmentListener implements SelectionListener
{
	Vector list=new Vector();
	ScrollBar bar;
	
	public SWTAdjustmentListener(ScrollBar bar)
	{
		this.bar=bar;
	}
	public void removeListener(IAdjustmentListener listener)
	{
		list.removeElement(listener);
	}
	public void addListener(IAdjustmentListener listener)
	{
		list.addElement(listener);
		// The object attaches itself to the bar only when the first listener is added, so the bar
		// holds one registration however many listeners join.
		if (list.size()==1)
		{
			bar.addSelectionListener(this);
		}
	}
	public void widgetDefaultSelected(SelectionEvent e)
	{
		return;
	}
	public void widgetSelected(SelectionEvent e)
	{
		for (Enumeration elems = list.elements(); elems.hasMoreElements(); )
		{
			IAdjustmentListener listener=(IAdjustmentListener)elems.nextElement();
			listener.adjustmentValueChanged(new SWTAdjustmentEvent(bar,e));
		}
	}

}
