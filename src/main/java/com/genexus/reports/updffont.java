/*
 * Runs a modal panel that edits PDF report font settings through PDFReportConfig. The start
 * routine hands the status bar, both list boxes and the one-element AV8Path array to
 * PDFReportConfig.init and fills the location edit from AV8Path[0]; any failure there shows its
 * message and closes the panel. The two arrow buttons call addItem on one list and removeItem on
 * the other with the selected name, and Save, by button or Enter key, validates the location and
 * calls PDFReportConfig.save. Before each routine the AV variables are reloaded from the controls,
 * so the routines act on what is on screen.
 */
package com.genexus.reports;

import java.awt.Font;

import com.genexus.Application;
import com.genexus.GXTypeConstants;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.ui.GUIObjectString;
import com.genexus.ui.GXEdit;
import com.genexus.ui.GXListBox;
import com.genexus.ui.GXMenuBar;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXStatusBar;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.IFocusableControl;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.UIFactory;

/**
 * PDF report font settings over PDFReport.ini in the working folder: the fonts of the list move
 * between plain and embedded, and Save checks the fonts location and writes the file back.
 */
public final  class updffont extends GXWorkpanel
{
	protected short Gx_err ;
	/**
	 * Key of the selected Fonts item; empty means no selection, which makes the embed routine do
	 * nothing.
	 */
	protected String AV5Fonts ;
	protected String AV6Embedded ;
	protected String AV7Location ;
	/**
	 * initialize gives it one empty element, so reading element 0 after PDFReportConfig.init
	 * cannot go out of range.
	 */
	protected String[] AV8Path ;
	/**
	 * Set when the start routine fails and closes the panel.
	 */
	protected boolean returnInSub;
	protected GXPanel GXPanel1; 
	protected GUIObjectString lstavFonts; 
	protected GUIObjectString lstavEmbedded; 
	protected GUIObjectString edtavLocation; 
	protected IGXButton bttBtn_add; 
	protected IGXButton bttBtn_remove; 
	protected IGXButton bttBtn_enter; 
	protected IGXButton bttBtn_cancel; 
	protected ILabel lblLblfonts; 
	protected ILabel lblLblembedded; 
	protected ILabel lblLbllocation; 
	public updffont( int remoteHandle )
	{
		// Run on its own, the panel gets a new ModelContext built for this class.
		super( remoteHandle , new ModelContext( updffont.class ));
	}

 	public updffont( int remoteHandle , ModelContext context )
	{
		super( remoteHandle , context);
	}
 	protected String getObjectName( )
	{
		return "PDFFont";
	}

	protected String getFrmTitle( )
	{
		return "PDF Report Fonts";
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
		return 412;
	}

	protected int getFrmHeight( )
	{
		// 316 is the panel's height of 296 plus the status bar's 20, which screen places at y 296.
		return 316;
	}

	protected String getHelpId( )
	{
		return "HLP_UPDFFont.htm";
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
		return true;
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
		return true;
	}

	public static void main( String args[] )
	{
		Application.init(updffont.class);
		// Application.init runs before the panel is built; -1 is passed as the remote handle.
		new updffont(-1).execute();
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

	/**
	 * Reads the controls, runs standAlone and writes the variables back; because nextLoad is
	 * empty, this leaves the screen as it was.
	 */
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
		try
		{
			// The status bar and both lists are used here, so screen has to have built them before
			// this start routine runs.
			PDFReportConfig.init( statusBar, (GXListBox)lstavFonts.getGXComponent(), (GXListBox)lstavEmbedded.getGXComponent(), AV8Path) ;
			AV7Location = AV8Path[0] ;
		}
		catch ( Exception e )
		{
			// An exception from init or from reading the path is shown against the Fonts list and
			// the panel is closed at once.
			GXutil.msg( lstavFonts.getGXComponent(), e.getMessage()) ;
			returnInSub = true;
			cleanup();
		}
	}

	public   void  E13V012( )
	{
		/* 'Add' Routine */
		eventLevelContext() ;
		// eventLevelContext has just read the Fonts list, so an empty AV5Fonts means no selection
		// and nothing moves; otherwise the name becomes both key and description of a new Embedded
		// item, leaves Fonts, and the variable is cleared.
		if ( GXutil.strcmp( AV5Fonts, "") != 0 )
		{
			((GXListBox)lstavEmbedded.getGXComponent()).addItem(AV5Fonts, AV5Fonts);
			((GXListBox)lstavFonts.getGXComponent()).removeItem(AV5Fonts);
			AV5Fonts = "" ;
		}
	}

