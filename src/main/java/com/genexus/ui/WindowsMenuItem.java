/*
 * Keeps a window list at the end of a menu in line with the open frames. Each time the menu itself
 * fires, the entries after those present at construction are rebuilt from the MDI frame's window
 * titles. Clicking one of these entries switches to that window. Up to ten windows get numbered
 * entries, and a further entry opens a selection dialog.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.UIFactory;

public class WindowsMenuItem implements IActionListener
{
	private IMenu menu;
	/**
	 * Item count at construction; every index from here on is rebuilt.
	 */
	private int removeTo;

	public static IActionListener getActionListener(IMenu menu)
	{
		return new WindowsMenuItem(menu);
	}

	public WindowsMenuItem(IMenu menu)
	{
		this.menu = menu;
		removeTo = menu.getMenuItemCount();
	}

	public void actionPerformed(IActionEvent e)
	{
		IMenuItem item = (IMenuItem) e.getSource();

		if (item == menu)
			processMenu(item);
		else
			processSubItem(item);
	}

	private void processMenu(IMenuItem item)
	{
		// Removing from the highest index down keeps the remaining indices valid.
		for (int i = menu.getMenuItemCount()-1; i >= removeTo; i--)
			menu.removeMenuItem(i);

		String[] menuItems = UIFactory.getMDIFrame().listWindows();
		for (int i = 0; i < menuItems.length; i++)
		{
			// Windows 0 to 9 get captions like "&3 Title" and names like gx_win_3. At the eleventh
			// window a single selection entry is added and the loop stops, so 12 windows give 11
			// entries.
			if (i < 10)
			{
            IMenuItem mi = UIFactory.getMenuItem
            (
					"&" + i + " " + menuItems[i],		// caption
					"gx_win_" + i,							// name
					"",											// text
					0,											// shortcut
					false,										// keep menu opened
					true,										// bEnabled
					false										// bChecked
				);
            menu.add(mi);
            mi.addActionListener(this);
			}
			else
			{
				String caption = Application.getClientMessages().getMessage("GX_MnuWindow");
				int idx;
				// Every ampersand is removed from the message, so the only mnemonic marker is the
				// one added in front of it below.
				while ((idx = caption.indexOf('&')) != -1)
					caption = caption.substring(0, idx) + caption.substring(idx + 1);
            IMenuItem mi = UIFactory.getMenuItem
            (
					"&" + caption + "s...",				// caption
					"gx_selectWindow",					// name
					"",										// text
					0,											// shortcut
					false,									// keep menu opened
					true,										// bEnabled
					false										// bChecked
				);
				menu.add(mi);
				mi.addActionListener(this);
				break;
			}
		}
	}

	private void processSubItem(IMenuItem item)
	{
		try
		{
			if (item.getName().equalsIgnoreCase("gx_selectWindow"))
			{
				UIFactory.getMDIFrame().setEnabled(false);
				wwindowselect.setData(UIFactory.getMDIFrame().listWindows());
				wwindowselect.selectWindow();
				UIFactory.getMDIFrame().setEnabled(true);

				if (wwindowselect.getDone())
				{
					// Closing the dialog can reorder the frames, so the chosen title is looked up
					// again when it is no longer at its index.
					String title = wwindowselect.getSelectedWindow();
					String[] windows = UIFactory.getMDIFrame().listWindows();
					int index = wwindowselect.getSelectedIndex()-1;
					// Scanning downward makes the lowest matching index win. With windows A, B and
					// C, title C and stored index 0, A does not match, so the index becomes 2.
					for (int i = windows.length-1; i >= 0; i--)
						if (windows[i].equalsIgnoreCase(title) && !windows[index].equalsIgnoreCase(title))
							index = i;
					UIFactory.getMDIFrame().switchWindow(title, index);
				}
			}
			else
			{
				// Skips the seven-character gx_win_ prefix, so gx_win_3 gives 3; the window title
				// is the caption after its first space.
				int idx = Integer.parseInt(item.getName().substring(7));
				if (idx < 10)
					UIFactory.getMDIFrame().switchWindow(
						item.getCaption().substring(item.getCaption().indexOf(' ')+1), idx);
				else
					UIFactory.getMDIFrame().switchWindow(item.getCaption(), idx);
			}
		}
		catch(Exception e) { e.printStackTrace(); }
	}
}
