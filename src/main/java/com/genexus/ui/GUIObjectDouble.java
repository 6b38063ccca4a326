/*
 * Adapts a GXComponent holding a double to GUIObject: reads and writes go straight to the control,
 * a value of 0 counts as empty, and the CALCULATOR menu item opens a calculator seeded with the
 * current value. Each constructor calls setupCalculator only after the superclass has been built.
 */
package com.genexus.ui;

import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IMenuItem;

public class GUIObjectDouble extends GUIObject
{
   
	public GUIObjectDouble(GXComponent control)
	{
		super(control);
		setupCalculator();
	}
	public GUIObject getNewInstance(GXComponent control){
		return new GUIObjectDouble(control);
	}
	public GUIObjectDouble(GXComponent control, GXPanel m_panel, int gxPosX, int gxPosY, int gxWidth, int gxHeight, int bkg, int fore, IFont m_defaultFont, boolean enabled, String name)
	{
		super(control, m_panel, gxPosX, gxPosY, gxWidth, gxHeight, bkg, fore, m_defaultFont, enabled, name);
		setupCalculator();
	}

	public double getValue()
	{
		return control.getDoubleValue();
	}
	public double getItemValue(int row)
	{
		double value = 0;
		// Only combo boxes hold per-row values; any other control yields 0.
		if (control instanceof GXComboBox)
			value = ((GXComboBox)control).getDoubleValue(row);

		return value;
	}
	public boolean Empty()
	{
		return (control.getDoubleValue() == 0);
	}
	public void Clear()
	{
		control.setValue(0.0);
		control.Clear();
	}

	public void actionPerformed(IActionEvent e)
	{
		if(((IMenuItem)e.getSource()).getName().equals("CALCULATOR"))
		{
			Calculator cal = Calculator.showCalculator(getValue(), originalBounds);
			// A cancelled calculator leaves the control untouched.
			if (!cal.isCancelled())
				control.setValue(cal.getResult().doubleValue());
		}
		else
			super.actionPerformed(e);
	}
}
