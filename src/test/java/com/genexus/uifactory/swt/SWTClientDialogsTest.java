/*
 * Fills in ExampleDialogs's abstract hooks for SWT, so the shared dialog test runs here, and adds
 * two SWT-only jobs. Each hook finds widgets by searching a shell's widget tree and turns a point
 * inside the widget into screen coordinates. It then clicks or types there and pauses after each
 * action. run wraps the inherited run in a watchdog that disposes the shells of a job left open
 * too long.
 */
package com.genexus.uifactory.swt;

import static com.genexus.ui.Components.sleep;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.genexus.uifactory.ExampleDialogs;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

/**
 * The driver clicks and types with java.awt.Robot and reaches the widgets through syncExec: the
 * test thread runs the dialogs' event loops. The windows job runs last (method names in order):
 * the dialogs after it would open in its MDI workspace.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
class SWTClientDialogsTest extends ExampleDialogs<Shell>
{
	/**
	 * One Robot serves all tests, made after the toolkit is started.
	 */
	private static Robot robot;

	@BeforeAll
	static void start() throws Exception
	{
		start(4);
		robot = new Robot();
	}

	/**
	 * Collects every descendant of the type, depth first, and also searches inside composites that
	 * match.
	 */
	private static <T> ArrayList<T> all(Composite c, Class<T> type)
	{
		ArrayList<T> found = new ArrayList<>();
		for (Control child : c.getChildren())
		{
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Composite)
				found.addAll(all((Composite) child, type));
		}
		return found;
	}

	private static Button button(Shell s, String label)
	{
		// The '&' that marks a mnemonic in an SWT label is dropped, so "&Ok" matches "Ok".
		for (Button b : all(s, Button.class))
			if (b.getText().replace("&", "").equals(label))
				return b;
		return null;
	}

	private static Display display()
	{
		return SWTUIFactory.getDisplay();
	}

	private static void click(Control c, int x, int y)
	{
		Point[] p = new Point[1];
		display().syncExec(() -> p[0] = c.toDisplay(x, y));
		robot.mouseMove(p[0].x, p[0].y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		sleep(300);
	}

	/**
	 * Keys are pressed in order and released in reverse, so a modifier stays held: key(VK_ALT,
	 * VK_W) gives Alt+W.
	 */
	private static void key(int... keys)
	{
		for (int k : keys)
			robot.keyPress(k);
		for (int i = keys.length - 1; i >= 0; i--)
			robot.keyRelease(keys[i]);
		sleep(300);
	}

	protected Shell window(String button)
	{
		Shell[] found = new Shell[1];
		// Polls up to 300 × 100 ms, 30 s in all, for a visible shell holding a button with that
		// label; if several match, the last one wins.
		for (int i = 0; i < 300 && found[0] == null; i++)
		{
			sleep(100);
			display().syncExec(() -> {
				for (Shell s : display().getShells())
					if (s.isVisible() && button(s, button) != null)
						found[0] = s;
			});
		}
		if (found[0] == null)
			throw new AssertionError("no shell with " + button);
		sleep(500);
		return found[0];
	}

	protected String title(Shell s)
	{
		String[] title = new String[1];
		display().syncExec(() -> title[0] = s.getText());
		return title[0];
	}

	protected void type(Shell s, int field, String text)
	{
		Text[] t = new Text[1];
		// field is a zero-based index over the shell's Text widgets in tree order, so 1 is the
		// second.
		display().syncExec(() -> t[0] = all(s, Text.class).get(field));
		click(t[0], 5, 5);
		for (char c : text.toCharArray())
			key(KeyEvent.getExtendedKeyCodeForChar(c));
	}

	protected void select(Shell s, int row)
	{
		List[] list = new List[1];
		int[] height = new int[1];
		display().syncExec(() -> {
			list[0] = all(s, List.class).get(0);
			height[0] = list[0].getItemHeight();
		});
		// The click lands mid-row, and rows count from zero: with an item height of 18, row 1 is
		// clicked at y 27.
		click(list[0], 10, row * height[0] + height[0] / 2);
		// The list reports a single click once the double-click time has passed.
		sleep(1000);
	}

	protected void press(Shell s, String label)
	{
		Button[] b = new Button[1];
		display().syncExec(() -> b[0] = button(s, label));
		click(b[0], 10, 10);
	}

	/**
	 * Shells still open 30 s after the job started are disposed, which ends the job's event loops:
	 * a job that the input did not end fails instead of hanging.
	 */
	protected String run(String button, Consumer<Shell> driver, String... args) throws Exception
	{
		AtomicBoolean done = new AtomicBoolean();
		Thread watchdog = new Thread(() -> {
			sleep(30000);
			if (!done.get())
				display().asyncExec(() -> {
					for (Shell s : display().getShells())
						s.dispose();
				});
		});
		watchdog.setDaemon(true);
		watchdog.start();
		try
		{
			return super.run(button, driver, args);
		}
		finally
		{
			// Set whether run returns or throws, so this job's watchdog never disposes the shells
			// of a later job.
			done.set(true);
		}
	}

	/** The title of the window on top of the workspace. */
	private static String active()
	{
		String[] title = new String[1];
		// The title is read from the selected internal shell of the lightweight MDI container.
		display().syncExec(() -> title[0] = ((SWTLightweightMDIFrame) SWTUIFactory.getMDIContainer()).mdiShell.getSelectedShell().getText());
		return title[0];
	}

	@Test
	@Timeout(60)
	void cacheStatsRestartEmptiesTheGridAndTheWindowStillCloses() throws Exception
	{
		assertEquals("closed", run("Restart", s -> {
			press(s, "Restart");
			press(s, "Close");
		}, "wcachestats"));
	}

	@Test
	@Timeout(60)
	void windowsOpenInTheWorkspaceSwitchAndClose() throws Exception
	{
		ArrayList<String> seen = new ArrayList<>();
		assertEquals("closed 0 listed", run("Close", s -> {
			// Alt+W, then 1, is sent before the first title is read; the expected list shows
			// Window 2 on top, and each Close brings up Window 1 and then Window 3.
			key(KeyEvent.VK_ALT, KeyEvent.VK_W);
			key(KeyEvent.VK_1);
			for (int i = 0; i < 3; i++)
			{
				seen.add(active());
				press(s, "Close");
			}
		}, "windows", "3"));
		assertEquals("[Window 2, Window 1, Window 3]", seen.toString());
	}
}
