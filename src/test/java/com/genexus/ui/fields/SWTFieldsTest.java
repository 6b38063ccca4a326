/*
 * Runs the popup and tree jobs of the example client under SWT, started with
 * ExampleDialogs.start(4). A daemon thread finds each shell by its title and works its widgets
 * through Display.syncExec, because SWT widgets may only be touched on the UI thread. The popup
 * driver keeps the text widget in a static field and records one line per menu choice, and the
 * test compares these after the job returns "closed". Exceptions in a driver are recorded as text
 * so they show in the assertion.
 */
package com.genexus.ui.fields;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.genexus.examples.ui.ClientDialogs;
import com.genexus.uifactory.ExampleDialogs;
import com.genexus.uifactory.swt.SWTUIFactory;

import java.nio.file.Files;
import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The popup and tree jobs of the example client under SWT, a driver thread working the window
 * on the UI thread.
 */
@Timeout(90)
class SWTFieldsTest
{
	private static Text field;

	private static <T> T find(Composite c, Class<T> type)
	{
		for (Control child : c.getChildren())
		{
			if (type.isInstance(child))
				return type.cast(child);
			// Depth-first: the first match in child order wins, even when it sits deep inside an
			// earlier child; a nested match costs a second search of that child to return it.
			if (child instanceof Composite && find((Composite) child, type) != null)
				return find((Composite) child, type);
		}
		return null;
	}

	/** The first shell titled title, once it shows. */
	private static Shell shell(String title) throws Exception
	{
		Shell[] found = new Shell[1];
		// Polls every 100 ms with no limit of its own.
		while (found[0] == null)
		{
			Thread.sleep(100);
			SWTUIFactory.getDisplay().syncExec(() -> {
				for (Shell s : SWTUIFactory.getDisplay().getShells())
					if (s.isVisible() && s.getText().equals(title))
						found[0] = s;
			});
		}
		return found[0];
	}

	private static String nodes(TreeItem item)
	{
		String text = item.getText();
		for (TreeItem child : item.getItems())
			text += (child == item.getItem(0) ? "[" : " ") + nodes(child);
		return item.getItemCount() > 0 ? text + "]" : text;
	}

	/**
	 * Selects x to y (x < 0 keeps the selection), shows the menu, chooses the item and gives the
	 * items that were enabled and the field's text.
	 */
	private static String choose(int x, int y, String item)
	{
		String[] seen = new String[1];
		SWTUIFactory.getDisplay().syncExec(() -> {
			if (x >= 0)
				field.setSelection(x, y);
			Menu menu = field.getMenu();
			// Firing SWT.Show lets the menu's show listener set each item's enabled state from the
			// current selection before the states are read.
			menu.notifyListeners(SWT.Show, new Event());
			String enabled = "";
			for (MenuItem i : menu.getItems())
				if (i.getEnabled() && (i.getStyle() & SWT.SEPARATOR) == 0)
					enabled += i.getText().replace("&", "") + ",";
			for (MenuItem i : menu.getItems())
				if (i.getText().replace("&", "").equals(item))
					i.notifyListeners(SWT.Selection, new Event());
			// The Close item disposes the field, so its text is read only while it exists, and the
			// last entry ends with an empty text.
			seen[0] = enabled + " " + (field.isDisposed() ? "" : field.getText());
		});
		return seen[0];
	}

	private static void drive(ArrayList<String> seen) throws Exception
	{
		Shell shell = shell("Popup");
		SWTUIFactory.getDisplay().syncExec(() -> field = find(shell, Text.class));
		// Each entry lists the items enabled before the choice and the text after it. Copy of the
		// full text keeps "hello world", Cut of 0..6 leaves "world", Paste at 5 appends the
		// clipboard's "hello " to give "worldhello ", and Delete of 0..5 leaves "hello ".
		seen.add(choose(0, 0, "Select All"));
		seen.add(choose(-1, 0, "Copy"));
		seen.add(choose(0, 6, "Cut"));
		seen.add(choose(5, 5, "Paste"));
		seen.add(choose(0, 5, "Delete"));
		seen.add(choose(0, 0, "Close"));
	}

	@BeforeAll
	static void start() throws Exception
	{
		ExampleDialogs.start(4);
	}

	@Test
	void contextMenuEditsTheFieldAndPressesTheButton() throws Exception
	{
		ArrayList<String> seen = new ArrayList<>();
		Thread t = new Thread(() -> {
			try
			{
				drive(seen);
			}
			catch (Exception e)
			{
				seen.add(e.toString());
			}
		});
		t.setDaemon(true);
		t.start();
		assertEquals("closed", ClientDialogs.run(new String[] {"popup", "hello world"}));
		// Gives the driver up to 10 seconds to finish its last entry after the job returns.
		t.join(10000);
		assertEquals("[Paste,Select All,Close, hello world, "
			+ "Cut,Copy,Paste,Delete,Close, hello world, "
			+ "Cut,Copy,Paste,Delete,Select All,Close, world, "
			+ "Paste,Select All,Close, worldhello , "
			+ "Cut,Copy,Paste,Delete,Select All,Close, hello , "
			+ "Paste,Select All,Close, ]", seen.toString());
	}

	@Test
	void comboOfPathsShowsAsATree() throws Exception
	{
		String[] seen = new String[1];
		Thread t = new Thread(() -> {
			try
			{
				Shell shell = shell("Tree");
				SWTUIFactory.getDisplay().syncExec(() -> seen[0] = nodes(find(shell, Tree.class).getItem(0)));
				// The press is queued with asyncExec, so the driver does not wait for its handler.
				SWTUIFactory.getDisplay().asyncExec(() -> find(shell, Button.class).notifyListeners(SWT.Selection, new Event()));
			}
			catch (Exception e)
			{
				seen[0] = e.toString();
			}
		});
		t.setDaemon(true);
		t.start();
		// Shared folders are merged under one "Files" root, and inside b the folder c comes before
		// x.txt even though x.txt is given first.
		assertEquals("closed", ClientDialogs.run(new String[] {"tree", "a/b/x.txt", "z.txt", "a/y.txt", "a/b/c/w.txt"}));
		assertEquals("Files[a[b[c[w.txt] x.txt] y.txt] z.txt]", seen[0]);
	}
}
