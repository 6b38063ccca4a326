package com.genexus.ui;

import com.genexus.uifactory.IFont;

/**
 * A column of a grid at run time; its pair component is the control that shows the current
 * row's cell.
 */
public class GXColumna extends GXColumnDefinition
{
	private GUIObject pairComponent;

	public GXColumna(GXColumnDefinition definition)
	{
		// Takes every setting of the definition; the pair component stays null until
		// setPairComponent is called, so callers of getPairComponent must allow for null.
		super(definition.guiObject, definition.title, definition.titleForeColor, definition.titleBackColor, definition.width, definition.titleFont, definition.enabled, definition.visible);
	}

	public GUIObject getGUIObject()
	{
		return guiObject;
	}

	public GUIObject getPairComponent()
	{
		return pairComponent;
	}

	public void setPairComponent(GUIObject pairComponent)
	{
		this.pairComponent = pairComponent;
	}

	public boolean isVisible()
	{
		return visible;
	}

	/**
	 * The width exactly as given in the definition.
	 */
	public int getInternalWidth()
	{
		return width;
	}

	public String getTitle()
	{
		return title;
	}

	public int getTitleForeColor()
	{
		return titleForeColor;
	}

	public int getTitleBackColor()
	{
		return titleBackColor;
	}

	public IFont getTitleFont()
	{
		return titleFont;
	}

	/**
	 * 0 left for text, 1 right for numbers and dates.
	 */
	public int getAlignment()
	{
		return guiObject instanceof GUIObjectString ? 0 : 1;
	}
}
