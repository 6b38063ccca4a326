/*
 * Works the calculator, calendar and ask dialogs of the example client by pressing their buttons
 * from a driver thread, and checks GXEdit masks directly without a window. Each run returns a line
 * such as "amount 24", built by the client job from the field's final value. One Robot, created
 * after Application.init, serves the calendar's real clicks.
 */
package com.genexus.ui.fields;

import static com.genexus.ui.Components.click;
import static com.genexus.ui.Components.all;
import static com.genexus.ui.Components.button;
import static com.genexus.ui.Components.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.genexus.Application;
import com.genexus.GXTypeConstants;
import com.genexus.examples.ui.ClientDialogs;
import com.genexus.ui.GUIObjectDecimal;
import com.genexus.ui.GXAsk;
import com.genexus.ui.GXEdit;
import com.genexus.ui.GXPanel;

import java.awt.Button;
import java.awt.Choice;
import java.awt.EventQueue;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Fields and their tools through the example client, a driver thread working the dialog.
 */
@Timeout(60)
class FieldsTest
{
	static Robot robot;

	@BeforeAll
	static void start() throws Exception
	{
		Application.init(ClientDialogs.class);
		robot = new Robot();
	}

	private static void press(Window w, String... labels)
	{
		for (String label : labels)
		{
			Button b = button(w, label);
			try
			{
				// invokeAndWait lets each press finish on the event thread before the next label
				// is pressed, so sequences such as "x", "2", "Ret" keep their order.
				EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	@Test
	void amountFieldGetsTheCalculatorsResult() throws Exception
	{
		// The field starts at 12, and x 2 then Ret puts 24 back into it.
		assertEquals("amount 24", run("Ret", w -> press(w, "x", "2", "Ret"), "calculator", "12"));
	}

	@Test
	void calculatorClearsThePendingSumAndChainsDivisionsAndProducts() throws Exception
	{
		// Starting at 5, "-" then AC drops the pending sum. 8/2/2 chains to 2, +9 gives 11 and -2
		// gives 9. The "x" followed by "+" ends up as a sum, so +1 gives 10.
		assertEquals("amount 10", run("Ret", w -> press(w, "-", "AC", "8", "/", "2", "/", "2", "+", "9", "-", "2", "x", "+", "1", "Ret"), "calculator", "5"));
	}

	@Test
	void calendarOpensOnTheFieldsMonthAndGivesTheClickedDay() throws Exception
	{
		assertEquals("date 04/10/2024", run("Cancel", w -> {
			Button next = button(w, ">");
			// The field's date is in March, which has a 31 that April lacks, so the click on ">"
			// is repeated while a "31" button still shows.
			click(robot, next, next.getWidth() / 2, next.getHeight() / 2, () -> button(w, "31") != null);
			Button day = button(w, "10");
			// Clicking day 10 closes the calendar, so the click is repeated while that button
			// still shows, and the result is 04/10/2024.
			click(robot, day, day.getWidth() / 2, day.getHeight() / 2, () -> day.isShowing());
		}, "calendar", "03/15/2024"));
	}

	@Test
	void askReturnsWhatWasTypedAndTheOutput() throws Exception
	{
		// Choice index 1 gives output PRN. The driver never sets the date, so 01/02/2003 comes
		// from the job itself.
		assertEquals("confirmed true output PRN name ann amount 12 date 01/02/2003", run("Cancel", w -> {
			ArrayList<TextField> fields = all(w, TextField.class);
			fields.get(0).setText("ann");
			fields.get(1).setText("12");
			all(w, Choice.class).get(0).select(1);
			press(w, "Ok");
		}, "gxask"));
	}

	@Test
	void masksFormatAndParseByPicture() throws Exception
	{
		// The GXAsk panel only serves as the parent of the edits; no window is shown.
		GXPanel panel = new GXAsk("Masks", false).getGXPanel();
		Date day = new SimpleDateFormat("MM/dd/yyyy").parse("02/01/2003");
		GXEdit date = ClientDialogs.edit(panel, 10, "99/99/9999", GXTypeConstants.DATE);
		date.setValue(day);
		assertEquals("02/01/2003", date.getText().trim());
		assertEquals(day, date.getDateValue());
		GXEdit phone = ClientDialogs.edit(panel, 10, "(999) 999-9999", GXTypeConstants.NUMERIC);
		phone.setValue(5551234567L);
		assertEquals("(555) 123-4567", phone.getText().trim());
		assertEquals(5551234567L, phone.getLongValue());
		phone.setValue(new BigDecimal("0.00"));
		// A zero value leaves the mask's literals with blank digit positions.
		assertEquals("(   )    -", phone.getText().trim());
		GXEdit count = ClientDialogs.edit(panel, 4, "ZZZ9", GXTypeConstants.NUMERIC);
		count.setValue(42.9);
		// 42.9 reads back as int 42, while 7.5 set through GUIObjectDecimal on the same edit
		// displays as 8.
		assertEquals(42, count.getIntValue());
		GUIObjectDecimal amount = new GUIObjectDecimal(count);
		amount.setValue(new BigDecimal("7.5"));
		assertEquals("8", count.getText().trim());
		assertEquals(GUIObjectDecimal.class, amount.getNewInstance(count).getClass());
		GXEdit name = ClientDialogs.edit(panel, 5, "!!!!!", GXTypeConstants.CHAR);
		name.setValue("abc");
		// The "!" picture upper-cases each character, so "abc" reads back as "ABC".
		assertEquals("ABC", name.getStringValue().trim());
	}
}