	public   void  E14V012( )
	{
		/* 'Remove' Routine */
		eventLevelContext() ;
		// Mirror of the embed routine: the selected Embedded name goes back to Fonts, keyed by
		// itself.
		if ( GXutil.strcmp( AV6Embedded, "") != 0 )
		{
			((GXListBox)lstavFonts.getGXComponent()).addItem(AV6Embedded, AV6Embedded);
			((GXListBox)lstavEmbedded.getGXComponent()).removeItem(AV6Embedded);
			AV6Embedded = "" ;
		}
	}

	public   void  GXEnter( )
	{
		E15V012 ();
		return  ;
	}

	public   void  E15V012( )
	{
		/* Enter Routine */
		eventLevelContext() ;
		// The location is checked before the settings are written; this routine is reached both
		// from the Save button and from Enter.
		PDFReportConfig.validateFontsLocations( AV7Location) ;
		PDFReportConfig.save() ;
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
		GXPanel1 = new GXPanel(this, 3, 21, 412, 296);
		setIBackground(UIFactory.getColor( 15 ));
		setIForeground(UIFactory.getColor( 6 ));
		GXPanel1.refreshFrame();
		// The last argument, "AV5Fonts", is the name of the variable the control is bound to, kept
		// as its GX cursor.
		lstavFonts = new GUIObjectString(new GXListBox(GXPanel1), GXPanel1, 11, 27, 160, 177, UIFactory.getColor( 5 ), UIFactory.getColor( 8 ), UIFactory.getFont( "Courier New", Font.PLAIN, 9), true, "AV5Fonts" ) ;
		lstavFonts.addFocusListener(this);
		lstavFonts.getGXComponent().setHelpId("HLP_UPDFFont.htm");
		lstavEmbedded = new GUIObjectString(new GXListBox(GXPanel1), GXPanel1, 241, 27, 160, 177, UIFactory.getColor( 5 ), UIFactory.getColor( 8 ), UIFactory.getFont( "Courier New", Font.PLAIN, 9), true, "AV6Embedded" ) ;
		lstavEmbedded.addFocusListener(this);
		lstavEmbedded.getGXComponent().setHelpId("HLP_UPDFFont.htm");
		edtavLocation = new GUIObjectString(new GXEdit( 256 , "", UIFactory.getFont( "Courier New", Font.PLAIN, 9), 11, 232, 390, 21, GXPanel1, false, 2, GXTypeConstants.VARCHAR, false, true ), GXPanel1, 11, 232, 390, 21, UIFactory.getColor( 5 ), UIFactory.getColor( 8 ), UIFactory.getFont( "Courier New", Font.PLAIN, 9), true, "AV7Location" ) ;
		((GXEdit)edtavLocation.getGXComponent()).setAlignment(0) ;
		edtavLocation.addFocusListener(this);
		edtavLocation.getGXComponent().setHelpId("HLP_UPDFFont.htm");
		bttBtn_add = UIFactory.getGXButton(GXPanel1, ">", 181, 80, 50, 23, UIFactory.getFont("MS Sans Serif", Font.PLAIN, 8));
		bttBtn_add.setTooltip("Embed");
		bttBtn_add.addActionListener(this);
		bttBtn_remove = UIFactory.getGXButton(GXPanel1, "<", 181, 112, 50, 23, UIFactory.getFont("MS Sans Serif", Font.PLAIN, 8));
		bttBtn_remove.setTooltip("Do not embed");
		bttBtn_remove.addActionListener(this);
		bttBtn_enter = UIFactory.getGXButton(GXPanel1, "Save", 214, 264, 89, 23, UIFactory.getFont("MS Sans Serif", Font.PLAIN, 8));
		bttBtn_enter.setTooltip("Save");
		bttBtn_enter.addActionListener(this);
		bttBtn_cancel = UIFactory.getGXButton(GXPanel1, "Close", 312, 264, 89, 23, UIFactory.getFont("MS Sans Serif", Font.PLAIN, 8));
		bttBtn_cancel.setTooltip("Close");
		bttBtn_cancel.addActionListener(this);
		bttBtn_cancel.setFiresEvents(false) ;
		lblLblfonts = UIFactory.getLabel(GXPanel1, "Fonts:", 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont("MS Sans Serif", Font.BOLD, 8), false, 0, 11, 8, 160, 13) ;
		lblLblembedded = UIFactory.getLabel(GXPanel1, "Embedded fonts:", 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont("MS Sans Serif", Font.BOLD, 8), false, 0, 241, 8, 160, 13) ;
		lblLbllocation = UIFactory.getLabel(GXPanel1, "Fonts location (separate folders with ';'):", 0, Integer.MAX_VALUE, UIFactory.getColor(8), UIFactory.getFont("MS Sans Serif", Font.BOLD, 8), false, 0, 11, 214, 390, 13) ;
		statusBar = new GXStatusBar(0, 296, 412, 20, true, this);
		// Focus order follows the screen from left to right, putting the arrow buttons between the
		// two lists, then the location, Save and Close.
		focusManager.setControlList(new IFocusableControl[] {
				lstavFonts, 
				bttBtn_add, 
				bttBtn_remove, 
				lstavEmbedded, 
				edtavLocation, 
				bttBtn_enter, 
				bttBtn_cancel
		});
	}

