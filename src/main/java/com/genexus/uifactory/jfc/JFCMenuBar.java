/*
 * Swing menu bar exposed as IMenuBar: add attaches each IMenu through its JMenu peer, the client
 * height is the bar's preferred height, and dispose does nothing.
 */
package com.genexus.uifactory.jfc;

import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuBar;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class JFCMenuBar extends JMenuBar
		     implements IMenuBar
{
	public JFCMenuBar()
	{
		super();
	}
	public int getClientHeight()
	{
		return (int)getPreferredSize().getHeight();
	}

	public IMenu add( IMenu menu )
	{
		add( (JMenu) menu.getUIPeer());
		return menu;
	}

	public Object getUIPeer()
	{
		return this;
	}

        public void dispose()
	{
	}

}
