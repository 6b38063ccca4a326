/*
 * Base for popup menus on a text component. Items either run an edit action on the owning
 * ITextArea, press a workpanel button, or go to one registered listener. Items made by
 * addLocalizedItem are dispatched by name in actionPerformed. menuShown brings the enabled states
 * into line with the owner and its selection.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.IPopupMenu;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.UIFactory;

public abstract class PopupMenu implements IPopupMenu, IActionListener
{
	protected boolean hasEditItems = false;
	/**
	 * Indices 0 to 4 hold cut, copy, paste, delete and select all; menuShown depends on this
	 * order.
	 */
	protected IMenuItem[] editItems;
	protected IComponent parent;
	/**
	 * Only one listener is kept; a later addActionListener call replaces it.
	 */
	private IActionListener actionListener;

	public PopupMenu(IComponent component)
	{
		parent = component;
	}

	/**
	 * Once these items exist, actionPerformed and menuShown cast the owner to ITextArea.
	 */
	protected void addDefaultItems()
	{
		editItems = new IMenuItem[5];
		editItems[0] = addLocalizedItem("GXM_toolcut", "CUT");
		editItems[1] = addLocalizedItem("GXM_toolcopy", "COPY");
		editItems[2] = addLocalizedItem("GXM_toolpaste", "PASTE");
		editItems[3] = addLocalizedItem("GXM_tooldelete", "DELETE");
		addSeparator();
		editItems[4] = addLocalizedItem("GXM_mnuselectall", "SELECTALL");
		addSeparator();
		hasEditItems = true;
	}

	public void add(final GXWorkpanel panel, IGXButton button, IMenuItem item)
	{
		add(item);
		final IComponent buttonComponent = button.getIComponent();
		item.addActionListener(new IActionListener()
		{
			public void actionPerformed(IActionEvent e)
			{
				panel.buttonActionPerformed(buttonComponent);
			}
		});
	}

	/**
	 * The workpanel is looked up when the item is clicked, and the click is ignored if there is
	 * none.
	 */
	public void add(IGXButton button, IMenuItem item)
	{
		add(item);
		final IComponent buttonComponent = button.getIComponent();
		item.addActionListener(new IActionListener()
		{
			public void actionPerformed(IActionEvent e)
			{
				GXWorkpanel parent = GXWorkpanel.lastCaller();
				if (parent != null)
					parent.buttonActionPerformed(buttonComponent);
			}
		});
	}

	public IMenuItem addLocalizedItem(String i18n, String name)
	{
		IMenuItem item = UIFactory.getMenuItem
		(
			Application.getClientMessages().getMessage(i18n),	// caption
			name,					// name
			"",					// text
			0,						// shortcut
			false,					// keep menu opened
			true,					// bEnabled
			false					// bChecked
		);
		add(item);
		item.addActionListener(this);
		return item;
	}

	/**
	 * Only items from addLocalizedItem reach here. Names are compared ignoring case, and any name
	 * other than the five edit commands goes to the listener, if one is set.
	 */
	public void actionPerformed(IActionEvent e)
	{
		IMenuItem item = (IMenuItem) e.getSource();
		if (item.getName().equalsIgnoreCase("COPY"))
			((ITextArea) parent).doCopy();
		else if (item.getName().equalsIgnoreCase("CUT"))
			((ITextArea) parent).doCut();
		else if (item.getName().equalsIgnoreCase("PASTE"))
			((ITextArea) parent).doPaste();
		else if (item.getName().equalsIgnoreCase("DELETE"))
			((ITextArea) parent).doDelete();
		else if (item.getName().equalsIgnoreCase("SELECTALL"))
			((ITextArea) parent).doSelectAll();
		else if (actionListener != null)
			actionListener.actionPerformed(e);
	}

	/**
	 * Every item first follows the owner's enabled state. Cut, copy and delete then need a
	 * non-empty selection, and paste keeps the owner's state. Select all turns off when the
	 * selection is as long as the text, for example all of "abc" selected, or empty text.
	 */
	public void menuShown()
	{
		boolean enable = parent.isEnabled();
		int count = getMenuItemCount();
		for(int i=0; i<count; i++)
			getItem(i).setGXEnabled(enable ? 1 : 0);
		if (hasEditItems && parent.isEnabled())
		{
			ITextArea component = (ITextArea) parent;
			boolean text = !component.getSelectedText().equals("");
			editItems[0].setGXEnabled(text ? 1 : 0);
			editItems[1].setGXEnabled(text ? 1 : 0);
			editItems[3].setGXEnabled(text ? 1 : 0);
			editItems[4].setGXEnabled(
				component.getSelectedText().length() == component.getText().length() ? 0 : 1);
		}
	}

	/**
	 * These item-style properties are not stored: setters do nothing and getters return empty or
	 * zero.
	 */
	public void setVisible(boolean visible)
	{
	}

	public boolean getVisible()
	{
		return false;
	}

	public void addActionListener(IActionListener listener)
	{
		actionListener = listener;
	}

	public void removeItem(String name)
	{
		removeMenuItem(getIndex(name));
	}

   public String getName()
	{
		return "";
	}

   public void setText(String value)
	{
	}

	public String getText()
	{
		return "";
	}

	public String getCaption()
	{
		return "";
	}

	public void setCaption(String caption)
	{
	}

	public void setGXVisible(int value)
	{
	}

	public byte getGXVisible()
	{
		return 0;
	}

	public void setGXEnabled(int value)
	{
	}

	public byte getGXEnabled()
	{
		return 0;
	}

	public void setGXChecked(int value)
	{
	}

	public byte getGXChecked()
	{
		return 0;
	}
}
