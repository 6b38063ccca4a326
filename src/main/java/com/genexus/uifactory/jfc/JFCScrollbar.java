/*
 * A Swing scroll bar that implements the GeneXus IScrollbar interface. The constructor registers
 * the bar as its own Swing adjustment listener. adjustmentValueChanged then relays each change to
 * the IAdjustmentListener wrappers in adjustList, in the order added. It sends them
 * AWTAdjustmentEvents that also carry whether the value is still being dragged. Colours and fonts
 * are exchanged as RGB ints and IFont wrappers, and focus, key and mouse listeners are collected
 * by adapters created on first use.
 */
package com.genexus.uifactory.jfc;

import com.genexus.uifactory.IAdjustmentListener;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IScrollbar;
import com.genexus.uifactory.awt.AWTAdjustmentEvent;
import com.genexus.uifactory.awt.AWTFocusListener;
import com.genexus.uifactory.awt.AWTKeyListener;
import com.genexus.uifactory.awt.AWTMouseListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JScrollBar;
import javax.swing.border.LineBorder;

public class JFCScrollbar
	extends JScrollBar
	implements IScrollbar, AdjustmentListener
{

	private IFont font;
	private boolean focusTraversable = true;
	private AWTFocusListener	FocusListener;
	private AWTKeyListener	KeyListener;

	Vector adjustList = new Vector ();

	private AWTMouseListener	MouseListener;

	public JFCScrollbar(int orientation, int value, int visible, int min, int max)
	{
		// Arguments follow JScrollBar, where visible is the extent and the range must satisfy min
		// <= value <= value + visible <= max; for example, min 0, max 100 and visible 10 allow
		// values from 0 to 90.
		super(orientation, value, visible, min, max);
		// Passing this, a Swing AdjustmentListener, registers with JScrollBar's own listener list
		// rather than adjustList; that is how adjustmentValueChanged gets called.
		this.addAdjustmentListener(this);
		
		this.setBorder(LineBorder.createGrayLineBorder());
	}

	public boolean isFocusTraversable()
	{
		return this.focusTraversable;
	}
	public void setFocusTraversable(boolean focusTraversable)
	{
		this.focusTraversable = focusTraversable;
	}

	public boolean isEventSource(Object event)
	{
		return this == event;
	}

	public Object getUIPeer()
	{
		return this;
	}
	public int getParentIBackground()
	{
		// Integer.MAX_VALUE is returned in place of a colour while the bar has no parent.
		if (this.getParent() != null)
			return this.getParent().getBackground().getRGB();
		else
			return Integer.MAX_VALUE;
	}

	public int getIBackground()
	{
		return this.getBackground().getRGB();
	}

	public int getIForeground()
	{
		return this.getForeground().getRGB();
	}

	public void setIBackground(int rgb)
	{
		this.setBackground(new Color(rgb));

	}

	public void setIForeground(int rgb)
	{
		this.setForeground(new Color(rgb));
	}

	public IFont getIFont()
	{
		return font;
	}
	public void setIFont(IFont font)
	{
		this.font = font;
		this.setFont((Font) font.getUIPeer());
	}

	public void setValues(int value, int visible, int min, int max, boolean linked)
	{
		// linked has no effect; the other values go to JScrollBar.setValues, whose model fits them
		// into a valid range rather than throwing.
		this.setValues(value, visible, min, max);
	}

	private AWTFocusListener getFocusListener()
	{
		if (FocusListener == null)
		{
			FocusListener = new AWTFocusListener(this);
		}
		return FocusListener;
	}
	public void removeFocusListener(IFocusListener l)
	{
		getFocusListener().removeListener(l);
	}
	public void addFocusListener(IFocusListener l)
	{
		getFocusListener().addListener(l);
	}


	private AWTKeyListener getKeyListener()
	{
		if (KeyListener == null)
		{
			KeyListener = new AWTKeyListener(this);
		}
		return KeyListener;
	}
	public void removeKeyListener(IKeyListener l)
	{
		getKeyListener().removeListener(l);
	}
	public void addKeyListener(IKeyListener l)
	{
		getKeyListener().addListener(l);
	}

	public void addAdjustmentListener(IAdjustmentListener list)
	{
		// These wrappers are separate from Swing's AdjustmentListener list; duplicates are kept,
		// and each copy is called.
		adjustList.addElement(list);
	}
	public void adjustmentValueChanged(AdjustmentEvent ev)
	{
		// Each listener gets a new AWTAdjustmentEvent that reads getValueIsAdjusting at call time,
		// so listeners can tell drag updates from final values.
		Enumeration list = adjustList.elements();
		while (list.hasMoreElements())
		{
			((IAdjustmentListener) list.nextElement()).adjustmentValueChanged(
				new AWTAdjustmentEvent(ev,getValueIsAdjusting()));
		}
	}
	private AWTMouseListener getMouseListener()
	{
		if (MouseListener == null)
		{
			MouseListener = new AWTMouseListener(this);
		}
		return MouseListener;
	}
	public void removeMouseListener(IMouseListener listener)
	{
		getMouseListener().removeListener(listener);
	}
	public void addMouseListener(IMouseListener listener)
	{
		getMouseListener().addListener(listener);
	}

}
