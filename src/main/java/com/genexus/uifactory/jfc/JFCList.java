/*
 * Wraps a Swing list in a scroll pane to implement IList, with items held in a DefaultListModel
 * shown by a JFCJList in the viewport. Most property, focus, key, mouse, visibility and tooltip
 * calls go to the inner list rather than to the scroll pane itself. Selection changes reach
 * registered item listeners through valueChanged, which drops the first selection event after
 * construction or after addItem. Focus and key adapters are created on first use and then reused.
 */
package com.genexus.uifactory.jfc;

import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IList;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.awt.AWTFocusListener;
import com.genexus.uifactory.awt.AWTItemEvent;
import com.genexus.uifactory.awt.AWTKeyListener;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JFCList extends JScrollPane implements IList, ListSelectionListener
{
		
	/**
	 * Set by the constructor and by addItem, and cleared by the next selection event, which is
	 * then not passed on to item listeners.
	 */
	private boolean isSelectingState = true;

	private JFCJList list;
	private DefaultListModel model = new DefaultListModel();
	
	private int borderType;
	private IFont font;
	private boolean focusTraversable = true;
	private AWTFocusListener FocusListener;
	private AWTKeyListener KeyListener;
	/**
	 * Holds IItemListener instances, notified in registration order by valueChanged.
	 */
	private Vector itemList = new Vector();

	public JFCList()
	{
		super();
		list = new JFCJList();
		list.setModel(model);
		setViewportView(list);
		this.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		this.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		list.addListSelectionListener(this);
		isSelectingState = true;

	}
	public void requestFocus()
	{
		list.requestFocus();
	}
	
	public void setSorted(boolean sort){}
	
	public boolean isFocusTraversable()
	{
		return focusTraversable;
	}
	public void setFocusTraversable(boolean value)
	{
		focusTraversable = value;
	}
	public void setBorderType(int BorderType)
	{
		borderType = BorderType;
		// The type is stored even when it matches no case, and then the border is left as it was;
		// type 1 takes the scroll pane's foreground colour at the time of the call.
		switch (BorderType)
		{
			case 0:
				list.setBorder(JFCUIFactory.BorderNone);
				break;
			case 1:
				list.setBorder(new LineBorder( this.getForeground(), 1));
				break;
			case 2:
				list.setBorder(JFCUIFactory.Border3d);
			break;						
		}
	}
	public void changeItemAt(int pos,String text)
	{
		model.setElementAt(text, pos);
	}
	public void insertItemAt(int pos, String text)
	{
		// Keeps the same item selected when an entry is inserted at or before it: with index 2
		// selected and an insert at 1, the item moves to 3 and select(3) is called. With no
		// selection the index is -1, so a non-negative pos never reselects.
		int select = getSelectedIndex();
		
		model.insertElementAt(text, pos);
		
		if (pos <= select)
		{
			select(select + 1);	
		}	
		
	}
	public int getSelectedIndex()
	{
		return list.getSelectedIndex();
	}
	public void select(int pos)
	{
		list.setSelectedIndex(pos);
	}
	public void addItem(String text)
	{
		isSelectingState = true;
		model.addElement(text);
	}

	public boolean isEventSource(Object sender)
	{
		// Identity test against the inner list, which is the source passed on in the events built
		// by valueChanged.
		return sender == list;
	}

	public Object getUIPeer()
	{
		return list;
	}
	public void removeItem(int pos)
	{
		model.removeElementAt(pos);
	}
	public void removeAll()
	{
		model.removeAllElements();
	}
	public int getParentIBackground()
	{
		// Integer.MAX_VALUE signals a list with no parent; an opaque colour's RGB value has its
		// alpha bits set, so it is negative and never equals this.
		if(list.getParent()!=null)
			return list.getParent().getBackground().getRGB();
		else
			return Integer.MAX_VALUE;
	}
	public int getIBackground()
	{
		return list.getBackground().getRGB();
	}
	public int getIForeground()
	{
		return list.getForeground().getRGB();
	}
	public void setIBackground(int color)
	{
		list.setBackground(new Color(color));
	}
	public void setIForeground(int color)
	{
		list.setForeground(new Color(color));
	}
	public IFont getIFont()
	{
		return font;
	}
	public void setIFont(IFont font)
	{
		this.font = font;
		// The field is assigned before the cast, so a font whose peer is not a java.awt.Font is
		// still stored even though the cast throws.
		list.setFont((Font)font.getUIPeer());
	}
	public void setEnabled(boolean enabled)
	{
		list.setEnabled(enabled);
	}
	public boolean isEnabled()
	{
		return list.isEnabled();
	}
	public void setVisible(boolean visible)
	{
		list.setVisible(visible);
	}
	public boolean isVisible()
	{
		return list.isVisible();
	}	
	private AWTFocusListener getFocusListener()
	{ 
		if(FocusListener==null)
		{
			// Bound to the inner list and kept, so removeFocusListener reaches the same adapter
			// that addFocusListener filled.
			FocusListener=new AWTFocusListener(list);
		}
		return FocusListener;
	}
	public void removeFocusListener(IFocusListener listener)
	{
		getFocusListener().removeListener(listener);
	}	
	public void addFocusListener(IFocusListener listener)
	{
		getFocusListener().addListener(listener);
	}
	private AWTKeyListener getKeyListener()
	{ 
		if(KeyListener==null)
		{
			KeyListener=new AWTKeyListener(list);
		}
		return KeyListener;
	}
	public void removeKeyListener(IKeyListener listener)
	{
		getKeyListener().removeListener(listener);
	}	
	public void addKeyListener(IKeyListener listener)
	{
		getKeyListener().addListener(listener);
	}
	public void addMouseListener(IMouseListener ml)
	{
		list.addMouseListener(ml);
	}
	public String getSelectedItem()
	{
		// Null when nothing is selected; the cast assumes the model holds only the Strings added
		// through this class.
		return (String)list.getSelectedValue();
	}
	public void addItemListener(IItemListener listener)
	{
		itemList.addElement(listener);
	}
	public void valueChanged(ListSelectionEvent e)
	{
		// The first selection event after items were added is swallowed
		if (isSelectingState)
		{
			isSelectingState = false;
			return;
		}	
			
		// Each listener gets its own AWTItemEvent carrying the inner list as source.
		Enumeration listeners = itemList.elements();				
		while (listeners.hasMoreElements())
		{ 
			((IItemListener)listeners.nextElement()).itemStateChanged(
			new AWTItemEvent(e.getSource()));
		}			
	
		
	}
    public void setTooltip(String text)
    {
        // Set on the inner list, so the tooltip shows over the items and not over the scroll bars.
        list.setToolTipText(text);
    }
    public String getTooltip()
    {
        return list.getToolTipText();
    }	
}
