package com.genexus.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.ArrayList;

/**
 * What the GUI tests' driver threads share: finding the components of a window, clicking one, and
 * waiting.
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

	/** A real mouse click near the top left corner of the component, once the events are handled. */
	public static void click(Robot robot, Component c) throws InterruptedException
	{
		robot.waitForIdle();
		Thread.sleep(1000);
		Point p = c.getLocationOnScreen();
		robot.mouseMove(p.x + 8, p.y + 8);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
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
