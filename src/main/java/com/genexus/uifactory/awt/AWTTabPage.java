/*
 * Represents one page of a tab control, pairing a GXPanel's AWT panel with a title, a size and
 * begin and end values that code in this package sets and reads. Visibility is applied to the AWT
 * panel and also kept as the raw int.
 */
package com.genexus.uifactory.awt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.ITabPage;

import java.awt.Panel;

public class AWTTabPage implements ITabPage
{
	GXPanel panel;
	String name;
	int end;
	int begin;
	int width;
	int height;
	Panel awtPanel;
	private int visible;

	AWTTabPage(GXPanel panel, String title, int w, int h)
	{
		this.panel = panel;
		this.name = title;
		width = w;
		height = h;
		// The panel's peer must be an AWT Panel, otherwise the cast throws ClassCastException.
		awtPanel = (Panel) panel.getIPanel().getUIPeer();
	}

	String getName()
	{
		return name;
	}

	public String getTitle()
	{
		return name;
	}

	public void setTitle(String title)
	{
		name = title;
	}

	int getEnd()
	{
		return end;
	}

	void setBegin(int b)
	{
		begin = b;
	}

	void setEnd(int e)
	{
		end = e;
	}

	int getBegin()
	{
		return begin;
	}

	/**
	 * Any nonzero value shows the panel, and the raw value is kept, so setVisible(2) shows it and
	 * getVisible returns 2.
	 */
	public void setVisible(int value)
	{
		awtPanel.setVisible(value != 0);
		visible = value;
	}

	public int getVisible()
	{
		return visible;
	}

	public Object getUIPeer()
	{
		return awtPanel;
	}

	/**
	 * Only the stored width and height change; the AWT panel itself is not resized.
	 */
	public void setSize(int w, int h)
	{
		width = w;
		height = h;

	}

}
