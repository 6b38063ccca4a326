package com.genexus.ui;

import com.genexus.examples.ui.ClientDialogs;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * What the GUI tests' driver threads share: running a job of the example client, finding the
 * components of a window, real clicks and key presses, and waiting.
 */
public final class Components
{
	/** Runs the example job while driver works, on its own thread, on the window that shows button. */
	public static String run(String button, Consumer<Window> driver, String... args) throws Exception
	{
		// The driver waits for its window on a daemon thread while ClientDialogs.run runs the job
		// on this one.
		Thread t = new Thread(() -> driver.accept(window(button)));
		t.setDaemon(true);
		t.start();
		return ClientDialogs.run(args);
	}

	/** The showing window with a button of that label, once there is one. */
	public static Window window(String button)
	{
		// Up to 300 tries 100 ms apart, about 30 s.
		for (int i = 0; i < 300; i++)
		{
			for (Window w : Window.getWindows())
				if (w.isShowing() && button(w, button) != null)
					return w;
			sleep(100);
		}
		throw new AssertionError("no window with " + button);
	}

	public static Button button(Container c, String label)
	{
		for (Button b : all(c, Button.class))
			if (b.getLabel().equals(label))
				return b;
		return null;
	}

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

	/** A mouse click at x, y inside the component, once the screen has settled. */
	public static void click(Robot robot, Component c, int x, int y)
	{
		// waitForIdle and the pause let the window settle before its screen location is read.
		robot.waitForIdle();
		sleep(1000);
		Point p = c.getLocationOnScreen();
		robot.mouseMove(p.x + x, p.y + y);
		robot.delay(100);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	/** The click, again while lost holds (a click the X server lost), five times at most. */
	public static void click(Robot robot, Component c, int x, int y, BooleanSupplier lost)
	{
		// The first click always happens. A repeat happens only while lost holds, after waiting up
		// to 2 s for it to clear.
		for (int i = 0; i < 5 && (i == 0 || lost.getAsBoolean()); i++)
		{
			click(robot, c, x, y);
			for (int j = 0; j < 20 && lost.getAsBoolean(); j++)
				sleep(100);
		}
	}

	/** What read gives, read on the event thread. */
	public static <T> T onEdt(Callable<T> read)
	{
		FutureTask<T> task = new FutureTask<>(read);
		try
		{
			// The FutureTask gives back read's value, or its exception wrapped.
			EventQueue.invokeAndWait(task);
			return task.get();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Waits, 60 s at most, until holds answers true on the event thread; gives whether it did. */
	public static boolean await(Callable<Boolean> holds)
	{
		// 600 checks 100 ms apart make the 60 s.
		for (int i = 0; i < 600; i++)
		{
			if (onEdt(holds))
				return true;
			sleep(100);
		}
		return false;
	}

	/** Key presses for the lower-case letters, digits and '/' of text, '\b' Backspace, '\t' Tab and '\n' Enter. */
	public static void type(Robot robot, String text)
	{
		robot.waitForIdle();
		for (char c : text.toCharArray())
		{
			// Letter and digit key codes equal the upper-case characters, and '/', '\b', '\t' and
			// '\n' equal their VK codes. Other characters would press the wrong keys.
			robot.keyPress(Character.toUpperCase(c));
			robot.keyRelease(Character.toUpperCase(c));
			robot.delay(100);
		}
	}

	public static void sleep(long ms)
	{
		try
		{
			// An interrupt ends the wait early and is dropped.
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
		}
	}
}
