/*
 * Adapts a plain AWT Component to the IComponent interface, acting as its own UI peer and event
 * source. Colors travel as packed RGB ints, with Integer.MAX_VALUE meaning "take the parent's
 * background". Cursor ids are stored and translated to predefined AWT cursors. The font helpers
 * rebuild another component's AWT Font, either from its current Font or through its AWTFont.
 * Focus, key and mouse listeners go to adapters created lazily, one per kind, which register
 * themselves with this component and fan events out.
 */
package com.genexus.uifactory.awt;

import java.awt.Font;

import com.genexus.uifactory.IMouseCursor;

public class AWTComponent extends java.awt.Component
	implements com.genexus.uifactory.IComponent
{
	private boolean focusTraversable = true;
	/**
	 * Last id passed to setMouseCursor, returned as given even when it fell back to the default
	 * cursor; starts at 0.
	 */
	private int cursorId;

	public Object getUIPeer()
	{
		return this;
	}
	public boolean isFocusTraversable()
	{
		return focusTraversable;	
	}
	public void setFocusTraversable(boolean focusTraversable)
	{
		this.focusTraversable = focusTraversable;
	}
	public boolean isEventSource(Object obj)
	{
		return obj == this;
	}
	public com.genexus.uifactory.IComponent getIComponent()
	{
		return this;
	}
	public void setWaitCursor()
	{
		setMouseCursor(IMouseCursor.WAIT);
	}
	public void setNormalCursor()
	{
		setMouseCursor(IMouseCursor.NORMAL);
	}
	public int getMouseCursor()
	{
		return cursorId;
	}
	public void setMouseCursor(int cursorId)
	{
		this.cursorId = cursorId;
		// VSPLIT maps to east-resize and HSPLIT to north-resize; any other id, NORMAL included,
		// gets the default cursor.
		switch(cursorId)
		{
			case IMouseCursor.WAIT:
				setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
				break;
			case IMouseCursor.VSPLIT:
				setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.E_RESIZE_CURSOR));
				break;
			case IMouseCursor.HSPLIT:
				setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.N_RESIZE_CURSOR));
				break;
			default:
				setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
				break;
		}
	}

	/**
	 * With no parent this returns Integer.MAX_VALUE, the same value setIBackground reads as
	 * "inherit from parent".
	 */
	public int getParentIBackground()
	{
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
	public void setIBackground(int p)
	{
		// Integer.MAX_VALUE copies the parent's current background instead of being decoded as a
		// color; with no parent the background is left as it was, so a color whose packed value
		// equals it cannot be set here.
		if (p == Integer.MAX_VALUE )
		{
			if (getParent() != null)
				setBackground(getParent().getBackground());
		}
		else		
			setBackground(new java.awt.Color(p));
	}

	public void setIForeground(int p)
	{
		setForeground(new java.awt.Color(p));
	}

	com.genexus.uifactory.IFont font;
	public com.genexus.uifactory.IFont getIFont()
	{
		return font;
	}

	public void setIFont(com.genexus.uifactory.IFont p)
	{
		font = p;
		setFont((Font) p.getUIPeer());
	}

	/**
	 * Acts on obj, not on this component: keeps obj's font name and size and only sets or clears
	 * BOLD, e.g. PLAIN with p=1 becomes BOLD and BOLD|ITALIC with p=0 becomes ITALIC. The IFont
	 * held by obj is left as it was.
	 */
	public void setFontBold( com.genexus.uifactory.IComponent obj, int  p )
	{
		Font prevFont = ((java.awt.Component)obj).getFont();
		int bold = prevFont.getStyle();
		if (p != 0)
			bold |= Font.BOLD;
		else
			bold &= ~Font.BOLD;

		((java.awt.Component)obj).setFont(new Font(prevFont.getName(), bold, prevFont.getSize()));
	}

	public void setFontItalic( com.genexus.uifactory.IComponent obj,int p )
	{
		Font prevFont = ((java.awt.Component)obj).getFont();
		int italic = prevFont.getStyle();
		if (p != 0)
			italic |= Font.ITALIC;
		else
			italic &= ~Font.ITALIC;

		((java.awt.Component)obj).setFont(new Font(prevFont.getName(),italic, prevFont.getSize()));		
	}

	/**
	 * obj's IFont must be an AWTFont; it is changed in place by setGXName and its rebuilt peer is
	 * applied to obj, so anything else holding that AWTFont sees the new name too.
	 */
	public void setFontName( com.genexus.uifactory.IComponent  obj, String  p )
	{
		AWTFont f = (AWTFont) obj.getIFont();
		f.setGXName(p);
		((java.awt.Component)obj).setFont((java.awt.Font)f.getUIPeer());
	}

	public void setFontSize( com.genexus.uifactory.IComponent obj, int p )
	{
		AWTFont f = (AWTFont) obj.getIFont();
		f.setGXSize(p);
		((java.awt.Component)obj).setFont((java.awt.Font)f.getUIPeer());
	}

	public void setFontUnderline( com.genexus.uifactory.IComponent obj, int p )
	{
	}

	public void setFontStrikethru( com.genexus.uifactory.IComponent obj, int p )
	{
	}
	public void setTooltip(String p)
	{
	}
	public String getTooltip()
	{
		return "";
	}

	private AWTFocusListener FocusListener;
	/**
	 * Created on first add or remove; the adapter's constructor registers it with this component,
	 * so there is at most one focus adapter however many listeners are added.
	 */
	private AWTFocusListener getFocusListener()
	{
		if (FocusListener == null)
			FocusListener = new AWTFocusListener(this);
		return FocusListener;
	}

	public void removeFocusListener(com.genexus.uifactory.IFocusListener o)
	{
		getFocusListener().removeListener(o);
	}


	public void addFocusListener(com.genexus.uifactory.IFocusListener o)
	{
		getFocusListener().addListener(o);
	}

	private AWTKeyListener KeyListener;
	private AWTKeyListener getKeyListener()
	{
		if (KeyListener == null)
			KeyListener = new AWTKeyListener(this);
		return KeyListener;
	}
	public void removeKeyListener(com.genexus.uifactory.IKeyListener o)
	{
		getKeyListener().removeListener(o);
	}


	public void addKeyListener(com.genexus.uifactory.IKeyListener o)
	{
		getKeyListener().addListener(o);
	}

	private AWTMouseListener MouseListener;
	private AWTMouseListener getMouseListener()
	{
		if (MouseListener == null)
			MouseListener = new AWTMouseListener(this);
		return MouseListener;
	}
	public void removeMouseListener(com.genexus.uifactory.IMouseListener o)
	{
		getMouseListener().removeListener(o);
	}
	public void addMouseListener(com.genexus.uifactory.IMouseListener o)
	{
		getMouseListener().addListener(o);
	}

	public void addMouseMoveListener(com.genexus.uifactory.IMouseMoveListener o)
	{
		getMouseListener().addListener(o);
	}
}
