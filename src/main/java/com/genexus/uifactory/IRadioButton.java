/*
 * Radio button component with a caption, action and mouse listeners, and a settable Y value; its
 * caption pair also satisfies IRadioItem.
 */
package com.genexus.uifactory;

public interface IRadioButton extends IComponent, IRadioItem
{
	String getCaption();
	void setCaption(String Text);
	void removeActionListener(IActionListener actionListener);
	void addMouseListener(IMouseListener mouseListener);
	void addActionListener(IActionListener actionListener);
	void setY(int value);
	int getY();

}
