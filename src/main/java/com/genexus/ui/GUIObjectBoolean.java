/*
 * Boolean wrapper that matches GUIObjectBool member for member. It is empty when the control's
 * integer value is 0, and Clear stores false before clearing the control. A combo-box row reads
 * true when nonzero, and non-combo controls always give false.
 */
package com.genexus.ui;

import com.genexus.uifactory.IFont;

public class GUIObjectBoolean extends GUIObject
{
	public GUIObjectBoolean(GXComponent control) { super(control); }
	public GUIObjectBoolean(GXComponent control, GXPanel panel, int x, int y, int width, int height, int bkg, int fore, IFont font, boolean enabled, String cursor)
	{
		super(control, panel, x, y, width, height, bkg, fore, font, enabled, cursor);
	}
	public GUIObject getNewInstance(GXComponent control) { return new GUIObjectBoolean(control); }

	public boolean getValue()
	{
		return control.getBoolValue();
	}

	public boolean getItemValue(int row)
	{
		if (control instanceof GXComboBox)
		{
			return ((GXComboBox) control).getIntValue(row) != 0;
		}
		return false;
	}

	public boolean Empty() { return control.getIntValue() == 0; }
	public void Clear()
	{
		this.control.setValue(false);
		this.control.Clear();
	}
}
