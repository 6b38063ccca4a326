/*
 * Keeps a grid's rows, columns and current cell, and drives the toolkit subfile that draws them
 * from the same row vector. The constructor lays one hidden edit per column, the subfile and a
 * vertical scroll bar on the panel, and wires a shared key listener and a mouse listener. Clicks,
 * arrow and page keys all end in setCurrentPosition, which writes back and hides any open edit,
 * scrolls the row into view, updates the bar, shows the edit over the new cell and tells the item
 * listeners when the row changed. loadMutex makes moves do nothing while a load holds it.
 * Subclasses supply loaderEof, shiftSelectsRange and sort.
 */
package com.genexus.ui;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IAdjustmentListener;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IKeyCodes;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseEvent;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IScrollbar;
import com.genexus.uifactory.ISubfile;
import com.genexus.uifactory.UIFactory;
import com.genexus.util.FastVector;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A grid: its rows (subfData), its columns, the toolkit control that draws them and the
 * current cell. currentDataPoint is the current cell in data rows, currentScreenPoint the same
 * cell in rows of the screen; a click on a cell or the arrow and page keys make it current (the
 * item listeners hear of a new row). The column's own control is the edit shown over the current
 * cell of an enabled column; leaving the cell writes its value back to the row. The vertical
 * scroll bar stands right of the grid.
 */
public abstract class GXSubfileBase implements IFocusableControl, IGXSubfile, IAdjustmentListener
{
	/**
	 * Pixels left of the first column; passed to the subfile and used as the start of
	 * getWidthToCol.
	 */
	private static final int LEFT_BORDER = 10;
	/**
	 * Width of the scroll bar, placed just right of the grid.
	 */
	private static final int BAR_WIDTH = 16;

	protected GXSubfileFlow flow;
	protected FastVector subfData = new FastVector();
	protected GXColumna[] columns;
	/**
	 * One edit per column, taken from its column and laid on the panel hidden; at most one is
	 * shown at a time, tracked by editRow and editCol.
	 */
	protected GUIObject[] rowCells;
	/**
	 * Holds row, column, first visible line and first visible column, in that order.
	 */
	protected DataPoint currentDataPoint = new DataPoint(0, 0, 0, 0);
	protected DataPoint currentScreenPoint = new DataPoint(0, 0, 0, 0);
	protected Integer currentSearchPoint;
	protected LoadMutex loadMutex = new LoadMutex();
	protected IScrollbar vbarVert;
	protected GXPanel m_Panel;
	protected GXWorkpanel wkp;
	protected GXWorkpanel parentWorkpanel;
	protected boolean canClickSubfile = true;
	protected boolean inRefreshWhileVariablesChange = false;
	/**
	 * Stays false until the grid is clicked or requestFocus is called; until then showEdit shows
	 * nothing.
	 */
	protected boolean setFocusCalled = false;
	protected boolean setFocusAllowed = true;
	protected int selectionCount = 0;
	protected int gridRows;
	/**
	 * Counts every addElement call.
	 */
	protected int gridRowsUsed = 0;
	protected int rowsVisible;
	protected int lastRow = -1;
	protected boolean isManualScrolling = false;
	protected boolean track = false;

	private ISubfile subfile;
	private int rowHeight;
	private boolean sortOnClick = false;
	private int sortedColumn = -1;
	private boolean sortAscending = false;
	private Vector itemListeners = new Vector();
	private int x, y;
	/**
	 * -1 while no edit is shown; otherwise the data row whose cell the edit covers.
	 */
	private int editRow = -1;
	private int editCol;
	/**
	 * Set by moveTo and reported by doSelectRange and doDeselectAll.
	 */
	private boolean selectingRange = false;
	private boolean deselecting = false;
	/**
	 * Added to the subfile and to every cell edit, so arrow and page keys move the current cell
	 * even while an edit has the focus.
	 */
	private IKeyListener keyListener = new IKeyListener()
	{
		public void keyPressed(IKeyEvent e)
		{
			IKeyCodes keys = UIFactory.getKeyCodes();
			int key = e.getKeyCode();
			// Consumed events are ignored, and so is every key after dispose.
			if (e.isConsumed() || !canClickSubfile)
				return;
			// Codes: 1 down, 2 page down, 3 up, 4 page up. Shift selects the range passed only
			// when shiftSelectsRange holds; without Shift a move to another row deselects all.
			if (keys.isDown(key) || keys.isPageDown(key) || keys.isUp(key) || keys.isPageUp(key))
				moveTo(keys.isDown(key) ? 1 : keys.isPageDown(key) ? 2 : keys.isUp(key) ? 3 : 4, e.isShiftDown() && shiftSelectsRange(), !e.isShiftDown());
			else if (editRow < 0 && (keys.isLeft(key) || keys.isRight(key)))
				moveColumn(keys.isRight(key) ? 1 : -1);
			else
				return;
			// Only handled keys reach this line; other keys returned above without being consumed.
			e.consume();
		}

		public void keyTyped(IKeyEvent e)
		{
		}

		public void keyReleased(IKeyEvent e)
		{
		}
	};

