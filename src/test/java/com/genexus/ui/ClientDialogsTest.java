/*
 * Opens runtime dialogs of the example client through Components.run. A driver thread finds each
 * window by a button label and dispatches action, mouse and window events to it on the event
 * queue. Each test asserts the string the client job returns together with what the driver read
 * from the window. Application.init runs once before all tests, and the expected error text comes
 * from its client messages.
 */
package com.genexus.ui;

import static com.genexus.ui.Components.all;
import static com.genexus.ui.Components.run;
import static com.genexus.ui.Components.sleep;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.genexus.Application;
import com.genexus.distributed.ServerProcess;
import com.genexus.examples.ui.ClientDialogs;
import com.genexus.uifactory.ExampleDialogs;
import com.genexus.uifactory.ILabel;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Each runtime dialog opened through the example client, a driver thread pressing its buttons
 * the way a user would.
 */
@Timeout(60)
class ClientDialogsTest
{
	@BeforeAll
	static void start()
	{
		Application.init(ClientDialogs.class);
	}

	/**
	 * Polls for up to 10 seconds for a label whose caption starts with text; if none appears, find
	 * gives null and getCaption throws, which fails the driver.
	 */
	private static String waitLabel(Window f, String text)
	{
		for (int i = 0; i < 100 && find(f, ILabel.class, text) == null; i++)
			sleep(100);
		return find(f, ILabel.class, text).getCaption();
	}

	/** The window list, once the panel has filled it. */
	private static List filledList(Window f)
	{
		// Takes the window's first List and waits up to 10 seconds for three items, the number of
		// windows each test passes; a shorter list is returned as it is.
		List list = all(f, List.class).get(0);
		for (int i = 0; i < 100 && list.getItemCount() < 3; i++)
			sleep(100);
		return list;
	}

	private static <T> T find(Container c, Class<T> type, String text)
	{
		// A null text matches the first component of the type; textOf casts any non-Button to
		// ILabel, so type must be Button or ILabel.
		for (T t : all(c, type))
			if (text == null || textOf((Component) t).startsWith(text))
				return t;
		return null;
	}

	private static String textOf(Component c)
	{
		return c instanceof Button ? ((Button) c).getLabel() : ((ILabel) c).getCaption();
	}

	private static void press(Window f, String label)
	{
		Button b = find(f, Button.class, label);
		// The event is dispatched on the event queue rather than from the driver thread, so the
		// listener runs there as it would for a real press.
		EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
	}

	@Test
	void failedCallShowsErrorBoxAndRetrySucceedsOnceServerIsUp() throws Exception
	{
		// The port is free when it is taken, so the first call fails and shows the box whose label
		// must equal the runtimeappsrv message; "handle 65535" is expected only after Retry.
		int port = ServerProcess.freePort();
		String[] label = new String[1];
		String result = run("Retry", f -> {
			label[0] = waitLabel(f, "The call");
			ExampleDialogs.answerRetry(port, () -> press(f, "Retry"));
		}, "wmsg", "tcp://127.0.0.1:" + port);
		assertEquals("handle 65535", result);
		assertEquals(Application.getClientMessages().getMessage("runtimeappsrv"), label[0]);
	}

	@Test
	void detailsShowsTheTextAndClosingTheBoxAnswersQuit()
	{
		// res receives the answer written by wmsg; closing the window with WINDOW_CLOSING must
		// give 2.
		byte[] res = {0};
		boolean[] shown = new boolean[1];
		Thread t = new Thread(() -> {
			Frame f = (Frame) Components.window("Details >>");
			press(f, "Details");
			java.awt.TextArea area = all(f, java.awt.TextArea.class).get(0);
			for (int i = 0; i < 50 && !shown[0]; i++)
			{
				sleep(100);
				// Details counts as shown only once the button has turned into "<< Details" and
				// the text area is visible with the given text; this is polled for up to 5
				// seconds.
				shown[0] = find(f, Button.class, "<< Details") != null && area.isVisible() && area.getText().equals("the details");
			}
			// The window is closed even if the details never showed, so execute returns and the
			// assertions report the failure.
			EventQueue.invokeLater(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
		});
		t.setDaemon(true);
		t.start();
		// execute blocks this thread until the box closes; only the driver thread answers it.
		new wmsg(-1).execute("Title", "Label", "the details", (byte) 1, res);
		assertTrue(shown[0]);
		assertEquals(2, res[0]);
	}

	@Test
	void aboutClosesWithOk() throws Exception
	{
		String[] texts = new String[2];
		String result = run("Ok", f -> {
			texts[0] = ((Frame) f).getTitle();
			texts[1] = waitLabel(f, "Using");
			press(f, "Ok");
		}, "wabout");
		assertEquals("closed", result);
		assertEquals("About...", texts[0]);
		assertTrue(texts[1].startsWith("Using AWT, "), texts[1]);
	}

	@Test
	void passwordPrompterConfirmsThenRemembersTheUser() throws Exception
	{
		String result = run("Ok", f -> {
			ArrayList<TextField> fields = all(f, TextField.class);
			// Index 1 is the user field and index 2 the password; field 0 is left as it is.
			fields.get(1).setText("ann");
			fields.get(2).setText("secret");
			press(f, "Ok");
		}, "wpasswordprompter");
		assertEquals("ok true user ann password secret", result);
		String[] prefilled = new String[1];
		// The second run reads the user field before cancelling: the prompter keeps "ann" from the
		// confirmed run, while Cancel returns a null user and password.
		result = run("Cancel", f -> {
			prefilled[0] = all(f, TextField.class).get(1).getText().trim();
			press(f, "Cancel");
		}, "wpasswordprompter");
		assertEquals("ok false user null password null", result);
		assertEquals("ann", prefilled[0]);
	}

	@Test
	void windowSelectConfirmCancelAndDoubleClick() throws Exception
	{
		String result = run("Confirm", f -> {
			List list = filledList(f);
			// Selecting list index 1 (B) is reported as index 2, because the result counts windows
			// from 1.
			list.select(1);
			press(f, "Confirm");
		}, "wwindowselect", "A", "B", "C");
		assertEquals("done true index 2 window B", result);
		result = run("Cancel", f -> press(f, "Cancel"), "wwindowselect", "A", "B", "C");
		// Cancel reports index -1 and an empty window name.
		assertEquals("done false index -1 window ", result);
		result = run("Confirm", f -> {
			List list = filledList(f);
			// A MOUSE_CLICKED event with a click count of 2 confirms the selection without the
			// Confirm button, giving C at index 3.
			list.select(2);
			EventQueue.invokeLater(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
		}, "wwindowselect", "A", "B", "C");
		assertEquals("done true index 3 window C", result);
	}
}
