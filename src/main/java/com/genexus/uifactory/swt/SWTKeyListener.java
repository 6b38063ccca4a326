/*
 * Registers itself as the key listener of one SWT control and passes each key press and release,
 * in list order, to the registered IKeyListener objects inside a new SWTKeyEvent.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IKeyListener;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Control;

public class SWTKeyListener implements KeyListener
{
	private Vector list=new Vector();
	private Control control;
	private Object source;
	/**
	 * Counts listeners added from the top; addListener inserts before that many entries at the
	 * end. For example, fromTop A then B gives [B, A], and fromTop C then gives [B, C, A].
	 */
	int insertionPoint=0;
	
	public SWTKeyListener(Control control, Object source)
	{
		setUIPeer(control);
		this.source=source;
	}

	/**
	 * Detaches from the previous control first, so events never arrive from two controls; control
	 * must not be null.
	 */
	protected void setUIPeer(Control control)
	{
		if (this.control!=null)
		{
			this.control.removeKeyListener(this);
		}
		this.control=control;
		this.control.addKeyListener(this);
	}

	public void dispose()
	{	
		// iterate over a copy so removing does not skip elements
		Enumeration e = ((Vector) list.clone()).elements();
		while(e.hasMoreElements()){
			removeListener((IKeyListener)e.nextElement());
		}
	}

	public void removeListener(IKeyListener listener)
	{
		list.removeElement(listener);
	}

	public void addListener(IKeyListener listener)
	{
		if (!list.contains(listener))
		{
			list.insertElementAt(listener,Math.max(0, list.size() - insertionPoint));
		}
	}

	public void addListenerFromTop(IKeyListener listener)
	{
		addListener(listener);
		insertionPoint++;
	}

	public void insertKeyListener(IKeyListener listener,int index)
	{
		// An index past the end is clamped to the last position, or to 0 for an empty list, so
		// with 3 entries index 5 inserts before the current last one.
		if (index >= list.size())
		{
			index = Math.max(0, list.size()-1);
		}
		list.insertElementAt(listener,index);
	}

	public void keyPressed(KeyEvent k)
	{
		SWTKeyEvent ke = new SWTKeyEvent(source, k);
		Enumeration e = list.elements();
		// Stops calling listeners once the control has been disposed.
		while(e.hasMoreElements() && !control.isDisposed()){
			((IKeyListener)e.nextElement()).keyPressed(ke);
		}
	}

	public void keyReleased(KeyEvent k)
	{
		SWTKeyEvent ke = new SWTKeyEvent(source, k);
		Enumeration e = list.elements();
		while(e.hasMoreElements()){
			((IKeyListener)e.nextElement()).keyReleased(ke);
		}
	}

}
