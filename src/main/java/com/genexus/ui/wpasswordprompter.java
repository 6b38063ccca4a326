/*
 * Shows a modal prompt for a server user name and password, with the authentication scheme and
 * realm displayed beside them. execute takes two arrays whose first elements seed the scheme and
 * realm, and it keeps the arrays so cleanup can write the final scheme and realm back into element
 * 0 for the caller. Values move between the AV fields and the edit controls through
 * VariablesToControls and ControlsToVariables. Confirming, by button or Enter key, copies the
 * entered user and password into fields read by getUser and getPassword, and sets pressedOk. It
 * also records the user name in a static field that prefills the next prompt. Cancel closes
 * without setting any of these.
 */
package com.genexus.ui;

import java.awt.Font;

import com.genexus.Application;
import com.genexus.GXTypeConstants;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.UIFactory;

public final  class wpasswordprompter extends GXWorkpanel
{
	/**
	 * Set only by the confirm routine E13V012, so it stays null unless the user confirmed; check
	 * pressedOk before reading it.
	 */
	private String user;
	private String password;
	/**
	 * Turns true only in E13V012; the cancel path leaves it false.
	 */
	private boolean confirmed = false;
	/**
	 * Shared by every instance and starts as "". It holds the last confirmed user name, which the
	 * start routine copies into the user field so a later prompt opens with the previous name
	 * already filled in.
	 */
	private static String _user = "";
	protected short Gx_err ;
	protected String AV8Lblsche ;
	protected boolean returnInSub;
	protected String AV7Editrea ;
	protected String AV9Temp ;
	protected String AV5Edituse ;
	protected String AV6Editpas ;
	/**
	 * The caller's scheme array from execute; cleanup overwrites element 0 with the current scheme
	 * value.
	 */
	protected String[] schemeOut ;
	/**
	 * The caller's realm array from execute; cleanup overwrites element 0 with the current realm
	 * value.
	 */
	protected String[] realmOut ;
	protected GXPanel GXPanel1; 
	protected GUIObjectString edtavLblscheme; 
	protected GUIObjectString edtavEdituser; 
	protected GUIObjectString edtavEditpassword; 
	protected GUIObjectString edtavEditrealm; 
	protected IGXButton bttBtn_enter; 
	protected IGXButton bttBtn_cancel; 
	protected ILabel lblScheme; 
	protected ILabel lblLbluser; 
	protected ILabel lblLblpass; 
	protected ILabel lblLblrealm; 
	public wpasswordprompter( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wpasswordprompter.class ));
	}

 	public wpasswordprompter( int remoteHandle , ModelContext context )
	{
		super( remoteHandle , context);
	}
 	protected String getObjectName( )
	{
		return "PasswordPrompter";
	}

	protected String getFrmTitle( )
	{
		return "Server Authorization";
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
		return 320;
	}

	protected int getFrmHeight( )
	{
		return 111;
	}

	protected String getHelpId( )
	{
		return "HLP_WPasswordPrompter.htm";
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
		return true;
	}

	protected boolean getMinButton( )
	{
		return true;
	}

	protected boolean getCtrlBox( )
	{
		return true;
	}

	protected boolean getShowInTaskbar( )
	{
		return true;
	}

	protected String getFormIcon( )
	{
		return "" ;
	}

	protected boolean getAutocenter( )
	{
		return false;
	}

	public   void  execute( String[] aP0 ,String[] aP1 )
	{
		execute_int(aP0 ,aP1) ;
	}

	/**
	 * Both arrays need at least one element: an empty array throws ArrayIndexOutOfBoundsException
	 * and null throws NullPointerException before start runs. Keeping the array references, not
	 * just element 0, is what lets cleanup return values through them.
	 */
	private   void  execute_int( String[] aP0 ,String[] aP1 )
	{
		AV8Lblsche = aP0[0] ;
		schemeOut = aP0 ;
		AV7Editrea = aP1[0] ;
		realmOut = aP1 ;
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

	protected   void  GXStart( )
	{
		E12V012 ();
		return  ;
	}

 public   void  E12V012( )
	{
		/* Start Routine */
		eventNoLevelContext() ;
		setWindowState( (byte)(0)) ;
		// Example: a scheme of "NTLM" hides the realm label and field, while any other non-empty
		// scheme such as "Basic" leaves them shown.
		if ( GXutil.strcmp( AV8Lblsche, "NTLM") == 0 )
		{
			lblLblrealm.setGXVisible( 0 );
			edtavEditrealm.setVisible( 0 );
		}
		// An empty scheme hides the realm row and the scheme label as well; the scheme edit field
		// itself is not hidden here.
		if ( GXutil.strcmp( AV8Lblsche, "") == 0 )
		{
			lblLblrealm.setGXVisible( 0 );
			edtavEditrealm.setVisible( 0 );
			lblScheme.setGXVisible( 0 );
		}
		// These localized captions replace the fixed user and password label texts and the
		// "Confirm" and "Cancel" button texts created in screen.
		setCaption( Application.getClientMessages().getMessage("GXM_dblogin")) ;
		AV9Temp = Application.getClientMessages().getMessage("GXM_user") ;
		lblLbluser.setCaption( AV9Temp );
		AV9Temp = Application.getClientMessages().getMessage("GXM_password") ;
		lblLblpass.setCaption( AV9Temp );
		AV9Temp = Application.getClientMessages().getMessage("GXM_button_ok") ;
		bttBtn_enter.setCaption( AV9Temp );
		AV9Temp = Application.getClientMessages().getMessage("GXM_button_cancel") ;
		bttBtn_cancel.setCaption( AV9Temp );
		// Prefills the user field with the name stored by the last confirmed prompt.
		synchronized(_user) {
			AV5Edituse = _user ;
		}
	}

	public boolean pressedOk()
	{
		return confirmed;
	}

	public String getUser()
	{
		return user;
	}

	public String getPassword()
	{
		return password;
	}

	public boolean isMDI()
	{
		return false;
	}

	private void foo()
	{
	}

	public   void  GXEnter( )
	{
		E13V012 ();
		return  ;
	}

 public   void  E13V012( )
	{
		/* Enter Routine */
		eventLevelContext() ;
		// eventLevelContext has just copied the controls into the AV fields, so these hold what
		// the user typed at the moment of confirming.
		user = AV5Edituse;
		password = AV6Editpas;
		synchronized(_user)
		{
			// Remembers this user for the next prompt's prefill.
			_user = AV5Edituse;
		}
		confirmed = true;
		returnInSub = true;
		// Closes the dialog; cleanup also writes scheme and realm back to the caller's arrays.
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
		// The panel size of 320 by 111 matches getFrmWidth and getFrmHeight.
		GXPanel1 = new GXPanel(this, 3, 21, 320, 111);
		setIBackground(UIFactory.getColor( 15 ));
		setIForeground(UIFactory.getColor( 6 ));
		GXPanel1.refreshFrame();
		edtavLblscheme = new GUIObjectString(new GXEdit( 12 , "XXXXXXXXXXXX", UIFactory.getFont( "Courier New", Font.PLAIN, 9), 89, 8, 118, 21, GXPanel1, false, 0, GXTypeConstants.CHAR, false, true ), GXPanel1, 89, 8, 118, 21, Integer.MAX_VALUE, UIFactory.getColor( 8 ), UIFactory.getFont( "Courier New", Font.PLAIN, 9), false, "AV8Lblsche" ) ;
		((GXEdit)edtavLblscheme.getGXComponent()).setAlignment(0) ;
		edtavLblscheme.addFocusListener(this);
		edtavLblscheme.getGXComponent().setHelpId("HLP_WPasswordPrompter.htm");
		edtavEdituser = new GUIObjectString(new GXEdit( 80 , "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX", UIFactory.getFont( "Courier New", Font.PLAIN, 9), 89, 32, 118, 23, GXPanel1, false, 2, GXTypeConstants.VARCHAR, false, true ), GXPanel1, 89, 32, 118, 23, UIFactory.getColor( 5 ), UIFactory.getColor( 8 ), UIFactory.getFont( "Courier New", Font.PLAIN, 9), true, "AV5Edituse" ) ;
		((GXEdit)edtavEdituser.getGXComponent()).setAlignment(0) ;
		edtavEdituser.addFocusListener(this);
		edtavEdituser.getGXComponent().setHelpId("HLP_WPasswordPrompter.htm");
		// Built like the user field except for its vertical position and the true passed as the
		// seventh GXEdit argument, where the user field passes false.
		edtavEditpassword = new GUIObjectString(new GXEdit( 80 , "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX", UIFactory.getFont( "Courier New", Font.PLAIN, 9), 89, 57, 118, 23, GXPanel1, true, 2, GXTypeConstants.VARCHAR, false, true ), GXPanel1, 89, 57, 118, 23, UIFactory.getColor( 5 ), UIFactory.getColor( 8 ), UIFactory.getFont( "Courier New", Font.PLAIN, 9), true, "AV6Editpas" ) ;
		((GXEdit)edtavEditpassword.getGXComponent()).setAlignment(0) ;
		edtavEditpassword.addFocusListener(this);
		edtavEditpassword.getGXComponent().setHelpId("HLP_WPasswordPrompter.htm");
		edtavEditrealm = new GUIObjectString(new GXEdit( 80 , "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX", UIFactory.getFont( "Courier New", Font.PLAIN, 9), 89, 82, 118, 21, GXPanel1, false, 2, GXTypeConstants.VARCHAR, false, true ), GXPanel1, 89, 82, 118, 21, UIFactory.getColor( 5 ), UIFactory.getColor( 8 ), UIFactory.getFont( "Courier New", Font.PLAIN, 9), false, "AV7Editrea" ) ;
		((GXEdit)edtavEditrealm.getGXComponent()).setAlignment(0) ;
		edtavEditrealm.addFocusListener(this);
		edtavEditrealm.getGXComponent().setHelpId("HLP_WPasswordPrompter.htm");
		bttBtn_enter = UIFactory.getGXButton(GXPanel1, "Confirm", 222, 39, 89, 23, UIFactory.getFont("MS Sans Serif", Font.PLAIN, 8));
		bttBtn_enter.setTooltip("Confirm");
		bttBtn_enter.addActionListener(this);
		bttBtn_cancel = UIFactory.getGXButton(GXPanel1, "Cancel", 222, 70, 89, 23, UIFactory.getFont("MS Sans Serif", Font.PLAIN, 8));
		bttBtn_cancel.setTooltip("Cancel");
		bttBtn_cancel.addActionListener(this);
		bttBtn_cancel.setFiresEvents(false) ;
		// The scheme and realm captions stay as written here, while E12V012 replaces the user and
		// password captions with localized messages.
		lblScheme = UIFactory.getLabel(GXPanel1, "Scheme:", 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont("MS Sans Serif", Font.BOLD, 8), false, 0, 8, 10, 78, 21) ;
		 lblLbluser = UIFactory.getLabel(GXPanel1, "User:", 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont("MS Sans Serif", Font.BOLD, 8), false, 0, 8, 37, 78, 13) ;
		 lblLblpass = UIFactory.getLabel(GXPanel1, "Password:", 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont("MS Sans Serif", Font.BOLD, 8), false, 0, 8, 61, 78, 13) ;
		 lblLblrealm = UIFactory.getLabel(GXPanel1, "Realm:", 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont("MS Sans Serif", Font.BOLD, 8), false, 0, 8, 86, 78, 13) ;
		// Order of controls handed to the focus manager: scheme, user, password, realm, then the
		// two buttons.
		focusManager.setControlList(new IFocusableControl[] {
				edtavLblscheme, 
				edtavEdituser, 
				edtavEditpassword, 
				edtavEditrealm, 
				bttBtn_enter, 
				bttBtn_cancel
		});
	}

	protected void  setFocusFirst( )
	{
		// Starts focus on the user field rather than on the scheme field that heads the focus
		// list.
		setFocus(edtavEdituser, true);
	}

	public void reloadDynamicLists( int id )
	{
		return  ;
	}

	protected   void  VariablesToControls( )
	{
		edtavEdituser.setValue( AV5Edituse );
		edtavEditpassword.setValue( AV6Editpas );
		edtavEditrealm.setValue( AV7Editrea );
		edtavLblscheme.setValue( AV8Lblsche );
	}

	protected   void  ControlsToVariables( )
	{
		AV5Edituse = edtavEdituser.getValue() ;
		AV6Editpas = edtavEditpassword.getValue() ;
		AV7Editrea = edtavEditrealm.getValue() ;
		AV8Lblsche = edtavLblscheme.getValue() ;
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
		// Cancel never runs E13V012, so confirmed stays false and user and password stay unset;
		// the dialog closes only when canCleanup allows it.
		if (bttBtn_cancel.isEventSource(eventSource)) {
			if (canCleanup())
			{
				cleanup();
			}
			return  ;
		}
		if (bttBtn_enter.isEventSource(eventSource)) {
			E13V012 ();
			return  ;
		}
	}

	protected   void  setCurrentGXCursor( Object eventSource )
	{
		if (edtavEdituser.isEventSource(eventSource)) {
			setGXCursor( edtavEdituser.getGXCursor() );
			return  ;
		}
		if (edtavEditpassword.isEventSource(eventSource)) {
			setGXCursor( edtavEditpassword.getGXCursor() );
			return  ;
		}
		if (edtavEditrealm.isEventSource(eventSource)) {
			setGXCursor( edtavEditrealm.getGXCursor() );
			return  ;
		}
		if (edtavLblscheme.isEventSource(eventSource)) {
			setGXCursor( edtavLblscheme.getGXCursor() );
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
		// Copies only the control that raised the event into its AV field; the other fields keep
		// their previous values.
		if (edtavEdituser.isEventSource(eventSource)) {
			AV5Edituse = edtavEdituser.getValue();
			return  ;
		}
		if (edtavEditpassword.isEventSource(eventSource)) {
			AV6Editpas = edtavEditpassword.getValue();
			return  ;
		}
		if (edtavEditrealm.isEventSource(eventSource)) {
			AV7Editrea = edtavEditrealm.getValue();
			return  ;
		}
		if (edtavLblscheme.isEventSource(eventSource)) {
			AV8Lblsche = edtavLblscheme.getValue();
			return  ;
		}
	}

	protected   void  itemEventDispatch( Object eventSource )
	{
	}

	public   void  mouseEventDispatch( Object eventSource ,  int modifier )
	{
	}

	public   boolean  keyEventDispatch( Object eventSource ,  int keyCode )
	{
		// When triggerEventEnter accepts the key, Enter acts as the confirm button and returning
		// true reports the key as handled; otherwise false lets it pass on.
		if ( triggerEventEnter(eventSource, keyCode) )
		{
			E13V012 ();
			return  true ;
		}
		return  false ;
	}

	public boolean menuActionPerformed(String cmd)
	{
		return false;
	}

	public IGXButton getCancelButton()
	{
		return bttBtn_cancel;
	}

	public void  refreshArray(String array)
	{
	}

	protected void cleanup( )
	{
		// Once cleanedUp is set, later calls return at once without touching the caller's arrays
		// again.
		if (cleanedUp) {
			return ;
		} 
		// The caller reads the final scheme and realm from element 0 of the arrays it passed to
		// execute; since the scheme is held in an edit control, the returned value can differ from
		// the one passed in.
		schemeOut[0] = AV8Lblsche ;
		realmOut[0] = AV7Editrea ;
		super.cleanup();
		Application.cleanup(context, this, remoteHandle);
	}

	public void initialize( )
	{
		// Resets the prompt's own values; scheme and realm are not touched here because they come
		// from execute.
		AV9Temp = "" ;
		AV5Edituse = "" ;
		AV6Editpas = "" ;
		returnInSub = false;
		reloadDynamicLists( 0 );
		Gx_err = (short)(0);
	}

}
