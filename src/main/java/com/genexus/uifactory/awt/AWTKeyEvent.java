/*
 * Wraps one AWT KeyEvent behind IKeyEvent and reads and writes straight through to it, so every
 * change made here is seen by all other holders of the same event. An instance is built either
 * around an existing event or from the raw fields of a new one.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.UIFactory;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class AWTKeyEvent implements IKeyEvent
{
    KeyEvent keyEvent;

    /**
     * The source must be an AWT Component, or the cast throws.
     */
    public AWTKeyEvent(Object source, int id, long when, int modifiers, int keyCode, char keyChar)
    {
         keyEvent = new KeyEvent((Component)source, id, when, modifiers, keyCode, keyChar);
    }

    public AWTKeyEvent(KeyEvent ke)
    {
		keyEvent=ke;
	}

	public Object getUIPeer()
	{
		return keyEvent;
	}

    public void consume()
    {
        keyEvent.consume();
    }

    public boolean isShiftDown()
    {
        return keyEvent.isShiftDown();
    }

	public boolean isConsumed()
	{
		return keyEvent.isConsumed();
	}

    public boolean isControlDown()
    {
        return keyEvent.isControlDown();
    }
    
    public int getKeyCode()
    {
        return keyEvent.getKeyCode();
    }
    
	public void setKeyCode(int value)
	{
		keyEvent.setKeyCode (value);
	}
   
    public void transferFocus()
    {
        keyEvent.getComponent().transferFocus();
	}
	
	/**
	 * Does not move focus itself. It rewrites the event into Shift+Tab, replacing any other
	 * modifiers, so later handling treats it as a backward tab.
	 */
	public void transferPreviousFocus()
	{
		this.setKeyCode (UIFactory.getKeyCodes().getTab());
		this.setShiftPressed();
	}

	/**
	 * Clears the modifiers only when they are exactly Alt+Ctrl; Alt+Ctrl together with Shift is
	 * left as it is.
	 */
	public void filterAltGr()
	{
		if (keyEvent.getModifiers() == InputEvent.ALT_MASK + InputEvent.CTRL_MASK)
			keyEvent.setModifiers (0);
	}
	
    public int getModifiers()
    {
        return keyEvent.getModifiers();
    }

	public Object getSource()
	{
		return keyEvent.getSource();
	}

	/**
	 * Replaces the modifiers rather than adding Shift to them.
	 */
	public void setShiftPressed()
	{
		keyEvent.setModifiers (InputEvent.SHIFT_MASK);
	}
	
	public char getKeyChar()
	{
		return keyEvent.getKeyChar();
	}

	public void setKeyChar(char keyChar)     
	{
		keyEvent.setKeyChar(keyChar);
	}

	public void setModifiers(int modifiers)
	{
		keyEvent.setModifiers(modifiers);
	}
}
