package com.genexus.reports;

import static com.genexus.ui.Components.click;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.List;
import java.awt.Robot;
import java.awt.Window;
import java.util.function.Predicate;

/**
 * Starts PDFReportConfig as its user would and clicks, in order, the buttons whose labels are
 * given and the lists whose first item is given.
 */
public class PDFFontDriver
{
	public static void main(String[] args) throws Exception
	{
		Thread driver = new Thread(() -> {
			try
			{
				Robot robot = new Robot();
				Component last = null;
				for (String label : args)
					click(robot, last = find(c -> c instanceof Button ? label.equals(((Button) c).getLabel())
						: c instanceof List && ((List) c).getItemCount() > 0 && label.equals(((List) c).getItem(0))));
				// The last click closes the window; one lost by the X server is given again.
				for (int i = 0; i < 10 && last != null && last.isShowing(); i++)
				{
					Thread.sleep(2000);
					if (last.isShowing())
						click(robot, last);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				System.exit(1);
			}
		});
		driver.setDaemon(true);
		driver.start();
		PDFReportConfig.main(new String[0]);
	}

	private static Component find(Predicate<Component> match) throws InterruptedException
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				Component c = w.isShowing() ? find(w, match) : null;
				if (c != null)
					return c;
			}
			Thread.sleep(100);
		}
		throw new IllegalStateException("Not shown");
	}

	private static Component find(Container parent, Predicate<Component> match)
	{
		for (Component c : parent.getComponents())
		{
			if (c.isShowing() && match.test(c))
				return c;
			Component inner = c instanceof Container ? find((Container) c, match) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}
}
