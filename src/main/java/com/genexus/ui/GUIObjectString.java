/*
 * String adapter for GUIObject: values are read from the control as text, the empty string marks
 * an empty field, and Clear stores "" before the control's own Clear. Unlike the numeric adapters,
 * it sets up no calculator and does not override action handling.
 */
package com.genexus.ui;

import com.genexus.uifactory.IFont;

public  class GUIObjectString extends GUIObject
{
	
	public GUIObjectString(GXComponent control){
		super(control);
		
	}
	public GUIObjectString(GXComponent control, GXPanel m_panel, int gxPosX, int gxPosY, int gxWidth, int gxHeight, int bkg, int fore, IFont m_defaultFont, boolean enabled, String name)
	{
		super(control, m_panel, gxPosX, gxPosY, gxWidth, gxHeight, bkg, fore, m_defaultFont, enabled, name);
		
	}
	public GUIObject getNewInstance(GXComponent control){
		return new GUIObjectString(control);
	}

	public String getValue()
	{
		return control.getStringValue();
	}
	public String getItemValue(int row)
	{
		String value = "";
		if (control instanceof GXComboBox)
			value = ((GXComboBox)control).getStringValue(row);

		return value;
	}
	public boolean Empty()
	{
		return control.getStringValue().equals("");
	}
	public void Clear()
	{
		control.setValue("");
		control.Clear();
	}
}
