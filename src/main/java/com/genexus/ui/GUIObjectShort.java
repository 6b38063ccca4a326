/*
 * Short adapter between a GXComponent and GUIObject: values are read with the control's short
 * accessors, 0 counts as empty, and Clear stores 0 before the control's own Clear. The CALCULATOR
 * menu item opens a calculator on the current value; other menu items go to GUIObject.
 */
package com.genexus.ui;

import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IMenuItem;

public class GUIObjectShort extends GUIObject
{
	
	public GUIObjectShort(GXComponent control)
	{
		super(control);
		setupCalculator();
	}
	public GUIObjectShort(GXComponent control, GXPanel m_panel, int gxPosX, int gxPosY, int gxWidth, int gxHeight, int bkg, int fore, IFont m_defaultFont, boolean enabled, String name)
	{
		super(control, m_panel, gxPosX, gxPosY, gxWidth, gxHeight, bkg, fore, m_defaultFont, enabled, name);
		setupCalculator();
	}
	public GUIObject getNewInstance(GXComponent control){
		return new GUIObjectShort(control);
	}

	public short getValue()
	{
		return control.getShortValue();
	}
	public short getItemValue(int row)
	{
		short value = 0;
		if (control instanceof GXComboBox)
			value = ((GXComboBox)control).getShortValue(row);

		return value;
	}
	public boolean Empty()
	{
		return (control.getShortValue() == 0);
	}
	public void Clear()
	{
		control.setValue((long)0);
		control.Clear();
	}

	public void actionPerformed(IActionEvent e)
	{
		if(((IMenuItem)e.getSource()).getName().equals("CALCULATOR"))
		{
			Calculator cal = Calculator.showCalculator(getValue(), originalBounds);
			// shortValue() keeps only 16 bits of the result, so a result of 70000 reaches the
			// control as 4464.
			if (!cal.isCancelled())
				control.setValue(cal.getResult().shortValue());
		}
		else
			super.actionPerformed(e);
	}
}
