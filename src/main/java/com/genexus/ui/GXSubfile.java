/*
 * Shows a grid whose rows come from an ILoadProducer, either read all at once (loadAll) or in
 * blocks as the user scrolls, and also sorts, exports to a spreadsheet and jumps to a search row.
 * load() picks loadAll() or loadOnRequest(); block reads go through loadBlock and loadNRows, which
 * run the producer on a LoadNRows or LoadRest thread or inline, then run an end runnable (EndLoad,
 * EndMoveDown, EndTrack, EndLoadRest) on the event thread. loadMutex keeps block loads from
 * overlapping, the workpanel semaphore (acquireWkpLock/releaseWkpLock, tracked by hasPermit)
 * serializes loads with the panel, and setLoading blocks clicks and keeps the panel's busy count.
 * The end runnables release what the load took, and a Timer can call timerEvent to reload.
 */
package com.genexus.ui;

import com.genexus.gxoffice.ExcelDoc;
import com.genexus.uifactory.IAdjustmentEvent;
import com.genexus.uifactory.UIFactory;
import com.genexus.util.Comparer;
import com.genexus.util.Quicksort;

import java.util.Enumeration;

/**
 * Implements Comparer so that Quicksort in sort() orders rows through compare(), and ITimerSink so
 * its Timer can call timerEvent.
 */
