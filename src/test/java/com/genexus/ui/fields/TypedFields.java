/*
 * Tests that drive the example client with real mouse clicks and key presses from a Robot; each
 * subclass calls start with its toolkit once before the tests. Whether input reached a field is
 * judged from screen captures taken before and after, so the tests check what is drawn rather than
 * only the component's text. Each test runs a job through Components.run while the driver thread
 * works the window and the job blocks.
 */
package com.genexus.ui.fields;

import static com.genexus.ui.Components.all;
import static com.genexus.ui.Components.button;
import static com.genexus.ui.Components.click;
import static com.genexus.ui.Components.run;
import static com.genexus.ui.Components.sleep;
import static com.genexus.ui.Components.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.genexus.ui.Components;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.ExampleDialogs;
import com.genexus.uifactory.awt.AWTSubfile;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Real clicks and key presses in the example client's fields; the subclasses pick the toolkit.
 */
@Timeout(60)
abstract class TypedFields
{
	/**
	 * Created by start and shared by every test of the subclass.
	 */
	static Robot robot;

	/** Starts the example client on the toolkit ui (PREFERRED_UI). */
	static void start(int ui) throws Exception
	{
		ExampleDialogs.start(ui);
		robot = new Robot();
	}

	/** What the component shows on the screen, inside its border. */
	static int[] shot(Component c)
	{
		robot.waitForIdle();
		Point p = c.getLocationOnScreen();
		// The capture is inset 3 pixels on each side to leave out the border; the component must
		// be showing on screen, or getLocationOnScreen throws.
		BufferedImage image = robot.createScreenCapture(new Rectangle(p.x + 3, p.y + 3, c.getWidth() - 6, c.getHeight() - 6));
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	@Test
	void typedTextShowsAsItIsTyped() throws Exception
	{
		boolean[] shown = new boolean[1];
		run("Ok", w -> {
			TextField user = all(w, TextField.class).get(1);
			// The password field is clicked first, so the "before" capture of the user field is
			// taken while the user field does not have focus.
			click(robot, all(w, TextField.class).get(2), 8, 8);
			int[] before = shot(user);
			click(robot, user, 8, 8);
			type(robot, "bob\t");
			// Polls for up to 3 seconds until the capture differs from the one taken before
			// typing; shown keeps the last comparison.
			for (int i = 0; i < 30 && !(shown[0] = !Arrays.equals(before, shot(user))); i++)
				sleep(100);
			// Enter confirms the prompter, so the job ends and run returns.
			type(robot, "\n");
		}, "wpasswordprompter");
		assertTrue(shown[0]);
	}

	@Test
	void modalPanelOpensOnItsFirstFieldAndBackspaceDeletesTheCharacterBeforeTheCaret() throws Exception
	{
		assertEquals("ok true user ann password secret", run("Ok", w -> {
			TextField user = all(w, TextField.class).get(1);
			KeyboardFocusManager focus = KeyboardFocusManager.getCurrentKeyboardFocusManager();
			// Waits up to 10 seconds for the user field to own the focus; without it the driver
			// presses Cancel, so the assertion fails instead of hanging.
			for (int i = 0; i < 100 && focus.getFocusOwner() != user; i++)
				sleep(100);
			// "annex" followed by two Backspaces leaves "ann".
			if (focus.getFocusOwner() == user)
				type(robot, "annex\b\b\tsecret\n");
			else
				click(robot, button(w, "Cancel"), 8, 8);
		}, "wpasswordprompter"));
	}

	@Test
	void askReturnsTheNameAmountAndDateTypedTabbingFromFieldToField() throws Exception
	{
		String result = run("Ok", w -> {
			click(robot, all(w, TextField.class).get(0), 8, 8);
			type(robot, "ann\t250\t");
			// Home moves the caret to the start of the date field, so the typed date fills the
			// mask from its first position.
			robot.keyPress(KeyEvent.VK_HOME);
			robot.keyRelease(KeyEvent.VK_HOME);
			type(robot, "04/02/2024\n");
		}, "gxask");
		// The name comes back upper-cased as ANN although "ann" was typed.
		assertEquals("confirmed true output SCR name ANN amount 250 date 04/02/2024", result);
	}

	@Test
	void cacheStatsShowsTheSentenceClickedAndTheTotalsAfterRestart() throws Exception
	{
		boolean[] shown = new boolean[2];
		assertEquals("closed", run("Restart", w -> {
			GXWorkpanel panel = GXWorkpanel.lastCaller();
			TextArea sentence = all(w, TextArea.class).get(0);
			// The hits total is picked out of the window's text fields by its x position, 477.
			TextField hits = all(w, TextField.class).stream().filter(t -> t.getX() == 477).findFirst().get();
			// The totals can show while the grid still loads, and a load drops clicks: each step
			// waits for the load's end too.
			Components.await(() -> hits.getText().trim().equals("6") && panel.canCleanup());
			int[] blank = shot(sentence);
			// A click 100 pixels across and 27 down in the grid picks a row, whose sentence must
			// then be drawn in the text area.
			click(robot, all(w, AWTSubfile.class).get(0), 100, 27);
			for (int i = 0; i < 30 && !(shown[0] = !Arrays.equals(blank, shot(sentence))); i++)
				sleep(100);
			int[] before = shot(hits);
			click(robot, button(w, "Restart"), 8, 8);
			Components.await(() -> hits.getText().trim().equals("0") && panel.canCleanup());
			for (int i = 0; i < 30 && !(shown[1] = !Arrays.equals(before, shot(hits))); i++)
				sleep(100);
			// Close is clicked again while the window still shows, read on the event thread.
			click(robot, button(w, "Close"), 8, 8, () -> Components.onEdt(w::isShowing));
		}, "wcachestats"));
		assertTrue(shown[0] && shown[1], Arrays.toString(shown));
	}
}
