/*
 * Wraps a GXComponent that holds a date, using GXutil.nullDate() as the empty value. When
 * setupCalendar's conditions hold, it adds a localized calendar item to the context menu at
 * construction. Choosing that item opens wcalendar on the current value and writes back whatever
 * the dialog leaves in the array, and other items go to the base handler. Invalid input is
 * reported with the localized invalid-date message.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.GXutil;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IMenuItem;

import java.util.Date;

public class GUIObjectDate extends GUIObject
{
	public GUIObjectDate(GXComponent control)
	{
		super(control);
		setupCalendar();
	}

	public GUIObject getNewInstance(GXComponent control) { return new GUIObjectDate(control); }

	public GUIObjectDate(GXComponent control, GXPanel panel, int x, int y, int width, int height, int bkg, int fore, IFont font, boolean enabled, String cursor)
	{
		super(control, panel, x, y, width, height, bkg, fore, font, enabled, cursor);
		setupCalendar();
	}

	public Date getValue() { return control.getDateValue(); }

	public Date getItemValue(int row)
	{
		if (control instanceof GXComboBox)
		{
			return ((GXComboBox) control).getDateValue(row);
		}
		return GXutil.nullDate();
	}

	public boolean Empty() { return control.getDateValue().equals(GXutil.nullDate()); }
	public void Clear()
	{
		this.control.setValue(GXutil.nullDate());
		this.control.Clear();
	}
	public String getInvalidMessage()
	{
		return Application.getClientMessages().getMessage("GXM_invaliddate");
	}

	public void actionPerformed(IActionEvent e)
	{
		IMenuItem cmi = (IMenuItem) e.getSource();
		if (cmi.getName().equals("CALENDAR"))
		{
		    Date[] value = new Date[1];
			value[0] = getValue();
			int handle;
			// The calendar needs the handle of the last calling work panel. If that lookup throws,
			// the menu action quietly does nothing.
			try
			{
				handle = GXWorkpanel.lastCaller().getHandle();
			}
			catch (Exception ex)
			{
				return;
			}
			(new wcalendar(handle)).execute(value);
			// The array element is written back to the control even when the calendar did not
			// change it.
			control.setValue(value[0]);
		}
	else
	{
		super.actionPerformed(e);
	}
	}
}
