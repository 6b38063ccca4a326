package com.genexus.ui.grid;

import static com.genexus.ui.Components.sleep;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.genexus.examples.ui.ClientDialogs;
import com.genexus.uifactory.ExampleDialogs;
import com.genexus.examples.ui.wcustomers;
import com.genexus.ui.GXSubfile;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.swt.SWTUIFactory;

import java.awt.Robot;
import java.awt.event.InputEvent;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The customers grid under SWT, its scroll bar dragged with the mouse. */
@Timeout(90)
class SWTGridTest
{
	@BeforeAll
	static void start() throws Exception
	{
		// The 4 is written into client.cfg as PREFERRED_UI, and start asserts that the factory
		// then reports SWT.
		ExampleDialogs.start(4);
	}

	/** The Close button, or with close false the grid: the canvas with a vertical bar shown. */
	private static Control find(Composite c, boolean close)
	{
		// Depth first: a child that matches is returned before its own children are searched, and
		// null comes back when nothing in the tree matches.
		for (Control child : c.getChildren())
		{
			if (close ? child instanceof Button && ((Button) child).getText().equals("Close")
				: child instanceof Canvas && ((Canvas) child).getVerticalBar() != null && ((Canvas) child).getVerticalBar().getVisible())
				return child;
			Control found = child instanceof Composite ? find((Composite) child, close) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** On the screen: the scroll bar's thumb, at the grid's right edge, and the point below its track's end. */
	private static Point[] thumbAndEnd(Canvas grid)
	{
		Point[] p = new Point[2];
		// syncExec blocks until the display thread has run the block, so p is filled when it
		// returns.
		SWTUIFactory.getDisplay().syncExec(() -> {
			Rectangle thumb = grid.getVerticalBar().getThumbBounds();
			Rectangle track = grid.getVerticalBar().getThumbTrackBounds();
			// x is 5 pixels inside the right edge, where the vertical bar sits, and y is the
			// thumb's middle: a thumb at y 40 with height 20 gives 50, which toDisplay turns into
			// screen coordinates.
			p[0] = grid.toDisplay(grid.getSize().x - 5, thumb.y + thumb.height / 2);
			// 20 pixels below the track's bottom, so the drag overshoots and pins the thumb at the
			// end.
			p[1] = grid.toDisplay(grid.getSize().x - 5, track.y + track.height + 20);
		});
		return p;
	}

	/**
	 * Moves down in 10-pixel steps with pauses, so the bar gets a series of drag events: from y
	 * 100 to 135 it passes 100, 110, 120 and 130, then lands on 135.
	 */
	private static void drag(Robot robot, Point from, int toY)
	{
		robot.mouseMove(from.x, from.y);
		sleep(500);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		for (int y = from.y; y < toY; y += 10)
		{
			robot.mouseMove(from.x, y);
			sleep(30);
		}
		robot.mouseMove(from.x, toY);
		sleep(200);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	@Test
	void scrollBarDraggedToTheEndLoadsTheRowsOnRequest() throws Exception
	{
		String[] seen = new String[1];
		Thread t = new Thread(() -> {
			// Polls with no limit of its own, so only the class timeout of 90 s bounds this wait.
			while (!(GXWorkpanel.lastCaller() instanceof wcustomers) || ((wcustomers) GXWorkpanel.lastCaller()).getGrid() == null)
				sleep(100);
			GXSubfile grid = ((wcustomers) GXWorkpanel.lastCaller()).getGrid();
			// Up to 100 × 100 ms for the first page: 9 rows and no load in progress.
			for (int i = 0; i < 100 && (grid.getSize() != 9 || grid.isLoading()); i++)
				sleep(100);
			Canvas[] canvas = new Canvas[1];
			Control[] close = new Control[1];
			SWTUIFactory.getDisplay().syncExec(() -> {
				for (Shell s : SWTUIFactory.getDisplay().getShells())
					if (s.isVisible() && s.getText().startsWith("Customers"))
					{
						canvas[0] = (Canvas) find(s, false);
						close[0] = find(s, true);
					}
			});
			try
			{
				Robot robot = new Robot();
				for (int i = 0; i < 6 && (grid.getSize() < 30 || grid.getCurrentLine() != 23); i++)
				{
					Point[] bar = thumbAndEnd(canvas[0]);
					drag(robot, bar[0], bar[1].y);
					// Up to 3 s for the load a drag starts, then 300 ms more before the next
					// check.
					for (int j = 0; j < 30 && grid.isLoading(); j++)
						sleep(100);
					sleep(300);
				}
				// Taken before Close is clicked, while the dialog is still open.
				seen[0] = grid.getCurrentLine() + " " + grid.getSize();
				Point[] button = new Point[1];
				SWTUIFactory.getDisplay().syncExec(() -> button[0] = close[0].toDisplay(10, 10));
				robot.mouseMove(button[0].x, button[0].y);
				robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
				robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			}
			catch (Exception e)
			{
				// A failure is kept as text, so the last assertion shows it.
				seen[0] = e.toString();
			}
		});
		// A daemon thread does not keep the JVM alive if it is still stuck when the test ends.
		t.setDaemon(true);
		t.start();
		assertEquals("closed 30 rows", ClientDialogs.run(new String[] {"customers"}));
		assertEquals("23 30", seen[0]);
	}
}
