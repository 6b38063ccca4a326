/*
 * Wraps a GXButtonImage, which is the component placed in the toolbar, and turns its clicks into
 * an action event carrying the button's name for a single listener. Visibility and enabled state
 * use 0 and 1 flags on the peer. Text, caption, checked state and menu items are fixed or ignored.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IToolBarButton;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AWTToolBarButton implements IToolBarButton, ActionListener
{
	String name;
	/**
	 * Holds one listener only; each addActionListener call replaces the previous one.
	 */
	IActionListener actionListener;
	GXButtonImage button;

	public AWTToolBarButton(String image, String name, String toolTip,
		boolean enabled, boolean visible)
	{
		this.name = name;
		button = new GXButtonImage();
		Image i = AWTUIFactory.getImage(image, button);
		button.setImage(i);
		button.setTooltip(toolTip);
		button.setEnabled(enabled);
		button.addActionListener(this);
		button.setMargin(5);
	}
	
	/**
	 * This has no effect and getVisible always returns true; real visibility goes through
	 * setGXVisible on the peer.
	 */
	public void setVisible(boolean value)
	{}

	public boolean getVisible()
	{
		return true;
	}
	
	public void dispose()
	{
		button.dispose();
	}

	public String getName()
	{
		return name;
	}
	
	public Object getUIPeer()
	{
		return button;
	}
	
	public void addActionListener(IActionListener listener)
	{
		actionListener = listener;	
	}

	public void actionPerformed(ActionEvent e)
	{
		// The event is built from this wrapper, id 0 and the button name. If no listener was
		// added, actionListener is null and this throws NullPointerException.
		actionListener.actionPerformed(new AWTActionEvent(this, 0, name));
	}

	public String getText() {return "";}
	public void setText(String text){}

	public void setTooltip(String tooltip) {button.setTooltip(tooltip);}
	public String getCaption() {return getText();}	
	public void setCaption(String caption) { setText(caption); }

	/**
	 * Any non-zero value counts as true, so 2 shows the button; the getters return only 1 or 0.
	 */
	public void setGXVisible(int value) {button.setVisible(value != 0);}
	public byte getGXVisible() {return (byte)(button.isVisible() ? 1 : 0);}
	public void setGXEnabled(int value) {button.setEnabled(value != 0);}
	public byte getGXEnabled() {return (byte)(button.isEnabled() ? 1 : 0);}
	public void setGXChecked(int value) {}
	public byte getGXChecked() {return 0;}

	public int getMenuItemCount()
	{
		return 0;
	}

	public void removeMenuItem(int index){}
}
