/*
 * A non-floatable Swing toolbar filled with JFCToolBarButtons by addToolBarButton. It claims its
 * preferred height while visible and 0 when hidden, and dispose clears each button's listeners
 * before removing every component.
 */
package com.genexus.uifactory.jfc;

import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.IToolBarButton;

import java.awt.Component;

import javax.swing.JToolBar;

public class JFCToolBar extends JToolBar implements IToolBar
{
	public JFCToolBar()
	{
		setFloatable(false);
	}

	public IToolBarButton addToolBarButton(String image, String name, String toolTip, boolean enabled, boolean visible)
	{
		JFCToolBarButton button = new JFCToolBarButton(image, name, toolTip, enabled, visible);
		add(button);
		return button;
	}

	public Object getUIPeer()
	{
		return this;
	}

	public int getClientHeight()
	{
		return isVisible() ? getPreferredSize().height : 0;
	}

	public boolean getVisible()
	{
		return isVisible();
	}

	public void dispose()
	{
		Component[] components = getComponents();
		// Only JFCToolBarButton children are disposed; any other child is just removed.
		for (int i = 0; i < components.length; i++)
			if (components[i] instanceof JFCToolBarButton)
				((JFCToolBarButton) components[i]).dispose();
		removeAll();
	}
}
