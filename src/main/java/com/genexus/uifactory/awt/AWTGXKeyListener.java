package com.genexus.uifactory.awt;

import com.genexus.ui.FocusManager;
import com.genexus.uifactory.IGXKeyListener;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Wraps an AWT component's key events and forwards them to the registered IGXKeyListener objects;
 * the constructor registers itself on the component at once.
 */
public class AWTGXKeyListener implements KeyListener
{
	Component c;
	Vector list = new Vector();
	public AWTGXKeyListener(Component c)
	{
		this.c = c;
		c.addKeyListener(this);
	}
	public void dispose()
	{
		// Enumerates a copy of the Vector, so removing from it does not skip elements.
		Enumeration enumeration = ((Vector) list.clone()).elements();
		while (enumeration.hasMoreElements())
		{
			removeListener((IGXKeyListener)enumeration.nextElement());
		}
	}
	public void removeListener(IGXKeyListener l)
	{
		list.removeElement(l);
	}	
	public void addListener(IGXKeyListener l)
	{
		list.addElement(l);
	}
	int lastKeyPressed;
	/**
	* Invoked when a key has been pressed.
	* @see also KeyEvent#getKeyChar
	* @see also KeyEvent#getKeyCode
	*/
	public void keyPressed(KeyEvent e)
	{
		// Remembered so keyTyped can tell a keypad plus from a plus typed on the main keyboard.
		lastKeyPressed = e.getKeyCode();
		Enumeration enumeration = list.elements();
		while (enumeration.hasMoreElements())
			((IGXKeyListener)enumeration.nextElement()).awtKeyPressed(new AWTKeyEvent(e));
	}
	
	/**
	* Invoked when a key has been typed. This event occurs
	* when a key press is followed by a key release. The key
	* typed event only has a valid key char associated with it.
	* Key codes do not generate key typed events.
	* @see also KeyEvent#getKeyChar
	* @see also KeyEvent#getKeyCode
	*/
	public void keyTyped(KeyEvent e)
	{
		// Backspace is left to the field, which deletes with it. Carriage return and tab are
		// consumed without forwarding, as is a plus from the numeric keypad when
		// FocusManager.FIELD_EXIT is 2; all other characters go to the listeners.
		if (e.getKeyChar() == KeyEvent.VK_BACK_SPACE)
			return;
		if ((e.getKeyChar() == '\r') || (e.getKeyChar() == KeyEvent.VK_TAB) ||
				((e.getKeyChar() == '+') && (lastKeyPressed == KeyEvent.VK_ADD) && (FocusManager.FIELD_EXIT == 2)))
		{
			e.consume();
		}
		else
		{
			Enumeration enumeration = list.elements();
			while (enumeration.hasMoreElements())
				((IGXKeyListener)enumeration.nextElement()).keyCharTyped(new AWTKeyEvent(e), e.getKeyChar());
		}
	}
	
	/**
	* Invoked when a key has been released.
	* @see also KeyEvent#getKeyChar
	* @see also KeyEvent#getKeyCode
	*/
	public void keyReleased(KeyEvent e)
	{
		// Release events carry the key code, not the character, so special keys are delivered
		// here.
		Enumeration enumeration = list.elements();
		while (enumeration.hasMoreElements())
			((IGXKeyListener)enumeration.nextElement()).keySpecialTyped(new AWTKeyEvent(e), e.getKeyCode());
	}

}
