/*
 * Wraps a GXComponent that holds a byte, with zero as the empty value and as the item value for
 * controls that are not combo boxes. actionPerformed opens the calculator when the CALCULATOR item
 * is chosen and passes any other item to the base handler.
 */
package com.genexus.ui;

import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IMenuItem;

public class GUIObjectByte extends GUIObject
{
	public GUIObjectByte(GXComponent control) { super(control); }
	public GUIObject getNewInstance(GXComponent control) { return new GUIObjectByte(control); }

	public GUIObjectByte(GXComponent control, GXPanel panel, int x, int y, int width, int height, int bkg, int fore, IFont font, boolean enabled, String cursor)
	{
		super(control, panel, x, y, width, height, bkg, fore, font, enabled, cursor);
	}

	public byte getValue()
	{
		return control.getByteValue();
	}

	public byte getItemValue(int row)
	{
		if (control instanceof GXComboBox)
		{
			return ((GXComboBox) control).getByteValue(row);
		}
		return 0;
	}

	public boolean Empty() { return control.getByteValue() == 0; }
	public void Clear()
	{
		this.control.setValue(0L);
		this.control.Clear();
	}
	public void actionPerformed(IActionEvent e)
	{
		IMenuItem cmi = (IMenuItem) e.getSource();
		if (cmi.getName().equals("CALCULATOR"))
		{
			Calculator c = Calculator.showCalculator(getValue(), originalBounds);
			// A cancelled calculator leaves the value unchanged. Otherwise the result is narrowed
			// with byteValue, so values outside -128..127 wrap; for example, 300 becomes 44.
			if (!c.isCancelled()) control.setValue(c.getResult().byteValue());
		}
	else
	{
		super.actionPerformed(e);
	}
	}
}
