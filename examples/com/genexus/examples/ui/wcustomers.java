/*
 * Shows cursor 0 of the example data store, read from id 1 on, as a sortable grid in a non-modal
 * work panel. screen builds the grid from a Load producer, a Flow and two column definitions bound
 * to AV1Id and AV2Name. Load copies each fetched customer into those two fields and loadToBuffer
 * turns them into a Row. Row is the element the grid reads, compares and writes back by column
 * number: 0 for the id, any other for the name. Excel exports the grid to the file given to the
 * constructor, and Close ends the panel.
 */
package com.genexus.examples.ui;

import com.genexus.Application;
import com.genexus.GXTypeConstants;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.ui.*;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.UIFactory;

import java.util.Vector;

/**
 * A work panel with a grid of the example data store's customers (cursor 0), loaded page by page
 * on request; a title click sorts, names are edited in place; Excel writes the grid to the file
 * given, Close closes.
 */
public final class wcustomers extends GXWorkpanel
{
	/**
	 * Each fetched customer passes through AV1Id and AV2Name, set in Load.runLoad and read in
	 * Load.loadToBuffer, on its way to becoming a Row.
	 */
	protected int AV1Id;
	protected String AV2Name = "";
	protected String excelFile;
	protected GXPanel GXPanel1;
	protected GXSubfile subGrid;
	protected IGXButton bttExcel;
	protected IGXButton bttClose;

	public wcustomers(int remoteHandle, String excelFile)
	{
		super(remoteHandle, new ModelContext(wcustomers.class));
		this.excelFile = excelFile;
	}

	/**
	 * ClientDialogs reads the grid's size from here after the panel has closed.
	 */
	public GXSubfile getGrid()
	{
		return subGrid;
	}

	protected String getFrmTitle() { return "Customers"; }
	protected int getFrmLeft() { return 0; }
	protected int getFrmTop() { return 0; }
	protected int getFrmWidth() { return 330; }
	protected int getFrmHeight() { return 240; }
	protected int getFrmBackground() { return UIFactory.getColor(15); }
	protected int getFrmForeground() { return UIFactory.getColor(6); }
	protected GXMenuBar getMenuBar() { return null; }
	protected String getHelpId() { return ""; }
	protected boolean isMainProgram() { return false; }
	protected boolean isModal() { return false; }
	protected boolean hasDBAccess() { return true; }
	protected int getRefreshTimeout() { return 0; }
	public boolean getRefreshTimeoutAlways() { return false; }
	protected boolean getPaintAfterStart() { return true; }
	protected int getBorderStyle() { return 2; }
	protected boolean getMaxButton() { return false; }
	protected boolean getMinButton() { return false; }
	protected boolean getCtrlBox() { return true; }
	protected boolean getShowInTaskbar() { return true; }
	protected String getFormIcon() { return ""; }
	public void initialize() { }
	protected void standAlone() { }
	protected void GXRefresh() { GXRefreshCommand(); }
	protected void GXRefreshCommand() { subGrid.refresh(); }
	protected void GXStart() { }
	protected void setFocusFirst() { setFocus(subGrid, true); }
	public void reloadDynamicLists(int id) { }
	protected void VariablesToControls() { }
	protected void ControlsToVariables() { }
	protected void eventNoLevelContext() { }
	protected void eventLevelContext() { }
	protected void eventLevelResetContext() { }
	protected void itemEventDispatch(Object source) { }
	protected void focusEventDispatch(Object source) { }
	protected void gotFocusEventDispatch(Object source) { }
	protected void updateAttributes(Object source) { }
	protected void setCurrentGXCursor(Object source) { }
	public void mouseEventDispatch(Object source, int clickCount) { }
	public boolean keyEventDispatch(Object source, int keyCode) { return false; }
	public boolean menuActionPerformed(String id) { return false; }
	public void refreshArray(String array) { }

	public void execute()
	{
		start();
	}

	protected void screen()
	{
		GXPanel1 = new GXPanel(this, 3, 21, 330, 240);
		// The column order, Id then Name, is what Row's column 0 and every other column number
		// refer to.
		addSubfile(subGrid = new GXSubfile(new Load(), new Flow(), false, new GXColumnDefinition[] {
			new GXColumnDefinition(new GUIObjectInt(new GXEdit(4, "ZZZ9", UIFactory.getFont("Courier New", 0, 9), 0, 0, 60, 19, GXPanel1, false, 0, GXTypeConstants.NUMERIC, false, false), null, 0, 0, 60, 18, UIFactory.getColor(5), UIFactory.getColor(8), UIFactory.getFont("Courier New", 0, 9), false, "AV1Id"), "Id", UIFactory.getColor(18), UIFactory.getColor(15), 60, UIFactory.getFont("MS Sans Serif", 1, 8), false, true),
			new GXColumnDefinition(new GUIObjectString(new GXEdit(40, "", UIFactory.getFont("Courier New", 0, 9), 0, 0, 200, 19, GXPanel1, false, 0, GXTypeConstants.CHAR, false, false), null, 0, 0, 200, 18, UIFactory.getColor(5), UIFactory.getColor(8), UIFactory.getFont("Courier New", 0, 9), true, "AV2Name"), "Name", UIFactory.getColor(18), UIFactory.getColor(15), 200, UIFactory.getFont("MS Sans Serif", 1, 8), true, true)
			}, 1, 18, GXPanel1, 5, 5, 300, 150, 18));
		// Sorting compares rows with Row.compareTo on the clicked column.
		subGrid.setSortOnClick(true);
		bttExcel = UIFactory.getGXButton(GXPanel1, "Excel", 5, 170, 69, 23, UIFactory.getFont("MS Sans Serif", 0, 8));
		bttExcel.addActionListener(this);
		bttClose = UIFactory.getGXButton(GXPanel1, "Close", 80, 170, 69, 23, UIFactory.getFont("MS Sans Serif", 0, 8));
		bttClose.addActionListener(this);
		bttClose.setFiresEvents(false);
		focusManager.setControlList(new IFocusableControl[] {subGrid, bttExcel, bttClose});
	}

