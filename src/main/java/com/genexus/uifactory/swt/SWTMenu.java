/*
 * Wraps one SWT menu entry, which is either a cascading submenu (from the five-argument
 * constructor) or a leaf item that is a push, check or separator item. The constructors only
 * record the caption, shortcut and flags. The SWT widgets are built later, when a parent SWTMenu
 * or SWTMenuBar passes its Menu to initialize through add. After that, the getters and setters
 * forward to the MenuItem or Menu, and SWT selection or arm events are routed to the single
 * registered IActionListener. Visibility calls run through UIFactory.invokeAndWait.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.UIFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ArmEvent;
import org.eclipse.swt.events.ArmListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class SWTMenu implements IMenu , SelectionListener, ArmListener
{
   /**
    * Both stay null until initialize runs, except with the MenuItem-wrapping constructor. For a
    * cascade, menu is its own submenu; for a leaf, it is the parent menu the item lives in.
    */
   MenuItem menuItem = null;
   Menu menu = null;

   String name;
   String initCaption;
   String initShortcut;
   int initModifier;
   int keyCode;
   boolean initChecked;
   boolean initEnabled;
   boolean initSeparator;
   /**
    * Set to true only by the five-argument constructor. It decides whether initialize builds a
    * cascade, and it switches the behaviour of setVisible, getVisible, addSeparator and
    * addActionListener.
    */
   boolean isMenu;
   private IActionListener actionListener;

   /**
    * Wraps an already created item, so menuItem and menu are set at once and initialize is not
    * needed; the item is treated as a leaf.
    */
   public SWTMenu(MenuItem menuitem)
   {
	   menuItem = menuitem;
	   menu = menuitem.getParent();
	   isMenu = false;
   }

   public SWTMenu(String Caption, String Name, String Shortcut, int Modifier, boolean Enabled)
   {
	   initCaption  = Caption;
	   name         = Name;
	   initShortcut = Shortcut;
	   initModifier = Modifier;
	   initEnabled  = Enabled;
	   isMenu = true;
   }

   /**
    * keyCode is consulted only when Shortcut is longer than one character.
    */
   public SWTMenu(String Caption, String Name, String Shortcut,int Modifier, boolean Checked, boolean Enabled, boolean bseparator, int keyCode)
   {
	   initCaption  = Caption;
	   name         = Name;
	   initShortcut = Shortcut;
	   initModifier = Modifier;
	   initChecked  = Checked;
	   initEnabled  = Enabled;
	   initSeparator = bseparator;
	   this.keyCode = keyCode;
	   isMenu = false;

   }
   /**
    * The separator flag is tested first, so it wins over the other item kinds. initShortcut must
    * be non-null by the time the shortcut block is reached.
    */
   protected void initialize(Menu parent)
   {
	   if (initSeparator)
	   {
		   menuItem = new MenuItem(parent, SWT.SEPARATOR);
	   }
	   else if(isMenu)	// cascading menu
	   {
		   menuItem = new MenuItem(parent, SWT.CASCADE);
		   this.menu = new Menu(menuItem);
		   menuItem.setMenu(this.menu);
	   }
	   else
	   {
		   this.menu = parent;
		   menuItem = new MenuItem(parent, initChecked? SWT.CHECK:SWT.PUSH);
		   menuItem.setSelection(initChecked);
	   }
	   
	   menuItem.setText (initCaption) ;
	   menuItem.setEnabled(initEnabled);
	   menuItem.setData(name);
	   // An empty shortcut leaves the item with no accelerator and a plain caption.
	   if (!initShortcut.equals("")) {
    	   int shortcut;
    	   // A multi-character shortcut such as "F5" takes its key from keyCode, e.g. 116 gives
    	   // SWT.F5. A single character such as "S" is used directly as the key ('S' = 83).
    	   if (initShortcut.length() > 1) {
    		   shortcut = getSpecialKeyCode(keyCode);
    		}
    	   else {
    		   shortcut = initShortcut.charAt(0) ;
    		}
    	// Example: caption "Save", shortcut "S", modifier 131072 gives accelerator SWT.CTRL|'S'
    	// and text "Save\t Ctrl+S". Any modifier value not listed, including 0, gives an
    	// accelerator with no modifier bits.
    	switch( initModifier ) { 
    		case 131072 : menuItem.setAccelerator(SWT.CTRL | ( shortcut )) ;menuItem.setText(initCaption+"\t Ctrl+"+initShortcut);break ; 
    		case 262144 : menuItem.setAccelerator(SWT.ALT | ( shortcut ))  ;menuItem.setText(initCaption+"\t Alt+"+initShortcut);break;
    		case 65536  : menuItem.setAccelerator(SWT.SHIFT | ( shortcut ))  ;menuItem.setText(initCaption+"\t Shift+"+initShortcut);break ;
    		default :{
    			menuItem.setAccelerator(shortcut)  ;menuItem.setText(initCaption+"\t "+initShortcut);
    		}
    	}     				
   		}
	}
   // Maps a named key's code to the matching SWT key code
   private int getSpecialKeyCode(int keyCode)
	{
	switch (keyCode){
       	case 112 : return SWT.F1 ; 
    	case 113 : return SWT.F2 ;
    	case 114 : return SWT.F3 ;
    	case 115 : return SWT.F4 ;
    	case 116 : return SWT.F5 ;
    	case 117 : return SWT.F6 ;
    	case 118 : return SWT.F7 ;
    	case 119 : return SWT.F8 ;
    	case 120 : return SWT.F9 ;
    	case 121 : return SWT.F10 ;
    	case 122 : return SWT.F11 ;
    	case 123 : return SWT.F12 ;
		case 45 : return SWT.INSERT ;
		case 36 : return SWT.HOME ;
		case 35 : return SWT.END ;   
		case 33 : return SWT.PAGE_UP ; 
		case 34 : return SWT.PAGE_DOWN ; 
    	    	}
      	// Any code not listed yields 0, so the accelerator then carries only the modifier bits.
      	return 0;
	}

   public void setVisible (final boolean value)
   {
	   // Blocks the caller until the runnable has run on the UI thread. A cascade shows or hides
	   // its submenu, while a leaf is enabled or disabled instead.
	   UIFactory.invokeAndWait (new Runnable ()
		{
			public void run ()
		   	{
				if (menu.isDisposed())
					   return;
				   if(isMenu)
					   menu.setVisible(value);    	       	  
				   else menuItem.setEnabled(value);
			}			
		}
		)	;
   }

   public boolean getVisible()
   {
		   // A one-element array lets the runnable hand back its result. It stays false when the
		   // menu is already disposed.
		   final boolean[] visible = new boolean[1];
		   
		   UIFactory.invokeAndWait (new Runnable ()
				{
					public void run ()
				   	{
						if (menu.isDisposed())
							   return;
						   if(isMenu)
					    		visible[0] = menu.getVisible();
					    	else visible[0] = menuItem.isEnabled() ;
					}
				}
				)	;
		   return visible[0];
		} 	
    /**
     * Only a cascade appends a separator, at the end of its submenu; on a leaf the call does
     * nothing.
     */
    public void addSeparator()
    {
    	if(isMenu)
    		new MenuItem(menu,SWT.SEPARATOR);
    }
    /**
     * One slot holds the listener, and a new call replaces the previous one. A cascade fires when
     * it is armed (highlighted), while a leaf fires when it is selected.
     */
    public void addActionListener(IActionListener actionListener) 
    {
    	this.actionListener = actionListener;
    	if(isMenu)
    		menuItem.addArmListener(this);
    	else
    		menuItem.addSelectionListener(this);	
    }
    public void widgetDefaultSelected(SelectionEvent e)
	{
	}
    
    public void widgetSelected(SelectionEvent e)
	{
    	actionListener.actionPerformed(new SWTActionEvent(this, e));
	}
    public void widgetArmed(ArmEvent e)
	{
    	// An ArmEvent has no SelectionEvent, so an Event carrying only the widget is built to wrap
    	// it the same way as a selection.
    	Event event = new Event();
    	event.widget = e.widget;
		actionListener.actionPerformed(new SWTActionEvent(this, new SelectionEvent(event)));
	}
    /**
     * The child must be an SWTMenu. It is built into this wrapper's menu, which is the submenu for
     * a cascade, and the same object is returned.
     */
    public IMenuItem add(IMenuItem menuItem)
    {
    	((SWTMenu)menuItem).initialize(menu);
    	return menuItem;
    }
    public String getName()
    {
    	return name;
    }

    public Object getUIPeer()
    {
    	return menuItem;
    }

    /**
     * Before initialize, the caption is only stored and is applied when the widget is built.
     */
    public void setText(String text)
    {
    	if (menuItem == null)
	    	initCaption = text;
    	else
    		menuItem.setText(text) ;
    }

    public String getText()
    {
    	return (menuItem == null ? initCaption : menuItem.getText());
    }
    public String getCaption()
    {
	    return getText();
    }
    
    public void setCaption(String caption)
    {
    	setText(caption);
    }

    /**
     * GX visibility is mapped onto the enabled state.
     */
    public void setGXVisible(int value)
    {
    	setGXEnabled(value);
    }

    public byte getGXVisible()
    {
        return getGXEnabled();
    }

    /**
     * Any nonzero value enables the item. menuItem must already exist.
     */
    public void setGXEnabled(int value)
    {
		  menuItem.setEnabled(value != 0);
    }
    public byte getGXEnabled()
    {
    	 return menuItem.isEnabled() ? (byte) 1 : 0;
    }

    public void setGXChecked(int value)
    {
    	menuItem.setSelection(value != 0);
    }
    
    public byte getGXChecked()
    {
        return (byte) (menuItem.getSelection() ? 1 : 0);
    }
    /**
     * Counts the items of menu, which for a leaf means its siblings in the parent menu.
     */
    public int getMenuItemCount()
    {
    	return menu.getItemCount();
    }
    public void removeMenuItem(int index)
    {
    	// Disposing the widget removes it from the menu. The index must be within 0 to
    	// getMenuItemCount()-1.
    	menu.getItem(index).dispose();
    }
}
