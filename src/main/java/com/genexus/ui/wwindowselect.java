/*
 * Shows a modal list from which the user picks one window title, and hands the choice back through
 * static fields. A caller stores the titles with setData, then selectWindow builds an instance and
 * runs it, and the start routine fills the list from that static array. Confirm, Enter or a
 * double-click records the picked item's id and text and sets done, while Cancel records -1, ""
 * and false. Because this state is static, every dialog shares one list and one result. Callers
 * read the outcome through getSelectedWindow, getSelectedIndex and getDone once the dialog
 * returns.
 */
package com.genexus.ui;

import java.awt.Font;

import com.genexus.Application;
import com.genexus.ModelContext;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.UIFactory;

public final  class wwindowselect extends GXWorkpanel
{
	/**
	 * The three result fields are written only by E14V012, E15V012 and E16V012. Nothing here
	 * resets them between dialogs, so they keep the last outcome until one of those routines runs
	 * again.
	 */
	private static boolean done = false;
	private static String result;
	private static int index;
	/**
	 * Must be set through setData before the dialog starts, because E13V012 reads its length: a
	 * null array throws NullPointerException and an empty one leaves the list empty.
	 */
	private static String[] windowList;
	protected short Gx_err ;
	protected int AV7Idx ;
	protected int AV5Windows ;
	protected String AV6Res ;
	protected boolean returnInSub;
	protected GXPanel GXPanel1; 
	protected GUIObjectInt lstavWindows; 
	protected IGXButton bttBtn_enter; 
	protected IGXButton bttBtn_cancel; 
	public wwindowselect( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwindowselect.class ));
	}

 	public wwindowselect( int remoteHandle , ModelContext context )
	{
		super( remoteHandle , context);
	}
 	protected String getObjectName( )
	{
		return "WindowSelect";
	}

	protected String getFrmTitle( )
	{
		return "Select Window";
	}

	protected GXMenuBar getMenuBar( )
	{
		return null;
	}

	protected int getFrmTop( )
	{
		return 0;
	}

	protected int getFrmLeft( )
	{
		return 0;
	}

	protected int getFrmWidth( )
	{
		return 312;
	}

	protected int getFrmHeight( )
	{
		return 267;
	}

	protected String getHelpId( )
	{
		return "HLP_WWindowSelect.htm";
	}

	protected int getFrmBackground( )
	{
		return UIFactory.getColor(15) ;
	}

	protected int getFrmForeground( )
	{
		return UIFactory.getColor(6) ;
	}

	protected boolean isMainProgram( )
	{
		return false;
	}

	protected boolean isModal( )
	{
		return true;
	}

	protected boolean hasDBAccess( )
	{
		return false;
	}

	protected int getRefreshTimeout( )
	{
		return 0;
	}

	public boolean getRefreshTimeoutAlways( )
	{
		return true;
	}

	protected boolean getPaintAfterStart( )
	{
		return true;
	}

	protected int getBorderStyle( )
	{
		return 3;
	}

	protected boolean getMaxButton( )
	{
		return false;
	}

	protected boolean getMinButton( )
	{
		return false;
	}

	protected boolean getCtrlBox( )
	{
		return false;
	}

	protected boolean getShowInTaskbar( )
	{
		return false;
	}

	protected String getFormIcon( )
	{
		return "" ;
	}

	protected boolean getAutocenter( )
	{
		return false;
	}

	public   void  execute( )
	{
		execute_int() ;
	}

	private   void  execute_int( )
	{
		start() ;
	}

	protected   void  standAlone( )
	{
		E11V012 ();
		return  ;
	}

	protected   void  GXRefresh( )
	{
		ControlsToVariables() ;
		GXRefreshCommand();
	}

	protected   void  GXRefreshCommand( )
	{
		standAlone() ;
		VariablesToControls() ;
	}

 public   void  E12V012( )
	{
		eventLevelContext() ;
	}

	public static String getSelectedWindow()
	{
		return result;
	}

	public static int getSelectedIndex()
	{
		return index;
	}

	public static boolean getDone()
	{
		return done;
	}

	public static void selectWindow()
	{
		// Passes -1 as the remote handle to the constructor.
		selectWindow( -1 );
	}

	public static void selectWindow(int id)
	{
		new wwindowselect(id).execute();
	}

	/**
	 * Stores the caller's array reference itself, so later edits to that array show up the next
	 * time the list is filled.
	 */
	public static void setData(String windowList[])
	{
		wwindowselect.windowList = windowList;
	}

	public boolean isMDI()
	{
		// Returns the negation of UIFactory.isWFC.
		return !UIFactory.isWFC();
	}

	public void __dummy()
	{
	}

	protected   void  GXStart( )
	{
		E13V012 ();
		return  ;
	}

	public   void  E13V012( )
	{
		eventNoLevelContext() ;
		// The caption is two client messages joined by a space.
		AV6Res = Application.getClientMessages().getMessage("GXM_mnuSelect")+" "+Application.getClientMessages().getMessage("mnuwindow") ;
		String aux =AV6Res;
		int pos;
		// strip '&' mnemonic markers from the caption
		while(((pos=aux.indexOf('&'))!=-1))
		{
			// Removes one '&' per pass and searches again from the start, so "&Select &Window"
			// becomes "Select Window" and "a&&b" loses both markers to become "ab".
			aux = aux.substring(0,pos)+aux.substring(pos+1);
		}
		AV6Res=aux;
		setCaption( AV6Res );
		// Item ids start at 1 and rise with each title, so {"Main", "Report"} becomes item 1
		// "Main" and item 2 "Report"; removeAllItems below also drops the placeholder added in
		// screen.
		AV7Idx = 1 ;
		((GXListBox)lstavWindows.getGXComponent()).removeAllItems();
		for (int idx2 = 0; idx2 < windowList.length; idx2 ++)
		{
			AV6Res = windowList[idx2];
			((GXListBox)lstavWindows.getGXComponent()).addItem(AV7Idx, AV6Res, (short)(0));
			AV7Idx = (int)(AV7Idx+1) ;
		}
	}

 public   void  E14V012( )
	{
		/* Lstavwindows_Dblclick Routine */
		eventLevelContext() ;
		// AV5Windows was just refreshed from the list by eventLevelContext. It is narrowed to
		// short before being passed to getIntValue and getItemText, whose results become the
		// static index and result.
		AV7Idx = (int)(((GXListBox)lstavWindows.getGXComponent()).getIntValue((short)(AV5Windows))) ;
		index = AV7Idx;
		AV6Res = ((GXListBox)lstavWindows.getGXComponent()).getItemText((short)(AV5Windows)) ;
		result = AV6Res;
		// A true done marks a completed selection for getDone.
		done = true;
		returnInSub = true;
		cleanup();
	}

	public   void  E15V012( )
	{
		/* Cancel Routine */
		eventLevelContext() ;
		// Cancel overwrites any earlier selection, leaving index -1, result "" and done false.
		index = -1;
		result = "";
		done = false;
		returnInSub = true;
		cleanup();
	}

	public   void  GXEnter( )
	{
		E16V012 ();
		return  ;
	}

 public   void  E16V012( )
	{
		/* Enter Routine */
		eventLevelContext() ;
		// Matches the double-click routine step for step, so Enter, the Confirm button and a
		// double-click all produce the same result.
		AV7Idx = (int)(((GXListBox)lstavWindows.getGXComponent()).getIntValue((short)(AV5Windows))) ;
		index = AV7Idx;
		AV6Res = ((GXListBox)lstavWindows.getGXComponent()).getItemText((short)(AV5Windows)) ;
		result = AV6Res;
		done = true;
		returnInSub = true;
		cleanup();
	}

	protected   void  nextLoad( )
	{
	}

	protected   void  E11V012( )
	{
		nextLoad();
	}

	protected   void  screen( )
	{
		GXPanel1 = new GXPanel(this, 3, 21, 312, 267);
		setIBackground(UIFactory.getColor( 15 ));
		setIForeground(UIFactory.getColor( 6 ));
		GXPanel1.refreshFrame();
		// The list starts with one placeholder item, id 1 "Select Window", which E13V012 clears
		// before adding the real titles.
		lstavWindows = new GUIObjectInt(new GXListBox(GXPanel1), GXPanel1, 11, 15, 289, 209, UIFactory.getColor( 5 ), UIFactory.getColor( 8 ), UIFactory.getFont( "Courier New", Font.PLAIN, 9), true, "AV5Windows" ) ;
		((GXListBox)lstavWindows.getGXComponent()).addItem(new Integer(1), "Select Window");
		lstavWindows.addFocusListener(this);
		// The mouse listener is what lets mouseEventDispatch receive double-clicks on the list.
		lstavWindows.addMouseListener(this);
		lstavWindows.getGXComponent().setHelpId("HLP_WWindowSelect.htm");
		bttBtn_enter = UIFactory.getGXButton(GXPanel1, "Confirm", 34, 234, 89, 23, UIFactory.getFont("MS Sans Serif", Font.PLAIN, 8));
		bttBtn_enter.setTooltip("Confirm");
		bttBtn_enter.addActionListener(this);
		bttBtn_cancel = UIFactory.getGXButton(GXPanel1, "Cancel", 158, 234, 89, 23, UIFactory.getFont("MS Sans Serif", Font.PLAIN, 8));
		bttBtn_cancel.setTooltip("Cancel");
		bttBtn_cancel.addActionListener(this);
		focusManager.setControlList(new IFocusableControl[] {
				lstavWindows, 
				bttBtn_enter, 
				bttBtn_cancel
		});
	}

	protected void  setFocusFirst( )
	{
		setFocus(lstavWindows, true);
	}

	public void reloadDynamicLists( int id )
	{
		return  ;
	}

	protected   void  VariablesToControls( )
	{
		lstavWindows.setValue( AV5Windows );
	}

	protected   void  ControlsToVariables( )
	{
		AV5Windows = lstavWindows.getValue() ;
	}

	protected   void  eventNoLevelContext( )
	{
		ControlsToVariables() ;
	}

	protected   void  eventLevelContext( )
	{
		ControlsToVariables() ;
	}

	protected   void  eventLevelResetContext( )
	{
	}

	protected   void  reloadGridRow( )
	{
	}

	protected   void  actionEventDispatch( Object eventSource )
	{
		if (bttBtn_enter.isEventSource(eventSource)) {
			E16V012 ();
			return  ;
		}
		if (bttBtn_cancel.isEventSource(eventSource)) {
			E15V012 ();
			return  ;
		}
	}

	protected   void  setCurrentGXCursor( Object eventSource )
	{
		if (lstavWindows.isEventSource(eventSource)) {
			setGXCursor( lstavWindows.getGXCursor() );
			return  ;
		}
	}

	protected   void  gotFocusEventDispatch( Object eventSource )
	{
	}

	protected   void  focusEventDispatch( Object eventSource )
	{
	}

	protected   void  updateAttributes( Object eventSource )
	{
		if (lstavWindows.isEventSource(eventSource)) {
			AV5Windows = lstavWindows.getValue();
			return  ;
		}
	}

	protected   void  itemEventDispatch( Object eventSource )
	{
	}

	public   void  mouseEventDispatch( Object eventSource ,  int modifier )
	{
		if (lstavWindows.isEventSource(eventSource)) {
			// A modifier of 2 routes to the double-click routine E14V012; any other mouse event on
			// the list does nothing.
			if (modifier ==  2) 
			{
				E14V012 ();
				return  ;
			}
		}
	}

	public   boolean  keyEventDispatch( Object eventSource ,  int keyCode )
	{
		// When triggerEventEnter accepts the key, Enter confirms the current selection like the
		// Confirm button and reports the key as handled.
		if ( triggerEventEnter(eventSource, keyCode) )
		{
			E16V012 ();
			return  true ;
		}
		return  false ;
	}

	public boolean menuActionPerformed(String cmd)
	{
		return false;
	}

	public void  refreshArray(String array)
	{
	}

	protected void cleanup( )
	{
		// Once cleanedUp is set, further calls return immediately; there is no write-back here,
		// since the results already sit in the static fields.
		if (cleanedUp) {
			return ;
		} 
		super.cleanup();
		Application.cleanup(context, this, remoteHandle);
	}

	public void initialize( )
	{
		// Resets the instance fields only; the static results and window list are left as they
		// are.
		AV6Res = "" ;
		AV7Idx = (int)(0) ;
		AV5Windows = (int)(0) ;
		returnInSub = false;
		reloadDynamicLists( 0 );
		Gx_err = (short)(0);
	}

}
