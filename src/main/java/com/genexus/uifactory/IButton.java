/*
 * A push button with a text label and action and mouse listeners, whose event firing can be
 * switched on or off.
 */
package com.genexus.uifactory;

public interface IButton extends IComponent
{
	void setLabel(String text);
	String getLabel();
	void addActionListener(IActionListener listener);
	void addMouseListener(IMouseListener listener);
	void setFiresEvents(boolean enabled);
	boolean firesEvents();
	
}
