/*
 * Builds one push ToolItem from a name, an image, a tooltip and two flags. Each selection of the
 * item is passed on, as a new SWTActionEvent, to every registered IActionListener. The button's
 * image lives as long as the item and is released on the item's dispose event. Toolkit-neutral
 * visibility and the 1/0 GX flags are all mapped onto the item's enabled state or selection.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IToolBarButton;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Push button of a toolbar. A tool item cannot be hidden, so, as with SWTMenu items, visible means
 * enabled.
 */
public class SWTToolBarButton extends SelectionAdapter implements IToolBarButton, DisposeListener
{
	private ToolItem item;
	private String name;
	private Image image;
	private Vector listeners = new Vector();

	public SWTToolBarButton(ToolBar toolBar, String imageName, String name, String toolTip, boolean enabled, boolean visible)
	{
		this.name = name;
		item = new ToolItem(toolBar, SWT.PUSH);
		// With a null or empty image name, the item gets no image and the image field stays null,
		// so widgetDisposed has nothing to release.
		if (imageName != null && imageName.length() > 0)
		{
			image = SWTUIFactory.getImage(imageName);
			item.setImage(image);
		}
		item.setToolTipText(toolTip);
		// A button created hidden starts disabled: enabled=true, visible=false gives
		// setEnabled(false).
		item.setEnabled(enabled && visible);
		item.setData(name);
		item.addSelectionListener(this);
		item.addDisposeListener(this);
	}

	public void widgetSelected(SelectionEvent e)
	{
		// Listeners are called in the order they were added. Each call gets its own event object,
		// and a listener added twice is called twice.
		for (Enumeration en = listeners.elements(); en.hasMoreElements();)
			((IActionListener) en.nextElement()).actionPerformed(new SWTActionEvent(this, e));
	}

	public void widgetDisposed(DisposeEvent e)
	{
		// Releases the image this button set on its item once the item itself is disposed.
		if (image != null)
			image.dispose();
	}

	public void addActionListener(IActionListener listener)
	{
		listeners.addElement(listener);
	}

	public String getName()
	{
		return name;
	}

	public Object getUIPeer()
	{
		return item;
	}

	public void setTooltip(String toolTip)
	{
		item.setToolTipText(toolTip);
	}

	public String getText()
	{
		return item.getText();
	}

	public void setText(String text)
	{
		item.setText(text);
	}

	public String getCaption()
	{
		return getText();
	}

	public void setCaption(String text)
	{
		setText(text);
	}

	public void setVisible(boolean visible)
	{
		// Only the enabled state changes here, so getVisible and getGXVisible both read back the
		// enabled state.
		item.setEnabled(visible);
	}

	public boolean getVisible()
	{
		return item.getEnabled();
	}

	public byte getGXVisible()
	{
		return getGXEnabled();
	}

	public void setGXVisible(int visible)
	{
		setGXEnabled(visible);
	}

	public byte getGXEnabled()
	{
		// The GX getters return 1 or 0, and the setters treat any nonzero value as true; for
		// example, setGXEnabled(2) enables the item.
		return (byte) (item.getEnabled() ? 1 : 0);
	}

	public void setGXEnabled(int enabled)
	{
		item.setEnabled(enabled != 0);
	}

	public byte getGXChecked()
	{
		return (byte) (item.getSelection() ? 1 : 0);
	}

	public void setGXChecked(int checked)
	{
		item.setSelection(checked != 0);
	}

	public int getMenuItemCount()
	{
		// A push button holds no menu items, so the count is always 0.
		return 0;
	}

	public void removeMenuItem(int index)
	{
	}
}
