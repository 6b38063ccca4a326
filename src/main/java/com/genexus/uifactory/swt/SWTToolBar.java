/*
 * Wraps an SWT ToolBar as the toolkit-neutral toolbar. The public constructor lays it across the
 * top of the shell's client area and registers for the shell's resize events. Those events keep
 * the toolbar's width equal to the client area's width. Buttons and separators are appended as
 * tool items in call order.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.IToolBarButton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Toolbar across the top of a frame's client area, SWTMenuBar.TOOLBAR_HEIGHT high and as wide as
 * the frame.
 */
public class SWTToolBar implements IToolBar, Listener
{
	protected ToolBar toolBar;

	public SWTToolBar(Decorations shell)
	{
		this(new ToolBar(shell, SWT.FLAT | SWT.HORIZONTAL));
		// Width is taken from the client area at construction; only the height is fixed, at
		// SWTMenuBar.TOOLBAR_HEIGHT.
		toolBar.setBounds(0, 0, shell.getClientArea().width, SWTMenuBar.TOOLBAR_HEIGHT);
		shell.addListener(SWT.Resize, this);
	}

	protected SWTToolBar(ToolBar toolBar)
	{
		this.toolBar = toolBar;
	}

	public void handleEvent(Event event)
	{
		// Once the toolbar is disposed, the listener unregisters itself from the shell, so later
		// resizes never touch a disposed widget; otherwise only the width follows the shell and
		// the current height is kept.
		if (toolBar.isDisposed())
			event.widget.removeListener(SWT.Resize, this);
		else
			toolBar.setSize(((Decorations) event.widget).getClientArea().width, toolBar.getSize().y);
	}

	public IToolBarButton addToolBarButton(String image, String name, String toolTip, boolean enabled, boolean visible)
	{
		return new SWTToolBarButton(toolBar, image, name, toolTip, enabled, visible);
	}

	public Object getUIPeer()
	{
		return toolBar;
	}

	public void addSeparator()
	{
		new ToolItem(toolBar, SWT.SEPARATOR);
	}

	public int getClientHeight()
	{
		// A hidden toolbar reports a height of 0, so it takes no vertical space.
		return toolBar.getVisible() ? SWTMenuBar.TOOLBAR_HEIGHT : 0;
	}

	public void setVisible(boolean visible)
	{
		toolBar.setVisible(visible);
	}

	public boolean getVisible()
	{
		return toolBar.getVisible();
	}

	public void dispose()
	{
		toolBar.dispose();
	}
}
