package com.genexus.ui;

import com.genexus.uifactory.IFont;

/**
 * A grid column as a form declares it: the control prototype of its cells and its title.
 */
public class GXColumnDefinition
{
	protected GUIObject guiObject;
	protected String title;
	protected int titleForeColor;
	protected int titleBackColor;
	protected int width;
	protected IFont titleFont;
	protected boolean enabled;
	protected boolean visible;

	/**
	 * Stores the arguments as given, without checks; the GUIObject is kept by reference.
	 */
	public GXColumnDefinition(GUIObject guiObject, String title, int titleForeColor, int titleBackColor, int width, IFont titleFont, boolean enabled, boolean visible)
	{
		this.guiObject = guiObject;
		this.title = title;
		this.titleForeColor = titleForeColor;
		this.titleBackColor = titleBackColor;
		this.width = width;
		this.titleFont = titleFont;
		this.enabled = enabled;
		this.visible = visible;
	}
}
