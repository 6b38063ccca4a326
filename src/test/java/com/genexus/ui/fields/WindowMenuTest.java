package com.genexus.ui.fields;

import static com.genexus.ui.Components.all;
import static com.genexus.ui.Components.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.genexus.examples.ui.ClientDialogs;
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

	/** Opens the menu, chooses item i and gives the title of the window selected after it. */
	private static String choose(JMenu menu, JDesktopPane desk, int i) throws Exception
	{
		EventQueue.invokeAndWait(() -> menu.setSelected(true));
		EventQueue.invokeLater(() -> menu.getItem(i).doClick());
		Thread.sleep(500);
		return desk.getSelectedFrame().getTitle();
	}

	/** The MDI frame's desktop, once it holds the given number of windows. */
	private static JDesktopPane desktop(int windows) throws Exception
	{
		JDesktopPane desk = null;
		while (desk == null || desk.getAllFrames().length < windows)
		{
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof JFrame && w.isShowing() && !all(w, JDesktopPane.class).isEmpty())
					desk = all(w, JDesktopPane.class).get(0);
		}
		return desk;
	}

	private static void drive(ArrayList<String> seen) throws Exception
	{
		JDesktopPane desk = desktop(12);
		JFrame mdi = (JFrame) desk.getTopLevelAncestor();
		JMenu menu = mdi.getJMenuBar().getMenu(1);
		String[] titles = ((IMDIFrame) desk).listWindows();
		seen.add(choose(menu, desk, 3).equals(titles[3]) + " " + menu.getItemCount() + " " + menu.getItem(10).getText());
		titles = ((IMDIFrame) desk).listWindows();
		EventQueue.invokeAndWait(() -> menu.setSelected(true));
		EventQueue.invokeLater(() -> menu.getItem(10).doClick());
		while (all(mdi, JList.class).isEmpty())
			Thread.sleep(100);
		JList list = all(mdi, JList.class).get(0);
		for (int i = 0; i < 100 && !list.isFocusOwner(); i++)
			Thread.sleep(100);
		EventQueue.invokeAndWait(() -> list.setSelectedIndex(11));
		press(mdi, "Confirm");
		Thread.sleep(500);
		seen.add(String.valueOf(desk.getSelectedFrame().getTitle().equals(titles[11])));
		for (JInternalFrame f : desk.getAllFrames())
			press(f, "Close");
	}

	private interface Driver
	{
		void drive(ArrayList<String> seen) throws Exception;
	}

	/** Runs the windows job under Swing, the driver on its own thread; gives what the job printed. */
	private static String windows(String count, Driver driver, ArrayList<String> seen) throws Exception
	{
		ExampleDialogs.start(2);
		Thread t = new Thread(() ->
		{
			try
			{
				driver.drive(seen);
			}
			catch (Exception e)
			{
				seen.add(e.toString());
			}
		});
		t.setDaemon(true);
		t.start();
		return ClientDialogs.run(new String[] {"windows", count});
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
	 * Windows 1 and 3 open at the same spot. With the mouse: brings the second listed window to the
	 * front with the Window menu, then clicks the Close button of the front window.
	 */
	private static void closeFront(ArrayList<String> seen) throws Exception
	{
		Robot robot = new Robot();
		JDesktopPane desk = desktop(3);
		JMenu menu = ((JFrame) desk.getTopLevelAncestor()).getJMenuBar().getMenu(1);
		for (int n = 3; n > 1; n--)
		{
			click(robot, menu, 8, 8, () -> !menu.isPopupMenuVisible());
			while (!menu.isPopupMenuVisible())
				Thread.sleep(100);
			robot.waitForIdle();
			String title = menu.getItem(1).getText().substring(2);
			click(robot, menu.getItem(1), 8, 8, () -> !desk.getSelectedFrame().getTitle().equals(title));
			while (!desk.getSelectedFrame().getTitle().equals(title))
				Thread.sleep(100);
			int open = n;
			click(robot, all(desk.getSelectedFrame(), Button.class).get(0), 8, 8, () -> desk.getAllFrames().length == open);
			while (desk.getAllFrames().length == n)
				Thread.sleep(100);
			seen.add(title + (Arrays.asList(((IMDIFrame) desk).listWindows()).contains(title) ? " stays" : " closed"));
		}
		click(robot, all(desk.getSelectedFrame(), Button.class).get(0), 8, 8);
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
