/*
 * The button listens to its own Swing action events and turns each one into an AWTActionEvent with
 * id 0 and the button's name as command, created anew for every IActionListener. The GX getters
 * report the visible, enabled and selected states as the bytes 1 or 0, and the GX setters take any
 * nonzero value as true.
 */
package com.genexus.uifactory.jfc;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IToolBarButton;
import com.genexus.uifactory.awt.AWTActionEvent;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Toolbar push button; a press is reported to its listeners as an action named after the button.
 */
public class JFCToolBarButton extends JButton implements IToolBarButton, ActionListener
{
	private Vector listeners = new Vector();

	public JFCToolBarButton(String image, String name, String toolTip, boolean enabled, boolean visible)
	{
		setName(name);
		if (image != null && image.length() > 0)
		{
			// The image is loaded only for a non-empty name, and an icon is set only when the load
			// returns an image; otherwise the button has no icon.
			Image img = JFCUIFactory.getImage(image, this);
			if (img != null)
				setIcon(new ImageIcon(img));
		}
		setToolTipText(toolTip);
		setEnabled(enabled);
		setVisible(visible);
		// The button cannot take keyboard focus, so clicking it leaves focus where it was.
		setFocusable(false);
		// Registers this as the Swing listener; the IActionListener overload below only adds to
		// listeners.
		super.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		for (Enumeration en = listeners.elements(); en.hasMoreElements();)
			((IActionListener) en.nextElement()).actionPerformed(new AWTActionEvent(this, 0, getName()));
	}

	public void addActionListener(IActionListener listener)
	{
		listeners.addElement(listener);
	}

	public Object getUIPeer()
	{
		return this;
	}

	public void setTooltip(String toolTip)
	{
		setToolTipText(toolTip);
	}

	public String getCaption()
	{
		return getText();
	}

	public void setCaption(String text)
	{
		setText(text);
	}

	public boolean getVisible()
	{
		return isVisible();
	}

	public byte getGXVisible()
	{
		return (byte) (isVisible() ? 1 : 0);
	}

	public void setGXVisible(int visible)
	{
		setVisible(visible != 0);
	}

	public byte getGXEnabled()
	{
		return (byte) (isEnabled() ? 1 : 0);
	}

	public void setGXEnabled(int enabled)
	{
		setEnabled(enabled != 0);
	}

	public byte getGXChecked()
	{
		return (byte) (isSelected() ? 1 : 0);
	}

	public void setGXChecked(int checked)
	{
		setSelected(checked != 0);
	}

	public int getMenuItemCount()
	{
		return 0;
	}

	public void removeMenuItem(int index)
	{
	}

	/**
	 * Called by JFCToolBar.dispose; it drops the IActionListeners, while the button's own Swing
	 * registration stays.
	 */
	void dispose()
	{
		listeners.removeAllElements();
	}
}
