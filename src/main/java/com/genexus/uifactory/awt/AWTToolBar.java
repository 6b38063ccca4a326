/*
 * A light-grey container that places toolbar buttons and separators left to right with FlowLayout
 * and 2 px gaps. Buttons are built as AWTToolBarButton wrappers, and their GXButtonImage peers are
 * added as children. Its sizes are computed from the children and not from the layout.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.IToolBarButton;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

public class AWTToolBar extends Container	implements IToolBar
{
	public AWTToolBar()
	{
		super();
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 2, 2);
		setLayout(layout);
		setBackground(Color.lightGray);
	}

	/**
	 * Width is the sum of the children's preferred widths and height is the tallest child plus 3;
	 * FlowLayout gaps are not counted. For example, two 20x18 buttons and a separator give 44 x
	 * 21.
	 */
	public Dimension getPreferredSize()
	{
		int width = 0;
		int height = 0;
		Component components[] = getComponents();
		for (int i = components.length - 1; i >= 0; i--)
		{
			int h = components[i].getPreferredSize().height;
			width += components[i].getPreferredSize().width;
			height = (height > h ? height : h);
		}
		return new Dimension(width, height + 3);
	}
	
	/**
	 * Minimum equals preferred, so a layout that honours minimum sizes cannot make the toolbar
	 * smaller.
	 */
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
	
	public void addSeparator()
	{
		// A separator is a 4x1 canvas, and its height of 1 does not raise the toolbar's height.
		Canvas c = new Canvas();
		c.setSize(4, 1);
		c.setBackground(Color.lightGray);
		add(c);
	}
	
	public boolean getVisible()
	{
		return isVisible();
	}
	
	public int getClientHeight()
	{
		// A hidden toolbar takes no vertical space.
		return (isVisible() ? getPreferredSize().height : 0);
	}

	public IToolBarButton addToolBarButton(String image, String name, String tooltip,
		boolean enabled, boolean visible)
	{
		IToolBarButton b = new AWTToolBarButton(image, name, tooltip, enabled, visible);
		add((Component)b.getUIPeer());
		return b;
	}

	public Object getUIPeer() {return this;}
	
	public void dispose()
	{
		// Only GXButtonImage children are disposed; separator canvases are left as they are.
		Component components[] = getComponents();
		for (int i = components.length - 1; i >= 0; i--)
			if (components[i] instanceof GXButtonImage)
				((GXButtonImage)components[i]).dispose();
	}
}
