package com.genexus.ui;

import com.genexus.Application;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.UIFactory;

/**
 * The menu bar of a work panel that declares none of its own: File (Exit), Window (the open
 * windows, under an MDI frame) and Help (About). The panel's menuActionPerformed sees each
 * choice first; what it leaves is done here.
 */
public class GXMenuBarDefault extends GXMenuBar implements IActionListener
{
	private GXWorkpanel workpanel;

	public GXMenuBarDefault(GXWorkpanel workpanel)
	{
		super(workpanel);
		this.workpanel = workpanel;
		IMenu file = addMenu("GXM_mnufile", "gx_file");
		addItem(file, "GXM_mnuexit", "gx_exit");
		if (UIFactory.hasMDIContainer())
		{
			IMenu window = addMenu("GX_MnuWindow", "gx_window");
			// The Window menu, listing the open windows, exists only under an MDI container.
			window.addActionListener(WindowsMenuItem.getActionListener(window));
		}
		IMenu help = addMenu("GXM_mnuhelp", "gx_help");
		addItem(help, "GX_MnuAbout", "gx_about");
	}

	private IMenu addMenu(String messageKey, String name)
	{
		return menuBar.add(UIFactory.getMenu(Application.getClientMessages().getMessage(messageKey), name, "", 0, true));
	}

	private void addItem(IMenu menu, String messageKey, String name)
	{
		// actionPerformed tells the items apart by these names ("gx_exit", "gx_about"), so a name
		// must match there.
		IMenuItem item = UIFactory.getMenuItem(Application.getClientMessages().getMessage(messageKey), name, "", 0, false, true, false);
		menu.add(item);
		item.addActionListener(this);
	}

	public void actionPerformed(IActionEvent e)
	{
		String name = ((IMenuItem) e.getSource()).getName();
		// When the panel returns true it has handled the choice, and the default action is
		// skipped.
		if (workpanel.menuActionPerformed(name))
			return;
		if (name.equals("gx_about"))
			new wabout(workpanel.getHandle()).execute();
		else if (name.equals("gx_exit") && workpanel.canCleanup())
			workpanel.cleanup();
	}
}
