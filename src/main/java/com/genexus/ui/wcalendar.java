/*
 * Shows a modal month calendar on a GXWorkpanel. execute keeps the caller's array and runs
 * start(). screen() builds previous and next buttons, weekday labels, 42 day buttons in a
 * seven-column grid and Cancel, and the Start routine picks the month. AV6Year and AV7Month hold
 * the shown month, with the month 0-based as in Calendar. AV8Offset, set by S112, is the number of
 * cells before day 1, and the day routine and setFocusFirst rely on it. Action events route
 * through actionEventDispatch to the month, day and Cancel routines; a day writes dateOut[0] and
 * ends the panel.
 */
package com.genexus.ui;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import com.genexus.Application;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.UIFactory;

/**
 * Modal calendar of a date field: the date comes in element 0 of the array, the window shows its
 * month (today's when the date is empty), and a chosen day goes back there. Cancel leaves it as
 * it was.
 */
public final  class wcalendar extends GXWorkpanel
{
	protected short Gx_err;
	protected Date AV5Date;
	protected int AV6Year;
	protected int AV7Month;
	protected int AV8Offset;
	/**
	 * The caller's array itself, so writing element 0 is how the chosen date gets back.
	 */
	protected Date[] dateOut;

	protected GXPanel GXPanel1;
	protected IGXButton bttBtn_prev;
	protected IGXButton bttBtn_next;
	protected ILabel lblMonth;
	protected ILabel[] lblWeekday = new ILabel[7];
	/**
	 * Six weeks of seven cells fit any month: a 31-day month starting on Saturday has offset 6,
	 * and its day 31 lands in cell 36.
	 */
	protected IGXButton[] bttDay = new IGXButton[42];
	protected IGXButton bttBtn_cancel;

	public wcalendar(int remoteHandle)
	{
		this(remoteHandle, new ModelContext(wcalendar.class));
	}

	public wcalendar( int remoteHandle ,
	ModelContext context )
	{
		super( remoteHandle , context);
	}

	protected String getObjectName( )
	{
		return "Calendar";
	}

	protected String getFrmTitle( )
	{
		return Application.getClientMessages().getMessage("GXM_toolcalendar");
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
		return 228;
	}

	protected int getFrmHeight( )
	{
		return 244;
	}

	protected String getHelpId( )
	{
		return "HLP_WCalendar.htm";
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
		return true;
	}

	protected boolean getShowInTaskbar( )
	{
		return false;
	}

	protected String getFormIcon( )
	{
		return "";
	}

	protected boolean getAutocenter( )
	{
		return true;
	}

	public void execute( Date[] aP0 )
	{
		execute_int(aP0);
	}

	private void execute_int( Date[] aP0 )
	{
		// aP0 needs at least one element; null or the null date there means today's month. start()
		// waits while the modal panel is open, so after it returns aP0[0] holds the result.
		AV5Date = aP0[0];
		dateOut = aP0;
		start();
	}

	protected void standAlone( )
	{
		E11V0K2 ();
	}

	protected void GXRefresh( )
	{
		// Takes the controls, reruns standAlone, whose routine only calls the empty nextLoad, and
		// shows the variables. With a refresh timeout of 0, no timer calls it.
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
		E12V0K2 ();
	}

	/**
	 * Start event: the month of the date, or of today when the date is empty.
	 */
	public void E12V0K2 ()
	{
		this.eventNoLevelContext();
		// A new GregorianCalendar holds the current time, so an empty date gives the current
		// month. Months are 0-based, so a date in March gives AV7Month 2.
		GregorianCalendar c = new GregorianCalendar();
		if (AV5Date != null && !AV5Date.equals(GXutil.nullDate()))
			c.setTime(AV5Date);
		AV6Year = c.get(Calendar.YEAR);
		AV7Month = c.get(Calendar.MONTH);
		S112 ();
	}

