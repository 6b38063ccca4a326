/*
 * Wraps an SWT TabFolder as a tab control with 1-based page numbers. Pages are not attached
 * through add; each page creates its own TabItem on the folder returned by getUIPeer. Constructor
 * arguments for tab size and hiding are stored, and focus traversal is a flag that callers set and
 * read back.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.ITabControl;
import com.genexus.uifactory.ITabPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;

public class SWTTabControl extends SWTComponentBase implements ITabControl
{
	private boolean hideTabs = false;
	private int tabWidth;
	private int tabHeight;
	private TabFolder tab ;
	private boolean focusTraversable = true;

	public SWTTabControl(GXPanel container,int x,int y,int width, int height, int hAlign,int vAlign, int border, boolean hideTabs )
	{
		super(container, x, y, width, height);
		tab = new TabFolder((Composite)container.getIPanel().getUIPeer(),0);
		initializeBase(tab);
		this.tabWidth = width;
		this.tabHeight = height;
		this.hideTabs = hideTabs;
	}
	
	public void setActivePage(int iPage)
	{
		// Page numbers are 1-based, so page 1 selects folder index 0.
		tab.setSelection(iPage-1);
	}
	public int getActivePage()
	{
		// With no selected tab, the folder's -1 becomes 0.
		return tab.getSelectionIndex()+1;
	}
    public boolean isFocusTraversable()
    {
    	return focusTraversable;
    }
    public void setFocusTraversable(boolean b)
    {
    	focusTraversable=b;
    }
	public void add(ITabPage page)
	{
	}
	public Object getUIPeer()
	{
		return tab;
	}
	public void addItemListener(IItemListener l)
	{}

}
