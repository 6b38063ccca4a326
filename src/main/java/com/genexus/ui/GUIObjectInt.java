/*
 * Integer adapter between a GXComponent and GUIObject: getValue and getItemValue use the control's
 * int accessors, and Empty means the value is 0. The CALCULATOR menu item runs a calculator on the
 * current value; other menu items fall through to GUIObject.
 */
package com.genexus.ui;

import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IMenuItem;

public class GUIObjectInt extends GUIObject
{
	
	public GUIObjectInt(GXComponent control)
	{
		super(control);
		setupCalculator();
	}
	public GUIObjectInt(GXComponent control, GXPanel m_panel, int gxPosX, int gxPosY, int gxWidth, int gxHeight, int bkg, int fore, IFont m_defaultFont, boolean enabled, String name)
	{
		super(control, m_panel, gxPosX, gxPosY, gxWidth, gxHeight, bkg, fore, m_defaultFont, enabled, name);
		setupCalculator();
	}
	
	public GUIObject getNewInstance(GXComponent control){
		return new GUIObjectInt(control);
	}
	public int getValue()
	{
		return control.getIntValue();
	}
	public int getItemValue(int row)
	{
		int value = 0;
		if (control instanceof GXComboBox)
			value = ((GXComboBox)control).getIntValue(row);

		return value;
	}
	public boolean Empty()
	{
		return (control.getIntValue() == 0);
	}
	
	public void Clear()
	{
		// The (long) cast picks the long overload of setValue before the control's own Clear runs.
		control.setValue((long)0);
		control.Clear();
	}

	public void actionPerformed(IActionEvent e)
	{
		if(((IMenuItem)e.getSource()).getName().equals("CALCULATOR"))
		{
			Calculator cal = Calculator.showCalculator(getValue(), originalBounds);
			// intValue() narrows the calculator result, so any fractional part is not kept.
			if (!cal.isCancelled())
				control.setValue(cal.getResult().intValue());
		}
		else
			super.actionPerformed(e);
	}
}
