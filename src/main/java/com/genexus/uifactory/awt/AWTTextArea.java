/*
 * Adapts an AWT multi-line text area to the toolkit-neutral text-area interface, so callers pass
 * colours as RGB ints, fonts as IFont peers and listeners as interface types. Focus, key, GX key
 * and mouse listeners are each held by a helper that is built with this area on first use.
 * Text-changed listeners are kept in a local vector and fed from the area's own TextListener.
 * setText and textValueChanged share the inSetText flag: a programmatic change raises it, and the
 * next text event clears it instead of reaching listeners. Many interface methods, such as
 * borders, scrollbars, tooltips, margins and clipboard actions, do nothing or return fixed values.
 */
package com.genexus.uifactory.awt;

import com.genexus.GXutil;
import com.genexus.internet.StringCollection;
import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXKeyListener;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IPopupMenu;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.ITextChangedListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.TextArea;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Vector;

public class AWTTextArea extends TextArea implements ITextArea, TextListener
{
 	/**
 	 * Value returned by isFocusTraversable; it starts true and changes only through
 	 * setFocusTraversable.
 	 */
 	private boolean focusTraversable = true;
	public AWTTextArea(String value, int rows, int columns,
		int scrollbars, GXPanel parent)
	{
		super(value, rows, columns, scrollbars);
		// The area listens to itself, so every text event passes through textValueChanged before
		// any ITextChangedListener sees it.
		super.addTextListener(this);
	}
 	
 	public void selectAllLeft()
 	{
 		selectAll();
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

	public void setGXWidth(int width) {}

	public Object getUIPeer() { return this; }
	
	public void setScrollbars(int hmax, int hpage, int vmax, int vpage)
	{
	}

	/**
	 * Raises inSetText so that the next text event, the one this call causes, is swallowed and not
	 * reported as a user edit. A text set before the peer exists, or the text already shown,
	 * causes no event.
	 */
	public void setText(String text)
	{
		if (isDisplayable() && !getText().equals(text))
			inSetText = true;
		super.setText(text);
	}
	
	public boolean isFocusOwner()
	{
		// The focus owner is asked of the enclosing frame found by GXutil.getFrame; when no frame
		// is found the answer is false.
		Frame frame = GXutil.getFrame(this);
		return (frame != null) && (frame.getFocusOwner() == this);
	}
	
	public void deselectAll()
	{
		// Moving the selection end to 0 leaves no characters selected.
		setSelectionEnd(0);
	}
  
  	public int getParentIBackground()
  	{	
  		// Integer.MAX_VALUE stands for "no parent". setIBackground skips that value, so passing
  		// this result straight to setIBackground leaves the colour unchanged. An opaque colour has
  		// its alpha bits set, so its getRGB is negative and can never equal this value.
  		return getParent() != null ? getParent().getBackground().getRGB() : Integer.MAX_VALUE;
  	}

  	public int getIBackground()
	{
		return getBackground().getRGB();
	}
  
  	public int getIForeground()
	{
		return getForeground().getRGB();
	}
	
	public void setIBackground(int color)
	{
		// Integer.MAX_VALUE is the "no colour" value from getParentIBackground and is ignored.
		if (color != Integer.MAX_VALUE)
			setBackground(new Color(color));
	}
	
	public void setIForeground(int color)
	{
		// new Color(int) uses only the low 24 bits and makes the colour opaque.
		setForeground(new Color(color));
	}
  
	public IFont getIFont()
	{
		// A new AWTFont wrapper is made around the current AWT font on each call.
		return new AWTFont(getFont());
	}

	public void setIFont(IFont font)
	{
		// The IFont must have an AWT Font as its peer; any other peer fails the cast with
		// ClassCastException.
		setFont((Font)font.getUIPeer());
	}
  
	/**
	 * The whole text is drawn as a single string with y as its baseline; the offset width and
	 * height are not used.
	 */
	public void drawValue(IGraphics g, int x, int y,
			int offsetWidth, int offsetHeight)
	{
		((Graphics)g.getUIPeer()).drawString(getText(), x, y);
	}

	public void setTooltip(String value) 
	{}
	
	public String getTooltip() { return ""; }

    private AWTFocusListener FocusListener;

    /**
     * The helper is created on first use and then reused, so every add and remove call reaches the
     * same helper.
     */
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

	public void addActionListener(IActionListener listener)
	{}
	public void parentUpdate() {}

  /**
   * The uppercased character is taken from the wrapper event and written into the AWT KeyEvent in
   * place, so the component receives the changed key. A consumed event is left untouched.
   */
  public void toUpperCase(IKeyEvent kevent)
  {
  	KeyEvent key = (KeyEvent)kevent.getUIPeer();
  	if (!key.isConsumed())
    	key.setKeyChar(Character.toUpperCase(kevent.getKeyChar()));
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

  private Vector onTextChangedListeners = new Vector();
  private boolean inSetText = false;

  /**
   * The flag swallows exactly one event. For example, setText("b") while "a" is shown raises it,
   * the resulting event clears it, and no listener runs. A later user edit then notifies each
   * listener in the order it was added, passing this area as the source.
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
  	// Vector allows duplicates, so a listener added twice is notified twice, and removeElement
  	// drops only its first occurrence.
  	onTextChangedListeners.addElement(listener);
  }
	  
  public void removeTextChangedListener(ITextChangedListener listener)
  {
  	onTextChangedListeners.removeElement(listener);
  }
  
  public void setAlignment(int aling) {
	  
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
{ this.width = width;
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
{
	this.isPassword=isPassword;
 }

  /**
   * The stored int is narrowed to a byte, so values outside -128..127 wrap; for example, 256 gives
   * 0.
   */
  public byte getIsPassword()
{
		return (byte)isPassword;
 }
  
  public void setIMEMode(int mode)  { }
  
  public IPopupMenu getPopupMenu() {
	  // No popup menu is provided, so callers get null.
	  return null;
  }
  
  public  void suggestListBoxSetValue(StringCollection list)
  {}
  
  }
