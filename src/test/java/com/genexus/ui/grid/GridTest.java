/*
 * Runs the example client's customers and wcachestats jobs through Components.run, with a driver
 * working the window through synthesized AWT events and a Robot. The tests assert on the grid
 * model, on the fields shown and on each job's result string. Fields are found by their x
 * position, so they depend on the example's layout.
 */
package com.genexus.ui.grid;

import static com.genexus.ui.Components.all;
import static com.genexus.ui.Components.button;
import static com.genexus.ui.Components.run;
import static com.genexus.ui.Components.sleep;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.genexus.Application;
import com.genexus.db.ResultCache;
import com.genexus.examples.ui.ClientDialogs;
import com.genexus.examples.ui.wcustomers;
import com.genexus.ui.GXSubfile;
import com.genexus.ui.Components;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.awt.AWTSubfile;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Robot;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.function.BooleanSupplier;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The grid jobs of the example client, a driver thread working the window as a user would. */
@Timeout(60)
class GridTest
{
	@BeforeAll
	static void start()
	{
		// Initializes the application once for all tests in the class.
		Application.init(ClientDialogs.class);
	}

	/**
	 * Depth-first search for the first TextField at the given x position. It returns null while no
	 * such field is present, for example before the grid's edit field is shown.
	 */
	private static TextField fieldAt(Container c, int x)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof TextField && child.getX() == x)
				return (TextField) child;
			TextField t = child instanceof Container ? fieldAt((Container) child, x) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	private static void press(Window f, String label)
	{
		Button b = button(f, label);
		// invokeLater does not wait, so the driver goes on while the button's action runs on the
		// event thread.
		EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
	}

	private static void click(Component c, int x, int y)
	{
		// A single MOUSE_CLICKED event at (x, y) relative to the component, without the press and
		// release that come before it.
		EventQueue.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false)));
	}

	private static void await(BooleanSupplier condition)
	{
		// Polls up to 100 times, 100 ms apart, about ten seconds, and returns quietly on timeout;
		// the assertions that follow catch a condition that never held.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			sleep(100);
	}

	@Test
	void customersGridLoadsSortsByTitleClickAndExports(@TempDir File dir) throws Exception
	{
		File file = new File(dir, "customers.xlsx");
		int[] failed = new int[1];
		String result = run("Excel", f -> {
			GXSubfile grid = ((wcustomers) GXWorkpanel.lastCaller()).getGrid();
			await(() -> grid.getSize() == 9 && !grid.isLoading());
			AWTSubfile control = all(f, AWTSubfile.class).get(0);
			// Two clicks on the header row at y=5. The test then expects the sorted grid to start
			// with Ida (id 9), and the exported sheet to end with Ann.
			click(control, 100, 5);
			click(control, 100, 5);
			await(() -> grid.getElementAt(0).getColumn(1).equals("Ida"));
			press(f, "Excel");
			await(file::isFile);
			// The directory does not exist, so the write fails and ExcelDoc reports error code 1.
			failed[0] = grid.toExcel(new File(dir, "missing/customers.xlsx").getPath()).getErrCode();
			press(f, "Close");
		}, "customers", file.getPath());
		assertEquals("closed 9 rows", result);
		assertEquals(1, failed[0], "a failed save is not reported");
		try (Workbook book = WorkbookFactory.create(file))
		{
			Sheet sheet = book.getSheetAt(0);
			assertEquals(9, sheet.getLastRowNum() + 1);
			assertEquals(9, sheet.getRow(0).getCell(0).getNumericCellValue());
			// trim because the exported cells may keep the grid's padding.
			assertEquals("Ida", sheet.getRow(0).getCell(1).getStringCellValue().trim());
			assertEquals("Ann", sheet.getRow(8).getCell(1).getStringCellValue().trim());
		}
	}

	@Test
	void aNameEditedInTheGridIsWrittenBackWhenTheRowIsLeft() throws Exception
	{
		String[] seen = new String[3];
		String result = run("Close", f -> {
			GXSubfile grid = ((wcustomers) GXWorkpanel.lastCaller()).getGrid();
			await(() -> grid.getSize() == 9 && !grid.isLoading());
			// y=64 falls on the third row (index 2), as the expected "Carl" and the later
			// getElementAt(2) show.
			click(all(f, AWTSubfile.class).get(0), 100, 64);
			await(() -> fieldAt(f, 76) != null && fieldAt(f, 76).isVisible());
			TextField edit = fieldAt(f, 76);
			seen[0] = edit.getText().trim();
			EventQueue.invokeLater(() -> {
				edit.setText("Zed");
				// VK_DOWN leaves the row, which writes "Zed" back into element 2. The edit field
				// then moves to the next row, Dan, drawn at y 78.
				edit.dispatchEvent(new KeyEvent(edit, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
			});
			await(() -> grid.getElementAt(2).getColumn(1).trim().equals("Zed"));
			seen[1] = grid.getElementAt(2).getColumn(1).trim();
			await(() -> edit.getText().trim().equals("Dan"));
			seen[2] = edit.getText().trim() + " " + edit.getY();
			press(f, "Close");
		}, "customers");
		assertEquals("closed 9 rows", result);
		assertEquals("Carl", seen[0]);
		assertEquals("Zed", seen[1]);
		assertEquals("Dan 78", seen[2]);
	}

	/** Presses the key (with Shift) and waits until the grid's current row is another one. */
	private static void key(Robot robot, GXSubfile grid, boolean shift, int key)
	{
		// The line is read before the key is pressed, so the wait below ends only once the move
		// and any load it triggers are done.
		int row = grid.getCurrentLine();
		if (shift)
			robot.keyPress(KeyEvent.VK_SHIFT);
		robot.keyPress(key);
		robot.keyRelease(key);
		if (shift)
			robot.keyRelease(KeyEvent.VK_SHIFT);
		await(() -> grid.getCurrentLine() != row && !grid.isLoading());
	}

	@Test
	void downAndPageDownLoadRowsOnRequestToTheLastAndShiftSelects() throws Exception
	{
		String[] seen = new String[2];
		String result = run("Close", f -> {
			GXSubfile grid = ((wcustomers) GXWorkpanel.lastCaller()).getGrid();
			await(() -> grid.getSize() == 9 && !grid.isLoading());
			try
			{
				Robot robot = new Robot();
				Components.click(robot, all(f, AWTSubfile.class).get(0), 100, 27, () -> fieldAt(f, 76) == null || !fieldAt(f, 76).isVisible());
				for (int i = 0; i < 7; i++)
					key(robot, grid, false, KeyEvent.VK_DOWN);
				// Rows load on request: seven moves down and then page downs bring the grid to its
				// last row, 29 of 30, within five tries.
				for (int i = 0; i < 5 && grid.getCurrentLine() < 29; i++)
					key(robot, grid, false, KeyEvent.VK_PAGE_DOWN);
				await(() -> fieldAt(f, 76) != null);
				seen[0] = grid.getCurrentLine() + " " + grid.getSize() + " " + fieldAt(f, 76).getText().trim();
				// Two Shift+Up moves from row 29 end on row 27 and select rows 27 to 29 but not
				// 26, giving "27 falsetruetrue".
				key(robot, grid, true, KeyEvent.VK_UP);
				key(robot, grid, true, KeyEvent.VK_UP);
				// The move makes the row current before it selects the rows passed.
				await(() -> grid.getElementAt(27).isSelected());
				seen[1] = grid.getCurrentLine() + " " + grid.getElementAt(26).isSelected() + grid.getElementAt(27).isSelected() + grid.getElementAt(29).isSelected();
			}
			catch (Exception e)
			{
				// The exception text lands in seen[0] so the assertion shows it, and Close is
				// still pressed so run can end.
				seen[0] = e.toString();
			}
			press(f, "Close");
		}, "customers");
		assertEquals("closed 30 rows", result);
		assertEquals("29 30 Deb", seen[0]);
		assertEquals("27 falsetruetrue", seen[1]);
	}

	@Test
	void cacheStatsShowsTheCachedCursorAndRestartEmptiesIt() throws Exception
	{
		String[] seen = new String[4];
		String result = run("Restart", f -> {
			GXWorkpanel panel = GXWorkpanel.lastCaller();
			// A focus event can show the totals while the grid still loads, and a load drops clicks
			// and keeps the window open: each step waits for the load's end too.
			Components.await(() -> fieldAt(f, 477) != null && fieldAt(f, 477).getText().trim().equals("6") && panel.canCleanup());
			TextField hits = fieldAt(f, 477);
			seen[0] = Components.onEdt(() -> hits.getText().trim());
			seen[1] = Components.onEdt(() -> fieldAt(f, 408).getText().trim());
			TextArea sentence = all(f, TextArea.class).get(0);
			click(all(f, AWTSubfile.class).get(0), 100, 27);
			// Clicking the first row shows the cached cursor's SQL text in the TextArea.
			Components.await(() -> !sentence.getText().trim().isEmpty());
			seen[2] = Components.onEdt(() -> sentence.getText().trim());
			press(f, "Restart");
			Components.await(() -> hits.getText().trim().equals("0") && panel.canCleanup());
			seen[3] = Components.onEdt(() -> hits.getText().trim());
			press(f, "Close");
		}, "wcachestats");
		assertEquals("closed", result);
		assertEquals("6", seen[0]);
		assertEquals("3", seen[1]);
		assertEquals("SELECT NAME FROM CUSTOMER WHERE ID = ?", seen[2]);
		assertEquals("0", seen[3]);
		// After Restart the cache holds no statistics, so its stats are empty.
		assertEquals(0, ResultCache.getInstance().getStats().size());
	}
}
