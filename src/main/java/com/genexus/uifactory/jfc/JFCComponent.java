/*
 * Swing component base that implements the toolkit-neutral IComponent. Colors go in and out as RGB
 * ints, fonts come in as IFont wrappers whose peer is set on Swing, and cursors are chosen by
 * IMouseCursor ids. Focus, key and mouse listeners from the toolkit interfaces are passed to
 * adapters wrapped around this component, each created on first use and reused after that.
 */
package com.genexus.uifactory.jfc;

import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseCursor;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IMouseMoveListener;
import com.genexus.uifactory.ITooltipable;
import com.genexus.uifactory.awt.AWTFocusListener;
import com.genexus.uifactory.awt.AWTKeyListener;
import com.genexus.uifactory.awt.AWTMouseListener;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.JComponent;

public class JFCComponent extends JComponent implements IComponent, ITooltipable
{
	private boolean focusTraversable = true;
	/**
	 * Last id passed to setMouseCursor, returned as it is even when the switch fell back to the
	 * default cursor.
	 */
	private int     cursorId;
	IFont font;

    private AWTFocusListener FocusListener;
    private AWTKeyListener KeyListener;
    private AWTMouseListener MouseListener;

	public Object getUIPeer()
	{
		return this;
	}
	
    public boolean isFocusTraversable() { return focusTraversable;}
    public void    setFocusTraversable(boolean val){ focusTraversable = val;}
    public boolean isEventSource(Object source) { return source == this; }

	/**
	 * Both shortcuts go through setMouseCursor so cursorId stays in step with the cursor shown.
	 */
	public void setWaitCursor  () { setMouseCursor(IMouseCursor.WAIT); }
	public void setNormalCursor () { setMouseCursor(IMouseCursor.NORMAL); }
	public int  getMouseCursor ()  { return cursorId; }
	public void setMouseCursor (int cursor)
	{
		cursorId = cursor;
		// VSPLIT maps to the east-resize arrow and HSPLIT to the south-resize arrow; NORMAL and
		// any unknown id get the default cursor.
		switch(cursor)
		{
			case IMouseCursor.WAIT:
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			break ;
			case IMouseCursor.VSPLIT:
				setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
			break ;
			case IMouseCursor.HSPLIT:
				setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
			break ;
			default:
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			break ;
		}
	}
	public IComponent getIComponent() { return this;}

	public int getParentIBackground()
	{
		if ( getParent() != null)
			return getParent().getBackground().getRGB();
		// Integer.MAX_VALUE marks a missing parent; opaque colors from getRGB are negative ints,
		// so they never clash with it.
		return Integer.MAX_VALUE;
	}

	public int   getIBackground(){ return getBackground().getRGB();}
	public int   getIForeground(){ return getForeground().getRGB();}

	/**
	 * new Color(int) drops the top byte, so the color set here is always opaque before the
	 * repaint.
	 */
	public void  setIBackground(int color){ setBackground(new Color(color)); repaint();}
	public void  setIForeground(int color){ setForeground(new Color(color)); repaint();}

	public IFont getIFont(){ return font;}
	/**
	 * The IFont is kept for getIFont, and its peer must be a java.awt.Font or the cast throws
	 * ClassCastException; a null font throws before anything is stored on the Swing side.
	 */
	public void  setIFont(IFont font)
	{
		this.font = font;
		setFont((Font)font.getUIPeer());
	}

	public void		setTooltip	(String  text) {super.setToolTipText(text);}
	public String 	getTooltip	(){return super.getToolTipText();}

    /**
     * Created on the first add or remove and reused after that, so all focus listeners of this
     * component share one adapter built around it; removing before any add still creates it.
     */
    private AWTFocusListener getFocusListener()
    {
		if (FocusListener == null)
	    	FocusListener = new AWTFocusListener(this);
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

   	/**
   	 * Same lazy pattern as the focus adapter: one AWTKeyListener per component, built on first
   	 * use.
   	 */
   	private AWTKeyListener getKeyListener()
    {
		if (KeyListener == null)
		    KeyListener = new AWTKeyListener(this);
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

   	/**
   	 * One AWTMouseListener per component, built on first use and shared by the mouse and
   	 * mouse-move registrations below.
   	 */
   	private AWTMouseListener getMouseListener()
    {
		if (MouseListener == null)
		    MouseListener = new AWTMouseListener(this);
		return MouseListener;
    }

    public void removeMouseListener(IMouseListener l)
    {
        getMouseListener().removeListener(l);
    }

    public void addMouseListener(IMouseListener l)
    {
        getMouseListener().addListener(l);
    }

    /**
     * Move listeners are handed to the same adapter as plain mouse listeners, through its
     * addListener.
     */
    public void addMouseMoveListener(IMouseMoveListener l)
    {
        getMouseListener().addListener(l);
    }
}
