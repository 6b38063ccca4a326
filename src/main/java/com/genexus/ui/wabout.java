/*
 * Shows a non-modal About window with no database access and no bound variables. screen builds the
 * panel, one OK button, three labels, an image and a rectangle. GXStart then runs E12V0O2, which
 * replaces the placeholder text of two labels with a build string and the names of the UI toolkit
 * and ORB in use, and sets the window and button captions from client messages. The OK button is
 * the only control that triggers an action: it closes the window through cleanup when canCleanup
 * allows. Refresh goes through standAlone into the empty nextLoad, because both variable/control
 * conversions here are empty.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.Messages;
import com.genexus.ModelContext;
import com.genexus.PrivateUtilities;
import com.genexus.distributed.ORBClientFactory;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IGXImage;
import com.genexus.uifactory.IGXRectangle;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.UIFactory;

public final  class wabout extends GXWorkpanel
{
	// Workpanel
	protected short Gx_err;

	protected GXPanel GXPanel1;
	protected IGXButton bttCancel;
	protected ILabel lblLbl1;
	protected ILabel lblLbl2;
	protected ILabel lblLbl3;
	protected IGXImage imgimg4;
	protected IGXRectangle rctrct3;

	// Constructors ---------------------------------------------------------------------------------------------------
	public wabout(int remoteHandle)
	{
		// Builds a ModelContext keyed to this class when the caller supplies none.
		this(remoteHandle, new ModelContext(wabout.class));
	}

	public wabout( int remoteHandle ,
	ModelContext context )
	{
		super( remoteHandle , context);
	}

	// Form -----------------------------------------------------------------------------------------------------------
	protected String getObjectName( )
	{
		return "About";
	}

	protected String getFrmTitle( )
	{
		return "About";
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

	/**
	 * The width and height match the 302x138 GXPanel1 created in screen.
	 */
	protected int getFrmWidth( )
	{
		return 302;
	}

	protected int getFrmHeight( )
	{
		return 138;
	}

	protected String getHelpId( )
	{
		return "HLP_WAbout.htm";
	}

	protected int getFrmBackground( )
	{
		// Uses the same color indexes that screen applies through setIBackground and
		// setIForeground.
		return UIFactory.getColor(15);
	}

	protected int getFrmForeground( )
	{
		return UIFactory.getColor(6);
	}

	protected boolean isMainProgram( )
	{
		return false;
	}

	protected boolean isModal( )
	{
		return false;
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
		return true;
	}

	protected boolean getShowInTaskbar( )
	{
		return true;
	}

	protected String getFormIcon( )
	{
		return "";
	}

	protected boolean getAutocenter( )
	{
		return false;
	}

	/**
	 * Takes no parameters, so nothing is stored before start() is called.
	 */
	public void execute( ) {
		execute_int();
	}

	private void execute_int( ) {
		start();
	}

	protected void standAlone( )
	{
		E11V0O2 ();
	}

	/**
	 * Reads controls into variables, then re-runs standAlone and writes variables back. Both
	 * conversions are empty in this window, so in effect only nextLoad runs.
	 */
	protected void GXRefresh( )
	{
		ControlsToVariables();
		GXRefreshCommand() ;
	}

	protected void GXRefreshCommand( )
	{
		standAlone();
		VariablesToControls();
	}

	protected void GXStart( )
	{
		E12V0O2 ();
	}

	/**
	 * The labels and button must already exist, so screen has to run before this method or
	 * lblLbl2, lblLbl3 and bttCancel are null. The window caption reuses the menu text with its
	 * mnemonic key removed.
	 */
	public void E12V0O2 ()
	{
		this.eventNoLevelContext();
		{
			Messages msgs = Application.getClientMessages();
			setCaption( PrivateUtilities.removeMnemonicKey( msgs.getMessage( "GX_MnuAbout" ))) ;
			// This overwrites the "XXXX" placeholder that screen gives lblLbl2; lblLbl3 gets the
			// same treatment on the next line.
			lblLbl2.setCaption( "Generator Build 10.2.80183" );
			lblLbl3.setCaption( "Using "+UIFactory.getUIName()+", "+ORBClientFactory.getORBName()+"" );
			bttCancel.setCaption( msgs.getMessage( "GXM_button_ok" ) );
		}
	}

	protected void nextLoad( )
	{
	}

	protected void E11V0O2 ()
	{
		nextLoad();
	}

	protected void screen( )
	{
		GXPanel1 = new GXPanel(this, 3, 21, 302, 138);
		setIBackground( UIFactory.getColor(15) );
		setIForeground( UIFactory.getColor(6) );
		GXPanel1.refreshFrame();
		bttCancel = UIFactory.getGXButton( GXPanel1,"&Ok" ,  223 ,  106 ,  71 ,  23 , UIFactory.getFont( "MS Sans Serif", 0, 8)); 
		bttCancel.setTooltip("Ok");
		bttCancel.addActionListener(this);
		bttCancel.setFiresEvents(false);
		lblLbl1 = UIFactory.getLabel( GXPanel1, "GeneXus Java Application" , 0, Integer.MAX_VALUE,UIFactory.getColor(8),UIFactory.getFont( "MS Sans Serif", 1, 8) , 
		false, 0, 13, 21, 150, 13) ;
		lblLbl2 = UIFactory.getLabel( GXPanel1, "XXXXXXXXXXXXXXXXXXX" , 0, Integer.MAX_VALUE,UIFactory.getColor(8),UIFactory.getFont( "MS Sans Serif", 1, 8) , 
		false, 0, 13, 45, 153, 13) ;
		lblLbl3 = UIFactory.getLabel( GXPanel1, "XXXXXXXXXXXXXXXXXXX" , 0, Integer.MAX_VALUE,UIFactory.getColor(8),UIFactory.getFont( "MS Sans Serif", 1, 8) , 
		false, 0, 13, 70, 153, 13) ;
		imgimg4 = UIFactory.getGXImage( GXPanel1, "logochico1.jpg",  223 ,  9 ,  72 ,  84);
		rctrct3 = UIFactory.getGXRectangle( GXPanel1, 1, 0, 8, 209, 120, Integer.MAX_VALUE,UIFactory.getColor(8), 2);
		// The OK button is the only focusable control, which is why setFocusFirst targets it.
		focusManager.setControlList(new IFocusableControl[] {
			bttCancel
		});
	}

	protected void setFocusFirst( )
	{
		this.setFocus(bttCancel, true);
	}

	public void reloadDynamicLists( int id ) {
	}

	protected void VariablesToControls( )
	{
	}

	protected void ControlsToVariables( )
	{
	}

	protected void eventNoLevelContext( )
	{
		ControlsToVariables();
	}

	protected void eventLevelContext( )
	{
		ControlsToVariables();
	}

	protected void eventLevelResetContext( )
	{
	}

	protected void reloadGridRow( )
	{
	}

	protected void actionEventDispatch( java.lang.Object eventSource )
	{
		// The window closes only when canCleanup allows it. The handler returns in both cases, so
		// no later check runs for this source.
		if ( bttCancel.isEventSource(eventSource) ) {
			if (canCleanup()) {
				cleanup();
			}
			return;
		}
	}

	protected void setCurrentGXCursor( java.lang.Object eventSource )
	{
	}

	protected void gotFocusEventDispatch( java.lang.Object eventSource )
	{
	}

	protected void focusEventDispatch( java.lang.Object eventSource )
	{
	}

	protected void updateAttributes( java.lang.Object eventSource )
	{
	}

	protected void itemEventDispatch( java.lang.Object eventSource )
	{
	}

	public void mouseEventDispatch( java.lang.Object eventSource , int modifier )
	{
	}

	/**
	 * Returns true only when triggerEventEnter treats the key as Enter; otherwise the key is left
	 * for other handling.
	 */
	public boolean keyEventDispatch( java.lang.Object eventSource , int keyCode )
	{
		if (triggerEventEnter(eventSource, keyCode)) {
			return true;
		}
		return false;
	}

	public boolean menuActionPerformed( String id )
	{
		return false;
	}

	public com.genexus.uifactory.IGXButton getCancelButton()
	{
		return bttCancel;
	}


	public void refreshArray(String array) {
	}

	/**
	 * The cleanedUp guard makes repeated calls do nothing. The superclass cleanup runs before
	 * Application.cleanup releases the context and remote handle.
	 */
	protected void cleanup( )
	{
		if (cleanedUp) {
			return  ;
		}
		super.cleanup();
		Application.cleanup(context, this , remoteHandle);
	}

	/**
	 * Only the error code is reset, because this window has no other variables.
	 */
	public void initialize( )
	{
		reloadDynamicLists( 0 );
		Gx_err = (short)(0) ;
	}
}
