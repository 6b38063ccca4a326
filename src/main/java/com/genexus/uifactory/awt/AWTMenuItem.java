/*
 * Adapts an AWT menu item to IMenuItem and turns its clicks into calls on one IActionListener. The
 * constructor builds either a CheckboxMenuItem, listened to for item changes, or a plain MenuItem,
 * listened to for actions. Both handlers send the same AWTActionEvent, carrying this wrapper and
 * the item name. The GX visible and enabled flags both map onto the peer's enabled state.
 */
package com.genexus.uifactory.awt;

import com.genexus.PrivateUtilities;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IMenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class AWTMenuItem  implements    IMenuItem, ActionListener, ItemListener
{
    public AWTMenuItem(String text, String name, String action, int accKey,boolean checkbox, boolean enabled, boolean radiocheck, int action_id)
    {
	m_name=name;
	if (checkbox)
	{
	    // Checkbox items start in the checked state. The mnemonic marker is stripped from the
	    // label just as for plain items.
	    m_menu = new java.awt.CheckboxMenuItem(PrivateUtilities.removeMnemonicKey(text),true);
            ((java.awt.CheckboxMenuItem)m_menu).addItemListener(this);
	}
	else
	{
	    m_menu = new java.awt.MenuItem(PrivateUtilities.removeMnemonicKey(text));
            m_menu.addActionListener(this);
	}
        m_menu.setEnabled(enabled);
    }

    public void setVisible(boolean vis)
    {
    }

    public boolean getVisible()
    {
	return true;
    }


    public String getName()
    {
        return m_name;
    }

    public Object getUIPeer()
    {
        return m_menu;
    }

    public void addActionListener (IActionListener listener)
    {
	// Only one listener is held, so a second call replaces the first.
	m_actlis=listener;
    }
    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e) 
    {
	// The event is built from this wrapper rather than the AWT peer, with 0 and m_name. A checkbox
	// toggle produces exactly the same event as a plain click.
	m_actlis.actionPerformed(new AWTActionEvent(this,0,m_name));
    }

    public void itemStateChanged(ItemEvent e)
    {
	m_actlis.actionPerformed(new AWTActionEvent(this,0,m_name));
    }

    public void setText(String a)
    {
	 m_menu.setLabel(a);
    }

    public String getText()
    {
	return m_menu.getLabel();
   }

    public String getCaption()
    {
	return getText();
    }

    public void setCaption(String caption)
    {
	setText(caption);
    }

    public void setGXVisible(int a)
    {
	setGXEnabled(a);
    }

    public byte getGXVisible()
    {
	return getGXEnabled();
    }
    public void setGXEnabled(int a)
    {
	m_menu.setEnabled(a!=0);
    }

    public byte getGXEnabled()
    {
	return m_menu.isEnabled()?(byte)1:(byte)0;
    }     

    public void setGXChecked(int a)
    {
    }

    public byte getGXChecked()
    {
	return 0;
    }
    
    public void removeMenuItem(int i) 
    {
    }

    public int getMenuItemCount() {
        return 0;
    }

    java.awt.MenuItem m_menu;
    String m_name;
    IActionListener m_actlis;
}
