/*
 * Called when an item's state changes, for checkboxes and item collections.
 */
package com.genexus.uifactory;

public interface IItemListener
{
	void itemStateChanged(IItemEvent event);
}
