/*
 * Tracks whether focus lies in a subfile or in a component; hasFocus is true if either flag is
 * set.
 */
package com.genexus.ui;

class FocusContainer
{
	private boolean focusInSubfile;
	private boolean focusInComponent;

	public FocusContainer()
	{
		focusInSubfile = false;
		focusInComponent = false;
	}

	public boolean hasFocus()
	{
		return (focusInSubfile || focusInComponent);
	}

	public void setSubfileFocus( boolean hasFocus)
	{
		focusInSubfile = hasFocus;
	}

	public void setComponentFocus( boolean hasFocus)
	{
		focusInComponent = hasFocus;
	}
}
