/*
 * Adapts a java.awt.Menu to the IMenu interface. The constructor builds the AWT menu from the
 * label and keeps the name. add appends the AWT peer of each IMenuItem. The GX enabled and visible
 * flags both map onto the menu's enabled state and are read back as 1 or 0.
 */
package com.genexus.uifactory.awt;

import com.genexus.PrivateUtilities;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuItem;

public class AWTMenu    implements  IMenu
{
    public AWTMenu(String text, String name, String action, int accKey, boolean separator)
    {
	m_name=name;
	// The label passes through PrivateUtilities.removeMnemonicKey here, but setText later stores
	// its argument unchanged.
	m_menu = new java.awt.Menu(PrivateUtilities.removeMnemonicKey(text));
    }

    public void setVisible   (boolean vis)
    {
    }
    public boolean getVisible()
    {
	return true;
    }

    public void addSeparator()
    {
	m_menu.addSeparator();
    }
    public void addActionListener (IActionListener listener)
    {
    }

    public IMenuItem add (IMenuItem item)
    {
	// The item's peer must be a java.awt.MenuItem or this cast throws ClassCastException. The same
	// wrapper is returned so calls can be chained.
	m_menu.add((java.awt.MenuItem) item.getUIPeer());
	return item;
    }
   
    public String getName() 
    {
        return m_name;
    }
    public Object getUIPeer() 
    {
        return m_menu;
    }
    public    void       setText(String a)
    {
	m_menu.setLabel(a);
    }

    public    String       getText()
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
	// Visibility is expressed through enablement, so setGXVisible(0) disables the menu and
	// getGXVisible reports the enabled state.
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
    
    public void removeMenuItem(int i) {
        m_menu.remove(i);
    }

    public int getMenuItemCount() {
        return m_menu.getItemCount();
    }

    java.awt.Menu m_menu;
    String m_name;
}