	/**
	 * Shows the month and year, and the days of the month under their weekdays; the buttons
	 * before the first and after the last day are hidden.
	 */
	protected void S112 ()
	{
		GregorianCalendar c = new GregorianCalendar(AV6Year, AV7Month, 1);
		lblMonth.setCaption( new SimpleDateFormat("MMMM yyyy").format(c.getTime()) );
		// DAY_OF_WEEK minus SUNDAY gives 0 when the first falls on Sunday and 6 on Saturday.
		// Example: a 30-day month starting on Wednesday has offset 3, and cell i shows i - 2.
		// Cells 0 to 2 and 33 to 41 are then hidden, and cell 3 shows 1.
		AV8Offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < bttDay.length; i++)
		{
			int day = i - AV8Offset + 1;
			bttDay[i].setCaption( day >= 1 && day <= days ? String.valueOf(day) : "" );
			bttDay[i].setGXVisible( day >= 1 && day <= days ? 1 : 0 );
		}
	}

	/**
	 * Previous month.
	 */
	public void E13V0K2 ()
	{
		eventLevelContext();
		AV7Month = AV7Month - 1;
		// Going back from January (0) gives -1, so the month wraps to December and the year drops
		// by one.
		if (AV7Month < Calendar.JANUARY)
		{
			AV7Month = Calendar.DECEMBER;
			AV6Year = AV6Year - 1;
		}
		S112 ();
	}

	/**
	 * Next month.
	 */
	public void E14V0K2 ()
	{
		eventLevelContext();
		AV7Month = AV7Month + 1;
		// Going on from December (11) gives 12, so the month wraps to January and the year rises
		// by one.
		if (AV7Month > Calendar.DECEMBER)
		{
			AV7Month = Calendar.JANUARY;
			AV6Year = AV6Year + 1;
		}
		S112 ();
	}

	/**
	 * A day button: its date goes back to the caller and the window closes.
	 */
	public void E15V0K2 ( int idx )
	{
		eventLevelContext();
		// idx is the cell, so the day is idx - AV8Offset + 1; with offset 3, cell 10 gives day 8.
		// The date is midnight of that day in the default time zone.
		dateOut[0] = new GregorianCalendar(AV6Year, AV7Month, idx - AV8Offset + 1).getTime();
		cleanup();
	}

	/**
	 * Cancel routine: the caller's date stays.
	 */
	public void E16V0K2 ()
	{
		// Cancel fires no events, so it arrives here without runEvent; while the panel is busy it
		// stays open and the date is untouched.
		if (canCleanup())
			cleanup();
	}

	protected void nextLoad( )
	{
	}

	protected void E11V0K2 ()
	{
		nextLoad();
	}

	protected void screen( )
	{
		GXPanel1 = new GXPanel(this, 3, 21, 228, 244);
		// Frame and panel colours go through setIBackground and setIForeground, which reach every
		// panel added so far.
		setIBackground( UIFactory.getColor(15) );
		setIForeground( UIFactory.getColor(6) );
		GXPanel1.refreshFrame();
		bttBtn_prev = UIFactory.getGXButton( GXPanel1, "<" ,  8 ,  8 ,  28 ,  23 , UIFactory.getFont( "MS Sans Serif", 0, 8));
		bttBtn_prev.addActionListener(this);
		lblMonth = UIFactory.getLabel( GXPanel1, "XXXXXXXXXXXXXXXXXXX" , ILabel.CENTER, Integer.MAX_VALUE,UIFactory.getColor(8),UIFactory.getFont( "MS Sans Serif", 1, 8) ,
		false, 0, 44, 11, 140, 16) ;
		bttBtn_next = UIFactory.getGXButton( GXPanel1, ">" ,  192 ,  8 ,  28 ,  23 , UIFactory.getFont( "MS Sans Serif", 0, 8));
		bttBtn_next.addActionListener(this);
		// The short weekday names are indexed by Calendar constants, so SUNDAY + i puts Sunday
		// first, matching S112's offset.
		String[] weekdays = new DateFormatSymbols().getShortWeekdays();
		for (int i = 0; i < lblWeekday.length; i++)
		{
			lblWeekday[i] = UIFactory.getLabel( GXPanel1, weekdays[Calendar.SUNDAY + i] , ILabel.CENTER, Integer.MAX_VALUE,UIFactory.getColor(8),UIFactory.getFont( "MS Sans Serif", 0, 8) ,
			false, 0, 8 + 30 * i, 37, 28, 16) ;
		}
		// Focus order: previous, next, the 42 days row by row, then Cancel, in 42 + 3 = 45 slots.
		IFocusableControl[] controls = new IFocusableControl[bttDay.length + 3];
		controls[0] = bttBtn_prev;
		controls[1] = bttBtn_next;
		for (int i = 0; i < bttDay.length; i++)
		{
			// Cell i sits at column i % 7 and row i / 7, 30 and 25 pixels apart; cell 10 is row 1,
			// column 3, at x 98, y 81.
			bttDay[i] = UIFactory.getGXButton( GXPanel1, "" ,  8 + 30 * (i % 7) ,  56 + 25 * (i / 7) ,  28 ,  23 , UIFactory.getFont( "MS Sans Serif", 0, 8));
			bttDay[i].addActionListener(this);
			controls[i + 2] = bttDay[i];
		}
		bttBtn_cancel = UIFactory.getGXButton( GXPanel1, Application.getClientMessages().getMessage("GXM_button_cancel") ,  131 ,  212 ,  89 ,  23 , UIFactory.getFont( "MS Sans Serif", 0, 8));
		bttBtn_cancel.addActionListener(this);
		// With no events fired, Cancel takes the direct path in buttonActionPerformed. Escape
		// reaches it too, through getCancelButton.
		bttBtn_cancel.setFiresEvents(false);
		controls[controls.length - 1] = bttBtn_cancel;
		focusManager.setControlList(controls);
	}

	/**
	 * The day of the given date has the focus when it is in the month shown.
	 */
	protected void setFocusFirst( )
	{
		GregorianCalendar c = new GregorianCalendar();
		// Uses the given date, or now when it is null; unlike E12V0K2, it does not replace the
		// null date with today. With offset 3 and day 8, the focus goes to cell 10.
		c.setTime(AV5Date == null ? new Date() : AV5Date);
		if (c.get(Calendar.YEAR) == AV6Year && c.get(Calendar.MONTH) == AV7Month)
			this.setFocus(bttDay[AV8Offset + c.get(Calendar.DAY_OF_MONTH) - 1], true);
		else
			this.setFocus(bttBtn_cancel, true);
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

	protected void actionEventDispatch( Object eventSource )
	{
		if (bttBtn_prev.isEventSource(eventSource)) {
			E13V0K2 ();
			return;
		}
		if (bttBtn_next.isEventSource(eventSource)) {
			E14V0K2 ();
			return;
		}
		if (bttBtn_cancel.isEventSource(eventSource)) {
			E16V0K2 ();
			return;
		}
		for (int i = 0; i < bttDay.length; i++)
		{
			if (bttDay[i].isEventSource(eventSource)) {
				E15V0K2 (i);
				return;
			}
		}
	}

	protected void setCurrentGXCursor( Object eventSource )
	{
	}

	protected void gotFocusEventDispatch( Object eventSource )
	{
	}

	protected void focusEventDispatch( Object eventSource )
	{
	}

	protected void updateAttributes( Object eventSource )
	{
	}

	protected void itemEventDispatch( Object eventSource )
	{
	}

	public void mouseEventDispatch( Object eventSource , int modifier )
	{
	}

	public boolean keyEventDispatch( Object eventSource , int keyCode )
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

	public IGXButton getCancelButton()
	{
		return bttBtn_cancel;
	}

	public void refreshArray(String array) {
	}

	protected void cleanup( )
	{
		// A second call returns at once, so Application.cleanup runs once even if Cancel and a day
		// both arrive.
		if (cleanedUp) {
			return  ;
		}
		super.cleanup();
		Application.cleanup(context, this , remoteHandle);
	}

	public void initialize( )
	{
		// Runs at the start of start(), after execute has set AV5Date and dateOut, which it leaves
		// alone. Year, month and offset stay 0 until the Start routine sets them.
		AV6Year = 0 ;
		AV7Month = 0 ;
		AV8Offset = 0 ;
		reloadDynamicLists( 0 );
		Gx_err = (short)(0) ;
	}
}
