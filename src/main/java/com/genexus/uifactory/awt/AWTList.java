/*
 * Wraps java.awt.List behind the IList interface, so callers work with index-based item calls,
 * integer RGB colours and IFont objects. The constructor registers the list as its own AWT item
 * listener. itemStateChanged then forwards each selection change to every IItemListener in
 * itemList. Focus, key and mouse adapters are created on the first add or remove call and reused
 * after that.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IList;
import com.genexus.uifactory.IMouseListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

public class AWTList extends java.awt.List implements IList, ItemListener {
	private boolean focusTraversable = true;
	IFont font;
	private AWTFocusListener FocusListener;
	private AWTKeyListener KeyListener;
  private AWTMouseListener MouseListener;
	/**
	 * IItemListener objects kept in registration order. Duplicates are kept, so a listener added
	 * twice is called twice per change.
	 */
	Vector itemList = new Vector();
	private String tooltip;

	public AWTList()
	{
		// Without this registration AWT never calls itemStateChanged, and no IItemListener hears
		// of a selection change.
		addItemListener(this);
	}
    public void setSorted(boolean sorted) { // TODO: Bad Implementation
        // nothing to do
    }

	public boolean isFocusTraversable() {
		return focusTraversable;
	}

	public void setFocusTraversable(boolean focus) {
		focusTraversable = focus;
	}

	/**
	 * replaceItem takes the text first and the index second, so the arguments are swapped here.
	 */
	public void changeItemAt(int index, String text)	{
		replaceItem(text, index);
	}

	public boolean isEventSource(Object ev) {
		return (ev == this);
	}

	public Object getUIPeer() {
    return this;
  }

	public void removeItem(int index) {
		remove(index);
	}

	/**
	 * java.awt.List.add takes the text first; an index of -1, or one at or past the item count,
	 * appends at the end.
	 */
	public void insertItemAt(int index, String text) {
		add(text, index);
	}

	public int getParentIBackground() {
		// Integer.MAX_VALUE is returned while the list has no parent container.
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
		// The field is assigned before the cast, so a peer that is not a java.awt.Font throws
		// ClassCastException but leaves the new IFont stored. A null font throws
		// NullPointerException.
		setFont((Font) font.getUIPeer());
	}

	private AWTFocusListener getFocusListener()
	  {
		// The adapter is built on first use, even from a remove call, and the same instance then
		// serves every later add and remove.
		if (FocusListener == null)
		{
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

  public void addItemListener(IItemListener listener)
  {
	itemList.addElement(listener);
  }

  public void itemStateChanged(ItemEvent event)
  {
    for (Enumeration e = itemList.elements();e.hasMoreElements();)
    {
	    final IItemListener listener = (IItemListener) e.nextElement();
            	// Each listener gets its own AWTItemEvent, built only from the source of the AWT
            	// event.
            	listener.itemStateChanged(new AWTItemEvent(event.getSource()));
    }
  }
  public void setTooltip(String value)
  {
	  tooltip = value;
  }
  public String getTooltip() { return tooltip;}
}
