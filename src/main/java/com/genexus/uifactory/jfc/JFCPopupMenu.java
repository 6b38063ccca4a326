/*
 * Provides a context menu for one component, built on a JPopupMenu. The constructor hooks mouse
 * presses and releases on the component's Swing peer and, for text areas, asks the PopupMenu base
 * class for its default items. Items are added as IMenuItem wrappers whose Swing peers go into the
 * menu, while a table maps each peer back to its wrapper so that getItem can return it by
 * position. The base class is told through menuShown before the menu appears.
 */
package com.genexus.uifactory.jfc;

import com.genexus.ui.PopupMenu;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.ITextArea;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class JFCPopupMenu
	extends PopupMenu
	implements MouseListener, PopupMenuListener
{
	String				name;
	IActionListener		actionListener;
	Component			parent;
	JPopupMenu			menu;
	boolean				hasEditItems	= false;
	IMenuItem[]			editItems;
	/**
	 * Keys are the JMenuItem peers and values are the IMenuItem wrappers passed to add.
	 */
	Hashtable items = new Hashtable();

	public JFCPopupMenu(IComponent c)
	{
		super(c);
		// The component's peer must be a JComponent, or the cast throws.
		JComponent realC = (JComponent) c.getUIPeer();
		menu = new JPopupMenu();
		menu.addPopupMenuListener(this);
		realC.addMouseListener(this);
		//Si es de texto se aplican otros items.
		if ( c instanceof ITextArea)
		{
			menu.addPopupMenuListener(this);
			super.addDefaultItems();						
		}
	}
	public void addSeparator()
	{
		menu.addSeparator();
	}
	public IMenuItem add(IMenuItem m)
	{
		JMenuItem realItem = (JMenuItem) m.getUIPeer();
		menu.add(realItem);
		items.put(realItem,m);
		return m;
	}
	/**
	 * Devuelve el índice del itema indicado
	 */
	public int getIndex(String item)
	{
		// Checks items in menu order against their action command, which is the item's text unless
		// a command was set, and returns the first match or -1.
		MenuElement[] elements = menu.getSubElements();
		for (int j = 0; j < elements.length; j++)
		{
			//El cast esta hecho basado en la implementación de JMenu.
			JMenuItem menuItem = (JMenuItem) elements[j].getComponent();
			if (menuItem.getActionCommand().equals(item))
				return j;
		}
		return -1;
	}

	public IMenuItem getItem(int pos)
	{
		// Positions follow getSubElements; a position out of range throws, and an item that was
		// not added through add yields null.
		return (IMenuItem)items.get(menu.getSubElements()[pos].getComponent());		
	}
	public Object getUIPeer()
	{
		return menu;
	}

	public int getMenuItemCount()
	{
		return menu.getSubElements().length;
	}
	public void removeMenuItem(int itemNumber)
	{
		try
		{
			// An index out of range throws here before anything changes, and the catch below
			// swallows it.
			items.remove(menu.getSubElements()[itemNumber]);
			menu.remove(itemNumber);
		}
		catch (Exception e)
		{			
		}
	}

	////////////////// MouseListener /////////////
	public void mouseClicked(MouseEvent e)
	{
	}
	public void mouseEntered(MouseEvent e)
	{
	}
	public void mouseExited(MouseEvent e)
	{
	}
	public void mousePressed(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			// The menu opens at the click point, relative to the component that received the mouse
			// event.
			menu.show(e.getComponent(), e.getX(), e.getY());
			e.consume();
		}
	}
	public void mouseReleased(MouseEvent e)
	{
		// Both the press and the release are tested for the popup trigger. The event is consumed once the menu is
		// shown.
		if (e.isPopupTrigger())
		{
			menu.show(e.getComponent(), e.getX(), e.getY());
			e.consume();
		}
	}

	////////////////// PopupMenuListener /////////////
	public void popupMenuCanceled(PopupMenuEvent e)
	{
	}
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
	}
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		// Runs on every showing, whether the menu was opened by the mouse handlers or by a direct
		// show call on the peer.
		super.menuShown();
	}
}
