/*
 * A JList that also accepts IMouseListener listeners, all served through one AWTMouseListener
 * created when the first listener is added.
 */
package com.genexus.uifactory.jfc;

import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.awt.AWTMouseListener;

import javax.swing.JList;

public class JFCJList extends JList
{
	private AWTMouseListener mouseListener;

	public JFCJList()
	{
		super();
	}

	public void addMouseListener(IMouseListener listener)
	{
		if (mouseListener == null)
			mouseListener = new AWTMouseListener(this);
		mouseListener.addListener(listener);
	}
}
