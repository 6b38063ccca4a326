/*
 * Builds and runs a form-based panel through the uifactory abstraction. start() builds the frame
 * from the abstract form properties and calls the subclass's screen(). It then copies variables to
 * controls, runs the Start routine and loads the grids. A modal panel then blocks in start() until
 * cleanup(). Control and window events arrive through the listener methods, and most are wrapped
 * by runEvent. cleanedUp is the shared flag every path checks; cleanup() sets it, disposes grids,
 * menu, frame and panels, and then wakes the waiting start() through notifyAll or by exiting the
 * secondary loop.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.LocalUtil;
import com.genexus.ModelContext;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IButton;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusEvent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IInitializable;
import com.genexus.uifactory.IItemEvent;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IKeyCodes;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseEvent;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IWindowEvent;
import com.genexus.uifactory.IWindowListener;
import com.genexus.uifactory.UIFactory;

import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * A work panel: a form with its controls, variables and events. start() runs its life cycle:
 * the parameters that execute stored stay, the screen is built, the variables go to the
 * controls before the Start event, then the panel shows and its events are dispatched to the
 * generated code. A modal panel keeps its caller waiting until it is cleaned up.
 */
public abstract class GXWorkpanel implements IActionListener, IMouseListener, IFocusListener, IItemListener, IKeyListener, IWindowListener
{
	/**
	 * Open panels in start order: each is added in start() once it has a frame and removed in
	 * cleanup(). lastCaller also locks the vector so isEmpty and lastElement read one state.
	 */
	private static Vector callers = new Vector();

	protected ModelContext context;
	protected int remoteHandle;
	public LocalUtil localUtil;
	protected boolean cleanedUp = false;
	public FocusManager focusManager;
	public GXMenuBar menuBar;
	public GXStatusBar statusBar;

	private IFrame frame;
	private Vector panels = new Vector();
	private Vector subfiles = new Vector();
	private int width;
	private int height;
	/**
	 * Count of operations in progress, raised by incBusy and lowered by decBusy. While it is above
	 * zero, canCleanup is false, so closing the window and the Cancel routine leave the panel
	 * open.
	 */
	private int busy = 0;
	private boolean inMessageBox = false;
	private String gxCursor = "";
	private Timer refreshTimer;
	/**
	 * Secondary event loop a modal start() waits in when it runs on the event dispatch thread; it
	 * is created and exited under this object's lock.
	 */
	private SecondaryLoop modalLoop;
	/**
	 * Volatile because start() sets it around the show while windowActivated reads it during that
	 * show.
	 */
	private volatile boolean focusFirstOnActivation = false;
	private Semaphore semaphore = new Semaphore();

	public GXWorkpanel(int remoteHandle, ModelContext context)
	{
		this.remoteHandle = remoteHandle;
		this.context = context;
	}

	/**
	 * The work panel that started last and is still open.
	 */
	public static GXWorkpanel lastCaller()
	{
		synchronized (callers)
		{
			return callers.isEmpty() ? null : (GXWorkpanel) callers.lastElement();
		}
	}

