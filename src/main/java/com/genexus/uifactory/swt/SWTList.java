/*
 * Wraps a native single-selection, bordered, vertically scrolling SWT List. Item operations go
 * straight to the widget. Registered IItemListeners are told of a user selection only when its
 * index differs from the one last reported.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IList;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

public class SWTList extends SWTComponentBase implements IList, SelectionListener
{
	private List list;
	private boolean sorted = false;
	/**
	 * Holds the index last reported to listeners, with -1 for none. removeAll resets it; select
	 * and removeItem do not.
	 */
	private int selectedIndex = -1;

	/**
	 * The widget is created inside the panel's Composite with zero bounds. The base class is
	 * initialized with it before the selection listener is attached.
	 */
	public SWTList(GXPanel panel)
	{
		super(panel, 0,0,0,0);
		list = new List((Composite) panel.getIPanel().getUIPeer(), SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		super.initializeBase(list);
		list.addSelectionListener(this);
	}

	//IList interface
	public void setSorted(boolean value)
	{
		sorted = value;
	}

	public void changeItemAt(int index, String item)
	{
		list.setItem(index, item);
	}

	/**
	 * Selecting from code raises no SWT selection event, so listeners are not told and
	 * selectedIndex keeps its old value.
	 */
	public void select(int index)
	{
		list.select(index);
	}

	public void addItem(String item)
	{
		list.add(item);
	}

	public void insertItemAt(int index, String item)
	{
		list.add(item, index);
	}

	public void removeAll()
	{
		list.removeAll();
		selectedIndex = -1;

	}
	public void removeItem(int index)
	{
		list.remove(index);
	}

	public int getSelectedIndex()
	{
		return list.getSelectionIndex();
	}

	Vector itemList = new Vector();

	public void addItemListener(IItemListener listener)
	{
		itemList.addElement(listener);
	}

	//SelectionListener
	public void widgetDefaultSelected(SelectionEvent e){}
	public void widgetSelected(SelectionEvent e)
	{
		// Listeners fire only when the index differs from the last one recorded. That starts
		// at -1, so a first selection of item 0 is reported.
		if (list.getSelectionIndex() == selectedIndex)
			return;
		selectedIndex = list.getSelectionIndex();

		for (Enumeration enumeration = itemList.elements(); enumeration.hasMoreElements();)
			((IItemListener) enumeration.nextElement()).itemStateChanged(new SWTItemEvent(this));
	}

	/**
	 * A requested height of 100 gives a widget 95 high. A height below 5 passes a negative value
	 * on to the base class.
	 */
	public void setBounds(int x, int y, int w, int h)
	{
		//Height is reduced by 5 pixels.
		super.setBounds(x, y, w, h - 5);
	}

	public void setSize(int newWidth, int newHeight)
	{
		super.setSize(newWidth, newHeight);
	}
}
