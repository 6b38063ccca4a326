package com.genexus.ui;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

/**
 * What the GUI tests' driver threads share: finding the components of a window, and waiting.
 */
public final class Components
{
	/** Every component of the given type inside the container, at any depth. */
	public static <T> ArrayList<T> all(Container c, Class<T> type)
	{
		ArrayList<T> found = new ArrayList<>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	public static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
		}
	}
}
