/*
 * Adapts an AWT single-line text field to the password-field interface. It adds text alignment by
 * padding with blanks, an enabled state kept apart from AWT's, and echo-character masking.
 * setText, alignRight, alignCenter and drawValue share the alignment value and gxWidth; gxWidth
 * stands in for the width while the field has no bounds. Action events arrive through the field's
 * own ActionListener and are wrapped for each registered IActionListener. Text events pass through
 * textValueChanged, where the inSetText flag raised by setText hides programmatic changes. Focus,
 * key, GX key and mouse listeners are helpers created on first use.
 */
package com.genexus.uifactory.awt;

import com.genexus.GXutil;
import com.genexus.internet.StringCollection;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXKeyListener;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IPasswordField;
import com.genexus.uifactory.IPopupMenu;
import com.genexus.uifactory.ITextChangedListener;
import com.genexus.uifactory.UIFactory;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Vector;

public class AWTTextField extends TextField
	implements IPasswordField, ActionListener, TextListener
{
	/**
	 * Holds the last IFont given to setIFont, and getIFont returns it. It stays null until
	 * setIFont is called.
	 */
	private IFont font;
	private boolean focusTraversable = true;
	/**
	 * Logical enabled state. isEnabled combines it with AWT's state when the FC_READONLY
	 * preference keeps the component itself enabled.
	 */
	private boolean enabled = true;
	// 0 = left, 1 = right, 2 = center
	private int alignment;
	/**
	 * Stays -1 until setGXWidth is called. With -1 and zero bounds, the padding loops see a width
	 * of -1, no text is narrower than that, and the trimmed text comes back without blanks.
	 */
	private int gxWidth = -1;

	public AWTTextField(int columns)
	{
		super(columns);
		// This is AWT's ActionListener overload, so actionPerformed receives the field's own
		// action events and forwards them to actionList.
		addActionListener(this);
		super.setEnabled(true);
		super.addTextListener(this);
	}
	
	/**
	 * Editability always follows the value. With the FC_READONLY preference on, AWT's enabled
	 * state is left alone, so the field stays enabled but read-only.
	 */
	public void setEnabled(boolean v)
	{
		enabled = v;
		setEditable(v);
		if (!UIFactory.getClientPreferences().getFC_READONLY())
			super.setEnabled(v);
	}

	/**
	 * For example, with the preference on and setEnabled(false), super.isEnabled() stays true but
	 * enabled is false, so the result is false.
	 */
	public boolean isEnabled()
	{
		if (!UIFactory.getClientPreferences().getFC_READONLY())
			return super.isEnabled();
		else
			return super.isEnabled() && enabled;
	}
 	
 	/**
 	 * Empty text is left alone; otherwise every character is selected from position 0.
 	 */
 	public void selectAllLeft()
 	{
 		if (getText().length() > 0)
 		{
 			setSelectionStart(0);
 			setSelectionEnd(getText().length());
 		}
 	}

	public void setGXWidth(int width)
	{
		gxWidth = width;
	}

	public boolean isFocusTraversable()
   	{
  		return focusTraversable ;
   	}

  	public void setFocusTraversable(boolean focusTraversable)
  	{
 		 this.focusTraversable  = focusTraversable;
  	}

	public void setBorderType(int value) {}

	public boolean isEventSource(Object source) { return (source == this); }
	
	/**
	 * With a selection, the smaller of its two ends is reported instead of AWT's caret position.
	 */
	public int getCaretPosition()
	{
		if (getSelectionStart() == getSelectionEnd())
			return super.getCaretPosition();
		else if (getSelectionStart() > getSelectionEnd())
			return getSelectionEnd();
		else
			return getSelectionStart();
	}
	
	public Object getUIPeer() { return this; }
	
	public void deselectAll()
	{
		setSelectionEnd(0);
	}
	
	public boolean isFocusOwner()
	{
		Frame frame = GXutil.getFrame(this);
		return (frame != null) && (frame.getFocusOwner() == this);
	}

	public void setScrollbars(int hmax, int hpage, int vmax, int vpage)
	{
	}

  /**
   * There is no parent check: without a parent, getParent() is null and this call throws
   * NullPointerException.
   */
  public int getParentIBackground()
  { return getParent().getBackground().getRGB(); }

  public int getIBackground()
  { return getBackground().getRGB(); }
  
  public int getIForeground()
  { return getForeground().getRGB(); }

  /**
   * Unlike the text area, every value is applied, Integer.MAX_VALUE included.
   */
  public void setIBackground(int color)
  { setBackground(new Color(color)); }
  
  public void setIForeground(int color)
  { setForeground(new Color(color)); }
  
  public IFont getIFont()
  { return font; }
  
  public void setIFont(IFont newFont)
  {
  	font = newFont;
  	setFont((Font)newFont.getUIPeer());
  }
  
	public void setText(String text)
	{
		// Only a change of the shown text on a field with a peer causes the event that inSetText
		// swallows.
		String shown = getText();
		// pending keeps a flag still raised by an earlier set whose event has not yet arrived, so
		// it can be restored below.
		boolean pending = inSetText;
		inSetText = true;
		// Alignment 0 sets the text as it is, 1 pads it on the left and 2 pads both sides. Any
		// other value leaves the shown text unchanged.
		// A text that fills the columns (the mask of a date) is set as it is, so that its
		// positions stay those of the picture.
		switch(text.length() >= getColumns() ? 0 : alignment)
		{
			case 0:
				super.setText(text);
				break;
			case 1:
				super.setText(alignRight(text));
				break;
			case 2:
				super.setText(alignCenter(text));
				break;
			default:
				break;
		}	
		// When no event will follow, the flag goes back to its earlier value so it cannot swallow
		// the next user edit. For example, setting "abc" while "abc" is shown with alignment 0
		// restores false.
		if (!isDisplayable() || getText().equals(shown))
			inSetText = pending;
	}
	
	private String alignRight(String text)
	{
		// The text is trimmed, then blanks are added until blanks plus text reach the pixel width,
		// and two are taken off so the result fits inside. With a width of 100, a 3 px blank and a
		// 40 px text, the loop stops at 20 blanks and 18 are kept.
		FontMetrics fontMetrics = getFontMetrics(getFont());
		int width = getBounds().width == 0 ? gxWidth : getBounds().width;
		int numBlanks = 0;
		text	= text.trim();
		while (fontMetrics.stringWidth(GXutil.replicate(" ", numBlanks) + text) < width)
			numBlanks++;
		// When the text already fills the width, the loop never runs and no blanks are added.
		if (numBlanks > 0)
			numBlanks -= 2;
		return GXutil.replicate(" ", numBlanks) + text;
	}

	private String alignCenter(String text)
	{
		FontMetrics fontMetrics = getFontMetrics(getFont());
		// Same as alignRight but with blanks on both sides, so each step adds two blank widths.
		// With a width of 100, a 3 px blank and a 40 px text, the loop stops at 10 per side and 8
		// per side are kept.
		int width = getBounds().width == 0 ? gxWidth : getBounds().width;
		int numBlanks = 0;
		text	= text.trim();
		while (fontMetrics.stringWidth(GXutil.replicate(" ", numBlanks) + text + GXutil.replicate(" ", numBlanks)) < width)
			numBlanks++;
		if (numBlanks > 0)
			numBlanks -= 2;
		return GXutil.replicate(" ", numBlanks) + text + GXutil.replicate(" ", numBlanks);
	}

	
	public void drawValue(IGraphics g, int x, int y,
			int offsetWidth, int offsetHeight)
	{
		Graphics gr = (Graphics)g.getUIPeer();
		int textX = 0;
		FontMetrics fontMetrics = getFontMetrics(getFont());	
		// The rectangle is filled with the graphics colour the caller set before the foreground is
		// chosen, so the caller decides the background.
		gr.fillRect(x, y, offsetWidth, offsetHeight);
		gr.setColor(getForeground());
		gr.setFont(getFont());
		// For example, with an offsetWidth of 100 and a text width of 40, right alignment gives 57
		// (3 px margin) and centre gives 30.
		if (alignment == 1)
			textX = offsetWidth - fontMetrics.stringWidth(getText()) - 3;
		else if(alignment == 2)
			textX = (offsetWidth - fontMetrics.stringWidth(getText())) / 2;
		// Left alignment keeps textX at 0. The baseline is placed at y + height - maxDescent so
		// the text sits inside the filled rectangle.
		gr.drawString(getText(), textX + x, y + fontMetrics.getHeight() - fontMetrics.getMaxDescent());
	}

	public void setTooltip(String value)
	{}
	public String getTooltip() { return ""; }

    private AWTFocusListener FocusListener;

    private AWTFocusListener getFocusListener() 
    {
    	if (FocusListener == null)
	    	FocusListener = new AWTFocusListener(this);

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
	  
  	private AWTGXKeyListener GXKeyListener;
  	private AWTGXKeyListener getGXKeyListener()
  	{
		if (GXKeyListener == null)
			GXKeyListener = new AWTGXKeyListener(this);
		return GXKeyListener;
  	}
  	
	public void removeGXKeyListener(IGXKeyListener listener)
	{
		getGXKeyListener().removeListener(listener);
	}
	
	public void addGXKeyListener(IGXKeyListener listener)
	{
		getGXKeyListener().addListener(listener);
	}
	
	private AWTKeyListener KeyListener;
	private AWTKeyListener getKeyListener()
	{
		if (KeyListener == null)
			KeyListener = new AWTKeyListener(this);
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

    private AWTMouseListener MouseListener;
	private AWTMouseListener getMouseListener() 
    {
    	if (MouseListener == null)
	    	MouseListener = new AWTMouseListener(this);
	return MouseListener;
    }
    
	public void removeMouseListener(IMouseListener listener)
	{
		getMouseListener().removeListener(listener);
	}

	public void  addMouseListener(IMouseListener listener) 
	{
		getMouseListener().addListener(listener);
	}

	/**
	 * Listeners passed to addActionListener(IActionListener); each receives its own AWTActionEvent
	 * built around the AWT event.
	 */
	private Vector actionList = new Vector();
	public void addActionListener(IActionListener listener)
	{
		actionList.addElement(listener);
	}

	public void	removeActionListener(IActionListener listener)
	{
		actionList.removeElement(listener);
	}

	public void actionPerformed(ActionEvent e)
	{
		Enumeration enumeration = actionList.elements();
		while (enumeration.hasMoreElements())
		{
			IActionListener listener = (IActionListener)enumeration.nextElement();
			listener.actionPerformed(new AWTActionEvent(e));
		}
	}

	public void parentUpdate() {}

	public void toUpperCase(IKeyEvent kevent)
	{
		KeyEvent key = (KeyEvent)kevent.getUIPeer();
		if (!key.isConsumed())
			key.setKeyChar(Character.toUpperCase(kevent.getKeyChar()));
	}

	private Vector onTextChangedListeners = new Vector();
	private boolean inSetText = false;

	/**
	 * Works as in the text area: one event after a programmatic change is swallowed, and later
	 * events reach every listener with this field as source.
	 */
	public void textValueChanged(TextEvent te)
	{
		if (inSetText)
		{
			inSetText = false;
			return;
		}
	
		Object source = te.getSource();
		Enumeration e = onTextChangedListeners.elements();
		while(e.hasMoreElements())
		{
			ITextChangedListener l = (ITextChangedListener)e.nextElement();
			l.onTextChanged(source);
		}
	}

	public void addTextChangedListener(ITextChangedListener listener)
	{
		onTextChangedListeners.addElement(listener);
	}

	public void removeTextChangedListener(ITextChangedListener listener)
	{
		onTextChangedListeners.removeElement(listener);
	}
  
	/**
	 * Only later setText and drawValue calls use the new value; the text already shown is not
	 * padded again.
	 */
	public void setAlignment(int alignment)
	{
	this.alignment=alignment;
	}
	
	public int getTopMargin()
	{
		return 0;
	}
	
	public int getBottomMargin()
	{
		return 0;
	}
  
	public int getLeftMargin()
	{
		return 0;
	}
  
    public void setColWidth(int width) 
{this.width=width;
    }

  public void doCut() {}
  public void doCopy() {}
  public void doPaste() {}
  public void doSelectAll() 
{		selectAll();  }
  public void doDelete() {}

private int width;

private int isPassword=0;

  public void setIsPassword(int isPassword)
{	this.isPassword=isPassword;
// 1 masks each character with '*'. Any other value sets echo character 0, which makes AWT show the
// text plainly.
if(this.isPassword == 1)
	setEchoChar('*');
else
	setEchoChar((char)0);
 }

  public byte getIsPassword()
{
		return(byte)isPassword;
 }
  
  public void cancelContextMenu() { }
  public void setIMEMode(int mode)  {}
  
	/**
	 * No popup menu is provided, so callers get null.
	 */
	public IPopupMenu getPopupMenu() { return null; }
	
	public  void suggestListBoxSetValue(StringCollection list) { }
 
}
