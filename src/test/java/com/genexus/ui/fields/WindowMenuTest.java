package com.genexus.ui.fields;

import static com.genexus.ui.Components.all;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.genexus.Application;
import com.genexus.ConfigFileFinder;
import com.genexus.examples.ui.ClientDialogs;
import com.genexus.uifactory.IMDIFrame;

import java.awt.Button;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The window menu of the example's windows in the Swing MDI frame, a driver thread choosing
 * its items.
 */
class WindowMenuTest
{

	private static void press(Container c, String label) throws Exception
	{
		for (Button b : all(c, Button.class))
			if (b.getLabel().equals(label))
			{
				EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
				return;
			}
	}

	/** Opens the menu, chooses item i and gives the title of the window selected after it. */
	private static String choose(JMenu menu, JDesktopPane desk, int i) throws Exception
	{
		EventQueue.invokeAndWait(() -> menu.setSelected(true));
		EventQueue.invokeLater(() -> menu.getItem(i).doClick());
		Thread.sleep(500);
		return desk.getSelectedFrame().getTitle();
	}

	private static void drive(ArrayList<String> seen) throws Exception
	{
		JDesktopPane desk = null;
		while (desk == null || desk.getAllFrames().length < 12)
		{
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof JFrame && w.isShowing() && !all(w, JDesktopPane.class).isEmpty())
					desk = all(w, JDesktopPane.class).get(0);
		}
		JFrame mdi = (JFrame) desk.getTopLevelAncestor();
		JMenu menu = mdi.getJMenuBar().getMenu(1);
		String[] titles = ((IMDIFrame) desk).listWindows();
		seen.add(choose(menu, desk, 3).equals(titles[3]) + " " + menu.getItemCount() + " " + menu.getItem(10).getText());
		titles = ((IMDIFrame) desk).listWindows();
		EventQueue.invokeAndWait(() -> menu.setSelected(true));
		EventQueue.invokeLater(() -> menu.getItem(10).doClick());
		while (all(mdi, JList.class).isEmpty())
			Thread.sleep(100);
		JList list = all(mdi, JList.class).get(0);
		EventQueue.invokeAndWait(() -> list.setSelectedIndex(11));
		press(mdi, "Confirm");
		Thread.sleep(500);
		seen.add(String.valueOf(desk.getSelectedFrame().getTitle().equals(titles[11])));
		for (JInternalFrame f : desk.getAllFrames())
			press(f, "Close");
	}

	@Test
	@Timeout(90)
	void theWindowMenuListsOpenWindowsAndSwitches() throws Exception
	{
		File cfg = new File(Files.createTempDirectory("client").toFile(), "client.cfg");
		String text = new String(ClientDialogs.class.getResourceAsStream("/client.cfg").readAllBytes());
		Files.writeString(cfg.toPath(), text.replace("PREFERRED_UI=1", "PREFERRED_UI=2"));
		ConfigFileFinder.setConfigFilePrepend(cfg.getPath());
		Application.init(ClientDialogs.class);
		ArrayList<String> seen = new ArrayList<>();
		Thread t = new Thread(() ->
		{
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
		assertEquals("closed 0 listed", ClientDialogs.run(new String[] {"windows", "12"}));
		assertEquals("[true 11 Windows..., true]", seen.toString());
	}
}
