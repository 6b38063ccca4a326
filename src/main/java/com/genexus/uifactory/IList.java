/*
 * An item collection with tooltips; addItemListener is redeclared unchanged.
 */
package com.genexus.uifactory;

public interface IList extends IItemCollection, ITooltipable
{
	void addItemListener(IItemListener itemListener);
}
