package com.genexus.uifactory.jfc;

import static com.genexus.ui.Components.sleep;
import static com.genexus.ui.Components.all;

import com.genexus.uifactory.ExampleDialogs;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.jupiter.api.BeforeAll;

class JFCClientDialogsTest extends ExampleDialogs<Window>
{
	@BeforeAll
	static void start() throws Exception
	{
		start(2);
	}

	private static Button button(Window w, String label)
	{
		for (Button b : all(w, Button.class))
			if (b.getLabel().equals(label))
				return b;
		return null;
	}

	protected Window window(String button)
	{
		for (int i = 0; i < 300; i++)
		{
			for (Window w : Window.getWindows())
				if (w.isShowing() && button(w, button) != null)
					return w;
			sleep(100);
		}
		throw new AssertionError("no window with " + button);
	}

	protected String title(Window w)
	{
		return w instanceof JFrame ? ((JFrame) w).getTitle() : ((JDialog) w).getTitle();
	}

	protected void type(Window w, int field, String text)
	{
		all(w, TextField.class).get(field).setText(text);
	}

	protected void select(Window w, int row)
	{
		JList list = all(w, JList.class).get(0);
		EventQueue.invokeLater(() -> list.setSelectedIndex(row));
	}

	protected void press(Window w, String label)
	{
		Button b = button(w, label);
		EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
	}
}
