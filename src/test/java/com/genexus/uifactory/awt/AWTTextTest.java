package com.genexus.uifactory.awt;

import static com.genexus.ui.Components.await;
import static com.genexus.ui.Components.click;
import static com.genexus.ui.Components.onEdt;
import static com.genexus.ui.Components.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.genexus.Application;
import com.genexus.examples.ui.ClientDialogs;
import com.genexus.uifactory.ITextArea;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Robot;
import java.awt.TextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The AWT text field and area tell their text-changed listeners of what the user types, and not
 * of the text that the program sets.
 */
@Timeout(60)
class AWTTextTest
{
	/** Sets x, sets x again, then types y; gives how often the listeners heard of a change. */
	private static int typeAfterSettingTheSameText(Robot robot, ITextArea text) throws Exception
	{
		int[] heard = new int[1];
		text.addTextChangedListener(source -> heard[0]++);
		EventQueue.invokeAndWait(() -> text.setText("x"));
		robot.waitForIdle();
		EventQueue.invokeAndWait(() -> text.setText("x"));
		click(robot, (Component) text, 30, 8);
		type(robot, "y");
		assertTrue(await(() -> text.getText().contains("y")), "the key is not typed");
		robot.waitForIdle();
		return onEdt(() -> heard[0]);
	}

	@Test
	void aTypedKeyIsHeardAfterTheProgramSetTheTextAlreadyShown() throws Exception
	{
		Application.init(ClientDialogs.class);
		AWTTextField field = new AWTTextField(10);
		AWTTextArea area = new AWTTextArea("", 3, 10, TextArea.SCROLLBARS_NONE, null);
		Frame frame = new Frame();
		EventQueue.invokeAndWait(() -> {
			frame.setLayout(new GridLayout(2, 1));
			frame.add(field);
			frame.add(area);
			frame.setBounds(100, 100, 200, 120);
			frame.setVisible(true);
		});
		try
		{
			assertTrue(await(area::isShowing));
			Robot robot = new Robot();
			assertEquals(1, typeAfterSettingTheSameText(robot, field));
			assertEquals(1, typeAfterSettingTheSameText(robot, area));
		}
		finally
		{
			EventQueue.invokeAndWait(frame::dispose);
		}
	}
}