	protected void  setFocusFirst( )
	{
		setFocus(lstavFonts, true);
	}

	public void reloadDynamicLists( int id )
	{
		// The panel has no dynamic lists; initialize still calls this with 0.
		return  ;
	}

	protected   void  VariablesToControls( )
	{
		lstavFonts.setValue( AV5Fonts );
		lstavEmbedded.setValue( AV6Embedded );
		edtavLocation.setValue( AV7Location );
	}

	protected   void  ControlsToVariables( )
	{
		AV5Fonts = lstavFonts.getValue() ;
		AV6Embedded = lstavEmbedded.getValue() ;
		AV7Location = edtavLocation.getValue() ;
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

	/**
	 * The first button that matches handles the event; Close ends the panel only when canCleanup
	 * allows it.
	 */
	protected   void  actionEventDispatch( Object eventSource )
	{
		if (bttBtn_add.isEventSource(eventSource)) {
			E13V012 ();
			return  ;
		}
		if (bttBtn_remove.isEventSource(eventSource)) {
			E14V012 ();
			return  ;
		}
		if (bttBtn_enter.isEventSource(eventSource)) {
			E15V012 ();
			return  ;
		}
		if (bttBtn_cancel.isEventSource(eventSource)) {
			if (canCleanup())
			{
				cleanup();
			}
			return  ;
		}
	}

	protected   void  setCurrentGXCursor( Object eventSource )
	{
		if (lstavFonts.isEventSource(eventSource)) {
			setGXCursor( lstavFonts.getGXCursor() );
			return  ;
		}
		if (lstavEmbedded.isEventSource(eventSource)) {
			setGXCursor( lstavEmbedded.getGXCursor() );
			return  ;
		}
		if (edtavLocation.isEventSource(eventSource)) {
			setGXCursor( edtavLocation.getGXCursor() );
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
		// Only the control that raised the event is copied to its variable.
		if (lstavFonts.isEventSource(eventSource)) {
			AV5Fonts = lstavFonts.getValue();
			return  ;
		}
		if (lstavEmbedded.isEventSource(eventSource)) {
			AV6Embedded = lstavEmbedded.getValue();
			return  ;
		}
		if (edtavLocation.isEventSource(eventSource)) {
			AV7Location = edtavLocation.getValue();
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
		// Enter saves just as the Save button does; true tells the caller the key was handled.
		if ( triggerEventEnter(eventSource, keyCode) )
		{
			E15V012 ();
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
		// Returns at once when cleanedUp is set, so a later call repeats neither cleanup step.
		if (cleanedUp) {
			return ;
		} 
		super.cleanup();
		Application.cleanup(context, this, remoteHandle);
	}

	public void initialize( )
	{
		// Empty strings mean no selection to the add and remove routines, and an empty location
		// until the start routine sets one.
		AV5Fonts = "" ;
		AV6Embedded = "" ;
		AV7Location = "" ;
		AV8Path = new String[] {""} ;
		returnInSub = false;
		reloadDynamicLists( 0 );
		Gx_err = (short)(0);
	}

}
