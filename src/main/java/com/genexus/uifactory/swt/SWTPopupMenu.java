/*
 * Attaches a popup Menu to a component's SWT control, or reuses the menu the control already has.
 * A Hashtable maps each SWT MenuItem to its SWTMenu wrapper, so index-based lookups can return the
 * wrapper. When a new menu is created for a text area, the base PopupMenu's default items are
 * added, and menu-shown events are forwarded to the base class.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.PopupMenu;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.ITextArea;

import java.util.Hashtable;

import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class SWTPopupMenu extends PopupMenu implements MenuListener 
{
    Menu menu = null;
    Hashtable items = new Hashtable();
    
    /**
     * Default items and the listener are added only when the menu is freshly created, so a second
     * SWTPopupMenu on the same control does not add them again.
     */
    public SWTPopupMenu(SWTComponentBase ref)
    {
      super(ref);
      Control ctrl = ref.control;
      if (ref.control.getMenu() == null)
      {
      	ctrl.setMenu(new Menu(ctrl));
      	menu = ctrl.getMenu();
      	if (ref instanceof ITextArea)
      	{
      	  super.addDefaultItems();
      	  menu.addMenuListener(this);
      	}
      }
      else
      	menu = ctrl.getMenu();
    }
    
    /**
     * Compares str against each item's data when that data is a String; returns -1 when nothing
     * matches.
     */
    public int getIndex(String str)
    { 
      MenuItem[] itens = menu.getItems();
      for (int i = 0; i < itens.length; i++)
      {
      	Object obj = itens[i].getData();
      	if (obj != null && obj instanceof String)
      		if (str.equals((String)obj))
      			return i;
      }
      return -1;
    }
    
    public void addSeparator() 
    {
      MenuItem item = new MenuItem(menu, org.eclipse.swt.SWT.SEPARATOR);
      SWTMenu ret = new SWTMenu(item);
      items.put(item, ret);
    }
    
    /**
     * menuItem must be an SWTMenu; initialize creates its SWT item inside this menu, and that item
     * is then used as the map key.
     */
    public IMenuItem add(IMenuItem menuItem) 
    {
  	  ((SWTMenu)menuItem).initialize(menu);
      items.put(menuItem.getUIPeer(), menuItem);
      return menuItem;
    }

    public Object getUIPeer() 
    {
        return menu;
    }

    public int getMenuItemCount() {
    	return menu.getItemCount();
    }

    /**
     * Out-of-range indexes are ignored; the map entry is removed before the item it is keyed by
     * gets disposed.
     */
    public void removeMenuItem(int index) {
    	if (0 <= index && index < getMenuItemCount()) {
			items.remove(menu.getItem(index));
			menu.getItem(index).dispose();
    	}
    }
    
    /**
     * Returns null for an item that was not registered through add or addSeparator.
     */
    public IMenuItem getItem(int index) {
    	return (IMenuItem)items.get(menu.getItem(index));
    }
    
    public void menuHidden(MenuEvent arg0) {
 	}

	public void menuShown(MenuEvent arg0) 
	{
		super.menuShown();
	}    
}