	public GXSubfileBase(GXSubfileFlow flow, GXColumnDefinition[] definitions, int id, int repaint, GXPanel panel, int x, int y, int width, int height, int rowHeight)
	{
		this.flow = flow;
		this.m_Panel = panel;
		this.rowHeight = rowHeight;
		this.x = x;
		this.y = y;
		wkp = parentWorkpanel = GXWorkpanel.lastCaller();
		columns = new GXColumna[definitions.length];
		for (int i = 0; i < definitions.length; i++)
			columns[i] = new GXColumna(definitions[i]);
		// The subfile receives columns and subfData themselves, so rows added later with
		// addElement are the ones it draws.
		subfile = UIFactory.getSubfile(panel, columns, subfData, x, y, width, height, rowHeight, LEFT_BORDER, this);
		rowCells = new GUIObject[columns.length];
		for (int i = 0; i < columns.length; i++)
		{
			rowCells[i] = columns[i].getGUIObject();
			rowCells[i].setVisible(0);
			// Each edit starts at the grid's origin with its column's width; showEdit moves it
			// over the current cell.
			panel.add(rowCells[i].getIComponent(), x, y, columns[i].getInternalWidth(), rowHeight);
			rowCells[i].getIComponent().addKeyListener(keyListener);
		}
		panel.add(subfile, x, y, width, height);
		subfile.addKeyListener(keyListener);
		// The title row is left out. Example: height 200 and rowHeight 20 give (200 - 20) / 20 = 9
		// rows; the result is never below 1.
		rowsVisible = Math.max(1, (height - rowHeight) / rowHeight);
		gridRows = rowsVisible;
		vbarVert = UIFactory.getScrollbar(subfile.getUIPeer(), IScrollbar.VERTICAL, 0, rowsVisible, 0, rowsVisible);
		// The bar stands just right of the grid and is as tall as it is.
		panel.add(vbarVert, x + width, y, BAR_WIDTH, height);
		vbarVert.addAdjustmentListener(this);
		subfile.addMouseListener(new IMouseListener()
		{
			public void mouseClicked(IMouseEvent e)
			{
				// The title row is subtracted before the division. Example: firstLine 5, rowHeight
				// 20 and a click at y = 65 give 5 + 45 / 20 = 7.
				int row = currentDataPoint.firstLine + (e.getY() - GXSubfileBase.this.rowHeight) / GXSubfileBase.this.rowHeight;
				int col = columnAt(e.getX());
				// A click in the title row only sorts, and only when sortOnClick is set and a
				// column lies under it.
				if (canClickSubfile && sortOnClick && e.getY() <= GXSubfileBase.this.rowHeight)
				{
					if (col >= 0)
						sortByTitle(col);
				}
				else if (canClickSubfile && e.getY() > GXSubfileBase.this.rowHeight && row < getDataRows())
				{
					boolean sameRow = row == currentDataPoint.row;
					setFocusCalled = true;
					subfile.requestFocus();
					// A click beside every column (col -1) keeps the current column.
					setFocus(row, col < 0 ? currentDataPoint.col : col);
					// setCurrentPosition notifies listeners only when the row changes, so a click
					// on the current row notifies them here.
					if (sameRow)
						fireItemStateChanged();
				}
			}

			public void mousePressed(IMouseEvent e)
			{
			}

			public void mouseReleased(IMouseEvent e)
			{
			}

			public void mouseEntered(IMouseEvent e)
			{
			}

			public void mouseExited(IMouseEvent e)
			{
			}

			public void mouseWheel(IMouseEvent e)
			{
			}
		});
	}

	/**
	 * Lets one load of the grid run at a time.
	 */
	protected static class LoadMutex
	{
		private boolean taken = false;

