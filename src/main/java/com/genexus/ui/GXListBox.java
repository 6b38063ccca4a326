package com.genexus.ui;

import com.genexus.uifactory.UIFactory;

/**
 * A list box: a combo box of items shown as a list.
 */
public class GXListBox extends GXComboBox
{
	public GXListBox(GXPanel panel)
	{
		super(UIFactory.getList(panel), panel);
	}

	public void addItem(int value, String text, short color)
	{
		// The color is ignored; the value becomes a decimal key, so 7 is stored as "7".
		addItem(Integer.toString(value), text);
	}

	public void addItem(Object key, String text)
	{
		// The key is stored as its toString().
		addItem(key.toString(), text);
	}

	/**
	 * The text of row (from 1).
	 */
	public String getItemText(short row)
	{
		return descriptionAt(row);
	}
}
