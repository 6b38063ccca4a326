/*
 * An item state event that exposes its source.
 */
package com.genexus.uifactory;

public interface IItemEvent
{
	Object getSource();
}