		public synchronized void getMutex()
		{
			while (taken)
			{
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{
					// When interrupted, getMutex returns without having taken the mutex.
					return;
				}
			}
			taken = true;
		}

		public synchronized void releaseMutex()
		{
			taken = false;
			notifyAll();
		}

		public synchronized boolean isAvailable()
		{
			return !taken;
		}
	}

	// Rows

	public void addElement(GXSubfileElement element)
	{
		// An element's reference is its index at the moment it is added.
		element.setReference(subfData.size());
		subfData.addElement(element);
		gridRowsUsed++;
	}

	public Enumeration elements()
	{
		return subfData.elements();
	}

	public GXSubfileElement getElementAt(int row)
	{
		return (GXSubfileElement) subfData.elementAt(row);
	}

	public int getSize()
	{
		return subfData.size();
	}

	public int getDataRows()
	{
		return subfData.size();
	}

	public GXColumna[] getColumns()
	{
		return columns;
	}

	public GXSubfileFlow getFlow()
	{
		return flow;
	}

	public boolean inValidRow()
	{
		return currentDataPoint.row >= 0 && currentDataPoint.row < subfData.size();
	}

	public boolean inValidElement()
	{
		return inValidRow();
	}

	public GXSubfileElement getSelectedElement()
	{
		return inValidRow() ? getElementAt(currentDataPoint.row) : null;
	}

	// Screen

	public int getVisibleRows()
	{
		return rowsVisible;
	}

	public int getScreenRows()
	{
		return rowsVisible;
	}

	public int getRowHeight()
	{
		return rowHeight;
	}

	public int getLeftBorderSize()
	{
		return LEFT_BORDER;
	}

	public boolean isTracking()
	{
		return track;
	}

	public int getDataRow(int screenRow)
	{
		return currentDataPoint.firstLine + screenRow;
	}

	public int getCurrentLine()
	{
		return currentDataPoint.row;
	}

	public int getWidth()
	{
		return subfile.getWidth();
	}

	public int getWidthToCol(int col)
	{
		// Sums the widths of the visible columns from the first shown column up to col. Example:
		// firstColumn 0 and visible widths 50 and 80 give 10 + 50 + 80 = 140 for column 2.
		int x = LEFT_BORDER;
		for (int i = currentDataPoint.firstColumn; i < col && i < columns.length; i++)
			if (columns[i].isVisible())
				x += columns[i].getInternalWidth();
		return x;
	}

	public boolean isCellSelectedAndNoaccepted(int row, int col)
	{
		// True only for the current row when the flow says it takes no input.
		return row == currentDataPoint.row && row < subfData.size() && flow.getNoaccept(row, getElementAt(row), true);
	}

	public void setConditionalColor(GUIObject control, GXSubfileElement element)
	{
		flow.setConditionalColor(control, element);
	}

	public boolean isLineVisible(int row)
	{
		return row >= currentDataPoint.firstLine && row < currentDataPoint.firstLine + rowsVisible;
	}

	public boolean isColumnVisible(int col)
	{
		// Only the left edge is checked; a column past the grid's right side still counts as
		// visible.
		return col >= currentDataPoint.firstColumn && columns[col].isVisible();
	}

	public void setVisibleColumns()
	{
	}

	public void setColumnsVisibleLeft(int col)
	{
		currentDataPoint.firstColumn = col;
	}

	public int getFirstVisibleColumnLeft()
	{
		// Falls back to 0 when no column is visible.
		for (int i = 0; i < columns.length; i++)
			if (columns[i].isVisible())
				return i;
		return 0;
	}

	/**
	 * While rows remain to load, the bar reaches a page past the loaded rows.
	 */
	public void setScrollBarValues()
	{
		// isManualScrolling is true only while this method sets the bar.
		isManualScrolling = true;
		// Example: with 30 rows loaded and 10 visible, the maximum is 40 while loading goes on and
		// 30 at eof; it is never below rowsVisible.
		vbarVert.setValues(currentDataPoint.firstLine, rowsVisible, 0, Math.max(subfData.size() + (loaderEof() ? 0 : rowsVisible), rowsVisible));
		vbarVert.setBlockIncrement(rowsVisible);
		isManualScrolling = false;
	}

	public abstract boolean loaderEof();

	public void repaint()
	{
		subfile.repaint();
	}

	public void paintRow(int screenRow)
	{
		subfile.repaint();
	}

