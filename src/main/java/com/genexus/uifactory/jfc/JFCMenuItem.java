/*
 * Wraps one Swing menu entry behind the IMenuItem interface, building either a check-box item or a
 * plain item from a caption that may carry a mnemonic marker. The wrapper registers itself as the
 * Swing listener and turns each click or check change into an AWTActionEvent carrying its name.
 * That event goes to the single IActionListener set by addActionListener. Visibility, enabled
 * state and text are read and written directly on the wrapped JMenuItem. The GX variants map any
 * nonzero int to true and true back to 1.
 */
package com.genexus.uifactory.jfc;

import com.genexus.PrivateUtilities;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.awt.AWTActionEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class JFCMenuItem
	implements IMenuItem, ActionListener, ItemListener
{

	/**
	 * The Swing item that getUIPeer hands out; it is a JCheckBoxMenuItem when the item was built
	 * with canCheck.
	 */
	JMenuItem		menu;
	String			name;
	IActionListener actionListener;

	public JFCMenuItem(
		String text,
		String name,
		String shortCut,
		int mask,
		boolean canCheck,
		boolean enabled,
		boolean canProcess,
		int key)
	{
		this.name = name;
		if (canCheck)
		{

			// Check-box items start checked and report through itemStateChanged, so both checking
			// and unchecking reach the action listener; plain items report through
			// actionPerformed.
			menu = new JCheckBoxMenuItem(PrivateUtilities.removeMnemonicKey(text), true);
			((JCheckBoxMenuItem)menu).addItemListener(this);
		}
		else
		{
			menu = new JMenuItem(PrivateUtilities.removeMnemonicKey(text));
			menu.addActionListener(this);
		}

		// A key of 0 means no accelerator is set, whatever the mask.
		if (key != 0)
			menu.setAccelerator(getKeyStroke(mask, key));

		// The mnemonic is taken from the raw text, before the marker is stripped; a returned space
		// means no mnemonic is set.
		char mk = PrivateUtilities.getMnemonic(text);
		if (mk != ' ')
			menu.setMnemonic(mk);

		menu.setEnabled(enabled);

	}

	// Translates the GeneXus modifier mask and key codes into Swing ones
	private KeyStroke getKeyStroke(int mask, int key)
	{
		int gxMask = 0;

		// Only the three listed mask values are translated, and not in combination: any other
		// value, such as 196608, leaves gxMask at 0, so the accelerator gets no modifier.
		switch (mask)
		{
			case 65536 :
				gxMask = InputEvent.SHIFT_MASK;
				break;
			case 131072 :
				gxMask = InputEvent.CTRL_MASK;
				break;
			case 262144 :
				gxMask = InputEvent.ALT_MASK;
				break;
		}
		// Keys 45 and 46 become Swing's Insert and Delete codes; every other value is used
		// unchanged as a Swing virtual key code.
		switch (key)
		{
			case 45 :
				key = KeyEvent.VK_INSERT;
				break;
			case 46 :
				key = KeyEvent.VK_DELETE;
				break;
		}

		return KeyStroke.getKeyStroke(key, gxMask);

	}

	public String getName()
	{
		return name;
	}

	public Object getUIPeer()
	{
		return menu;
	}

	/**
	 * Only one listener is held, and a later call replaces the earlier one; the handlers below
	 * call it directly, so one must be set before the item is used.
	 */
	public void addActionListener(IActionListener imenuItemListener)
	{
		actionListener = imenuItemListener;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The Swing event is dropped; the listener gets an event whose source is this wrapper and
		// whose command is the item's name, not its caption.
		actionListener.actionPerformed(new AWTActionEvent(this, 0, name));
	}
	public void itemStateChanged(ItemEvent e)
	{
		actionListener.actionPerformed(new AWTActionEvent(this, 0, name));
	}

	public void setVisible(boolean b)
	{
		menu.setVisible(b);
	}

	public boolean getVisible()
	{
		return menu.isVisible();
	}

	public void setText(String text)
	{
		menu.setText(text);
	}

	public String getText()
	{
		return menu.getText();
	}

	public String getCaption()
	{
		return menu.getText();
	}

	public void setCaption(String caption)
	{
		menu.setText(caption);
	}

	public void setGXVisible(int value)
	{
		menu.setVisible(value != 0);
	}
	public byte getGXVisible()
	{
		return (byte) ((menu.isVisible()) ? 1 : 0);
	}

	public void setGXEnabled(int value)
	{
		menu.setEnabled(value != 0);
	}
	public byte getGXEnabled()
	{
		return (byte) ((menu.isEnabled()) ? 1 : 0);
	}

	public void setGXChecked(int arg0)
	{
	}
	public byte getGXChecked()
	{
		return 0;
	}

	public int getMenuItemCount()
	{
		return menu.getSubElements().length;
	}
	public void removeMenuItem(int index)
	{
		menu.remove(index);
	}

}
