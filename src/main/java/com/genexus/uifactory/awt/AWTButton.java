/*
 * Implements the toolkit-neutral IButton on an AWT Button. Colors cross the interface as packed
 * RGB ints and are converted with java.awt.Color, while fonts are kept as IFont and applied
 * through their AWT peer. Focus, key and mouse registrations go to adapters created on first use.
 * The button listens to its own AWT action events and relays them to a private list of
 * IActionListener objects.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IButton;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

public class AWTButton extends Button implements IButton, ActionListener
{
	private boolean focusTraversable = true;
 	/**
 	 * Overrides AWT's focus traversal query with a flag that starts true.
 	 */
 	public  boolean isFocusTraversable() {return focusTraversable;}
	public  void    setFocusTraversable(boolean ft){ focusTraversable = ft;}

	/**
	 * Compares by identity, so only this exact button counts as the source.
	 */
	public boolean isEventSource(Object ev)
	{
		return (ev == this);
	}
	public Object getUIPeer()
	{
		return this;
	}

	/**
	 * Integer.MAX_VALUE stands for "no parent", since a real RGB value from getRGB always carries
	 * an alpha byte.
	 */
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
		// The IFont's peer must be a java.awt.Font or the cast throws; passing null throws before
		// the field is of any use, but the field is assigned first.
		setFont((Font) font.getUIPeer());
	}
	public IFont getIFont()
	{
	    return font;	
	}


   private boolean firesEvents = true;
   public void setFiresEvents(boolean firesEvents)
   {
	this.firesEvents = firesEvents;	
   }

   public boolean firesEvents()
   {
	return firesEvents;	
   }

//GetFocusListener
  private AWTFocusListener FocusListener;
  /**
   * Created on first add or remove, so even a remove before any add builds the adapter.
   */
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
 * Registers itself through AWT's addActionListener(ActionListener), so presses of this button
 * arrive at actionPerformed below.
 */
public AWTButton(String caption)
{
	super(caption);
	addActionListener(this);
}
/**
 * Overload for IActionListener objects; they go into actionList, apart from AWT's own listener
 * list.
 */
public void addActionListener(IActionListener l)
{
  actionList.addElement(l);
}
public void removeActionListener(IActionListener l)
{
 actionList.removeElement(l);
}

/**
 * Fans the AWT event out in insertion order, each listener getting a new AWTActionEvent.
 */
public void actionPerformed(ActionEvent event)
{
 Enumeration enumeration = actionList.elements();
 while (enumeration.hasMoreElements())
   ((IActionListener) enumeration.nextElement()).actionPerformed(new AWTActionEvent(event));
}

}
