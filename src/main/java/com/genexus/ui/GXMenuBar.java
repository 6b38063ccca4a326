/*
 * Holds the toolkit menu bar made for a work panel and passes on its height and peer.
 */
package com.genexus.ui;

import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.UIFactory;

/**
 * The menu bar of a work panel's window.
 */
public class GXMenuBar
{
	protected IMenuBar menuBar;
	private boolean disposed = false;

	public GXMenuBar(GXWorkpanel workpanel)
	{
		menuBar = UIFactory.getMenuBar(workpanel);
	}

	IMenuBar getIMenuBar()
	{
		return menuBar;
	}

	public int getClientHeight()
	{
		return menuBar.getClientHeight();
	}

	public Object getUIPeer()
	{
		return menuBar.getUIPeer();
	}

	public boolean isDisposed()
	{
		return disposed;
	}

	public void dispose()
	{
		// Only the first dispose reaches the toolkit bar; later calls just keep the flag set.
		if (!disposed)
			menuBar.dispose();
		disposed = true;
	}
}
