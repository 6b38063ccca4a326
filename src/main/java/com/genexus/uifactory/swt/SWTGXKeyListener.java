/*
 * Bridges key events from one text field to a list of IGXKeyListener objects. The constructor
 * registers this object with the field and remembers the field's control. Each key press is then
 * forwarded to every registered listener in insertion order: first as a special key with its key
 * code, then as a character unless the key is backspace or delete. Key releases and typed events
 * are ignored.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IGXKeyListener;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.UIFactory;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Control;

public class SWTGXKeyListener implements IKeyListener
{
	private Vector list;
	private SWTTextField textField;
	private Control source;

	public SWTGXKeyListener(SWTTextField field)
	{
		list = new Vector();
		this.textField = field;
		source = (Control) field.getUIPeer();
		field.addKeyListener(this);
	}
	protected void setUIPeer(Control peer)
 	{
    		this.source = peer;
  	}
	public void dispose()
	{
        // The loop enumerates a clone because removeListener changes the live vector, which would
        // make the enumeration skip elements.
        Enumeration e = ((Vector) list.clone()).elements();
        while(e.hasMoreElements())
        {
            IGXKeyListener listen = (IGXKeyListener) e.nextElement();
            removeListener(listen);
        }
	}
	public void removeListener(IGXKeyListener listener)
	{
		list.removeElement(listener);
	}
	public void addListener(IGXKeyListener listener)
	{
		list.addElement(listener);
	}
	public void keyReleased(IKeyEvent e)
	{
	}
	public void keyPressed(IKeyEvent e)
	{
		// This cast assumes the event came from the SWT factory, since the SWT key code and
		// character are needed.
		KeyEvent event = ((SWTKeyEvent) e).getKeyEvent();
		Enumeration enum1 = list.elements();
		while(enum1.hasMoreElements())
        {
            IGXKeyListener listen = (IGXKeyListener)enum1.nextElement();
            listen.keySpecialTyped(e, event.keyCode);
          	// Backspace and delete reach listeners only through keySpecialTyped, never as a
          	// character.
          	if (!UIFactory.getKeyCodes().isBackSpace(event.keyCode) && 
          	    !UIFactory.getKeyCodes().isDelete(event.keyCode))
            	listen.keyCharTyped(e, event.character);
        }
		
	}
	public void keyTyped(IKeyEvent e)
	{
	}
}
