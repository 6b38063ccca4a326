/*
 * Long adapter between a GXComponent and GUIObject: values are read with the control's long
 * accessors, 0 counts as empty, and the CALCULATOR menu item opens a calculator on the current
 * value. Its result is written back as a long unless cancelled; other menu items go to GUIObject.
 */
package com.genexus.ui;

import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IMenuItem;

public class GUIObjectLong extends GUIObject
{

	public GUIObjectLong(GXComponent control)
	{
		super(control);
		setupCalculator();
	}
	public GUIObjectLong(GXComponent control, GXPanel m_panel, int gxPosX, int gxPosY, int gxWidth, int gxHeight, int bkg, int fore, IFont m_defaultFont, boolean enabled, String name)
	{
		super(control, m_panel, gxPosX, gxPosY, gxWidth, gxHeight, bkg, fore, m_defaultFont, enabled, name);
		setupCalculator();
	}

	public GUIObject getNewInstance(GXComponent control){
		return new GUIObjectLong(control);
	}

	public long getValue()
	{
		return control.getLongValue();
	}
	public long getItemValue(int row)
	{
		long value = 0;
		// Rows exist only on combo boxes; for any other control the result is 0.
		if (control instanceof GXComboBox)
			value = ((GXComboBox)control).getLongValue(row);

		return value;
	}
	public boolean Empty()
	{
		return (control.getLongValue() == 0);
	}

	public void Clear()
	{
		// 0L selects the long overload of setValue before the control's own Clear runs.
		control.setValue(0L);
		control.Clear();
	}

	public void actionPerformed(IActionEvent e)
	{
		if(((IMenuItem)e.getSource()).getName().equals("CALCULATOR"))
		{
			Calculator cal = Calculator.showCalculator(getValue(), originalBounds);
			if (!cal.isCancelled())
				control.setValue(cal.getResult().longValue());
		}
		else
			super.actionPerformed(e);
	}
}