	public void start()
	{
		// The frame size is read after initialize(), and width and height are kept here because
		// getWidth, getHeight and setHeight work on these copies rather than on the form
		// properties.
		localUtil = Application.getClientLocalUtil();
		initialize();
		width = getFrmWidth();
		height = getFrmHeight();
		// The frame kind depends on modality. The panel joins callers as soon as it has a frame,
		// so lastCaller returns it during screen() and the Start routine.
		frame = UIFactory.getFrame(isModal());
		callers.addElement(this);
		frame.setObjectName(getObjectName());
		frame.setBorderType(getBorderStyle());
		frame.setCtrlBox(getCtrlBox());
		frame.setMinButton(getMinButton());
		frame.setMaxButton(getMaxButton());
		frame.setShowInTaskbar(getShowInTaskbar());
		frame.setModal(isModal());
		if (frame instanceof IInitializable)
			((IInitializable) frame).initialize(null);
		frame.setTitle(getFrmTitle());
		frame.setFormIcon(getFormIcon());
		frame.setIBackground(getFrmBackground());
		frame.setIForeground(getFrmForeground());
		frame.addWindowListener(this);
		menuBar = getMenuBar();
		if (menuBar != null)
			frame.setMenuBar(menuBar.getIMenuBar());
		// focusManager must exist before screen(), since a panel's screen registers its focus
		// order with it (wcalendar calls setControlList).
		focusManager = new FocusManager();
		screen();
		// With autocenter, 0 and 0 are passed as left and top, and getFrmLeft and getFrmTop are
		// not consulted.
		if (getAutocenter())
			frame.setSizeAndPosition(0, 0, width, height, menuBar);
		else
			frame.setSizeAndPosition(getFrmLeft(), getFrmTop(), width, height, menuBar);
		// Variables reach the controls before the Start routine runs. If Start itself ends the
		// panel, nothing more is loaded, shown or waited on.
		VariablesToControls();
		GXStart();
		if (cleanedUp)
			return;
		// The refresh command runs before any grid is marked initialized; afterwards each grid
		// loads now only if its flow asks to load at startup.
		GXRefreshCommand();
		for (Enumeration e = subfiles.elements(); e.hasMoreElements(); )
		{
			GXSubfile subfile = (GXSubfile) e.nextElement();
			subfile.setInitialized(true);
			if (subfile.getFlow().isLoadAtStartup())
				subfile.refresh();
		}
		// The timeout is in seconds and setTimeout gets milliseconds, so 5 becomes 5000. Each tick
		// refreshes through runEvent only while the panel is open and either refresh-always is set
		// or the frame has the focus.
		if (getRefreshTimeout() > 0)
		{
			refreshTimer = new Timer(new ITimerSink()
			{
				public void timerEvent()
				{
					if (!cleanedUp && (getRefreshTimeoutAlways() || frame.isFocused()))
						runEvent(new Runnable()
						{
							public void run()
							{
								GXRefresh();
							}
						});
				}
			});
			refreshTimer.setTimeout(getRefreshTimeout() * 1000);
			refreshTimer.start();
		}
		// With native modality, showModal does the modal wait itself, so the first control gets
		// the focus between showing and that wait.
		if (isModal() && UIFactory.isNativeModal())
		{
			frame.showFrame(this);
			setFocusFirst();
			frame.showModal();
			return;
		}
		// A modal frame's show may block until it closes (Swing's JDialog, an MDI child): its first
		// activation then gives the first control the focus, after the show's own focus moves (an
		// MDI child made modal is selected again, which gives the focus back to its panel).
		focusFirstOnActivation = isModal();
		frame.showFrame(this);
		// Once the show returns, the flag is cleared so later activations do not move the focus.
		// The focus is also set here, for frames whose show does not block.
		focusFirstOnActivation = false;
		setFocusFirst();
		// A modal panel whose show has returned keeps its caller here until cleanup().
		if (isModal())
			waitForCleanup();
	}

