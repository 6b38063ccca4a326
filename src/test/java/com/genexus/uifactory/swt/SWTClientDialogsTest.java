package com.genexus.uifactory.swt;

import static com.genexus.ui.Components.sleep;

import com.genexus.uifactory.ExampleDialogs;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.BeforeAll;

/** The driver reaches the widgets through syncExec: the test thread runs the dialogs' event loops. */
class SWTClientDialogsTest extends ExampleDialogs<Shell>
{
	@BeforeAll
	static void start() throws Exception
	{
		start(4);
	}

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
		for (Button b : all(s, Button.class))
			if (b.getText().replace("&", "").equals(label))
				return b;
		return null;
	}

	private static Display display()
	{
		return SWTUIFactory.getDisplay();
	}

	protected Shell window(String button)
	{
		Shell[] found = new Shell[1];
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
		display().syncExec(() -> all(s, Text.class).get(field).setText(text));
	}

	protected void select(Shell s, int row)
	{
		display().syncExec(() -> {
			List list = all(s, List.class).get(0);
			list.select(row);
			list.notifyListeners(SWT.Selection, null);
		});
	}

	protected void press(Shell s, String label)
	{
		display().asyncExec(() -> button(s, label).notifyListeners(SWT.Selection, null));
	}
}
