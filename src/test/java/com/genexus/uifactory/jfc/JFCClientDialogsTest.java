/*
 * Adapts the shared example-dialog checks to Swing and AWT windows: it finds a window by a button
 * label, reads its title, sets a text field chosen by its index, selects a list row and fires a
 * button's action. Row selection and button presses are queued on the event thread, so they return
 * before their listeners run.
 */
package com.genexus.uifactory.jfc;

import static com.genexus.ui.Components.all;

import com.genexus.ui.Components;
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

	protected Window window(String button)
	{
		return Components.window(button);
	}

	protected String title(Window w)
	{
		// Any window that is not a JFrame is taken to be a JDialog.
		return w instanceof JFrame ? ((JFrame) w).getTitle() : ((JDialog) w).getTitle();
	}

	/** The panel's first focus shows its variables again, which would undo a text set before it. */
	protected void type(Window w, int field, String text)
	{
		Components.await(() -> w.getFocusOwner() != null);
		all(w, TextField.class).get(field).setText(text);
	}

	protected void select(Window w, int row)
	{
		// Only the window's first list is used.
		JList list = all(w, JList.class).get(0);
		EventQueue.invokeLater(() -> list.setSelectedIndex(row));
	}

	protected void press(Window w, String label)
	{
		Button b = Components.button(w, label);
		// The action event goes straight to the button, so no mouse click is needed.
		EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
	}
}
