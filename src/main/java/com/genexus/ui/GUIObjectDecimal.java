/*
 * Wraps a GXComponent that holds a BigDecimal, with zero as the empty value and as the item value
 * for controls that are not combo boxes. When setupCalculator's conditions hold, a calculator item
 * is added at construction. Choosing it edits the value in the calculator, and other items go to
 * the base handler.
 */
package com.genexus.ui;

import com.genexus.DecimalUtil;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IMenuItem;

import java.math.BigDecimal;

public class GUIObjectDecimal extends GUIObject
{
	public GUIObjectDecimal(GXComponent control)
	{
		super(control);
		setupCalculator();
	}
	public GUIObject getNewInstance(GXComponent control) { return new GUIObjectDecimal(control); }
	public GUIObjectDecimal(GXComponent control, GXPanel panel, int x, int y, int width, int height, int bkg, int fore, IFont font, boolean enabled, String cursor)
	{
		super(control, panel, x, y, width, height, bkg, fore, font, enabled, cursor);
		setupCalculator();

	}

	public BigDecimal getValue() { return control.getDecimalValue(); }

	public BigDecimal getItemValue(int row)
	{
		if (control instanceof GXComboBox)
		{
			return ((GXComboBox) control).getDecimalValue(row);
		}
		return DecimalUtil.ZERO;
	}

	/**
	 * BigDecimal.equals also compares scale, so a value of 0.00 is not equal to new BigDecimal(0)
	 * and is not reported as empty.
	 */
	public boolean Empty() { return control.getDecimalValue().equals(new BigDecimal(0)); }
	public void Clear()
	{
		this.control.setValue(new BigDecimal(0));
		this.control.Clear();
	}

	public void actionPerformed(IActionEvent e)
	{
		IMenuItem cmi = (IMenuItem) e.getSource();
		if (cmi.getName().equals("CALCULATOR"))
		{
			Calculator c = Calculator.showCalculator(getValue().doubleValue(), originalBounds);
			// The calculator works with double values both ways, so digits beyond double precision
			// can change. A cancelled calculator leaves the value untouched.
			if (!c.isCancelled()) control.setValue(c.getResult().doubleValue());
		}
	else
	{
		super.actionPerformed(e);
	}
	}
}
