/*
 * Binds a panel to a tab of an SWTTabControl as a TabItem whose content is the panel's control.
 * Hiding disposes the TabItem and showing creates a new one with the kept control and the title
 * given at construction. Visibility is exchanged as an int, where any nonzero value means visible.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.ITabControl;
import com.genexus.uifactory.ITabPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class SWTTabPage  implements ITabPage
{
	private SWTTabControl tabControl;
	private TabItem page;
	private Control control;
	private boolean visible = true;
	private String title;
	
	// Hiding a page disposes its TabItem; showing it again creates a new one
	// with the kept control and title
	SWTTabPage(ITabControl container,GXPanel panel,String title, int width, int height)
	{
		// The container must be an SWTTabControl; the cast fails otherwise.
		tabControl=(SWTTabControl) container;
		this.title = title;
		
		control = (Control) panel.getIPanel().getUIPeer();
		page = new TabItem((TabFolder) tabControl.getUIPeer(), SWT.NONE);
		page.setText(title);
		page.setControl(control);
	}
	
	public void setVisible(int visibility)
	{
		// Acts only when visibility changes, so repeated calls with the same value do nothing.
		if (visible != (visibility!=0))
		{
			visible = visibility!=0;
			if (visible)
			{
				// A new TabItem is added at the end of the folder, not at the page's earlier
				// position.
				page = new TabItem((TabFolder) tabControl.getUIPeer(), SWT.NONE);
				page.setText(title);
				page.setControl(control);
			}
			else
			{
				page.dispose();
			}
		}
	}
	
	public int getVisible()
	{
		return visible?1:0;
	}
	
	public void setTitle(String title)
	{
		page.setText(title);
	}

	public String getTitle()
	{
		return page.getText();
	}

	public Object getUIPeer()
	{
		return page;
	}
	public void setSize(int w,int h)
	{}
	
}