	/**
	 * Writes the edited value back to its row and hides the edit.
	 */
	public void hideEdit()
	{
		if (editRow < 0)
			return;
		GXComponent edit = rowCells[editCol].getGXComponent();
		// The value is written back only when the row still exists and the row reports the field
		// as changed.
		if (editRow < subfData.size() && getElementAt(editRow).isFieldChanged(edit, editCol))
			getElementAt(editRow).setField(editCol, edit);
		// Cleared before hiding, so a repeated call does nothing.
		editRow = -1;
		rowCells[editCol].setVisible(0);
		repaint();
	}

	/**
	 * Once the grid has had the focus, shows the edit with the current row's value over the
	 * current cell when its column is enabled and the row accepts input.
	 */
	public void showEdit()
	{
		// Any edit already shown is written back and hidden first.
		hideEdit();
		repaint();
		int col = currentDataPoint.col;
		if (!setFocusCalled || track || !inValidRow() || col >= columns.length || !columns[col].enabled || !columns[col].isVisible()
			|| !isLineVisible(currentDataPoint.row) || flow.getNoaccept(currentDataPoint.row, getSelectedElement(), true))
			return;
		// Loads the current row's value into the column's edit before it is shown.
		getSelectedElement().setColumn(rowCells[col].getGXComponent(), col);
		// The + 1 in the row factor skips the title row. Example: screen row 0, rowHeight 20 and y
		// 100 place the edit at y = 121.
		m_Panel.setShape(rowCells[col].getIComponent(), x + getWidthToCol(col) + 1, y + 1 + rowHeight * (currentScreenPoint.row + 1), columns[col].getInternalWidth(), rowHeight);
		m_Panel.refreshResizeComponent();
		rowCells[col].setVisible(1);
		rowCells[col].requestFocus();
		editRow = currentDataPoint.row;
		editCol = col;
	}

	// Moving

	/**
	 * Makes p the current cell, scrolled into view; the item listeners hear of a change of row.
	 */
	public void setCurrentPosition(DataPoint p)
	{
		// Taken before the current cell changes, since p replaces it below.
		boolean rowChanged = p.row != currentDataPoint.row;
		// Hiding first writes the edit's value to the old row before the current cell moves.
		hideEdit();
		// Scrolls just enough to show the row. Example: with 9 rows visible and firstLine 0, row
		// 12 gives firstLine 12 - 9 + 1 = 4.
		if (p.row < p.firstLine)
			p.firstLine = p.row;
		else if (p.row >= p.firstLine + rowsVisible)
			p.firstLine = p.row - rowsVisible + 1;
		if (p.firstLine < 0)
			p.firstLine = 0;
		currentDataPoint = p;
		// The same cell counted from the first visible line.
		currentScreenPoint = new DataPoint(p.row - p.firstLine, p.col, p.firstLine, p.firstColumn);
		lastRow = p.row;
		setScrollBarValues();
		showEdit();
		if (rowChanged)
			fireItemStateChanged();
	}

	private void fireItemStateChanged()
	{
		// Each listener gets a new event from the subfile.
		for (Enumeration e = itemListeners.elements(); e.hasMoreElements(); )
			((IItemListener) e.nextElement()).itemStateChanged(UIFactory.getItemEvent(subfile));
	}

	public void changeCurrentCell(DataPoint p)
	{
		setCurrentPosition(p);
	}

	public void setFocus(int row, int col)
	{
		// Keeps the current scroll offsets; setCurrentPosition moves them only if the row is out
		// of view.
		changeCurrentCell(new DataPoint(row, col, currentDataPoint.firstLine, currentDataPoint.firstColumn));
	}

	public DataPoint moveDown(int rows)
	{
		// Clamped to the loaded rows; with no rows it gives row 0, which showEdit rejects as
		// invalid.
		int row = Math.max(0, Math.min(currentDataPoint.row + rows, subfData.size() - 1));
		DataPoint p = new DataPoint(row, currentDataPoint.col, currentDataPoint.firstLine, currentDataPoint.firstColumn);
		setCurrentPosition(p);
		return p;
	}

	private void moveColumn(int step)
	{
		// Skips hidden columns; at either edge nothing changes.
		for (int col = currentDataPoint.col + step; col >= 0 && col < columns.length; col += step)
			if (columns[col].isVisible())
			{
				setFocus(currentDataPoint.row, col);
				return;
			}
	}

	public DataPoint moveBottom()
	{
		// Any step of at least the row count lands on the last row after clamping.
		return moveDown(subfData.size());
	}

