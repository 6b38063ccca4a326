/*
 * Implements IChoice on an AWT Choice drop-down. Item edits keep the selection on the same entry,
 * the selected item can be painted into a cell, and AWT item events are relayed to IItemListener
 * objects. Colors, fonts and the lazily created focus, key and mouse adapters follow the same
 * pattern as the other AWT wrappers.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IChoice;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

public class AWTChoice extends Choice implements IChoice , ItemListener
{
	/**
	 * Registers itself with AWT so user selections reach itemStateChanged.
	 */
	public AWTChoice()
	{
		super();
		addItemListener(this);
	}
	public void setItemHeight(int pixels) {}
	public void setSorted(boolean isSorted) {}
	public void setGXStyle(int style) {}

	/**
	 * Choice.getSelectedItem returns null when no item is selected.
	 */
	public String getText() {return getSelectedItem();}

	private boolean focusTraversable = true;
 	public  boolean isFocusTraversable() {return focusTraversable;}
	public  void    setFocusTraversable(boolean ft){ focusTraversable = ft;}
	/**
	 * Replaces in place by removing and reinserting at the same index, so the item count is
	 * unchanged; pos must be a valid index.
	 */
	public void changeItemAt(int pos, String item)
	{
	    remove(pos);
	    insert(item, pos);
	}

	public boolean isEventSource(Object ev)
	{
		return (ev == this);
	}
	public Object getUIPeer()
	{
		return this;
	}


	public void removeItem(int pos)
	{
	    remove(pos);
	}
	
	/**
	 * Keeps the same entry selected after the insert: with item 2 selected, inserting at 1 pushes
	 * it to 3, so select(3) is called. With no selection the index is -1 and no index is <= -1, so
	 * nothing is reselected.
	 */
	public void insertItemAt(int index, String item)
	{
		int selected = getSelectedIndex();
		insert(item, index);
		if (index <= selected)
		{
			select(selected+1);
		}
	}

	public int getParentIBackground() 
	{
		if (getParent() != null)
		{
			return getParent().getBackground().getRGB();
		}
		else return Integer.MAX_VALUE;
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
		setBackground(new Color(color));
	}
	public void setIForeground(int color)
	{
		setForeground(new Color(color));
	}


    IFont font;
	public void setIFont(IFont font)
	{
		this.font = font;
		setFont((Font) font.getUIPeer());
	}
	public IFont getIFont()
	{
	    return font;	
	}


//GetFocusListener
  private AWTFocusListener FocusListener;
  private AWTFocusListener getFocusListener() {
	if (FocusListener == null) {
		FocusListener = new AWTFocusListener(this);
	}
	return FocusListener;
 }

 public void removeFocusListener(IFocusListener listener) {
	getFocusListener().removeListener(listener);
 }

 public void addFocusListener(IFocusListener listener) {
	getFocusListener().addListener(listener);
 }
//GetKeyListener
  private AWTKeyListener KeyListener;
  private AWTKeyListener getKeyListener() {
	if (KeyListener == null) {
		KeyListener = new AWTKeyListener(this);
	}
	return KeyListener;
 }

 public void removeKeyListener(IKeyListener listener) {
	getKeyListener().removeListener(listener);
 }

 public void addKeyListener(IKeyListener listener) {
	getKeyListener().addListener(listener);
 }

//GetMouseListener
  private AWTMouseListener MouseListener;
  private AWTMouseListener getMouseListener() {
	if (MouseListener == null) {
		MouseListener = new AWTMouseListener(this);
	}
	return MouseListener;
 }

 public void removeMouseListener(IMouseListener listener) {
	getMouseListener().removeListener(listener);
 }

 public void addMouseListener(IMouseListener listener) {
	getMouseListener().addListener(listener);
 }

    /**
     * Paints the current selection as plain text into the given cell, clearing it first with the
     * background color.
     */
    public void drawValue(IGraphics g, int x, int y, int width, int height)
    {
        Graphics gr = (Graphics) g.getUIPeer();
		FontMetrics fm = getFontMetrics(getFont());
		
		gr.setColor(getBackground());
		gr.fillRect(x,y,width,height);
		gr.setColor(getForeground());
		gr.setFont(getFont());
		String item = getSelectedItem();
		if (item == null)
			item = "";
		// The baseline sits one line height minus the maximum descent below y: height 16 and
		// descent 4 place it at y + 12.
		gr.drawString(item, x, y + fm.getHeight() - fm.getMaxDescent());
	}	

	public void parentUpdate()
	{


	}

//----------------imp de IItemListener

	Vector itemList = new Vector();

	public void addItemListener(IItemListener l)
	{
		itemList.addElement(l);
	}

	/**
	 * Each IItemListener gets a new AWTItemEvent carrying only the source, in insertion order.
	 */
	public void itemStateChanged(ItemEvent event)
	{
		// Fire the list.
		Enumeration enumeration = itemList.elements();
		while (enumeration.hasMoreElements())
		{
			((IItemListener) enumeration.nextElement()).itemStateChanged(new AWTItemEvent(event.getSource()));
		}
	}

//------------------------------------------------------------------------------------------
public int getTopMargin() { return 0;}
public int getBottomMargin() { return 0;}
public int getLeftMargin() { return 0;}

/**
 * Column width set by setColWidth; it is stored but not read by the margins above.
 */
private int width;

public void setColWidth(int width)
{
 this.width = width;
}
/**
 * Starts as null here, unlike AWTCheckbox, which starts with an empty string.
 */
private String tooltip;
public String getTooltip() {
	return tooltip; 
}
public void setTooltip(String value) {
	tooltip = value; 

}

}
