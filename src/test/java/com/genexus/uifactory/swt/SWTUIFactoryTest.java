/*
 * Builds SWT widgets straight from a fresh SWTUIFactory on the test thread, which must therefore
 * pump the display itself through pumpUntil and pump. The first test types into a text field and a
 * password field with Robot. It checks the text kept, an Enter action, a key listener that
 * consumes a key, and the password style. The second tiles two internal shells in the lightweight
 * MDI frame and checks that a modal shell disables the other. It then checks that the frame stays
 * open after disableMDIClose.
 */
package com.genexus.uifactory.swt;

import static org.junit.jupiter.api.Assertions.*;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IPasswordField;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.swt.mdi.InternalShell;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class SWTUIFactoryTest
{
	/**
	 * Shared by both tests and set once before they run.
	 */
	static SWTUIFactory ui;
	static Display display;

	@BeforeAll
	static void start()
	{
		ui = new SWTUIFactory();
		display = SWTUIFactory.getDisplay();
	}

	static void pumpUntil(BooleanSupplier done)
	{
		// Bounded to 5 s; on timeout it returns quietly and leaves the caller's asserts to report
		// the failure.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
		{
			// display.sleep waits for the next event when none is queued, so the loop does not
			// spin.
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	static void pump(int millis)
	{
		long end = System.currentTimeMillis() + millis;
		pumpUntil(() -> System.currentTimeMillis() >= end);
	}

	static void type(Robot robot, Control target, int... keys)
	{
		// The click at (5, 5) focuses the target, and the pumps let each click and key reach the
		// listeners before the next.
		Point p = target.toDisplay(5, 5);
		robot.mouseMove(p.x, p.y);
		robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		pump(300);
		for (int key : keys)
		{
			robot.keyPress(key);
			robot.keyRelease(key);
			pump(100);
		}
	}

	@Test
	@Timeout(60)
	void textFieldTakesTypedTextAndPasswordFieldHidesIt() throws Exception
	{
		Shell shell = new Shell(display);
		SWTPanel panel = new SWTPanel();
		panel.initialize(shell);
		((Control) panel.getUIPeer()).setBounds(0, 0, 300, 150);
		GXPanel gxPanel = new GXPanel(panel);
		ITextArea field = ui.getTextField(gxPanel, 0, 0, 10, 0, 0, 0);
		IPasswordField password = ui.getPasswordField(gxPanel, 0, 0, 10, 0, 0, 0);
		field.setBounds(10, 10, 200, 28);
		password.setBounds(10, 60, 200, 28);
		int[] enters = { 0 };
		field.addActionListener(e -> enters[0]++);
		field.addKeyListener(new IKeyListener()
		{
			public void keyPressed(IKeyEvent e)
			{
				// Consuming the z press keeps it out of the field, so typing a, z, b and Enter
				// leaves "ab" and one action.
				if (e.getKeyChar() == 'z')
					e.consume();
			}

			public void keyReleased(IKeyEvent e)
			{
			}

			public void keyTyped(IKeyEvent e)
			{
			}
		});
		shell.setBounds(50, 50, 320, 180);
		shell.open();
		shell.forceActive();
		pump(500);

		Robot robot = new Robot();
		type(robot, (Control) field.getUIPeer(), KeyEvent.VK_A, KeyEvent.VK_Z, KeyEvent.VK_B, KeyEvent.VK_ENTER);
		type(robot, (Control) password.getUIPeer(), KeyEvent.VK_X, KeyEvent.VK_Y);
		// Waits until both keys reach the password field before reading it.
		pumpUntil(() -> password.getText().length() == 2);

		assertEquals("ab", field.getText());
		assertEquals(1, enters[0]);
		assertEquals("xy", password.getText());
		assertTrue((((Control) password.getUIPeer()).getStyle() & SWT.PASSWORD) != 0);
		assertNotEquals('\0', ((org.eclipse.swt.widgets.Text) password.getUIPeer()).getEchoChar());
		shell.dispose();
	}

	@Test
	@Timeout(60)
	void mdiDesktopTilesTwoChildWindowsAndKeepsModality()
	{
		SWTLightweightMDIFrame mdi = (SWTLightweightMDIFrame) SWTUIFactory.getMDIInstance();
		mdi.setVisible(true);
		int style = SWT.CLOSE | SWT.MAX | SWT.MIN | SWT.RESIZE | SWT.TITLE;
		InternalShell a = new InternalShell(mdi.mdiShell, "A", style);
		InternalShell b = new InternalShell(mdi.mdiShell, "B", style);
		a.setSize(200, 150);
		b.setSize(200, 150);
		a.setVisible(true);
		b.setVisible(true);
		pump(300);
		mdi.tileFrames();
		pump(300);
		Rectangle ra = a.getParent().getBounds(), rb = b.getParent().getBounds();
		Rectangle area = a.getParent().getParent().getClientArea();
		assertFalse(ra.intersects(rb));
		// Two tiled shells sit side by side, each half as wide and as high as the area: a client
		// area of 800×600 gives 400 by 600.
		assertEquals(area.width / 2, ra.width);
		assertEquals(area.height, rb.height);

		a.setModal(true);
		// setModal on a disables b's frame, and listWindows then reports one window.
		assertFalse(b.getParent().getEnabled());
		assertEquals(1, mdi.listWindows().length);
		a.dispose();
		assertTrue(b.getParent().getEnabled());

		// Once disableMDIClose is called, a close request leaves the frame's shell undisposed.
		mdi.disableMDIClose();
		mdi.getUIPeer().close();
		pump(200);
		assertFalse(mdi.getUIPeer().isDisposed());
		assertEquals(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND).getRGB(), SWTUtil.getRGB(ui.getColor(4)));
	}
}
