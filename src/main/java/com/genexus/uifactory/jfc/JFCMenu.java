/*
 * Wraps a Swing JMenu behind the IMenu interface. The caption is stripped of its mnemonic marker
 * and the mnemonic is applied, items are added through their Swing peers, and GX-style integer
 * flags map to visibility and enabled state. After addActionListener, each item state change of
 * the menu is forwarded as an action event that carries the menu's name.
 */
package com.genexus.uifactory.jfc;

import com.genexus.PrivateUtilities;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.awt.AWTActionEvent;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class JFCMenu
	implements	IMenu,
		    ItemListener
{
	JMenu		menu;
	String     		name;
	IActionListener  actionListener;

	public JFCMenu( String caption, String name, String Link, int nodeType,boolean isHelpMenu )
	{
		this.name = name;
		menu = new JMenu( PrivateUtilities.removeMnemonicKey(caption));
		if(PrivateUtilities.getMnemonic(caption)!=' ')
			menu.setMnemonic(PrivateUtilities.getMnemonic(caption));
	}

	public void addActionListener( IActionListener actionListener )
	{
		// Keeps a single listener, replacing any earlier one, but registers this object with the
		// menu again on each call.
		this.actionListener = actionListener;
		menu.addItemListener(this);
	}

	public void addSeparator()
	{
		menu.addSeparator();
	}

	public IMenuItem add( IMenuItem menuItem )
	{
		// The item's peer must be a JMenuItem, or the cast fails.
		menu.add( (JMenuItem) menuItem.getUIPeer() );
		return menuItem;
	}

	public String getName()
	{
		return name;
	}

	public Object getUIPeer()
	{
		return menu;
	}

	public void setVisible(boolean flag)
	{
		menu.setVisible(flag);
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

	 /*
        **  GET CAPTION.
	 */
	public String getCaption()
	{
		return menu.getText();
	}
	/*
	**  SET CAPTION.
	*/
	public void setCaption(String Caption)
	{
		menu.setText(Caption);

	}
	/*
	**  SET VISIBLE.
	*/
	public void setGXVisible(int Gxvisible)
	{
		// Any nonzero value makes the menu visible; the matching getters report 1 or 0.
		menu.setVisible(Gxvisible!=0);
	}
	/*
	**  GET VISIBLE.
	*/
	public byte getGXVisible()
	{
		return (menu.isVisible() ? (byte)1:(byte)0);
	}
	/*
	**  SET ENABLED.
	*/
	public void setGXEnabled(int Gxenabled)
	{
		menu.setEnabled(Gxenabled!=0);
	}
	/*
	**  GET ENABLED.
	*/
	public byte getGXEnabled()
	{
		return (menu.isEnabled() ? (byte)1:(byte)0);
	}
	/*
	**  SET CHECKED.
	*/
	public void setGXChecked(int Gxchecked)
	{
	}
	/*
	**  GET CHECKED.
	*/
	public byte getGXChecked()
	{
		// A menu keeps no checked state: setting it is ignored and this always returns 0.
		return 0;
	}

	public int getMenuItemCount()
	{
		return(menu.getItemCount());
	}

	public void removeMenuItem(int Index)
	{
		try
		{
			// Exceptions such as those from a bad index are ignored, leaving the menu unchanged.
			menu.remove(Index);
		}
		catch(Exception e)
		{
		}
	}

	public void itemStateChanged(ItemEvent ev)
	{
		// The event's command is the menu name given at construction.
		actionListener.actionPerformed( new AWTActionEvent( this,0,name ));
	}

}
