/*
 * Item event that only carries the object that raised it.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IItemEvent;

public class AWTItemEvent implements IItemEvent
{
	Object source;

	public AWTItemEvent(Object obj)
	{
		source = obj;
	}

	public Object getSource()
	{
		return source;
	}

}
