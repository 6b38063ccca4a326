/*
 * A two-state checkbox with a label, item and mouse listeners, and tooltip and subfile control
 * behaviour. It also reports its real width and height apart from the size set through IComponent.
 */
package com.genexus.uifactory;

public interface ICheckbox extends IComponent , ISubfileControl, ITooltipable
{
	void setState (boolean val);
	boolean getState ();

	void setStateEvent(boolean enable);

	String getLabel();
	void setLabel (String label);

	void addMouseListener(IMouseListener listener);
	void addItemListener(IItemListener listener);


	int getRealWidth();
	int getRealHeight();
	
}
