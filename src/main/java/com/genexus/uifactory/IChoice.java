/*
 * A drop-down item collection that adds item height, a style code and its current text.
 */
package com.genexus.uifactory;

public interface IChoice extends IItemCollection, ISubfileControl, ITooltipable
{
	void setItemHeight(int height);
	void setGXStyle(int style);
	String getText();
}
