/*
 * Shows a modal message dialog and returns the user's choice through a one-element byte array that
 * the caller owns. execute stores the title, label text, detail text, a Retry-enabled flag and
 * that array, then calls start. GXStart (E13V012) loads localized captions, enables Retry
 * according to the flag, computes the collapsed height and collapses the details box through S112.
 * The Details button toggles between the collapsed layout and one 155 pixels taller that shows the
 * text. Retry or GXEnter sets AV14Res to 1 and Quit sets it to 2. cleanup then turns AV14Res into
 * AV11Result through E14V012 and writes it to result[0], mapping 0 to 2.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.GXTypeConstants;
import com.genexus.Messages;
import com.genexus.ModelContext;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IGXImage;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.UIFactory;

public final  class wmsg extends GXWorkpanel
{
	// Variables
	protected byte AV10Canret;
	/**
	 * The code sent back to the caller: after E14V012 it is always 1 or 2.
	 */
	protected byte AV11Result;
	/**
	 * Holds the button choice: 0 until Retry sets it to 1 or Quit sets it to 2.
	 */
	protected byte AV14Res;

	// Workpanel
	protected short Gx_err;

	/**
	 * Holds the collapsed window height set in E13V012. S112 restores it, and E12V012 uses it as
	 * the top of the expanded text box.
	 */
	protected int AV8Height;

	protected String AV13Title;
	protected String AV12Label;
	protected String AV6Details;
	protected String AV16Quit;
	protected String AV15Retry;
	protected String GXt_char1;
	/**
	 * Set by E15V012 and E16V012 just before cleanup, and reset by initialize; the callers of S112
	 * check it afterwards.
	 */
	protected boolean returnInSub;
	protected java.lang.String AV5Text;
	/**
	 * Kept by reference so the caller sees the result. cleanup writes element 0, so the array must
	 * be non-null with at least one element, or cleanup throws.
	 */
	protected byte[] result;

	protected GXPanel GXPanel1;
	protected GUIObjectString edtText;
	protected IGXButton bttRetry;
	protected IGXButton bttQuit;
	protected IGXButton bttDetails;
	protected ILabel lblLabel;
	protected IGXImage imgimg5;

	// Constructors ---------------------------------------------------------------------------------------------------
	public wmsg(int remoteHandle)
	{
		this(remoteHandle, new ModelContext(wmsg.class));
	}

	public wmsg( int remoteHandle ,
	ModelContext context )
	{
		super( remoteHandle , context);
	}

	// Form -----------------------------------------------------------------------------------------------------------
	protected String getFrmTitle( )
	{
		return "msg";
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
		return 380;
	}

	protected int getFrmHeight( )
	{
		// Taller under SWT, where screen also gives the text box a height of 67 instead of 37.
		return UIFactory.isSWT() ? 310 : 140;
	}

	protected String getHelpId( )
	{
		return "HLP_Wmsg.htm";
	}

	protected int getFrmBackground( )
	{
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
		return true;
	}

	protected String getFormIcon( )
	{
		return "";
	}

	public void execute( java.lang.String aP0, java.lang.String aP1, java.lang.String aP2, byte aP3, byte[] aP4 )
	{
		execute_int( aP0,  aP1,  aP2,  aP3,  aP4);
	}

	/**
	 * Stores every input before start(), because GXStart reads AV13Title, AV12Label and
	 * AV10Canret, and VariablesToControls copies AV5Text into the text box.
	 */
	private void execute_int( java.lang.String aP0, java.lang.String aP1, java.lang.String aP2, byte aP3, byte[] aP4)
	{
		AV13Title = aP0;
		AV12Label = aP1;
		AV5Text = aP2;
		AV10Canret = aP3;
		result = aP4;
		start();
	}

	protected void standAlone( )
	{
		E11V012 ();
	}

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

	/**
	 * When the details are visible, S112 collapses them. Otherwise the window grows by 155 and the
	 * text box fills it: x=5, width = window width - 15, top = AV8Height, and height = what
	 * remains minus 10, minus a further 20 outside WFC. Example outside WFC: a 160-pixel window
	 * becomes 315, and the box height is 315-160-10-20=125.
	 */
	public void E12V012 ()
	{
		this.eventLevelContext();
		if ( edtText.getVisible() == 1 )
		{
			S112 ();
			if (returnInSub) return;
		}
		else
		{
			setHeight( getHeight() + 155 );
			bttDetails.setCaption( "<< "+AV6Details+"" );
			edtText.setVisible(  1 );
			edtText.setLeft( 5 );
			edtText.setWidth( getWidth() - 15 );
			edtText.setTop( AV8Height );
			edtText.setHeight( getHeight() - edtText.getTop() - 10 - ( ! UIFactory.isWFC() ? 20 : 0 ) );
		}
	}

	public boolean isMDI( )
	{
		return false;
	}

	private void resetContext( )
	{
		this.eventLevelResetContext();
	}

	protected void nextLoad( )
	{
	}

	protected void E11V012 ()
	{
		nextLoad();
	}

	protected void GXStart( )
	{
		E13V012 ();
	}

	/**
	 * Runs once at start. Captions and AV8Height have to be set before S112, which uses both.
	 */
	public void E13V012 ()
	{
		this.eventNoLevelContext();
		{
			Messages msgs = localUtil.getMessages();
			AV6Details = msgs.getMessage( "GXM_err_details" ) ;
			AV16Quit = msgs.getMessage( "GXM_err_quit" ) ;
			AV15Retry = msgs.getMessage( "GXM_err_retry" ) ;
			bttQuit.setCaption( AV16Quit );
			bttRetry.setCaption( AV15Retry );
			bttDetails.setCaption( AV6Details+" >>" );
			// The caller's aP3 alone decides whether Retry can be clicked.
			bttRetry.setGXEnabled( AV10Canret ) ;
			// The collapsed height is 140 under WFC and 160 elsewhere.
			AV8Height =  140 + ( ! UIFactory.isWFC() ? 20 : 0 ) ;
			setCaption( AV13Title ) ;
			lblLabel.setCaption( AV12Label );
			S112 ();
			if (returnInSub) return;
		}
	}

	protected void GXExit( )
	{
		E14V012 ();
	}

	/**
	 * Maps a missing choice (0) to 2, so closing without pressing Retry or Quit reports the same
	 * as Quit.
	 */
	public void E14V012 ()
	{
		this.eventLevelContext();
		if ( AV14Res == 0 )
		{
			AV11Result =  2 ;
		}
		else
		{
			AV11Result = AV14Res;
		}
	}

	public void GXEnter( )
	{
		E15V012 ();
	}

	/**
	 * The result is recorded in AV14Res before cleanup, because cleanup reads it through E14V012.
	 */
	public void E15V012 ()
	{
		this.eventLevelContext();
		AV14Res =  1 ;
		returnInSub = true;
		cleanup();
	}

	public void E16V012 ()
	{
		this.eventLevelContext();
		AV14Res =  2 ;
		returnInSub = true;
		cleanup();
	}

	/**
	 * Collapses the dialog: hides the text box, restores the ">>" caption, returns to AV8Height
	 * and shrinks the box to top 0 and height 10.
	 */
	public void S112 ()
	{
		edtText.setVisible(  0 );
		bttDetails.setCaption( AV6Details+" >>" );
		setHeight( AV8Height );
		edtText.setTop( 0 );
		edtText.setHeight( 10 );
	}

	protected void screen( )
	{
		GXPanel1 = new GXPanel(this, 3, 21, 380, 140);
		setIBackground( UIFactory.getColor(15) );
		setIForeground( UIFactory.getColor(6) );
		GXPanel1.refreshFrame();
		// The text box is bound to AV5Text and created with a SWT-specific height. It stays
		// visible until E13V012 calls S112.
		edtText = new GUIObjectString( new GXEdit(40, "", UIFactory.getFont( "MS Sans Serif", 0, 9), 293, 99, 87, UIFactory.isSWT() ? 67 : 37, GXPanel1, false, 2, GXTypeConstants.LONGVARCHAR, false), GXPanel1, 293, 99, 87, 37, UIFactory.getColor(5), UIFactory.getColor(8), UIFactory.getFont( "MS Sans Serif", 0, 9), false, "AV5Text");
		( (GXEdit) edtText.getGXComponent() ).setAlignment(0);
		edtText.addFocusListener(this);
		edtText.getGXComponent().setHelpId("HLP_Wmsg.htm");
		bttRetry = UIFactory.getGXButton( GXPanel1,"&Retry" ,  43 ,  108 ,  95 ,  23 , UIFactory.getFont( "MS Sans Serif", 0, 8)); 
		bttRetry.setTooltip("Retry");
		bttRetry.addActionListener(this);
		bttQuit = UIFactory.getGXButton( GXPanel1,"&Quit" ,  146 ,  108 ,  95 ,  23 , UIFactory.getFont( "MS Sans Serif", 0, 8)); 
		bttQuit.setTooltip("Quit");
		bttQuit.addActionListener(this);
		bttDetails = UIFactory.getGXButton( GXPanel1,"&Details >>" ,  248 ,  108 ,  95 ,  23 , UIFactory.getFont( "MS Sans Serif", 0, 8)); 
		bttDetails.setTooltip("Details >>");
		bttDetails.addActionListener(this);
		lblLabel = UIFactory.getLabel( GXPanel1, "An unhandled exception has ocurred in your application. If you\nclick Continue, the application will ignore this error and attemp\nto continue", 0, Integer.MAX_VALUE,UIFactory.getColor(18),UIFactory.getFont( "MS Sans Serif", 0, 8) , false, 0, 87, 10, 288, 83) ;
		imgimg5 = UIFactory.getGXImage( GXPanel1, "err_as.jpg",  0 ,  29 ,  85 ,  47);
		// Focus moves through the text box, Retry, Quit and Details in that order, and
		// setFocusFirst starts on Retry.
		focusManager.setControlList(new IFocusableControl[] {
			edtText, bttRetry, bttQuit, bttDetails
		});
	}

	protected void setFocusFirst( )
	{
		this.setFocus(bttRetry, true);
	}

	public void reloadDynamicLists( int id ) {
	}

	protected void VariablesToControls( )
	{
		edtText.setValue( AV5Text);
	}

	protected void ControlsToVariables( )
	{
		AV5Text = edtText.getValue();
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

	/**
	 * Retry goes to E15V012 (result 1), Quit to E16V012 (result 2) and Details to E12V012
	 * (toggle).
	 */
	protected void actionEventDispatch( java.lang.Object eventSource )
	{
		if ( bttRetry.isEventSource(eventSource) ) {
			E15V012 ();
			return;
		}
		if ( bttQuit.isEventSource(eventSource) ) {
			E16V012 ();
			return;
		}
		if ( bttDetails.isEventSource(eventSource) ) {
			E12V012 ();
			return;
		}
	}

	protected void setCurrentGXCursor( java.lang.Object eventSource )
	{
		if ( edtText.isEventSource(eventSource) ) {
			setGXCursor( edtText.getGXCursor() );
			return;
		}
	}

	protected void gotFocusEventDispatch( java.lang.Object eventSource )
	{
	}

	protected void focusEventDispatch( java.lang.Object eventSource )
	{
	}

	/**
	 * Keeps AV5Text in step with edits made in the text box.
	 */
	protected void updateAttributes( java.lang.Object eventSource )
	{
		if ( edtText.isEventSource(eventSource) ) {
			AV5Text = edtText.getValue();
			return;
		}
	}

	protected void itemEventDispatch( java.lang.Object eventSource )
	{
	}

	public void mouseEventDispatch( java.lang.Object eventSource , int modifier )
	{
	}

	/**
	 * Under WFC, Enter also acts as Retry and returns result 1; elsewhere this method only reports
	 * the key as handled.
	 */
	public boolean keyEventDispatch( java.lang.Object eventSource , int keyCode )
	{
		if (triggerEventEnter(eventSource, keyCode)) {
			if ( UIFactory.isWFC() )
			{
				E15V012 ();
			}
			return true;
		}
		return false;
	}

	public boolean menuActionPerformed( String id )
	{
		return false;
	}


	public void refreshArray(String array) {
	}

	/**
	 * E14V012 must run before result[0] is written so that a 0 choice is already mapped to 2. The
	 * superclass and Application cleanup follow.
	 */
	protected void cleanup( )
	{
		E14V012 ();
		result[0] = AV11Result;
		super.cleanup();
		Application.cleanup(context, this , remoteHandle);
	}

	/**
	 * Clears the working state; the caller's inputs stored by execute_int are left as they are.
	 */
	public void initialize( )
	{
		AV11Result = (byte)(0) ;
		returnInSub = false;
		AV6Details = "" ;
		AV8Height = 0 ;
		AV16Quit = "" ;
		AV15Retry = "" ;
		AV14Res = (byte)(0) ;
		GXt_char1 = "" ;
		reloadDynamicLists( 0 );
		Gx_err = (short)(0) ;
	}
}
