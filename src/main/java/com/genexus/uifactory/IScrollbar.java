/*
 * Scrollbar contract with a value, increments, adjustment listeners and two setValues overloads,
 * one of which adds a linked flag. VERTICAL is 1 and HORIZONTAL is 0, both taken from
 * IScrollbarConstants.
 */
package com.genexus.uifactory;

public interface IScrollbar extends IComponent
{
	int VERTICAL = IScrollbarConstants.VERTICAL;
	int HORIZONTAL = IScrollbarConstants.HORIZONTAL;

	int getBlockIncrement();
	void  setBlockIncrement(int value);
	int getValue();
	void  setValue(int value);
	void  setUnitIncrement(int value);
	void  addAdjustmentListener(IAdjustmentListener adjustmentListener);
	void  setValues(int value, int visible, int min, int max);
	void  setValues(int value, int visible, int min, int max, boolean linked);

}
