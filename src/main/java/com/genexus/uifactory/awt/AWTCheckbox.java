/*
 * Implements ICheckbox and IRadioButton on an AWT Checkbox. The component listens to its own AWT
 * item events and relays them to IItemListener objects, and setStateEvent lets code change the
 * state and notify those listeners in one call. Colors, fonts and the lazily created focus, key
 * and mouse adapters work as in the other AWT wrappers. It can also paint its state into a cell of
 * a given width, using a fixed 14-pixel box centered by the column width from setColWidth.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.ICheckbox;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IRadioButton;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

public class AWTCheckbox extends Checkbox implements ICheckbox, IRadioButton, ItemListener
{
	private boolean focusTraversable = true;
 	public  boolean isFocusTraversable() {return focusTraversable;}
	public  void    setFocusTraversable(boolean ft){ focusTraversable = ft;}
	/**
	 * The caption is the AWT label; the two methods only rename it.
	 */
	public String getCaption()
	{
	  return getLabel();
	}
	public void setCaption(String caption) 
	{
	  setLabel(caption);
	}
	public boolean isEventSource(Object ev)
	{
		return (ev == this);
	}
	public Object getUIPeer()
	{
		return this;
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

    /**
     * AWT sends no ItemEvent for a programmatic setState, so one is built here and passed straight
     * to itemStateChanged; it always carries SELECTED, whatever the new state.
     */
    public void setStateEvent(boolean state) {
        super.setState(state);
        itemStateChanged(new ItemEvent(this,
                                       ItemEvent.ITEM_STATE_CHANGED,
                                       this,
                                       ItemEvent.SELECTED));

    }

    /**
     * IItemListener objects, notified in insertion order; there is no matching remove method.
     */
    Vector itemList = new Vector();

    public void addItemListener(IItemListener l) {
        itemList.addElement(l);
    }

    /**
     * Each listener gets a new AWTItemEvent that carries only the event's source.
     */
    public void itemStateChanged(ItemEvent event) {
        // Fire the list.
        Enumeration enumeration = itemList.elements();
        while (enumeration.hasMoreElements()) {
            ( (IItemListener) enumeration.nextElement()).itemStateChanged(new
                    AWTItemEvent(event.getSource()));
        }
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

Vector actionList = new Vector();
/**
 * Resolves to AWT's addItemListener(ItemListener), so user clicks reach itemStateChanged above.
 */
public AWTCheckbox(String caption)
{
	super(caption);
	addItemListener(this);
}

public void addActionListener(IActionListener l)
{
  actionList.addElement(l);
}
public void removeActionListener(IActionListener l)
{
 actionList.removeElement(l);
}

/**
 * Relays an ActionEvent given by the caller to each IActionListener; AWT Checkbox itself produces
 * item events, not action events.
 */
public void actionPerformed(ActionEvent event)
{
 Enumeration enumeration = actionList.elements();
 while (enumeration.hasMoreElements())
   ((IActionListener) enumeration.nextElement()).actionPerformed(new AWTActionEvent(event));
}

/**
 * The graphics object's peer must be an AWT Graphics; the current state, colors and the 14-pixel
 * box size are handed to the factory's shared drawing routine.
 */
public void drawValue(IGraphics g, int x, int y, int width, int height) {
  AWTUIFactory.drawCheckBoxValue(getState(), getForeground(), getBackground(), (Graphics) g.getUIPeer(), x, y,width, height, CHECK_SIZE, CHECK_SIZE,2,4);
}
public void parentUpdate()
{


}
private static final int CHECK_SIZE = 14;
public int getTopMargin() { return 0;}
public int getBottomMargin() { return 2;}
/**
 * Centers the box in the column: width 30 gives (30 - 14) / 2 = 8; before setColWidth the width is
 * 0 and the result is -7.
 */
public int getLeftMargin()
{
  return (width - CHECK_SIZE)/2;
}

/**
 * Column width from setColWidth; 0 until it is called.
 */
private int width;
public int getRealHeight()
{
 return CHECK_SIZE;
}

public int getRealWidth()
{
 return CHECK_SIZE;
}
public void setColWidth(int width)
{
 this.width = width;
}
/**
 * Same value as the component's location y, read through getLocation.
 */
public int getY()
{
	return getLocation().y;
}
/**
 * Moves the component vertically and keeps its current x.
 */
public void setY(int y)
{
	setLocation(getLocation().x, y);
}

/**
 * Only stored and returned here; starts as an empty string.
 */
String tooltip = "";
public void setTooltip(String value)
{
tooltip = value;
} //sets the tooltip of a component
public String getTooltip()
{
return tooltip;
}
}
