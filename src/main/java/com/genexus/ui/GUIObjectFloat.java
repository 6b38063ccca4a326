/*
 * Float counterpart of the numeric adapters: values come from the control's float accessors and 0
 * counts as empty. A menu item named CALCULATOR opens a calculator on the current value and writes
 * its result back as a float unless cancelled; other menu items go to GUIObject.
 */
package com.genexus.ui;

import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IMenuItem;

public class GUIObjectFloat extends GUIObject 
{
	public GUIObjectFloat(GXComponent control)
	{
		super(control);
		setupCalculator();
	}
	public GUIObjectFloat(GXComponent control, GXPanel m_panel, int gxPosX, int gxPosY, int gxWidth, int gxHeight, int bkg, int fore, IFont m_defaultFont, boolean enabled, String name)
	{
		super(control, m_panel, gxPosX, gxPosY, gxWidth, gxHeight, bkg, fore, m_defaultFont, enabled, name);
		setupCalculator();
	}
	public GUIObject getNewInstance(GXComponent control){
		return new GUIObjectFloat(control);
	}
	public float getValue()
	{
		return control.getFloatValue();
	}
	public float getItemValue(int row)
	{
		// Non-combo controls have no rows, so 0 is returned.
		float value = 0;
		if (control instanceof GXComboBox)
			value = ((GXComboBox)control).getFloatValue(row);

		return value;
	}
	public boolean Empty()
	{
		return ( control.getFloatValue() == 0);
	}
	public void Clear()
	{
		// Clear stores 0.0 first, then lets the control run its own Clear.
		control.setValue(0.0);
		control.Clear();
	}

	public void actionPerformed(IActionEvent e)
	{
		if(((IMenuItem)e.getSource()).getName().equals("CALCULATOR"))
		{
			Calculator cal = Calculator.showCalculator(getValue(), originalBounds);
			if (!cal.isCancelled())
				control.setValue(cal.getResult().floatValue());
		}
		else
			super.actionPerformed(e);
	}
}