	/**
	 * Blocks until cleanup(). On the event dispatch thread a monitor wait would stop event
	 * handling, including the events that end the panel. So it enters a secondary loop that keeps
	 * dispatching. On other threads it waits on this object's monitor.
	 */
	private void waitForCleanup()
	{
		if (EventQueue.isDispatchThread())
		{
			synchronized (this)
			{
				// The check and the creation of the loop share the lock that cleanup's exit takes.
				// A cleanup already past that point makes this return at once.
				if (cleanedUp)
					return;
				modalLoop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			}
			modalLoop.enter();
			return;
		}
		synchronized (this)
		{
			// The loop repeats the wait on wakeups that come before cleanup; an interrupt returns
			// without waiting further.
			while (!cleanedUp)
			{
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		}
	}

	/**
	 * Ends the panel: its grids stop, its window closes, and a caller waiting on it goes on.
	 */
	protected void cleanup()
	{
		// Set first, so timer ticks, events and key handling that arrive during disposal do
		// nothing.
		cleanedUp = true;
		if (refreshTimer != null)
			refreshTimer.stopTimer();
		for (Enumeration e = subfiles.elements(); e.hasMoreElements(); )
			((GXSubfile) e.nextElement()).dispose();
		if (menuBar != null)
			menuBar.dispose();
		if (frame != null)
			frame.dispose();
		for (Enumeration e = panels.elements(); e.hasMoreElements(); )
			((GXPanel) e.nextElement()).dispose();
		// Only after everything is disposed is the panel taken from callers and the waiting
		// start() released. A thread waiting on the monitor is released by notifyAll, and the
		// dispatch thread by exiting the loop.
		callers.removeElement(this);
		synchronized (this)
		{
			notifyAll();
			if (modalLoop != null)
				modalLoop.exit();
		}
	}

	void addPanel(GXPanel panel)
	{
		// The first panel fills the frame's center unless its IPanel is IInitializable, in which
		// case it is not added to the frame here. Every panel is kept for colours and disposal,
		// and the first is the one getIPanel and setHeight use.
		if (panels.isEmpty() && !(panel.getIPanel() instanceof IInitializable))
			frame.add(panel.getIPanel(), "Center");
		panels.addElement(panel);
	}

	public void addSubfile(GXSubfile subfile)
	{
		subfiles.addElement(subfile);
	}

	// Life cycle and form, written by each panel

	protected abstract String getFrmTitle();
	protected abstract int getFrmLeft();
	protected abstract int getFrmTop();
	protected abstract int getFrmWidth();
	protected abstract int getFrmHeight();
	protected abstract int getFrmBackground();
	protected abstract int getFrmForeground();
	protected abstract GXMenuBar getMenuBar();
	protected abstract String getHelpId();
	protected abstract boolean isMainProgram();
	protected abstract boolean isModal();
	protected abstract boolean hasDBAccess();
	protected abstract int getRefreshTimeout();
	public abstract boolean getRefreshTimeoutAlways();
	protected abstract boolean getPaintAfterStart();
	protected abstract int getBorderStyle();
	protected abstract boolean getMaxButton();
	protected abstract boolean getMinButton();
	protected abstract boolean getCtrlBox();
	protected abstract boolean getShowInTaskbar();
	protected abstract String getFormIcon();
	public abstract void initialize();
	protected abstract void screen();
	protected abstract void standAlone();
	protected abstract void GXRefresh();
	protected abstract void GXRefreshCommand();
	protected abstract void GXStart();
	protected abstract void setFocusFirst();
	public abstract void reloadDynamicLists(int id);
	protected abstract void VariablesToControls();
	protected abstract void ControlsToVariables();
	protected abstract void eventNoLevelContext();
	protected abstract void eventLevelContext();
	protected abstract void eventLevelResetContext();
	protected abstract void actionEventDispatch(Object source);
	protected abstract void itemEventDispatch(Object source);
	protected abstract void focusEventDispatch(Object source);
	protected abstract void gotFocusEventDispatch(Object source);
	protected abstract void updateAttributes(Object source);
	protected abstract void setCurrentGXCursor(Object source);
	public abstract void mouseEventDispatch(Object source, int clickCount);
	public abstract boolean keyEventDispatch(Object source, int keyCode);
	public abstract boolean menuActionPerformed(String id);
	public abstract void refreshArray(String array);

	protected String getObjectName()
	{
		// Simple class name: for a.b.Foo, lastIndexOf gives the dot before Foo. With no package it
		// is -1, and -1 + 1 = 0 keeps the whole name.
		String name = getClass().getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	protected boolean getAutocenter()
	{
		return true;
	}

	public boolean isMDI()
	{
		return UIFactory.hasMDIContainer();
	}

	protected void reloadGridRow()
	{
	}

	protected void nextLoad()
	{
	}

	public IGXButton getCancelButton()
	{
		return null;
	}

	public void GXEnter()
	{
	}

	protected void GXExit()
	{
	}

	protected void refreshEvent()
	{
	}

	public void afterLoadEvent()
	{
	}

	// Events

	/**
	 * Runs an event routine of the panel and, if the panel is still open, shows the variables
	 * it changed.
	 */
	private void runEvent(Runnable event)
	{
		// Events that arrive after cleanup are dropped. A RuntimeException from the routine is
		// printed and not rethrown, so the listener keeps working and the controls still show the
		// variables.
		if (cleanedUp)
			return;
		try
		{
			event.run();
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
		showVariables();
	}

	/**
	 * Shows the variables an event routine changed, if the panel is still open.
	 */
	private void showVariables()
	{
		if (!cleanedUp)
		{
			eventLevelResetContext();
			VariablesToControls();
		}
	}

	public void actionPerformed(final IActionEvent e)
	{
		buttonActionPerformed(e.getSource());
	}

	/**
	 * A button that fires no events (Cancel, Close) runs its routine without the values of the
	 * controls being taken or shown again.
	 */
	public void buttonActionPerformed(final Object source)
	{
		// Such a button bypasses runEvent. showVariables does not follow its routine, and an
		// exception from it reaches the caller.
		if (source instanceof IButton && !((IButton) source).firesEvents())
		{
			if (!cleanedUp)
				actionEventDispatch(source);
			return;
		}
		runEvent(new Runnable()
		{
			public void run()
			{
				actionEventDispatch(source);
			}
		});
	}

	/**
	 * Lets IComponent callers, such as keyPressed pressing the Cancel button, take the same path.
	 */
	public void buttonActionPerformed(IComponent source)
	{
		buttonActionPerformed((Object) source);
	}

	/**
	 * Item changes, clicks and focus loss each call updateAttributes for the source before
	 * dispatching, inside one runEvent, so a single variables refresh follows both.
	 */
	public void itemStateChanged(final IItemEvent e)
	{
		runEvent(new Runnable()
		{
			public void run()
			{
				updateAttributes(e.getSource());
				itemEventDispatch(e.getSource());
			}
		});
	}

	public void mouseClicked(final IMouseEvent e)
	{
		runEvent(new Runnable()
		{
			public void run()
			{
				updateAttributes(e.getSource());
				mouseEventDispatch(e.getSource(), e.getClickCount());
			}
		});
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

	public void focusGained(final IFocusEvent e)
	{
		// The focus manager learns the new focus outside runEvent, so it is told even after
		// cleanup; the cursor routine runs before the got-focus routine.
		focusManager.gotFocus(e.getSource());
		runEvent(new Runnable()
		{
			public void run()
			{
				setCurrentGXCursor(e.getSource());
				gotFocusEventDispatch(e.getSource());
			}
		});
	}

	public void focusLost(final IFocusEvent e)
	{
		runEvent(new Runnable()
		{
			public void run()
			{
				updateAttributes(e.getSource());
				focusEventDispatch(e.getSource());
			}
		});
	}

	/**
	 * The panel's own key routine goes first, and only a key it takes shows the variables again:
	 * a field being typed in keeps its text. Then Escape presses the Cancel button, F1 opens
	 * the help, and the focus keys move the focus.
	 */
	public void keyPressed(final IKeyEvent e)
	{
		if (e.isConsumed() || cleanedUp)
			return;
		boolean consumed = false;
		// An exception from the key routine is printed and leaves consumed false, so Escape, F1
		// and the focus keys are still handled.
		try
		{
			updateAttributes(e.getSource());
			consumed = keyEventDispatch(e.getSource(), e.getKeyCode());
		}
		catch (RuntimeException ex)
		{
			ex.printStackTrace();
		}
		if (consumed)
			showVariables();
		IKeyCodes keys = UIFactory.getKeyCodes();
		// A key that ended the panel is also consumed, so no Cancel, help or focus move runs on a
		// closed panel.
		if (consumed || cleanedUp)
		{
			e.consume();
		}
		else if (keys.isEscape(e.getKeyCode()) && getCancelButton() != null)
		{
			e.consume();
			buttonActionPerformed(getCancelButton().getIComponent());
		}
		else if (e.getKeyCode() == keys.getF1())
		{
			e.consume();
			Help.showHelp(context, frame, getHelpId());
		}
		else
		{
			focusManager.keyPressed(e);
		}
	}

	public void keyTyped(IKeyEvent e)
	{
	}

	public void keyReleased(IKeyEvent e)
	{
	}

	/**
	 * Whether the key makes the Enter event of the panel.
	 */
	public boolean triggerEventEnter(Object source, int keyCode)
	{
		// Enter counts only while FocusManager.FIELD_EXIT is not 1. The calendar's key routine
		// returns this result, so there Enter is consumed and never reaches the focus manager.
		return UIFactory.getKeyCodes().isEnter(keyCode) && FocusManager.FIELD_EXIT != 1;
	}

	public void windowClosing(IWindowEvent e)
	{
		// While busy is above zero this handler does not end the panel.
		if (!cleanedUp && canCleanup())
			cleanup();
	}

	public void windowClosed(IWindowEvent e)
	{
	}

	public void windowOpened(IWindowEvent e)
	{
	}

	public void windowIconified(IWindowEvent e)
	{
	}

	public void windowDeiconified(IWindowEvent e)
	{
	}

	public void windowActivated(IWindowEvent e)
	{
		// The flag is cleared at the first activation so it acts once. setFocusFirst is queued
		// with invokeLater so it runs after the activation's own focus changes.
		if (focusFirstOnActivation)
		{
			focusFirstOnActivation = false;
			EventQueue.invokeLater(this::setFocusFirst);
		}
	}

	public void windowDeactivated(IWindowEvent e)
	{
	}

	// Form properties

	public boolean canCleanup()
	{
		return busy == 0;
	}

	public synchronized void incBusy()
	{
		busy++;
	}

	public synchronized void decBusy()
	{
		busy--;
	}

	public Semaphore getSemaphore()
	{
		return semaphore;
	}

	public int getHandle()
	{
		return remoteHandle;
	}

	public FocusManager getFocusManager()
	{
		return focusManager;
	}

	public IFrame getFrame()
	{
		return frame;
	}

	public IPanel getIPanel()
	{
		// Needs a panel added by screen(); on an empty vector firstElement throws
		// NoSuchElementException.
		return ((GXPanel) panels.firstElement()).getIPanel();
	}

	public int getVisible()
	{
		// 1 or 0, and 0 before start() has made the frame.
		return frame != null && frame.isVisible() ? 1 : 0;
	}

	public int getLeft()
	{
		return frame.getLeft();
	}

	public int getTop()
	{
		return frame.getTop();
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	/**
	 * Resizes the form; the main panel follows, its controls keeping their places.
	 */
	public void setHeight(int height)
	{
		// Width stays as it was, and the first panel is resized to the stored width and the new
		// height.
		this.height = height;
		frame.setGXHeight(height, menuBar);
		((GXPanel) panels.firstElement()).setSize(width, height);
	}

	public void setCaption(String caption)
	{
		frame.setTitle(caption);
	}

	public void setWindowState(byte state)
	{
		frame.setGXWindowState(state);
	}

	public void setIBackground(int color)
	{
		frame.setIBackground(color);
		for (Enumeration e = panels.elements(); e.hasMoreElements(); )
			((GXPanel) e.nextElement()).getIPanel().setIBackground(color);
	}

	public void setIForeground(int color)
	{
		frame.setIForeground(color);
		for (Enumeration e = panels.elements(); e.hasMoreElements(); )
			((GXPanel) e.nextElement()).getIPanel().setIForeground(color);
	}

	/**
	 * The name of the variable whose control has the focus.
	 */
	public void setGXCursor(String cursor)
	{
		gxCursor = cursor;
	}

	public void setFocus(IFocusableControl control, boolean first)
	{
		focusManager.setFocus(control);
	}

	public void setFocus()
	{
		frame.requestFocus();
	}

	public void setInMessageBox(boolean inMessageBox)
	{
		this.inMessageBox = inMessageBox;
	}

	/**
	 * Serializes the loads of a panel's grids.
	 */
	public static class Semaphore
	{
		/**
		 * One permit, so at most one holder at a time. attempt returns false if the permit is not
		 * free within the given milliseconds, and each successful attempt or acquire needs one
		 * release.
		 */
		private java.util.concurrent.Semaphore permits = new java.util.concurrent.Semaphore(1);

		public boolean attempt(long milliseconds) throws InterruptedException
		{
			return permits.tryAcquire(milliseconds, TimeUnit.MILLISECONDS);
		}

		public void acquire() throws InterruptedException
		{
			permits.acquire();
		}

		public void release()
		{
			permits.release();
		}
	}
}
