package com.genexus.ui.fields;

import static com.genexus.ui.Components.all;
import static com.genexus.ui.Components.await;
import static com.genexus.ui.Components.click;
import static com.genexus.ui.Components.onEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.genexus.examples.ui.ClientDialogs;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.ExampleDialogs;
import com.genexus.uifactory.IMDIFrame;

import java.awt.Button;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The window menu of the example's windows in the Swing MDI frame, and their Close buttons, a
 * driver thread choosing the items and pressing the buttons.
 */
class WindowMenuTest
{

	private static void press(Container c, String label) throws Exception
	{
		for (Button b : all(c, Button.class))
			if (b.getLabel().equals(label))
			{
				EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
				return;
			}
	}

	/** Opens the menu, chooses item i and gives whether the window of that title then is the selected one. */
	private static boolean choose(JMenu menu, JDesktopPane desk, int i, String title) throws Exception
	{
		EventQueue.invokeAndWait(() -> menu.setSelected(true));
		EventQueue.invokeLater(() -> menu.getItem(i).doClick());
		return selects(desk, title);
	}

	/**
	 * Whether the window of that title is the selected one, read on the event thread. While the
	 * selection moves, for a moment none is selected.
	 */
	private static Callable<Boolean> selected(JDesktopPane desk, String title)
	{
		return () -> desk.getSelectedFrame() != null && desk.getSelectedFrame().getTitle().equals(title);
	}

	/** Waits until the window of that title is the selected one; gives whether it became so. */
	private static boolean selects(JDesktopPane desk, String title)
	{
		return await(selected(desk, title));
	}

	/** The MDI frame's desktop, once it holds the given number of windows. */
	private static JDesktopPane desktop(int windows)
	{
		JDesktopPane[] desk = new JDesktopPane[1];
		assertTrue(await(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JFrame && w.isShowing() && !all(w, JDesktopPane.class).isEmpty())
					desk[0] = all(w, JDesktopPane.class).get(0);
			return desk[0] != null && desk[0].getAllFrames().length >= windows;
		}), "no MDI frame with " + windows + " windows");
		return desk[0];
	}

	private static void drive(ArrayList<String> seen) throws Exception
	{
		JDesktopPane desk = desktop(12);
		JFrame mdi = onEdt(() -> (JFrame) desk.getTopLevelAncestor());
		JMenu menu = onEdt(() -> mdi.getJMenuBar().getMenu(1));
		String[] titles = onEdt(((IMDIFrame) desk)::listWindows);
		boolean chosen = choose(menu, desk, 3, titles[3]);
		seen.add(chosen + " " + onEdt(() -> menu.getItemCount() + " " + menu.getItem(10).getText()));
		String[] listed = onEdt(((IMDIFrame) desk)::listWindows);
		EventQueue.invokeAndWait(() -> menu.setSelected(true));
		EventQueue.invokeLater(() -> menu.getItem(10).doClick());
		// The list's focus shows the variables again, which would undo a selection set before it.
		assertTrue(await(() -> !all(mdi, JList.class).isEmpty() && all(mdi, JList.class).get(0).isFocusOwner()), "the window list has no focus");
		JList list = onEdt(() -> all(mdi, JList.class).get(0));
		EventQueue.invokeAndWait(() -> list.setSelectedIndex(11));
		press(mdi, "Confirm");
		seen.add(String.valueOf(selects(desk, listed[11])));
		for (JInternalFrame f : onEdt(desk::getAllFrames))
			press(f, "Close");
	}

	private interface Driver
	{
		void drive(ArrayList<String> seen) throws Exception;
	}

	/**
	 * Runs the windows job under Swing on its own thread while the driver works on this one; gives
	 * what the job printed. A driver that fails closes the windows left, which the next test would
	 * find, and fails the test.
	 */
	private static String windows(String count, Driver driver, ArrayList<String> seen) throws Exception
	{
		ExampleDialogs.start(2);
		FutureTask<String> job = new FutureTask<>(() -> ClientDialogs.run(new String[] {"windows", count}));
		Thread t = new Thread(job);
		t.setDaemon(true);
		t.start();
		try
		{
			driver.drive(seen);
		}
		catch (Throwable e)
		{
			for (Window w : Window.getWindows())
				for (JInternalFrame f : onEdt(() -> all(w, JInternalFrame.class)))
					press(f, "Close");
			throw e;
		}
		return job.get();
	}

	@Test
	@Timeout(90)
	void theWindowMenuListsOpenWindowsAndSwitches() throws Exception
	{
		ArrayList<String> seen = new ArrayList<>();
		assertEquals("closed 0 listed", windows("12", WindowMenuTest::drive, seen));
		assertEquals("[true 11 Windows..., true]", seen.toString());
	}

	/**
	 * Windows 1 and 3 open at the same spot. A new height of the last window keeps its width. With
	 * the mouse: brings the second listed window to the front with the Window menu, then clicks the
	 * Close button of the front window.
	 */
	private static void closeFront(ArrayList<String> seen) throws Exception
	{
		Robot robot = new Robot();
		JDesktopPane desk = desktop(3);
		Callable<int[]> widths = () -> Arrays.stream(desk.getAllFrames()).mapToInt(JInternalFrame::getWidth).toArray();
		Callable<Integer> heights = () -> Arrays.stream(desk.getAllFrames()).mapToInt(JInternalFrame::getHeight).sum();
		int[] width = onEdt(widths);
		int height = onEdt(heights);
		EventQueue.invokeAndWait(() -> GXWorkpanel.lastCaller().setHeight(120));
		assertArrayEquals(width, onEdt(widths), "a window's new height changed its width");
		assertTrue(onEdt(heights) > height, "the window's height is not set");
		JMenu menu = onEdt(() -> ((JFrame) desk.getTopLevelAncestor()).getJMenuBar().getMenu(1));
		for (int n = 3; n > 1; n--)
		{
			click(robot, menu, 8, 8, () -> !onEdt(menu::isPopupMenuVisible));
			assertTrue(await(menu::isPopupMenuVisible), "the Window menu does not open");
			robot.waitForIdle();
			String title = onEdt(() -> menu.getItem(1).getText().substring(2));
			click(robot, onEdt(() -> menu.getItem(1)), 8, 8, () -> !onEdt(selected(desk, title)));
			assertTrue(selects(desk, title), title + " is not selected");
			int open = n;
			click(robot, onEdt(() -> all(desk.getSelectedFrame(), Button.class).get(0)), 8, 8, () -> onEdt(() -> desk.getAllFrames().length == open));
			assertTrue(await(() -> desk.getAllFrames().length < open), title + " stays open");
			seen.add(title + (Arrays.asList(onEdt(((IMDIFrame) desk)::listWindows)).contains(title) ? " stays" : " closed"));
		}
		click(robot, onEdt(() -> all(desk.getSelectedFrame(), Button.class).get(0)), 8, 8, () -> onEdt(() -> desk.getAllFrames().length == 1));
	}

	@Test
	@Timeout(90)
	void eachCloseButtonClosesItsOwnWindow() throws Exception
	{
		ArrayList<String> seen = new ArrayList<>();
		assertEquals("closed 0 listed", windows("3", WindowMenuTest::closeFront, seen));
		assertEquals("[Window 2 closed, Window 3 closed]", seen.toString());
	}
}
