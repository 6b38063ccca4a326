/*
 * Swing combo box that stands behind the toolkit-neutral IChoice interface, taking colors as RGB
 * ints, fonts as IFont wrappers and listeners as toolkit interfaces. It registers itself as the
 * Swing item listener, checks each raw selection event against the last index it reported, and
 * passes the events that remain to its own IItemListener list. Focus, key and mouse listeners go
 * through adapters that are built on first use and then reused.
 */
package com.genexus.uifactory.jfc;

import com.genexus.GXutil;
import com.genexus.uifactory.IChoice;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.awt.AWTFocusListener;
import com.genexus.uifactory.awt.AWTItemEvent;
import com.genexus.uifactory.awt.AWTKeyListener;
import com.genexus.uifactory.awt.AWTMouseListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

public class JFCChoice extends JComboBox implements IChoice, ItemListener
{
	private int width;
	/**
	 * True only while addItem runs, so the item event Swing raises when the first added item
	 * becomes selected is not forwarded.
	 */
	public boolean isSelectingState=false;
	/**
	 * Last index forwarded to listeners; it starts at -1 so the first real selection always
	 * differs from it.
	 */
	public int     selectedIndex=-1;

	private boolean focusTraversable = true; 

	IFont font ;
	/**
	 * IItemListener objects, notified in the order they were added; a listener added twice is
	 * called twice.
	 */
	Vector itemList = new Vector();

    private AWTFocusListener FocusListener;
    private AWTKeyListener KeyListener;
    private AWTMouseListener MouseListener;

	public JFCChoice()
	{
		super();
		// Makes the dropdown a heavyweight window, so the list can show above heavyweight AWT
		// components.
		setLightWeightPopupEnabled(false);
		setBorder(JFCUIFactory.Border3d);
		// Uses the Swing overload that takes an ItemListener; the IItemListener overload further
		// down only stores listeners in itemList.
		super.addItemListener(this);
	}
	public void setGXStyle(int dropWidth)
	{
	}
	public String getText()
	{
		return (String)getSelectedItem();
	}
	public void setSorted( boolean shouldSort )
	{
	}
	public void setItemHeight(int h)
	{
	}
    /**
     * Replaces the text by removing and reinserting at index i, so i must be a valid index; both
     * steps go through the Swing model and can raise item events.
     */
    public void changeItemAt(int i, String newString)
    {
    	removeItemAt(i);
    	insertItemAt(newString, i);
    }
    
    public boolean isFocusTraversable(){ return focusTraversable; }
    
    public void setFocusTraversable(boolean val){ focusTraversable = val; }

	public Object  getUIPeer(){return this;}
	
	/**
	 * Overrides Container.removeAll, so it clears the list items rather than child components; an
	 * empty box is left alone.
	 */
	public void removeAll() 
	{
		if (this.getItemCount() != 0)
			removeAllItems();	
	}
	
	public boolean isEventSource(Object source){return source == this;}

	public void removeItem  (int index){ removeItemAt(index); }
	public void insertItemAt(int index, String itemName){ insertItemAt(itemName, index);	}
	/**
	 * Trailing blanks are stripped with GXutil.rtrim, so "Red   " is stored and shown as "Red".
	 */
	public void addItem  (String itemName)
	{
		isSelectingState=true;
		super.addItem(GXutil.rtrim(itemName));
		isSelectingState=false;
	}
	public void select(int i)
	{
		setSelectedIndex(i);
	}	

	public int getParentIBackground()
	{
		if( getParent() != null)
			return getParent().getBackground().getRGB();
		// Integer.MAX_VALUE (0x7FFFFFFF) marks a missing parent: getRGB puts the alpha byte in the
		// top bits, so any opaque color is a negative int and can never equal it.
		return Integer.MAX_VALUE;
	}
	public int  getIBackground(){ return getBackground().getRGB();}
	public int  getIForeground(){ return getForeground().getRGB();}
	/**
	 * new Color(int) ignores the top byte, so the stored color is always opaque.
	 */
	public void setIBackground(int color){ setBackground(new Color(color));	repaint();}
	public void setIForeground(int color){ setForeground(new Color(color));	repaint();}

	public IFont getIFont(){	return font;}
	public void setIFont(IFont font)
	{	
		this.font = font;
		setFont((Font)font.getUIPeer());	
		repaint();
	}
    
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
	  * Paints the current text into a given cell rather than the live widget. It fills the
	  * rectangle with the background, then draws the selected item in this box's font and
	  * foreground, or an empty string when nothing is selected.
	  */
	 public void drawValue(IGraphics g_, int x, int y, int w, int h) 
	 {
		Graphics 	g      = (Graphics)g_.getUIPeer();
		FontMetrics fm     = getFontMetrics(getFont()); 
		g.setColor(getBackground());
		g.fillRect(x,y,w,h);
		g.setColor(getForeground());
		g.setFont ( getFont());
		String text;
		if ((text=(String)getSelectedItem())==null)
			text="";
		
		// The baseline sits one line height down, minus the descent: a height of 16 and a max
		// descent of 4 put it at y+12, keeping the text at the top of the cell.
		g.drawString(text,x,y+fm.getHeight()-fm.getMaxDescent());
	 }
	 public void parentUpdate(){}

	 public void addItemListener(IItemListener l) { itemList.addElement(l); }
	 
	 public void itemStateChanged(ItemEvent e)
	 {
		// Drops events while addItem runs, and any event whose index equals the last one
		// forwarded, so one selection change that Swing reports as several events reaches
		// listeners once.
		if ( isSelectingState || ( super.getSelectedIndex() == this.selectedIndex ))
			   		    return;

		selectedIndex =super.getSelectedIndex();
		for (Enumeration e1 = itemList.elements(); e1.hasMoreElements();)
			((IItemListener)e1.nextElement()).itemStateChanged(new AWTItemEvent(e.getSource()));
   	 }

	public int getTopMargin()   {return 0;}
	public int getBottomMargin(){return 0;}
	public int getLeftMargin()  {return 0;}
	public void setColWidth(int w) {width=w;}

	public void   setTooltip(String text){super.setToolTipText(text);}
	public String getTooltip(){  return super.getToolTipText();	}

}
