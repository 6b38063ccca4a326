/*
 * Adapts java.awt.Scrollbar to IScrollbar and forwards its value changes to IAdjustmentListener
 * objects. The constructor registers the scrollbar as its own AWT adjustment listener.
 * adjustmentValueChanged then gives each registered listener a new AWTAdjustmentEvent wrapping the
 * AWT event. Colours, font, and the focus and key adapters work as in the other AWT component
 * wrappers.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IAdjustmentListener;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IScrollbar;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Enumeration;
import java.util.Vector;

public class AWTScrollbar extends java.awt.Scrollbar implements IScrollbar, AdjustmentListener
{
	private boolean focusTraversable = true;
	IFont font;
	private AWTFocusListener FocusListener;
	private AWTKeyListener KeyListener;

	/**
	 * Listeners kept in registration order. A listener added twice is called once per
	 * registration.
	 */
	Vector adjustList = new Vector();

	public AWTScrollbar(int orientation, int value, int visibleAmount, int minimum, int maximum)
	{
		// AWT clamps the arguments. With minimum 0, maximum 100 and visibleAmount 10, a value of
		// 95 becomes 90, because the value may not exceed maximum minus visibleAmount.
		super(orientation, value, visibleAmount, minimum, maximum);
		// Without this registration adjustmentValueChanged is never called, and no listener in
		// adjustList hears of a change.
		addAdjustmentListener(this);
	}

	public boolean isEventSource(Object ev) {
		return (ev == this);
	}

	public boolean isFocusTraversable() {
		return focusTraversable;
	}

	public void setFocusTraversable(boolean focus) {
		focusTraversable = focus;
	}
	public Object getUIPeer() {
		return this;
	}

	public int getParentIBackground() {
		if (getParent() != null)
			return getParent().getBackground().getRGB();
		else
			return Integer.MAX_VALUE;
	}

	public int getIBackground()
	{
		return getBackground().getRGB();
	}

	public int getIForeground()
	{
		return getForeground().getRGB();
	}

	public void setIBackground(int rgb)
	{
		setBackground(new Color(rgb));
	}

	public void setIForeground(int rgb)
	  {
	    setForeground(new Color(rgb));
	}

	public IFont getIFont()
	{
	    return font;
	}

	public void setIFont(IFont font)
	{
		this.font=font;
		setFont((Font) font.getUIPeer());
	}

	public void setValues(int value, int visibleAmount, int minimum, int maximum, boolean scroll) {
		// Delegates to the four-argument AWT setValues, which clamps the same way the constructor
		// does.
		setValues(value, visibleAmount, minimum, maximum);
	}

	private AWTFocusListener getFocusListener()
	  {
		if (FocusListener == null)
		{
			// Created on the first add or remove call and reused for every later one.
			FocusListener = new AWTFocusListener(this);
		}
		return FocusListener;
	}
	public void removeFocusListener(IFocusListener listener)
	{
		getFocusListener().removeListener(listener);
	}
	public void addFocusListener(IFocusListener listener)
	{
		getFocusListener().addListener(listener);
	}

	private AWTKeyListener getKeyListener()
	  {
		if (KeyListener == null)
		{
		  KeyListener = new AWTKeyListener(this);
		}
		return KeyListener;
	}
	public void removeKeyListener(IKeyListener listener)
	{
		getKeyListener().removeListener(listener);
	}
	public void addKeyListener(IKeyListener listener)
	{
		getKeyListener().addListener(listener);
	}
	public void addMouseListener(IMouseListener listener) {
		// mouse listeners are not supported on this component
	}
	public void addAdjustmentListener(IAdjustmentListener Listener)
	{
		adjustList.addElement(Listener);
	}
	public void adjustmentValueChanged(AdjustmentEvent a) {
		for (Enumeration e = adjustList.elements();e.hasMoreElements();)
			((IAdjustmentListener) e.nextElement()).adjustmentValueChanged(new AWTAdjustmentEvent(a));
	}
}
