/*
 * Creates an SWT menu bar on the window of a work panel: the shared MDI window when the panel is
 * MDI, otherwise the panel's own frame. Top-level SWTMenu entries are then initialized into that
 * bar through add.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuBar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Menu;

public class SWTMenuBar implements IMenuBar
{
	private Decorations shell;
	private Menu menuBar;
	public static int TOOLBAR_HEIGHT = 19;
	GXWorkpanel parent;
	public SWTMenuBar(GXWorkpanel parent)
	{
		this.parent = parent;
		if (parent.isMDI() )
		{
			shell = SWTUIFactory.getMDIInstance().getUIPeer();
		}
		else
		{
			shell = (Decorations) parent.getFrame().getUIPeer();
		}

		menuBar = new Menu(shell, SWT.BAR);
	}

	public int getClientHeight()
	{		
		if(parent.isMDI())
			{
				return 0;	
			}
			else
			{
				// The reported height is 0 in MDI mode, and TOOLBAR_HEIGHT (19) only when the
				// panel's own frame has a toolbar.
				return ((SWTFrame)parent.getFrame()).hasToolBar() ? TOOLBAR_HEIGHT : 0;
			}
	}

	public IMenu add(IMenu menu)
	{
		((SWTMenu)menu).initialize(menuBar);
		return menu;
	}


	public Object getUIPeer()
	{
		return menuBar;
	}

	protected Menu getMenu()
	{
		return menuBar;
	}
	
	public void dispose() 
	{
		menuBar.dispose();
	}
}