public final class GXSubfile extends GXSubfileBase
implements Comparer,ITimerSink
{
	private final int TRIGGER_ALWAYS=0;
	private final int TRIGGER_WHENFOCUS=1;
	private boolean isLoading;
	private boolean initialized=false;
	/**
	 * Set by refreshKeep() so that the next load restores the saved position through
	 * endRefreshKeep instead of going to the top; endRefreshKeep clears it.
	 */
	private boolean refreshKeep;
	protected ILoadProducer loader;
	/**
	 * Rows read during a refresh-keep load: first visible line plus screen rows plus 2, e.g.
	 * firstLine 40 and 10 screen rows give 52, enough to show the saved window again.
	 */
	private int rowsToLoad;
	private boolean loadAll;
	/**
	 * Compared in timerEvent: a timer tick reloads when this equals TRIGGER_ALWAYS or when the
	 * grid owns the focus.
	 */
	private int triggering;
	/**
	 * Position saved by refreshKeep() before reloading, clamped and applied by endRefreshKeep.
	 */
	private DataPoint newDataPoint;
	private boolean loadedFirstTime=false;
	/**
	 * Index from which setSearchPoint resumes scanning; addElement advances it for each added row,
	 * which it has already tested, so those rows are not scanned again.
	 */
	protected int searchLoc=0;
	private boolean oldLoadAll;
	/**
	 * Held while the sort column and direction are set and the sort runs, so compare() reads one
	 * consistent pair.
	 */
	private Object sortLock=new Object();
	private int sortColumn;
	private boolean sortAscending;
	/**
	 * True while this grid holds a workpanel semaphore permit; stopThread releases only when it is
	 * set.
	 */
	private boolean hasPermit = false;
	private Timer timer;
	/**
	 * In seconds; setTimeoutInterval passes it to the timer times 1000.
	 */
	private int timeout;

	public GXSubfile(ILoadProducer Loader, GXSubfileFlow Flow, boolean LoadAll, GXColumnDefinition[] Columnas, int Id, int Repaint, GXPanel Panel, int x, int y, int width, int height, int rowHeight)
	{
		super(Flow, Columnas, Id, Repaint, Panel, x, y, width, height, rowHeight);
		isLoading=false;
		refreshKeep=false;
		loader=Loader;
		loadAll=LoadAll;
	}
	/**
	 * After the base add, counts the row in searchLoc and, if the flow says it matches the search
	 * and no match is known yet, records size()-1 as the search point.
	 */
	public void addElement(GXSubfileElement e)
	{
		super.addElement(e);
		searchLoc++;
		if (flow.getSearch(e) && currentSearchPoint == null)
			 currentSearchPoint = new Integer(subfData.size()-1);
	}
	protected void resetSearchPoint()
	{
		currentSearchPoint=null;
		searchLoc=0;
	}
	/**
	 * The shorter overloads default to row 1, column 1 and includeInvisible 0.
	 */
	public synchronized ExcelDoc toExcel(String fileName)
	{
		return toExcel(fileName, 1);
	}
	public synchronized ExcelDoc toExcel(String fileName, int startRow)
	{
		return toExcel(fileName, startRow, 1);
	}
	public synchronized ExcelDoc toExcel(String fileName, int startRow, int startCol)
	{
		return toExcel(fileName, startRow, startCol, (byte)0);
	}
	/**
	 * If Open returns nonzero, the document is closed and returned with nothing written. Row and
	 * column start at 1 or more. Each element fills one sheet row: for each column the column's
	 * shared component is loaded with this element's value, then read back by its type. E.g.
	 * startRow 3, startCol 2 and two visible columns write (3,2) and (3,3), then (4,2) and (4,3).
	 */
	public synchronized ExcelDoc toExcel(String fileName, int startRow, int startCol, byte includeInvisible)
	{
		ExcelDoc excelDoc = new ExcelDoc();
		if(excelDoc.Open(fileName)!=0)
		{
			excelDoc.Close();
			return excelDoc;
		}
		if(startRow <= 0) startRow = 1;
		if(startCol <= 0) startCol = 1;
		int curRow = startRow;
		int curCol = 0;
		Enumeration e = elements();

		while (e.hasMoreElements())
		{
			GXSubfileElement el=(GXSubfileElement) e.nextElement();

			GUIObject guiobj;
			curCol = startCol;
			for(int j=0; j<getColumns().length; j++)
			{
				GXColumna colum = getColumns()[j];
				guiobj = colum.getPairComponent();

				// Hidden columns are skipped before curCol advances, so they leave no empty sheet
				// column unless includeInvisible is nonzero.
				if(!colum.isVisible() && includeInvisible==0) continue;
	      getFlow().setConditionalColor(guiobj, el);
	      // The conditional color is set before setColumn copies this element's value into the
	      // component that is read below.
	      el.setColumn(guiobj.getGXComponent(), j);



	      if(guiobj instanceof GUIObjectString)
	      {
	       	  GUIObjectString guiobjcell = (GUIObjectString) guiobj;
	       	  excelDoc.Cells(curRow, curCol).setText(guiobjcell.getValue());
	      }
	      else if(guiobj instanceof GUIObjectByte)
	      {
	       	  GUIObjectByte guiobjcell = (GUIObjectByte) guiobj;
	       	  excelDoc.Cells(curRow, curCol).setNumber(guiobjcell.getValue());
	      }
	      else if(guiobj instanceof GUIObjectShort)
	      {
	       	  GUIObjectShort guiobjcell = (GUIObjectShort) guiobj;
	       	  excelDoc.Cells(curRow, curCol).setNumber(guiobjcell.getValue());
	      }
	      else if(guiobj instanceof GUIObjectInt)
	      {
	       	  GUIObjectInt guiobjcell = (GUIObjectInt) guiobj;
	       	  excelDoc.Cells(curRow, curCol).setNumber(guiobjcell.getValue());
	      }
	      else if(guiobj instanceof GUIObjectLong)
	      {
	       	  GUIObjectLong guiobjcell = (GUIObjectLong) guiobj;
	       	  excelDoc.Cells(curRow, curCol).setNumber(guiobjcell.getValue());
	      }
	      else if(guiobj instanceof GUIObjectFloat)
	      {
	       	  GUIObjectFloat guiobjcell = (GUIObjectFloat) guiobj;
	       	  excelDoc.Cells(curRow, curCol).setNumber((double)guiobjcell.getValue());
	      }
	      else if(guiobj instanceof GUIObjectDouble)
	      {
	       	  GUIObjectDouble guiobjcell = (GUIObjectDouble) guiobj;
	       	  excelDoc.Cells(curRow, curCol).setNumber(guiobjcell.getValue());
	      }
	      else if(guiobj instanceof GUIObjectDecimal)
	      {
	       	  GUIObjectDecimal guiobjcell = (GUIObjectDecimal) guiobj;
	       	  excelDoc.Cells(curRow, curCol).setNumber(guiobjcell.getValue().doubleValue());
	      }
	      else if(guiobj instanceof GUIObjectDate) //GUIObjecDate, GUIObjectDateTime
	      {
	      		GUIObjectDate guiobjcell = (GUIObjectDate) guiobj;
	      		excelDoc.Cells(curRow, curCol).setDate(guiobjcell.getValue());
	      }
	      else if(guiobj instanceof GUIObjectBool)
	      {
	       	  // Boolean values go out as text through String.valueOf, not as numbers.
	       	  excelDoc.Cells(curRow, curCol).setText(String.valueOf(((GUIObjectBool) guiobj).getValue()));
	      }
	      else if(guiobj instanceof GUIObjectBoolean)
	      {
	       	  excelDoc.Cells(curRow, curCol).setText(String.valueOf(((GUIObjectBoolean) guiobj).getValue()));
	      }

	      // A component of a type not listed above leaves its cell empty, but the column still
	      // advances.
	      curCol++;
			}
		  curRow++;
		}


		excelDoc.Close();

		return excelDoc;
	}
	/**
	 * The editor is hidden before rows move. After sorting, each element's reference is set to its
	 * new index, because refreshLineValue uses getReference as the index into subfData.
	 */
	public void sort(int Column, boolean ascending)
	{
		hideEdit();
		synchronized(sortLock)
		{
			sortColumn = Column;
			sortAscending = ascending;
			Quicksort.sort(subfData, this);
			for(int i=subfData.size()-1; i>=0; i--)
				((GXSubfileElement)subfData.elementAt(i)).setReference(i);
		}
		repaint();
		showEdit();
	}

	/**
	 * Descending order is made by swapping the arguments rather than negating the result.
	 */
	public int compare(Object Element1, Object Element2)
	{
		if (sortAscending == true)
			return ((GXSubfileElement) Element1).compareTo((GXSubfileElement) Element2, sortColumn);
		else
			return ((GXSubfileElement) Element2).compareTo((GXSubfileElement) Element1, sortColumn);
	}
	public void resetSubfileConditions()
	{
		flow.resetSubfileConditions();
	}
	public boolean isLoadAtStartup()
	{
		return flow.isLoadAtStartup();
	}
	/**
	 * If one more row would go past the loaded data and the producer has more, the mutex is taken
	 * and a load starts; EndMoveDown later moves and releases it, so null is returned. Otherwise
	 * the move is done under the mutex.
	 */
	protected DataPoint rowDown()
	{
		DataPoint newPoint=null;
		if (isMoveDownLoading(1))
		{
			loadMutex.getMutex();
			moveDownLoading(1);
		}
		else
		{
			loadMutex.getMutex();
			newPoint = moveDown(1);
			loadMutex.releaseMutex();
		}
		return newPoint;
	}
	/**
	 * Same as rowDown but moves by the scrollbar's block increment.
	 */
	protected DataPoint pageDown()
	{
		DataPoint newPoint=null;
		if (isMoveDownLoading(vbarVert.getBlockIncrement()))
		{
			loadMutex.getMutex();
			moveDownLoading(vbarVert.getBlockIncrement());
		}
		else
		{
			loadMutex.getMutex();
			newPoint = moveDown(vbarVert.getBlockIncrement());
			loadMutex.releaseMutex();
		}
		return newPoint;
	}
	/**
	 * On the inline path the producer is cast to GXLoadProducerOnRequest to set the row count, so
	 * a producer that does not load in a new thread must be of that type.
	 */
	protected void loadNRows(int recordsToLoad, boolean isSearching, Runnable end)
	{
		if (loader.isLoadInNewThread())
		{
			new LoadNRows(recordsToLoad, isSearching, end).start();
		}
		else
		{
			// Synchronous path: the whole load, repaint and callback run on the calling thread;
			// the end runnable releases the lock and the mutex, as on the threaded path.
			try { acquireWkpLock();} catch (InterruptedException e){}
			resetSubfileConditions();
			((GXLoadProducerOnRequest)loader).setRecordsToLoad(recordsToLoad);
			loader.run();
			setScrollBarValues();
			setVisibleColumns();
			repaint();
			flow.refreshScreen();
			m_Panel.setNormalCursor();
			end.run();
			setLoading(false);
		}
	}
	/**
	 * Inline, the rest is read 10000 rows at a time until the producer reports eof, with end run
	 * after each chunk.
	 */
	protected void loadRest(Runnable end)
	{
		if (loader.isLoadInNewThread())
		{
			new LoadRest(end).start();
		}
		else
		{
			while(!loader.isEof())
			{
				loadNRows(10000, false, end);
			}
		}
	}
	/**
	 * Reads one screen of rows; EndMoveDown then moves down by Rows, but only by as many rows as
	 * were actually added.
	 */
	public synchronized void moveDownLoading(int Rows)
	{
		m_Panel.setWaitCursor();
		setLoading(true);
		loadNRows(getVisibleRows(), false, new EndMoveDown(Rows));
	}
	public boolean loaderEof()
	{
		return loader.isEof();
	}
	/**
	 * Also releases any held semaphore permit, stops the producer thread and stops the timer.
	 */
	public void dispose()
	{
		super.dispose();
		stopThread();
		stop();
	}
	/**
	 * Copies the current editor value into the selected row; the exception is swallowed so cleanup
	 * goes on when no row is selected. Returns a new empty element from the flow.
	 */
	public GXSubfileElement eventCleanup()
	{
		try
		{
			getSelectedElement().setColumn(rowCells[currentDataPoint.col].getGXComponent(), currentDataPoint.col);
		}
		catch(Exception e){}
		paintRow(currentScreenPoint.row);
		return flow.getNewSubfileElement();
	}

	/**
	 * With everything loaded the base moves to the last row. Otherwise, if no load is running, the
	 * rest is loaded and EndLoadRest moves to the last row later, so null is returned; if a load
	 * is running nothing happens.
	 */
	public DataPoint moveBottom()
	{
		if (loader.isEof())
			return super.moveBottom();
		else
		{
			if (loadMutex.isAvailable())
			{
				loadMutex.getMutex();
				m_Panel.setWaitCursor();
				setLoading(true);
				loadRest(new EndLoadRest());
			}
		}
		return null;
	}
	/**
	 * True only when the move leaves the screen, the loaded data ends within a screen after the
	 * move, and the producer is not at eof. E.g. 10 screen rows, screen row 9 and Rows 1 give
	 * 10>=10; data row 45 gives 1+45+10=56>=50 loaded rows, so it loads.
	 */
	public boolean isMoveDownLoading(int rows)
	{
		return (rows + currentScreenPoint.getRow() >= getScreenRows()
			&& rows + currentDataPoint.getRow() + getScreenRows() >= getDataRows()
			&& !loader.isEof() );

	}
	protected boolean isRefreshKeep()
	{
		return refreshKeep;
	}
	/**
	 * Blocks clicks while loading and keeps the workpanel busy count; each true call needs a
	 * matching false.
	 */
	protected void setLoading(boolean load)
	{
		canClickSubfile = !load;
		isLoading=load;
		if (load)
			wkp.incBusy();
		else
			wkp.decBusy();
	}
	public boolean isLoading()
	{
		return isLoading;
	}
	public boolean isLoadingNS()
	{
		return isLoading;
	}
	public void startup()
	{
		setVisibleColumns();
	}
	/**
	 * Stores the element at its reference index and repaints its screen row, reference minus
	 * firstLine (reference 25, firstLine 20 gives screen row 5). It is skipped for null, a
	 * disposed panel, a running load, a negative reference or an empty grid. The current cell is
	 * reloaded only when its component is a GXEdit.
	 */
	public void refreshLineValue(GXSubfileElement elemento)
	{
		if (elemento != null && !UIFactory.isDisposed(parentWorkpanel.getIPanel()) && !isLoading() && elemento.getReference()>=0 && subfData.size()>0)
		{
			subfData.setElementAt(elemento, elemento.getReference());
			if (isLineVisible(elemento.getReference()))
			{
				paintRow(elemento.getReference() - currentDataPoint.firstLine);
				if (elemento.getReference() == currentDataPoint.row)
				{
					if (rowCells[currentDataPoint.col].getGXComponent() instanceof GXEdit)
						elemento.setColumn(rowCells[currentDataPoint.col].getGXComponent(), currentDataPoint.col);
				}
			}
		}
	}
	/** Refresh a line value when in FEL level
		Same as above but sets the current column whatever its component type */
	public void refreshLineValueFEL(GXSubfileElement elemento)
	{
		if (UIFactory.isDisposed(parentWorkpanel.getIPanel()))
			return;

		if (!isLoading() && elemento.getReference()>=0 && subfData.size()>0)
		{
			subfData.setElementAt(elemento, elemento.getReference());
			if (isLineVisible(elemento.getReference()))
			{
				paintRow(elemento.getReference() - currentDataPoint.firstLine);
				if (elemento.getReference() == currentDataPoint.row)
					elemento.setColumn(rowCells[currentDataPoint.col].getGXComponent(), currentDataPoint.col);
			}
		}
	}
	/**
	 * A negative current row with data gives the last row. A valid row first gets the editor's
	 * value copied into its field. Otherwise a new empty element comes from the flow.
	 */
	public GXSubfileElement getCurrentElement()
	{
		if(currentDataPoint.getRow()<0 && subfData.size()>0)
			return getElementAt(subfData.size()-1);

		if(inValidRow())
		{
			getSelectedElement().setField(currentDataPoint.col, rowCells[currentDataPoint.col].getGXComponent());
			return getSelectedElement();
		}

		return flow.getNewSubfileElement();

	}
	/**
	 * Same choice as getCurrentElement but without copying the editor value in.
	 */
	GXSubfileElement getCurrentElementNoSet()
	{
		if(currentDataPoint.getRow()<0 && subfData.size()>0)
			return getElementAt(subfData.size()-1);

		if(inValidRow())
			return getSelectedElement();

		return flow.getNewSubfileElement();
	}
	/**
	 * Releases the permit only if this grid holds it, ignoring failures, then stops the producer's
	 * thread.
	 */
	public synchronized void stopThread()
	{
		try
		{
			if (hasPermit)
				releaseWkpLock();
		}catch (Exception e)
		{
		}
		loader.stopThread();
	}
	/**
	 * On the event dispatch thread it tries for 750 ms at a time and pumps events in between, so
	 * the UI keeps running, including end runnables queued there that release the semaphore; any
	 * other thread just blocks.
	 */
	private void acquireWkpLock() throws InterruptedException
	{
		if (UIFactory.isEventDispatchThread(getUIPeer()))
		{
			while (!wkp.getSemaphore().attempt(750))
				UIFactory.doEvents();
		}
		else
			wkp.getSemaphore().acquire();
		hasPermit = true;
	}
	private void releaseWkpLock()
	{
		wkp.getSemaphore().release();
		hasPermit = false;
	}

	/**
	 * Any held permit and producer thread are released before the reload. A disposed panel stops
	 * the timer instead. The reload is queued and checks again for disposal, since the panel may
	 * close in between.
	 */
	public void timerEvent()
	{
		if (triggering==TRIGGER_ALWAYS || isFocusOwner())
		{
			stopThread();

			if (UIFactory.isDisposed(parentWorkpanel.getIPanel()))
			{
				stop();
				return;
			}
			
			// The load touches the grid's widgets, so it runs where the toolkit allows that.
			UIFactory.invokeLater(new Runnable()
			{
				public void run()
				{
					if (!UIFactory.isDisposed(parentWorkpanel.getIPanel()))
						load();
				}
			});
		}
	}
	/**
	 * Created lazily on first use.
	 */
	private Timer getTimer()
	{
		if (timer == null)
		{
			timer = new Timer(this);
		}
		return timer;
	}	
	/**
	 * Starts only a timer that exists and is not running; in this class it is created only through
	 * setTimeoutInterval.
	 */
	public void startTimer()
	{
		if (timer != null && !getTimer().isAlive())
			getTimer().start();
	}
	public int getTimeoutInterval()
	{
		return timeout;
	}
	/**
	 * Zero leaves the timer as it is; e.g. 30 sets a 30000 ms timeout.
	 */
	public void setTimeoutInterval(int Timeout)
	{
		timeout = Timeout;

		if (Timeout != 0)
		{
			getTimer().setTimeout(Timeout*1000);
		}
	}
	public void setTimeoutTriggering(int Triggering)
	{	}
	
	/**
	 * Waits for the timer thread to end, except when called on that thread, which would wait for
	 * itself.
	 */
	public void stop()
	{
		if (timer != null && timer.isAlive())
		{
			timer.stopTimer();
			timer.interrupt();	
			while(timer.isAlive() && Thread.currentThread() != timer) Thread.yield();
		}
	}
	
	private void loadAll()
	{
		try { acquireWkpLock();} catch (InterruptedException e){}

		resetSubfileConditions();
		startLoad();
		loader.run();

		if (UIFactory.isDisposed(parentWorkpanel.getIPanel()))
			return;

		if (!refreshKeep){
			boolean endTrack=currentDataPoint.firstLine != 0;
			setCurrentPosition(new DataPoint(0,0,0,0));
			if (!endTrack)
				repaint();
		}
		resetSubfileConditions();
		setScrollBarValues();
		setVisibleColumns();
		repaint();
		if (!inRefreshWhileVariablesChange)
			flow.refreshScreen();

		resetSubfileConditions();

		if (refreshKeep)
		{
			endRefreshKeep();
		}
		else if (subfData.size()>0)
		{
			setSearchPoint();
			if (setFocusCalled==true)
				showEdit();
		}
		inRefreshWhileVariablesChange=false;

		startTimer();
		releaseWkpLock();
	}
	/**
	 * Only when no block load is running: clears the data, restarts the producer thread and reads
	 * the first block.
	 */
	private void loadOnRequest()
	{
		if (loadMutex.isAvailable())
		{
			resetSubfileConditions();
			stopThread();
			startLoad();
			loader.createThread();
			loadBlock();
		}
	}
	/**
	 * Each load resets lastRow to -1 and marks that a first load took place, which autoRefresh
	 * passes to the flow.
	 */
	public synchronized void load()
	{
		loadedFirstTime=true;
		lastRow=-1;
		
		if (loadAll)
		{
			loadAll();
		}
		else
		{
			loadOnRequest();
		}
	}
	protected boolean getSearch()
	{
		if (flow instanceof GXSubfileFlowBase)
			return ((GXSubfileFlowBase)flow).getSearch();
		else
			return false;
	}
	protected void resetSearchConditions(boolean isRefresh)
	{
		if (flow instanceof GXSubfileFlowBase)
			((GXSubfileFlowBase)flow).resetSearchConditions(isRefresh);
	}

	/**
	 * A known search point below the first line triggers one more block in on-request mode before
	 * focusing it. Otherwise the rows from searchLoc are scanned for a match. If none is found
	 * another block is requested, which keeps reading until a match; when that load ends, EndLoad
	 * calls this again. The search conditions are reset at the end in every case.
	 */
	protected synchronized void setSearchPoint()
	{
		if (currentSearchPoint!=null)
		{
			if (!loadAll && currentSearchPoint.intValue()>currentDataPoint.getFirstLine())
			{
				loadBlock();
			}
			setColumnsVisibleLeft(0);
			setFocus(currentSearchPoint.intValue(), getFirstVisibleColumnLeft());

			if(inValidRow())
				getSelectedElement().setColumn(rowCells[currentDataPoint.col].getGXComponent(), currentDataPoint.col);
		}
		else if (getSearch())
		{
			GXSubfileElement elemento;
			int Size=getSize();
			while (searchLoc<Size)
			{
				elemento=getElementAt(searchLoc);
				if (flow.getSearch(elemento)){
					currentSearchPoint = new Integer(searchLoc);
					break;
				}
				searchLoc++;
			}
			if (currentSearchPoint==null && loadMutex.isAvailable())
			{
				loadBlock();
			}
			if(currentSearchPoint != null)
			{
				setColumnsVisibleLeft(0);
				setFocus(currentSearchPoint.intValue(),getFirstVisibleColumnLeft());

				if(inValidRow())
					getSelectedElement().setColumn(rowCells[currentDataPoint.col].getGXComponent(), currentDataPoint.col);
			}else{
				setScrollBarValues();
			}
		}

		resetSearchConditions(false);
	}
	/**
	 * Clears cells, rows, selection count and search state, and tells the producer its next read
	 * is the first.
	 */
	public void startLoad()
	{
		hideEdit();
		for (int i=0;i<rowCells.length;i++)
		{
			rowCells[i].Clear();
		}
		subfData.removeAllElements();
		selectionCount=0;
		loader.setFirst(true);
		resetSearchPoint();
		
		gridRowsUsed = 0;
	}
	public void addRowVisible(GXSubfileElement elemento)
	{
	}
	/**
	 * The flag makes the end of the load skip flow.refreshScreen and afterLoadEvent; it is cleared
	 * when the load ends.
	 */
	public void refreshWhileVariablesChange()
	{
		inRefreshWhileVariablesChange=true;
		resetSearchConditions(true);
		flow.refresh();
		load();
	}
	/**
	 * Returns without reloading when the panel is disposed, has no frame or is not visible.
	 * Otherwise it saves the first visible column and the current position, then reloads enough
	 * rows to show that position again.
	 */
	public void refreshKeep()
	{
		saveColumnsVisibilityStatus();
		if (UIFactory.isDisposed(parentWorkpanel.getIPanel()))
			return;

		if (parentWorkpanel.getFrame()==null)
			return;

		if (parentWorkpanel.getVisible() == 0)
			return;

		inRefreshWhileVariablesChange=false;
		flow.refresh();
		newDataPoint=new DataPoint(currentDataPoint.getRow(),currentDataPoint.col, currentDataPoint.firstLine, currentDataPoint.firstColumn);
		hideEdit();
		rowsToLoad=currentDataPoint.firstLine+getScreenRows()+2;
		refreshKeep=true;
		load();
	}
	/**
	 * Clamps the saved position to the loaded rows. E.g. 30 rows, 10 screen rows, saved row 45 and
	 * firstLine 40: firstLine becomes 19, then the row becomes 29 and firstLine 20.
	 */
	public void endRefreshKeep()
	{
		if (newDataPoint.firstLine>=getDataRows()){
			newDataPoint.firstLine=getDataRows() - getScreenRows() - 1;
		}
		if (newDataPoint.getRow()>=getDataRows())
		{
			newDataPoint=new DataPoint(getDataRows()-1,newDataPoint.getCol(), newDataPoint.getFirstLine(),newDataPoint.getFirstColumn());
			newDataPoint.firstLine=getDataRows()-getScreenRows();
			if (newDataPoint.firstLine<0)
				newDataPoint.firstLine=0;
		}
		changeCurrentCell(newDataPoint);
		refreshKeep=false;		
		//The columns visibilty must be restored before than the repaint
		//for avoid that flickering to the second DataPoint when call repaint the firstcolum is painted.
		restoreColumnsVisibilityStatus();
		if(newDataPoint.getFirstColumn()!=0)
			repaint();
	}
	int firstColBeforeRefresh = 0;
	/**
	 * Records the index of the first visible column; if none is visible the previous value stays.
	 */
	private void saveColumnsVisibilityStatus()
	{
		int length = columns.length;
		for (int i=0;i<length;i++)
		{
			if (isColumnVisible(i)){
				 firstColBeforeRefresh = i;
				 break;
			}
		}
	}
	private void restoreColumnsVisibilityStatus()
	{
		setColumnsVisibleLeft(firstColBeforeRefresh);
		firstColBeforeRefresh = 0;
	}
	public void endLoad(boolean repaint)
	{
		if (repaint)
			flow.refreshScreen();
	}
	/**
	 * Does nothing while a load is running; reads rowsToLoad rows during refresh-keep, otherwise
	 * gridRows+2.
	 */
	protected void loadBlock()
	{
		if (loadMutex.isAvailable())
		{
			loadMutex.getMutex();
			m_Panel.setWaitCursor();
			setLoading(true);
			loadNRows(refreshKeep?rowsToLoad:gridRows+2, getSearch(), new EndLoad());
		}
	}
	public void setInitialized(boolean inited)
	{
		initialized=inited;
	}
	/**
	 * A set isManualScrolling consumes exactly one event and is cleared. Events are ignored during
	 * a load. Unit and block moves go through moveTo with a direction code.
	 */
	public void adjustmentValueChanged(IAdjustmentEvent e)
	{
		if (isManualScrolling)
		{
			isManualScrolling = false;
			return;
		}

		if (isLoading())
			return ;
		int oldFirstLine = currentDataPoint.firstLine;

		// adjustment type codes as reported by the scrollbar peer
		switch (e.getAdjustmentType())
		{
			case IAdjustmentEvent.UNIT_INCREMENT:
				hideEdit();
				moveTo(1,false,false);
				break;
			case IAdjustmentEvent.UNIT_DECREMENT:
			case 601:
				hideEdit();
				moveTo(3,false,false);
				break;
			case IAdjustmentEvent.BLOCK_DECREMENT:
				moveTo(4,false,false);
				break;
			case IAdjustmentEvent.BLOCK_INCREMENT:
				moveTo(2,false,false);
				break;
			// If the dragged view would pass the loaded rows and the producer has more, the
			// shortage is loaded and EndTrack finishes later. E.g. firstVisible 45, 10 screen rows
			// and 50 rows loads 5. At eof the view is clamped to the last screen.
			case IAdjustmentEvent.TRACK:
			case IAdjustmentEvent.TRACK_DROP:
				int firstVisible;
				firstVisible=vbarVert.getValue();

				if (firstVisible+getScreenRows()>=getDataRows())
				{
					if (!loader.isEof())
					{
						if (!isLoading())
						{
							setLoading(true);
							loadNRows(firstVisible+getScreenRows()-getDataRows(), false, new EndTrack(firstVisible));
						}
						return ;
					}
					else
						firstVisible = getDataRows()-getScreenRows();
				}
				setEndTrack(firstVisible);
				break;
		}
	}
	/**
	 * Row and first line are both set to firstVisible, clamped to the last index; track is true
	 * during the move.
	 */
	private void setEndTrack(int firstVisible)
	{
		hideEdit();
		track=true;
		if (firstVisible>=getSize())
			firstVisible=getSize()-1;
		setCurrentPosition(new DataPoint(firstVisible,currentDataPoint.getCol(),firstVisible,currentDataPoint.getFirstColumn()));
		if (getSelectedElement()!=null)
		{
			getSelectedElement().setColumn(rowCells[currentDataPoint.col].getGXComponent(), currentDataPoint.col);		
		}
		track=false;
	}
	/**
	 * The captured focus permission decides in EndLoad whether afterLoadEvent runs.
	 */
	public void refresh()
	{
		// Before the form has started, the refresh is left to the form's start, which loads once.
		if (!initialized || UIFactory.isDisposed(parentWorkpanel.getIPanel()))
			return;

		setFocusAllowed = wkp.focusManager.allowSetFocus();
		inRefreshWhileVariablesChange=false;
		resetSearchConditions(true);
		flow.refresh();
		load();
	}
	public void loadCommand() throws GXLoadInterruptException
	{
		loader.nextLoad();
	}
	/**
	 * Only after initialization: the search restarts from row 0, and setSearchPoint runs once the
	 * flow's auto refresh is done.
	 */
	protected void autoRefresh()
	{
		if (initialized)
		{
			resetSearchPoint();
			flow.autoRefresh(this,loadedFirstTime);
			setSearchPoint();
		}
	}
	/**
	 * Runs on the event thread after a block load. It releases the mutex, restarts the timer and
	 * releases the semaphore. It then runs afterLoadEvent unless this was a variable-change
	 * refresh or focus is not allowed, and resets both flags.
	 */
	class EndLoad implements Runnable
	{
		public EndLoad()
		{          
		}
		public void run()
		{
			if (UIFactory.isDisposed(parentWorkpanel.getIPanel()))
				return;
			if (!refreshKeep){
				boolean endTrack=currentDataPoint.firstLine != 0;
				setCurrentPosition(new DataPoint(0,0,0,getFirstVisibleColumnLeft()));
				if (!endTrack)
					repaint();
			}

			setScrollBarValues();
			resetSubfileConditions();
			if (!inRefreshWhileVariablesChange)
				flow.refreshScreen();
			else
				repaint();
			m_Panel.setNormalCursor();

			if (refreshKeep)
			{
				endRefreshKeep();
			}
			else
			{
				setSearchPoint();
				showEdit();
			}
			loadMutex.releaseMutex();
			startTimer();
			releaseWkpLock();

			if (!inRefreshWhileVariablesChange && setFocusAllowed)
				wkp.afterLoadEvent();
			inRefreshWhileVariablesChange=false;
			setFocusAllowed = true;
			repaint();
		}
	}
	/**
	 * Reads at most recordsToLoad records and stops early at the producer's end. When searching
	 * with no match yet, it keeps reading until addElement records one or the data runs out.
	 * Loading is cleared before endLoad is queued on the event thread.
	 */
	class LoadNRows extends Thread
	{
		private int recordsToLoad;
		private Runnable endLoad;
		private boolean isSearching;
		public LoadNRows(int recordsToLoad, boolean isSearching, Runnable end)
		{
			this.recordsToLoad = recordsToLoad;
			this.isSearching = isSearching;
			endLoad=end;
		}
		public void run()
		{
			if (UIFactory.isDisposed(parentWorkpanel.getIPanel()))
				return;
			try{acquireWkpLock();}catch (InterruptedException e){};
			int i=recordsToLoad;
			while(i-->0 && loader.next()){}
			if(isSearching && currentSearchPoint==null)
			{
				while(currentSearchPoint==null && loader.next()) {}
			}
			setLoading(false);	
			UIFactory.invokeInEventThread(m_Panel.getUIPeer(), endLoad);
		}
	}
	/**
	 * Reads every remaining record on its own thread, then queues endLoad on the event thread.
	 */
	class LoadRest extends Thread
	{
		private Runnable endLoad;
		public LoadRest(Runnable end)
		{
			endLoad=end;
		}
		public void run()
		{
			if (UIFactory.isDisposed(parentWorkpanel.getIPanel()))
				return;
			try{acquireWkpLock();}catch (InterruptedException e){};
			while(loader.next()) {}
			setLoading(false);
			UIFactory.invokeInEventThread(m_Panel.getUIPeer(), endLoad);
		}
	}
	/**
	 * Selection intent and the start row are captured at construction, before the load changes
	 * state. run does the normal end of load, then moves to the last row with the last screen
	 * shown, e.g. 120 rows and 10 visible give row 119 and firstLine 110.
	 */
	class EndLoadRest implements Runnable
	{
		private int selectFrom;
		private boolean selectRange;
		private boolean deselectAll;
		public EndLoadRest()
		{
			selectRange=doSelectRange();
			deselectAll=doDeselectAll();
			selectFrom=currentDataPoint.getRow();
		}
		public void run()
		{
			if (UIFactory.isDisposed(parentWorkpanel.getIPanel()))
				return;
			new EndLoad().run();

			changeCurrentCell(new DataPoint(getDataRows()-1,currentDataPoint.col,getDataRows()-rowsVisible,currentDataPoint.getFirstColumn()));

			if (selectRange)
				selectRange(selectFrom, getDataRows()-1);
				
			if (deselectAll)
			{				
				if (selectFrom != currentDataPoint.row)
					deselectAll();
			}
		}
	}
	/**
	 * Moves by the smaller of the requested rows and the rows actually added. E.g. increment 10
	 * with 50 rows before and 55 after moves 5 and advances firstLine by 5.
	 */
	class EndMoveDown implements Runnable
	{
		private int firstLine;
		private int rowsBefore;
		private int increment;
		private int selectFrom;
		private boolean selectRange;
		private boolean deselectAll;
		public EndMoveDown(int rows)
		{
			selectRange=doSelectRange();
			firstLine=currentDataPoint.firstLine;
			rowsBefore=getDataRows();
			increment=rows;
			selectFrom=currentDataPoint.getRow();
			deselectAll=doDeselectAll();
		}
		public void run()
		{
			if (UIFactory.isDisposed(parentWorkpanel.getIPanel()))
				return;
			int rows;
			int dif=getDataRows()-rowsBefore;
			if (increment<dif)
				rows=increment;
			else
				rows=dif;
			firstLine+=rows;
			DataPoint newPoint=new DataPoint(currentDataPoint.getRow()+rows,currentDataPoint.col,firstLine,currentDataPoint.getFirstColumn());
			changeCurrentCell(newPoint);
			if (selectRange)
				selectRange(selectFrom, selectFrom+rows);
			if (deselectAll)
			{
				if (selectFrom != currentDataPoint.row)
					deselectAll();
			}
			m_Panel.setNormalCursor();
			loadMutex.releaseMutex();
			releaseWkpLock();
		}
	}
	/**
	 * Finishes a scrollbar drag once the missing rows are loaded; it releases only the semaphore,
	 * since this path takes no mutex.
	 */
	class EndTrack implements Runnable
	{
		private int firstLine;
		public EndTrack(int firstLine)
		{
			this.firstLine=firstLine;
		}
		public void run()
		{
			if (UIFactory.isDisposed(parentWorkpanel.getIPanel()))
				return;
			setEndTrack(firstLine);
			try {releaseWkpLock();} catch (Exception e){};
		}
	}
	/**
	 * Row editing hooks here are empty and canAddLines returns false, so the grid adds and deletes
	 * no lines from the UI.
	 */
	protected void deleteLine()
	{
	}
	protected void setSelectionDeleted()
	{
	}
	protected boolean canAddLines()
	{
		return false;
	}
	protected boolean canDelContent()
	{
		return true;
	}
	protected void addNewLine()
	{}
	protected void deleteNewLine(GXSubfileElement elemento)
	{}
	public boolean shiftSelectsRange()
	{
		return true;
	}
}
