/*
 * Adapts an SWT KeyEvent to the UI factory's key event interface. All wrappers of one SWT event
 * share a single consumed flag through the event's data field.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IKeyEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

public class SWTKeyEvent implements IKeyEvent
{
	private KeyEvent keyEvent;
	private Object source;
	boolean consumed=false;
	
	/**
	 * True when the pressed key is Ctrl itself or Ctrl is held in the state mask.
	 */
	public boolean isControlDown()
	{
		return  (keyEvent.keyCode == SWT.CTRL) || ((keyEvent.stateMask & SWT.CTRL) != 0);
	}
	
	public boolean isShiftDown()
	{
		return  (keyEvent.keyCode == SWT.SHIFT) || ((keyEvent.stateMask & SWT.SHIFT) != 0);			
	}
	
	/**
	 * The first wrapper of an SWT event stores itself in data and later wrappers leave it as it
	 * is, so data must be null or an SWTKeyEvent.
	 */
	public SWTKeyEvent(Object source, KeyEvent k)
	{
		this.source=source;
		this.keyEvent=k;
		if(this.keyEvent.data == null)
			this.keyEvent.data = this;
	}

	public void consume()
	{
		// Clears the key code, modifiers and character in the shared SWT event, so listeners that
		// run later see no key, and keeps the control from handling it.
		keyEvent.doit=false;
		keyEvent.keyCode=0;
		keyEvent.stateMask=0;
		keyEvent.character = 0;
		consumed=true;
	}
	
	/**
	 * Reads the flag of the first wrapper stored in data, not this object's own flag.
	 */
	public boolean isConsumed()
	{
		return ((SWTKeyEvent)keyEvent.data).consumed;
	}

	public int getKeyCode()
	{
		return keyEvent.keyCode;
	}

	public char getKeyChar()
	{
		return keyEvent.character;
	}
	
	public Object getSource()
	{
		return source;
	}

	public Object getUIPeer()
	{
		return keyEvent;
	}

	public void filterAltGr() {
		// no-op
	}

	public void transferFocus() {
		System.err.println("SWTKeyEvent.transferFocus()");
	}

	public void transferPreviousFocus() {
		System.err.println("SWTKeyEvent.transferPreviousFocus()");
	}
	
	public KeyEvent getKeyEvent()
	{
		return keyEvent;
	}

}