	protected void actionEventDispatch(Object source)
	{
		// Close ends the panel only when canCleanup allows it; otherwise the click does nothing.
		if (bttExcel.isEventSource(source))
			subGrid.toExcel(excelFile);
		else if (bttClose.isEventSource(source) && canCleanup())
			cleanup();
	}

	protected void cleanup()
	{
		// A second call returns at once, so each step runs only once per panel.
		// Application.cleanup comes after super.cleanup and releases what was registered with
		// addCleanup only when GXWorkpanel.lastCaller() is null.
		if (cleanedUp)
			return;
		super.cleanup();
		Application.cleanup(context, this, remoteHandle);
	}

	final class Load extends GXLoadProducer
	{
		public void runLoad() throws GXLoadInterruptException
		{
			try
			{
				// Cursor 0 with parameter 1 lists every customer whose id is 1 or more;
				// readCustomers gathers all blocks before this loop starts.
				Vector rows = ClientDialogs.readCustomers(0, 1);
				for (int i = 0; i < rows.size(); i++)
				{
					Object[] row = (Object[]) rows.elementAt(i);
					AV1Id = ((Integer) row[0]).intValue();
					AV2Name = (String) row[1];
					// loadToBuffer builds its Row from AV1Id and AV2Name, so both are set before
					// each loadCommand.
					subGrid.loadCommand();
				}
			}
			catch (GXLoadInterruptException e)
			{
				// The grid's interrupt passes through unchanged. Any other exception from
				// readCustomers is wrapped as unchecked, because runLoad declares only
				// GXLoadInterruptException.
				throw e;
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}

		public void loadToBuffer()
		{
			Row row = new Row();
			row.id = AV1Id;
			row.name = AV2Name;
			subGrid.addElement(row);
		}

		public void closeCursors()
		{
		}
	}

	final class Flow extends GXSubfileFlowBase implements GXSubfileFlow
	{
		/**
		 * The grid loads when the panel starts.
		 */
		public boolean isLoadAtStartup() { return true; }
		public void autoRefresh(GXSubfile subfile, boolean cachedFlowOutput) { }
		public void resetSubfileConditions() { }
		public GXSubfileElement getNewSubfileElement() { return new Row(); }
		public void refreshScreen() { }
		public boolean getSearch(GXSubfileElement element) { return false; }
		public void setConditionalColor(GUIObject control, GXSubfileElement element) { }
		public boolean getNoaccept(int row, GXSubfileElement element, boolean securityResult) { return !securityResult; }
		public void refresh() { }
	}

	/**
	 * One grid line: column 0 is the id, and any other column is the name.
	 */
	static final class Row extends GXSubfileElement
	{
		int id;
		String name = "";

		public void setColumn(GXComponent control, int col)
		{
			if (col == 0)
				control.setValue(id);
			else
				control.setValue(name);
		}

		public String getColumn(int col)
		{
			return col == 0 ? String.valueOf(id) : name;
		}

		/**
		 * For ids 7 and 12 on column 0 the result is negative, so 7 sorts first; names are
		 * compared with GXutil.strcmp.
		 */
		public int compareTo(GXSubfileElement element, int col)
		{
			Row other = (Row) element;
			return col == 0 ? Integer.compare(id, other.id) : GXutil.strcmp(name, other.name);
		}

		public boolean isEmpty()
		{
			// A customer with id 0 and an empty name cannot be told apart from a cleared row.
			return id == 0 && name.length() == 0;
		}

		public void clear()
		{
			id = 0;
			name = "";
		}

		public boolean isFieldChanged(GXComponent control, int col)
		{
			// Compares as text: an id of 12 against a control holding 12 gives "12" and "12", so
			// the field counts as unchanged.
			return !getColumn(col).equals(col == 0 ? String.valueOf(control.getIntValue()) : control.getStringValue());
		}

		public void setField(int col, GXComponent control)
		{
			if (col == 0)
				id = control.getIntValue();
			else
				name = control.getStringValue();
		}

		/**
		 * Copies one column from another Row; an element that is not a Row makes the cast fail.
		 */
		public void setField(int col, GXSubfileElement element)
		{
			if (col == 0)
				id = ((Row) element).id;
			else
				name = ((Row) element).name;
		}
	}
}
