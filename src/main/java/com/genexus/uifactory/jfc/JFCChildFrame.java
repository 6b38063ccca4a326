/*
 * Wraps a Swing JInternalFrame as an IFrame child window inside the one shared JFCMDIFrame
 * desktop. Size, position, color, font, content and cursor calls are forwarded to the internal
 * frame, and the MDI container is invalidated after any change that affects layout. Each instance
 * keeps its own tool bar and menu bar and installs them into the shared MDI frame when built, when
 * set, and again on every activation, so the bars of the active child are the ones shown. Internal
 * frame events become AWT WindowEvents on the MDI window and go to the registered
 * IWindowListeners. Modal mode makes showFrame block its caller until resetModal runs.
 */
package com.genexus.uifactory.jfc;

import com.genexus.GXutil;
import com.genexus.ui.DialogLayout;
import com.genexus.ui.GXMenuBar;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.ILayoutManager;
import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.IWindowListener;
import com.genexus.uifactory.awt.AWTFocusListener;
import com.genexus.uifactory.awt.AWTKeyListener;
import com.genexus.uifactory.awt.AWTWindowEvent;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Registers itself as the internal frame's listener in the constructor, so the internalFrame
 * methods below run for its own frame only.
 */
public class JFCChildFrame implements IFrame,
			   InternalFrameListener
{
	/**
	 * Set true by internalFrameActivated and false by internalFrameDeactivated; isFocused reports
	 * it.
	 */
	private boolean isActivated = false;
	/**
	 * Before showFrame this only records the wish; after it, changes go through makeModal or
	 * resetModal.
	 */
	private boolean isModal;
	private IToolBar toolBar =null;
	private IMenuBar menuBar =null;

	/**
	 * Created in the constructor and never replaced; getUIPeer returns it.
	 */
	private JInternalFrame frame;
	/**
	 * The top-level MDI window, used as the source of translated WindowEvents and as the target of
	 * focus and key listeners.
	 */
	private Window window;
	/**
	 * One MDI frame shared by every child frame, fetched once when the class is initialised.
	 */
	private static JFCMDIFrame MDIFrame=JFCMDIFrame.getInstance();

	/**
	 * True while makeModal is blocking; resetModal clears it to release the blocked caller.
	 */
	private boolean threadSuspended = false;
	/**
	 * Cleared by showFrame, after which setModal acts at once instead of only storing the flag.
	 */
	private boolean stillNotShown = true;
	private boolean focusTraversable = true;
	private Object theLock = new Object();
	/**
	 * Records which blocking path makeModal took, so resetModal calls notify only when a thread
	 * waits on theLock.
	 */
	private boolean wasEventThread = false;

	IFont font;
	private AWTFocusListener FocusListener;
	private AWTKeyListener KeyListener;

	/**
	 * Listeners get every translated window event in the order they were added; dispose sets this
	 * to null.
	 */
	Vector windowList = new java.util.Vector();
	int p_windowState = 0;

	public JFCChildFrame()
	{
		this(false);
	}
	public void showModal()
	{
		isModal = true;
	}
	/**
	 * Order matters: the frame is built hidden and with DO_NOTHING_ON_CLOSE, so the close button
	 * only fires internalFrameClosing and the listeners decide what happens. Both bars are still
	 * null here, so the two calls below remove any bars the MDI frame was showing.
	 */
	public JFCChildFrame(boolean isModal)
	{
		this.isModal = isModal;

		frame = new JInternalFrame("", true, true, true, true);
		frame.setVisible(false);
		frame.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
		window = MDIFrame.getWindow();
		MDIFrame.add(frame);
		frame.addInternalFrameListener(this);

		setToolBarNow();
		setMenuBarNow();

		// Nothing has been shown yet, so setModal only stores the flag; the blocking itself
		// happens in showFrame.
		if (isModal)
			setModal(true);
	}
	private void invalidateMDIContainer()
	{
		MDIFrame.invalidate();
	}
	/**
	 * GXutil.MainInsets must already be set, as setSizeAndPosition does. The outer height includes
	 * the top and bottom insets and the menu bar, while the content is sized to nHeight alone.
	 * For example, 300 with insets 22/3 and no menu bar gives 325.
	 */
	public void setGXHeight(int nHeight, GXMenuBar menuBar)
	{
		int menuHeight = menuBar == null ? 0 : menuBar.getClientHeight();
		setHeight(nHeight + GXutil.MainInsets.top + GXutil.MainInsets.bottom + menuHeight);
		// The frame is given the outer height, while the root pane, content pane and panels get
		// only nHeight.
		changeSize(getWidth(), nHeight);
	}
	/**
	 * Pushes the size to the root pane, the content pane and each direct JFCPanel child, whose
	 * DialogLayout also gets it. Any JFCPanel child must use a DialogLayout, otherwise the cast
	 * throws ClassCastException. Deeper nested panels are not visited.
	 */
	private void changeSize(int nWidth,  int nHeight)
	{
  //resize the root pane and the content pane
		Container cp = frame.getContentPane();
		frame.getRootPane().setSize(nWidth, nHeight);
		invalidateMDIContainer();
		// check if we have to propagate
		Component[] comps = cp.getComponents();
		cp.setSize(nWidth, nHeight);
		for (int j = 0; j < comps.length; j++)
			if (comps[j] instanceof JFCPanel)
			{
				JFCPanel panel = (JFCPanel) comps[j];
				panel.setSize(nWidth, nHeight);
				DialogLayout layout = (DialogLayout) panel.getLayout();

				layout.changeSize(nWidth, nHeight);
			}
	}
	public int getGXHeight()
	{
		return getHeight();
	}
	public void setToolBar(IToolBar tbar)
	{
		toolBar = tbar;
		setToolBarNow();
	}
	/**
	 * A null tool bar removes the shared bar. Because activation calls this again, switching child
	 * frames swaps the shared tool bar to that frame's own; the peer must be a JToolBar.
	 */
	private void setToolBarNow()
	{
		if (toolBar == null)
			this.MDIFrame.removeToolBar();
		else
			this.MDIFrame.setToolBar((JToolBar) toolBar.getUIPeer(), BorderLayout.NORTH);
		invalidateMDIContainer();
	}
	public void setMenuBar(IMenuBar menu)
	{
		menuBar = menu;
		setMenuBarNow();
	}
	/**
	 * Works like setToolBarNow: a null menu clears the shared menu bar, and otherwise the peer
	 * must be a JMenuBar.
	 */
	private void setMenuBarNow()
	{
		if (menuBar == null)
			MDIFrame.removeMenuBar();
		else
		{
			MDIFrame.setMenuBar((JMenuBar)menuBar.getUIPeer());
		}
		invalidateMDIContainer();
	}
    public boolean isFocusTraversable()
    {
		return focusTraversable;
    }
    public void setFocusTraversable(boolean focusable)
    {
		focusTraversable = focusable;
    }
	/**
	 * Setting the value it already has does nothing. Turning modal on after the frame is shown
	 * blocks the calling thread inside makeModal.
	 */
	public void setModal(boolean modal)
	{
		if (stillNotShown)
			isModal = modal;
		else if (isModal != modal)
		{
			if (modal)
				makeModal();
			else
				resetModal();
		}
	}
		public void setBorderType(int nBorderType)
	{
  //fixed border types are not resizable
		frame.setResizable(nBorderType != 1 && nBorderType != 3);
		invalidateMDIContainer();
	}
	public void setMaxButton(boolean button)
	{
	}
	public void setMinButton(boolean button)
	{
	}
	public void setCtrlBox(boolean ctrlbox)
	{
	}
	/**
	 * sIcon must not be null, because length() is called before the try; an empty name does
	 * nothing. The MDI window takes the same image only while it has no icon yet, so the first
	 * child frame with an icon sets it. A NullPointerException inside the block is swallowed.
	 */
	public void setFormIcon(String sIcon)
	{
		if (frame != null && sIcon.length() > 0)
		{
			try
			{
				frame.setFrameIcon(new ImageIcon(JFCUIFactory.getImage(sIcon, frame)));
				if (JFCMDIFrame.getInstance().getWindow().getIconImage() == null &&
					sIcon.length() > 0)
				{
					try
					{
						JFCMDIFrame.getInstance().getWindow().setIconImage(JFCUIFactory.getImage(sIcon, frame));
					}
					catch (Exception e) {;}
				}
			}
			catch (NullPointerException e)
			{
			}
		}
	}
	/**
	 * Dirty regions are marked and painted immediately, both before and after the frame becomes
	 * visible. Swing paints on its event thread only, so a caller on another thread waits there.
	 */
	public void showFrame(GXWorkpanel workpanel)
	{
		// Cleared first, so a setModal call made during or after showing blocks or releases at
		// once.
		stillNotShown = false;
		if (EventQueue.isDispatchThread())
			paintAndShow();
		else
		{
			try
			{
				// Painting must run on the event thread; invokeAndWait holds this thread until the
				// frame is painted and visible, and any failure is printed before the modal check
				// still runs.
				EventQueue.invokeAndWait(new Runnable()
				{
					public void run()
					{
						paintAndShow();
					}
				});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// Runs on the caller's thread after showing, so for a modal frame showFrame does not
		// return until resetModal is called.
		if (isModal)
			makeModal();
	}

	private void paintAndShow()
	{
		try
		{
			if (frame != null)
			{
				RepaintManager r = RepaintManager.currentManager(frame.getRootPane());
				r.markCompletelyDirty(frame.getRootPane());
				r = RepaintManager.currentManager(frame.getContentPane());
				r.paintDirtyRegions();
				r = RepaintManager.currentManager(frame.getLayeredPane());
				r.markCompletelyDirty(frame.getLayeredPane());
				r.paintDirtyRegions();
				r = RepaintManager.currentManager(frame.getGlassPane());
				r.paintDirtyRegions();
				frame.validate();
				frame.repaint();
			}
			// The second pass below repaints whatever became dirty when the frame turned visible.
			setVisible(true);
			if (frame != null)
			{
				RepaintManager r = RepaintManager.currentManager(frame.getRootPane());
				r.markCompletelyDirty(frame.getRootPane());
				r = RepaintManager.currentManager(frame.getContentPane());
				r.paintDirtyRegions();
				r = RepaintManager.currentManager(frame.getLayeredPane());
				r.markCompletelyDirty(frame.getLayeredPane());
				r.paintDirtyRegions();
				r = RepaintManager.currentManager(frame.getGlassPane());
				r.paintDirtyRegions();
			}
			invalidateMDIContainer();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Tells the MDI frame that this frame is modal, then blocks until resetModal clears
	 * threadSuspended.
	 */
	private void makeModal()
	{
		isModal = true;
		// Re-entry guard: if a caller is already blocked, only the flag is set.
		if (threadSuspended)
			return;
		MDIFrame.setModal(frame, isModal);
		threadSuspended = true;
		try
		{
			// A thread that is not the event thread can just sleep. The event thread cannot,
			// because nothing would then handle the events that lead to resetModal.
			wasEventThread = SwingUtilities.isEventDispatchThread();
			if (!wasEventThread)
			{
				synchronized (theLock)
				{
					try
					{
						// The loop re-checks the flag, so a wakeup before resetModal clears it
						// leaves the thread waiting.
						while (threadSuspended)
							theLock.wait();
					}
					catch (Throwable e)
					{
						throw e;
					}
				}
			}
			else
			{
				// pump events ourselves while the modal frame is open
				EventQueue theEventQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
				// Acts as a nested event loop. ActiveEvents, such as the invocation events behind
				// invokeLater and invokeAndWait, dispatch themselves. Other events go to their
				// Component or MenuComponent source, and the rest are logged and dropped. The flag
				// is checked after each event, so the release has to come from an event handled
				// here.
				while (threadSuspended)
				{
					AWTEvent received = theEventQueue.getNextEvent();
					Object aSource = received.getSource();
					if (received instanceof ActiveEvent)
						((ActiveEvent)received).dispatch();
					else if (aSource instanceof Component)
					{
						((Component) aSource).dispatchEvent(received);
					}
					else if (aSource instanceof MenuComponent)
					{
						((MenuComponent) aSource).dispatchEvent(received);
					}
					else
					{
						System.err.print("\rModal MDI: unable to dispatch " + received);
					}
				}
			}
		}
		catch (InterruptedException e)
		{
			System.err.println("interrupted");
		}
	}
	/**
	 * Synchronized on this object. Clearing the flag is enough on the event-thread path, because
	 * the pumping loop re-checks it after each event. The waiting path also needs notify.
	 */
	private synchronized void resetModal()
	{
		isModal = false;
		if (!threadSuspended)
			return;
		threadSuspended = false;
		if (!wasEventThread)
		{
			synchronized (theLock)
			{
				try
				{
					theLock.notify();
				}
				catch (Exception e)
				{
				}
			}
		}
	}
	/**
	 * Matches only this wrapper object, not the Swing frame it holds.
	 */
	public boolean isEventSource(Object src)
	{
		return src == this;
	}
	/**
	 * Casts the component object itself, not its UI peer, so it must itself be a JComponent to
	 * avoid a ClassCastException.
	 */
	public boolean isFocusOwner(IComponent component)
	{
		return (JComponent) component == this.window.getFocusOwner();
	}
	public void add(IPanel panel, String position)
	{
		// The panel's peer must be a JComponent; position is handed to the content pane's layout
		// as its constraint.
		this.frame.getContentPane().add((javax.swing.JComponent)(panel.getUIPeer()), position);
		invalidateMDIContainer();
	}
	public IComponent add(IComponent component)
	{
		frame.getContentPane().add((JComponent) component.getUIPeer());
		invalidateMDIContainer();
		return component;
	}
	public IComponent add(IComponent component, String position)
	{
		frame.getContentPane().add((JComponent) component.getUIPeer(), position);
		invalidateMDIContainer();
		return component;
	}
    public void add(IComponent comp, int x, int y, int w, int h)
    {
    }
	public void remove(IComponent component)
	{
		frame.getContentPane().remove((JComponent) component.getUIPeer());
		invalidateMDIContainer();
	}
	public void removeAll()
	{
		frame.getContentPane().removeAll();
		invalidateMDIContainer();
	}
	public Object getUIPeer()
	{
		return frame;
	}
	/**
	 * The ILayoutManager object itself, not a peer, is cast to java.awt.LayoutManager.
	 */
	public void setLayout(ILayoutManager layout)
	{
		frame.getContentPane().setLayout((java.awt.LayoutManager)layout);
		invalidateMDIContainer();
	}
	/**
	 * Returns the frame's own background, the same value as getIBackground.
	 */
	public int getParentIBackground()
	{
		return frame.getBackground().getRGB();
	}
	public int getIBackground()
	{
		return frame.getBackground().getRGB();
	}
	public int getIForeground()
	{
		return frame.getForeground().getRGB();
	}
	public void setIBackground(int color)
	{
		frame.setBackground(new java.awt.Color(color));
		repaint();
	}
	public void setIForeground(int color)
	{
		frame.setForeground(new java.awt.Color(color));
		repaint();
	}
	public IFont getIFont()
	{
		return this.font;
	}
	public void setIFont(IFont font)
	{
		this.font = font;
		// The font's peer must be a java.awt.Font; the wrapper is kept so getIFont can return it.
		frame.setFont((java.awt.Font)font.getUIPeer());
	}
	public void setLeft(int nLeft)
	{
		frame.setLocation(nLeft, frame.getLocation().y);
		invalidateMDIContainer();
	}
	public int getLeft()
	{
		return frame.getLocation().x;
	}
	public void setTop(int nTop)
	{
		frame.setLocation(frame.getLocation().x, nTop);
		invalidateMDIContainer();
	}
	public int getTop()
	{
		return frame.getLocation().y;
	}
	public void setHeight(int nHeight)
	{
		frame.setSize(frame.getSize().width, nHeight);
		invalidateMDIContainer();
	}
	public int getHeight()
	{
		return frame.getSize().height;
	}
	public void setWidth(int nWidth)
	{
		frame.setSize(nWidth, frame.getSize().height);
		invalidateMDIContainer();
	}
	public int getWidth()
	{
		return frame.getSize().width;
	}

	/**
	 * GXutil.MainInsets is global and computed only once. Modal frames get fixed insets, while
	 * others size the frame to 1x1 and copy the MDI window's insets; then every side is reduced by
	 * one. For example, width 400 and height 300 with insets 22/3/3/3 give an outer size of
	 * 406x325; no menu height is added here.
	 */
	public void setSizeAndPosition(int nLeft, int nTop, int nWidth, int nHeight, GXMenuBar gxMenuBar)
	{
		int menuHeight = 0;

		if (GXutil.MainInsets == null)
		{
			if (isModal)
			{
				GXutil.MainInsets = new java.awt.Insets(23, 4, 4, 4);
			}
			else
			{
				setSize(1, 1);
				GXutil.MainInsets = window.getInsets();
			}
			GXutil.MainInsets.bottom--;
			GXutil.MainInsets.right--;
			GXutil.MainInsets.left--;
			GXutil.MainInsets.top--;
		}

		setSize(nWidth + GXutil.MainInsets.left + GXutil.MainInsets.right , nHeight + GXutil.MainInsets.top + GXutil.MainInsets.bottom + menuHeight);

		// A position of (0,0) means center in the viewport. For example, a 406x325 frame in an
		// 800x600 viewport at (0,0) lands at (197,137), because integer division drops the half.
		// Other negative coordinates are clamped to 0.
		if ((nLeft == 0) && (nTop == 0))
		{
			Dimension frmDim = frame.getSize();
			Point mainPos = MDIFrame.getViewPortPosition();
			Dimension mainDim = MDIFrame.getViewPortDimension();

			//center the frame in the MDI viewport
			setLocation(mainPos.x + (mainDim.width-frmDim.width) /2,
				    mainPos.y + (mainDim.height-frmDim.height)/2 );
		}
		else
		{
			if (nLeft < 0) nLeft = 0;
			if (nTop  < 0) nTop  = 0;
			setLocation(nLeft , nTop );
		}
	}
	/**
	 * Created lazily and bound to the MDI window, not the internal frame. dispose calls both
	 * getters, so a listener is created then even if it was never used.
	 */
	private AWTFocusListener getFocusListener()
	{
		if (FocusListener == null)
			FocusListener = new AWTFocusListener(window);
		return FocusListener;
	}
	public void removeFocusListener(IFocusListener l)
	{
		getFocusListener().removeListener(l);
	}
	public void addFocusListener(IFocusListener l)
	{
		getFocusListener().addListener(l);
	}
	private AWTKeyListener getKeyListener()
	{
		if (KeyListener == null)
			KeyListener = new AWTKeyListener(window);
		return KeyListener;
	}
	public void removeKeyListener(IKeyListener l)
	{
		getKeyListener().removeListener(l);
	}
	public void addKeyListener(IKeyListener l)
	{
		getKeyListener().addListener(l);
	}
	/**
	 * There is no duplicate check, so a listener added twice gets each event twice. After dispose
	 * the list is null and this call throws NullPointerException.
	 */
	public void addWindowListener(IWindowListener l)
	{
		windowList.addElement(l);
	}
	/**
	 * 0 de-iconifies, 1 iconifies and 2 maximizes; any other value is only stored. A vetoed change
	 * is swallowed, while the stored state still changes.
	 */
	public void setGXWindowState(int ws)
	{
		p_windowState = ws;
		try
		{
			switch (p_windowState)
			{
				case 0:
					frame.setIcon(false);
					break;
				case 1:
					frame.setIcon(true);
					break;
				case 2:
					frame.setMaximum(true);
					break;
			}
		}
		catch (Exception e) {;}
	}
	public int getGXWindowState()
	{
		return p_windowState;
	}
	public void setLocation(int x, int y)
	{
		frame.setLocation(x, y);
		invalidateMDIContainer();
	}
	public void setTitle(String sTitle)
	{
		// The MDI window takes the first non-empty title set while its own is still empty.
		if (MDIFrame.getWindow().getTitle().length() == 0)
			MDIFrame.getWindow().setTitle(sTitle);
		frame.setTitle(sTitle);
	}
	public String getTitle()
	{
		return frame.getTitle();
	}
	/**
	 * resetModal runs first so any caller blocked in showFrame returns. The listener is removed
	 * before frame.dispose, so the closed event that dispose fires does not reach
	 * internalFrameClosed, whose loop would fail on the now-null list.
	 */
	public void dispose()
	{
		resetModal();
		MDIFrame.removeMenuBar();
		MDIFrame.removeToolBar();
		MDIFrame.frameDisposed(this.frame);
		frame.removeInternalFrameListener(this);
		windowList = null;
		frame.dispose();
		this.removeAll();
		invalidateMDIContainer();
		getFocusListener().dispose();
		getKeyListener().dispose();
	}
	public void invalidate()
	{
		frame.invalidate();
		frame.getRootPane().invalidate();
		invalidateMDIContainer();

	}
	public void setSize(int w, int h)
	{
		frame.setSize(w, h);
		invalidateMDIContainer();
	}
	public void setBounds(int x, int y, int w, int h)
	{
		frame.setBounds(x, y, w, h);
		invalidateMDIContainer();
	}
	public boolean isEnabled()
	{
		return frame.isEnabled();
	}
	public boolean isVisible()
	{
		return frame.isVisible();
	}
	public void repaint()
	{
		frame.repaint();
		frame.getRootPane().repaint();
	}
	/**
	 * Also validates the MDI window, which repaint does not touch.
	 */
	public void validate()
	{
		frame.validate();
		frame.getRootPane().validate();
		window.validate();
	}
	public void requestFocus()
	{
		frame.requestFocus();
	}
	public void setVisible(boolean visible)
	{
		frame.setVisible(visible);
		invalidateMDIContainer();
	}
	public void setEnabled(boolean enable)
	{
		frame.setEnabled(enable);
	}
	public void setObjectName(String name)
	{
		frame.putClientProperty("ObjectName", name);
	}
	public String getObjectName()
	{
		return (String) frame.getClientProperty("ObjectName");
	}
	/**
	 * Refuses every vetoable property change, such as closing, iconifying or selecting, while the
	 * frame is disabled. Only properties named "enabled" are let through, so re-enabling still
	 * works.
	 */
	class JInternalFrameModal extends JInternalFrame implements VetoableChangeListener
	{
		public JInternalFrameModal(
					java.lang.String title,
					boolean resizable,
					boolean closable,
					boolean maximizable,
					boolean iconifiable)
		{
			super(title, resizable, closable, maximizable, iconifiable);
			this.addVetoableChangeListener(this);
		}
		public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
		{
			if (!super.isEnabled() && (!e.getPropertyName().equalsIgnoreCase("enabled")))
				throw (new PropertyVetoException("ModalWindow!" , e));
		}
	}
	public void addMouseListener(IMouseListener l)
	{
	}
	public boolean isFocused()
	{
		return isActivated;
	}
	public void setWaitCursor()
	{
		frame.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
	}
	public void setNormalCursor()
	{
		frame.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
	}
	public void addStatusBar(IPanel panelStatusBar, String position)
 	{
		// Goes into the shared MDI window's content pane, not this frame's content pane.
		MDIFrame.getWindow().getContentPane().add((JComponent) panelStatusBar.getUIPeer(),  position);
		invalidateMDIContainer();
	}
	public void doMDILayout(int layoutAction)
	{

		switch (layoutAction)
		{
			case CASCADE:
				MDIFrame.cascadeFrames();
				break;
			case TILE_HORIZONTAL:
			// Both tiling directions give the same tileFrames layout.
			case TILE_VERTICAL:
				MDIFrame.tileFrames();
				break;
			default:
				//other layouts are not supported
		}
	}
	public void setShowInTaskbar(boolean showInTaskBar)
	{
	}
	/**
	 * Each listener gets its own AWTWindowEvent wrapping a WindowEvent whose source is the MDI
	 * window. With DO_NOTHING_ON_CLOSE the frame stays open unless a listener disposes it.
	 */
	public void internalFrameClosing(InternalFrameEvent e)
	{
		WindowEvent windowEv = new WindowEvent(window, WindowEvent.WINDOW_CLOSING);
		Enumeration e2 = windowList.elements();
		while (e2.hasMoreElements())
			((IWindowListener)e2.nextElement()).windowClosing(new AWTWindowEvent(windowEv));
	}
	public void internalFrameClosed(InternalFrameEvent e)
	{
		WindowEvent windowEv = new WindowEvent(window, WindowEvent.WINDOW_CLOSED);
		Enumeration e2 = windowList.elements();
		while (e2.hasMoreElements())
			((IWindowListener)e2.nextElement()).windowClosed(new AWTWindowEvent(windowEv));
	}
	public void internalFrameOpened(InternalFrameEvent e)
	{
		WindowEvent windowEv = new WindowEvent(window, WindowEvent.WINDOW_OPENED);
		Enumeration e2 = windowList.elements();
		while (e2.hasMoreElements())
			((IWindowListener)e2.nextElement()).windowOpened(new AWTWindowEvent(windowEv));
	}
	public void internalFrameIconified(InternalFrameEvent e)
	{
		WindowEvent windowEv = new WindowEvent(window, WindowEvent.WINDOW_ICONIFIED);
		Enumeration e2 = windowList.elements();
		while (e2.hasMoreElements())
			((IWindowListener)e2.nextElement()).windowIconified(new AWTWindowEvent(windowEv));
	}
	public void internalFrameDeiconified(InternalFrameEvent e)
	{
		WindowEvent windowEv = new WindowEvent(window, WindowEvent.WINDOW_DEICONIFIED);
		Enumeration e2 = windowList.elements();
		while (e2.hasMoreElements())
			((IWindowListener)e2.nextElement()).windowDeiconified(new AWTWindowEvent(windowEv));
	}
	public void internalFrameActivated(InternalFrameEvent e)
	{
		// The shared bars are switched before listeners are told, so they already see this frame's
		// bars. isActivated turns true only after they all return.
		setToolBarNow();
		setMenuBarNow();
		WindowEvent windowEv = new WindowEvent(window, WindowEvent.WINDOW_ACTIVATED);
		Enumeration e2 = windowList.elements();
		while (e2.hasMoreElements())
			((IWindowListener)e2.nextElement()).windowActivated(new AWTWindowEvent(windowEv));
		isActivated = true;
	}
	public void internalFrameDeactivated(InternalFrameEvent e)
	{
		// Cleared before listeners run, so isFocused is already false while they handle the event.
		isActivated = false;
		WindowEvent windowEv = new WindowEvent(window, WindowEvent.WINDOW_DEACTIVATED);
		Enumeration e2 = windowList.elements();
		while (e2.hasMoreElements())
			((IWindowListener)e2.nextElement()).windowDeactivated(new AWTWindowEvent(windowEv));
	}
}