	protected DataPoint rowDown()
	{
		return moveDown(1);
	}

	protected DataPoint pageDown()
	{
		return moveDown(rowsVisible);
	}

	/**
	 * 1 one row down, 2 a page down, 3 one row up, 4 a page up; nothing while rows load. With
	 * selectRange the rows passed are selected, with deselect a move deselects all. A move down
	 * that needs more rows ends when they arrive, and selects then.
	 */
	public void moveTo(int where, boolean selectRange, boolean deselect)
	{
		// Moves are dropped while a load holds the mutex.
		if (!loadMutex.isAvailable())
			return;
		selectingRange = selectRange;
		deselecting = deselect;
		int from = currentDataPoint.row;
		DataPoint p = where == 1 ? rowDown() : where == 2 ? pageDown() : moveDown(where == 3 ? -1 : -rowsVisible);
		// Selects from the old row to the new one, both included; otherwise a move to another row
		// may clear the selection.
		if (p != null && selectRange)
			selectRange(from, p.row);
		else if (p != null && deselect && from != p.row)
			deselectAll();
	}

	// Selection

	public boolean doSelectRange()
	{
		return selectingRange;
	}

	public boolean doDeselectAll()
	{
		return deselecting;
	}

	public abstract boolean shiftSelectsRange();

	public void selectRange(int from, int to)
	{
		// Clipped to the loaded rows; selectionCount grows only for rows not already selected.
		for (int i = Math.max(0, Math.min(from, to)); i <= Math.max(from, to) && i < subfData.size(); i++)
			if (!getElementAt(i).isSelected())
			{
				getElementAt(i).setSelected(true);
				selectionCount++;
			}
		repaint();
	}

	public void deselectAll()
	{
		for (int i = 0; i < subfData.size(); i++)
			getElementAt(i).setSelected(false);
		selectionCount = 0;
		repaint();
	}

	public abstract void sort(int col, boolean ascending);

	private int columnAt(int x)
	{
		// Returns -1 when x falls on no visible column.
		for (int col = currentDataPoint.firstColumn; col < columns.length; col++)
			if (columns[col].isVisible() && x >= getWidthToCol(col) && x < getWidthToCol(col) + columns[col].getInternalWidth())
				return col;
		return -1;
	}

	/**
	 * A click on a column's title sorts by it, ascending; a second click on the same title
	 * reverses the order.
	 */
	private void sortByTitle(int col)
	{
		// Example: a first click on column 3 sorts ascending, a second click on it descending, and
		// then a click on column 1 sorts ascending again.
		sortAscending = col != sortedColumn || !sortAscending;
		sortedColumn = col;
		sort(col, sortAscending);
	}

	public void setSortOnClick(boolean sortOnClick)
	{
		this.sortOnClick = sortOnClick;
	}

	// Control

	public void addActionListener(IActionListener listener)
	{
		subfile.addActionListener(listener);
	}

	public void addFocusListener(IFocusListener listener)
	{
		subfile.addFocusListener(listener);
	}

	public void addItemListener(IItemListener listener)
	{
		itemListeners.addElement(listener);
	}

	public void addMouseListener(IMouseListener listener)
	{
		subfile.addMouseListener(listener);
	}

	public boolean isEventSource(Object source)
	{
		return subfile.isEventSource(source);
	}

	public Object getUIPeer()
	{
		return subfile.getUIPeer();
	}

	public boolean isFocusOwner()
	{
		Object peer = subfile.getUIPeer();
		// Only a peer that is an AWT component can report the focus; any other peer gives false.
		return peer instanceof java.awt.Component && ((java.awt.Component) peer).isFocusOwner();
	}

	public void requestFocus()
	{
		// Lets showEdit show edits from now on.
		setFocusCalled = true;
		subfile.requestFocus();
	}

	public void setFocusTraversable(boolean traversable)
	{
		subfile.setFocusTraversable(traversable);
	}

	public boolean isFocusTraversable()
	{
		return subfile.isFocusTraversable();
	}

	public void setEnabled(boolean enabled)
	{
		subfile.setEnabled(enabled);
	}

	public boolean isEnabled()
	{
		return subfile.isEnabled();
	}

	public boolean isVisible()
	{
		return subfile.isVisible();
	}

	public void dispose()
	{
		// Key presses and clicks are ignored from here on, and item listeners are dropped.
		canClickSubfile = false;
		itemListeners.removeAllElements();
	}
}
