/*
 * Wraps either a Swing JFrame or a JDialog behind the IFrame interface, sending each size,
 * content, title and color call to whichever of the two the constructor built, with window holding
 * the one that exists. On Windows, frames come from the shared JFCFramesManager and their modality
 * is emulated: showFrame calls makeModal, which blocks the caller by pumping the event queue or by
 * waiting, until setModal(false) or dispose runs resetModal. Elsewhere, a modal request builds a
 * real modal JDialog owned by the calling workpanel's window or by a hidden JFrame. The inner WL
 * listener forwards AWT window events to the registered IWindowListeners and tracks activation for
 * isFocused.
 */
package com.genexus.uifactory.jfc;

import com.genexus.GXutil;
import com.genexus.platform.NativeFunctions;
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
import com.genexus.uifactory.awt.AWTUIFactory;
import com.genexus.uifactory.awt.AWTWindowEvent;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.MenuComponent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

public class JFCFrame implements IFrame
{
	/**
	 * Set by WL on activation and deactivation events and returned by isFocused.
	 */
	private boolean					isActivated		= false;
	private boolean 					isModal;
	private JFrame 					frame;
	private JDialog 					dialog;
	/**
	 * Hidden owner created only when a modal dialog has no calling workpanel window; it is
	 * disposed together with the dialog.
	 */
	private JFrame 					dialogFrame;
	/**
	 * Whichever of frame or dialog exists; position, size, color and cursor calls go through it.
	 */
	private Window 					window;
	private String 					objectName;
	/**
	 * Non-null only on Windows; it decides whether modality is emulated on a managed JFrame or
	 * done by a JDialog.
	 */
	private JFCFramesManager 		manager				= null;
	/**
	 * Cleared by showFrame; while it is true, setModal only records the flag.
	 */
	private boolean 					stillNotShown		= true;
	WindowListener 					wl = new WL();

	/**
	 * True while makeModal is blocking; resetModal clears it to release the blocked caller.
	 */
	private boolean					threadSuspended	= false;
	/**
	 * Records which waiting strategy makeModal chose, so resetModal knows whether a notifyAll is
	 * needed.
	 */
	private boolean					wasEventThread	= false;

	public JFCFrame()
	{
		this(false);
	}
	
	public void showModal()
	{
	}
	
	/**
	 * Builds a JDialog only when modal is requested and no frames manager exists; otherwise it
	 * builds a JFrame, from the manager when there is one, whose modality showFrame applies later.
	 */
	public JFCFrame(boolean modal)
	{
		isModal = modal;
		if(NativeFunctions.isWindows())
			manager = JFCFramesManager.getInstance();		
		if (modal && manager==null)
		{	
			GXWorkpanel gxCaller = GXWorkpanel.lastCaller();
			Object wp = null;
			// The owner is the last calling workpanel's peer, which may be a JFrame or a JDialog;
			// with no caller, a new hidden JFrame serves as owner.
			Object obj = (gxCaller==null) ? null : gxCaller.getFrame().getUIPeer();
			
			wp = (obj!=null) ? obj : new JFrame();
			
			if (wp instanceof JFrame)
			{
				dialog = new JDialog((JFrame)wp, modal);							
			}
			else
			{						
				dialog = new JDialog(AWTUIFactory.getFrame((JDialog)wp), modal);
			}
			
			if (obj==null)
				dialogFrame = (JFrame)wp;
			window = dialog;
		}
		else
		{
			if( manager==null )
				frame = new JFrame();
			else
				frame = manager.getNewFrame();
			// Closing the window does nothing by itself; WL forwards windowClosing to the
			// listeners, which decide what happens.
			frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			window = frame;
		}
		window.addWindowListener(wl);
	}

	/**
	 * Blocks the current thread until resetModal clears threadSuspended; a second call while
	 * already blocked returns at once. It tells the manager first so other frames lose scope. On
	 * the event dispatch thread it cannot simply wait, because the events that would end the
	 * modality run on that thread, so it runs a nested loop that takes and dispatches events
	 * itself; any other thread waits on this object's monitor.
	 */
	private void makeModal()
	{
		isModal=true;
		if(threadSuspended)
		{
			return;
		}
		manager.setModal(frame, true);
		threadSuspended= true;
		try
		{
			wasEventThread = SwingUtilities.isEventDispatchThread();
			if (wasEventThread)
			{
				EventQueue q = Toolkit.getDefaultToolkit().getSystemEventQueue();
				// Each event dispatched here may call resetModal, which ends this loop at the next
				// check.
				while (threadSuspended)
				{
					AWTEvent e = q.getNextEvent();
					Object src = e.getSource();
					// Events are routed as the queue would route them: active events run
					// themselves, and others go to their Component or MenuComponent source.
					if (e instanceof ActiveEvent)
						((ActiveEvent)e).dispatch();
					else if (src instanceof Component)
						((Component)src).dispatchEvent(e);
					else if (src instanceof MenuComponent)
						((MenuComponent)src).dispatchEvent(e);
					else
					{
						// Events with neither kind of source are dropped with a message.
						System.err.print("\rModal SDI: unable to dispatch "+e);
					}

				}
			}
			else
			{
				synchronized (this)
				{
					try
					{
						// The flag is rechecked after every wakeup, so a wakeup without resetModal
						// waits again.
						while (threadSuspended)
						{
							wait();
						}
					}
					catch (Exception ignored){}
				}
			}
		}
		catch (InterruptedException e)
		{
			System.err.println("interrupted");
		}
	}

	/**
	 * Synchronized so notifyAll holds the monitor that makeModal's wait uses. It returns early
	 * when nothing is blocked, so dispose can call it on a frame that never blocked.
	 */
	private synchronized void resetModal()
	{
		isModal= false;
		if (!threadSuspended)
		{
			return;
		}
		manager.setModal(frame, false);
		threadSuspended= false;
		// Only the waiting branch needs waking; the event loop sees the cleared flag by itself.
		if (!wasEventThread)
		{
			try{
				notifyAll();
			}
			catch(Exception ignored){}
		}
	}

	/**
	 * Does nothing without a manager, since dialogs get their modality from the JDialog
	 * constructor. Before the first show the flag is only stored, which makes the comparison below
	 * equal, so blocking happens later: setModal(true) followed by showFrame blocks inside
	 * showFrame. After showing, a change calls makeModal or resetModal.
	 */
	public void setModal(boolean newValue)
	{
		if (manager==null)
			return;
		if (stillNotShown)
		{
			isModal = newValue;
		}
		if (isModal!=newValue)
		{
			if (newValue)
				makeModal();
			else
				resetModal();
		}
	}

	/**
	 * GXHeight is the client height, and the window height adds the main insets and the menu's
	 * client height: 300 with insets top 23 and bottom 4 and no menu gives 327. GXutil.MainInsets
	 * is read without a null check, so it must already be set, as setSizeAndPosition does. The
	 * children are then resized to the full window width and the client height.
	 */
	public void setGXHeight(int GXHeight, GXMenuBar menu)
	{
		setHeight(GXHeight + GXutil.MainInsets.top + GXutil.MainInsets.bottom + ((menu==null)?0:menu.getClientHeight()));
		changeSize(getWidth(), GXHeight);
	}

	/**
	 * This method is used to propagate the new size to the child panels so the 
	 * layout can be set properly.
	 */	 	
	private void changeSize(int width, int height)
	{
		Container jSubContainer = null;
		if (frame != null)
		{
			jSubContainer =  frame.getContentPane();
			frame.getRootPane().setSize(width,height);
		}
		else
		{
			jSubContainer =  dialog.getContentPane();
			dialog.getRootPane().setSize(width,height);
		}
		Component[] childs = jSubContainer.getComponents();
		jSubContainer.setSize(width,height);
		for (int i = 0; i < childs.length; i++)
		{
			// Only JFCPanel children are resized, and their layout must be a DialogLayout or the
			// cast fails; other children, such as a toolbar, keep their size.
			if (childs[i] instanceof JFCPanel)
			{
				JFCPanel panel = (JFCPanel)childs[i];
				panel.setSize(width,height);
				((DialogLayout)panel.getLayout()).changeSize(width,height);
			}
		}
	}

	public int getGXHeight()
	{
		return getHeight();
	}

	public void setToolBar(IToolBar toolBar)
	{
		if (frame == null)
		{
			// The toolbar peer must be a JToolBar; it goes to BorderLayout.NORTH, which only has
			// effect while the content pane uses a BorderLayout.
			dialog.getContentPane().add((JToolBar) toolBar.getUIPeer(), java.awt.BorderLayout.NORTH);
		}
		else
		{
			frame.getContentPane().add((JToolBar) toolBar.getUIPeer(), java.awt.BorderLayout.NORTH);
		}
	}

	public void setMenuBar(IMenuBar menuBar)
	{
		if (frame == null)
		{
			dialog.setJMenuBar((JMenuBar) menuBar.getUIPeer());
		}
		else
		{
			frame.setJMenuBar((JMenuBar) menuBar.getUIPeer());
		}
	}
	private boolean focusTraversable = true;

	public boolean isFocusTraversable()
	{
		return focusTraversable;
	}

	public void setFocusTraversable(boolean value)
	{
		focusTraversable = value;
	}

	public void setBorderType(int value)
	{
		if (frame != null)
		{
			// Border types 1 and 3 make the window fixed-size; every other value leaves it
			// resizable.
			frame.setResizable((value == 1 || value == 3) ? false : true);
		}
		else
		{
			dialog.setResizable((value == 1 || value == 3) ? false : true);
		}
	}

	public void	setMaxButton(boolean value)
	{
	}

	public void	setMinButton(boolean value)
	{
	}

	public void setCtrlBox(boolean value)
	{
	}
	public void setShowInTaskbar(boolean value)
	{
	}

	public void setFormIcon(String icon)
	{
		// Only a JFrame takes an icon; for a dialog, or for an empty name, nothing happens.
		if (frame != null)
			if (icon.length() > 0)
				frame.setIconImage(JFCUIFactory.getImage(icon, frame));
	}
	
	/**
	 * Marks the frame as shown so later setModal calls take effect. It forces a full repaint of
	 * the root, layered and glass panes both before and after making the window visible, and
	 * swallows any exception from that work. A managed frame flagged modal then blocks here until
	 * its modality is reset.
	 */
	public void							showFrame(GXWorkpanel frmCaller)
	{
		stillNotShown = false;
		try
		{
			if (frame != null)
			{
				RepaintManager.currentManager(
					frame.getRootPane()).markCompletelyDirty(
					frame.getRootPane());
				RepaintManager.currentManager(frame.getContentPane()).paintDirtyRegions();
				RepaintManager.currentManager(
					frame.getLayeredPane()).markCompletelyDirty(
					frame.getLayeredPane());
				RepaintManager.currentManager(frame.getLayeredPane()).paintDirtyRegions();
				RepaintManager.currentManager(frame.getGlassPane()).paintDirtyRegions();
				frame.validate();
				frame.repaint();
			}
			
			setVisible(true);
			
			if (frame != null)
			{
				RepaintManager.currentManager(
					frame.getRootPane()).markCompletelyDirty(
					frame.getRootPane());
				RepaintManager.currentManager(frame.getContentPane()).paintDirtyRegions();
				RepaintManager.currentManager(
					frame.getLayeredPane()).markCompletelyDirty(
					frame.getLayeredPane());
				RepaintManager.currentManager(frame.getLayeredPane()).paintDirtyRegions();
				RepaintManager.currentManager(frame.getGlassPane()).paintDirtyRegions();
			}
		}
		catch (Exception e)
		{	
			
		}
		if (isModal && manager!=null)
			makeModal(); //If is an MDI child shown as Modal calls the makeModal method here.
	}

	public boolean isEventSource(Object o)
	{
		return o == this;
	}
	
	public boolean isFocusOwner(IComponent c)
	{
		return (JComponent)c == window.getFocusOwner();
	}

	public void add(IPanel p, String constraint)
	{
		if (frame == null)
			dialog.getContentPane().add((JComponent) p.getUIPeer(), constraint);
		else
			frame.getContentPane().add((JComponent) p.getUIPeer(), constraint);
	}

	/** adds c to this instance's container */
	public IComponent add(IComponent c)
	{
		if (frame == null)
			dialog.getContentPane().add((JComponent) c.getUIPeer());
		else
			frame.getContentPane().add((JComponent) c.getUIPeer());
		return c;
	}
	
	public IComponent add(IComponent c, String constraint)
	{
		if (frame == null)
			dialog.getContentPane().add((JComponent) c.getUIPeer(), constraint);
		else
			frame.getContentPane().add((JComponent) c.getUIPeer(), constraint);
		return c;
	}

	public void add(IComponent c, int left, int top, int width, int height)
	{

	}

	public void remove(IComponent c)
	{
		if (frame == null)
			dialog.getContentPane().remove((JComponent) c.getUIPeer());
		else
			frame.getContentPane().remove((JComponent) c.getUIPeer());
	}

	public void removeAll()
	{
		if (frame == null)
			dialog.getContentPane().removeAll();
		else
			frame.getContentPane().removeAll();
	}

	/**
	 * Returns the JFrame or the JDialog, whichever the constructor built.
	 */
	public Object getUIPeer()
	{
		if (frame == null)
			return dialog;
		else
			return frame;
	}
	
	
	
	/**
	 * The manager is cast directly, so it must also be an AWT LayoutManager.
	 */
	public void setLayout(ILayoutManager mgr)
	{
		if (frame == null)
			dialog.getContentPane().setLayout((LayoutManager) mgr);
		else
			frame.getContentPane().setLayout((LayoutManager) mgr);
	}

	public int getParentIBackground()
	{
		return window.getBackground().getRGB();
	}

	public int getIBackground()
	{
		return window.getBackground().getRGB();
	}
	
	public int getIForeground()
	{
		return window.getForeground().getRGB();
	}
	
	public void setIBackground(int color)
	{
		window.setBackground(new Color(color));
		repaint();
	}

	public void setIForeground(int color)
	{
		window.setForeground(new Color(color));
		repaint();
	}	

	/**
	 * Last font passed to setIFont; null until then.
	 */
	IFont font;
	public IFont getIFont()
	{
		return font;
	}
	
	public void setIFont(IFont font)
	{
		this.font = font;
		window.setFont((Font)font.getUIPeer());
	}

	public void setLeft(int left)
	{
		window.setLocation(left, window.getLocation().y);
	}

	public int getLeft()
	{
		return window.getLocation().x;
	}

	public void setTop(int top)
	{
		window.setLocation(window.getLocation().x, top);
	}

	public int getTop()
	{
		return window.getLocation().y;
	}

	public void setHeight(int height)
	{
		window.setSize(window.getSize().width, height);
	}

	public int getHeight()
	{
		return window.getSize().height;
	}

	public void setWidth(int width)
	{
   	window.setSize(width, window.getSize().height);
	}

	public int getWidth()
	{
		return window.getSize().width;
	}

	/**
	 * width and height are client sizes; the window grows by the insets and the menu's client
	 * height. The insets are measured once and cached in GXutil.MainInsets for every later frame.
	 * A position of exactly (0,0) means centre on screen: a 408 by 327 window on a 1024 by 768
	 * screen goes to (308, 220). Negative coordinates are clamped to 0.
	 */
	public void setSizeAndPosition(int left, int top, int width, int height, GXMenuBar menu)
	{		
		if (GXutil.MainInsets == null)
		{
			if (isModal)
			{
				// fixed estimate of the window insets for modal dialogs
				GXutil.MainInsets = new Insets(23, 4, 4, 4);
			}	
			else
			{
				// A non-modal window is shown briefly at 1 by 1 pixels, because AWT reports real
				// insets only once the window has a native peer.
				setSize(1, 1);
				setVisible(true);
				setVisible(false);
				GXutil.MainInsets = window.getInsets();
			}
		}

		setSize(width+GXutil.MainInsets.left+GXutil.MainInsets.right, height+GXutil.MainInsets.top+GXutil.MainInsets.bottom+((menu==null)?0:menu.getClientHeight()));
		if(left==0 && top==0) 
		{
		  Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		  Dimension s = window.getSize();
		  setLocation((d.width-s.width)/2, (d.height-s.height)/2);
		}
		else
		{ 
			left = (left<0 ) ? 0 : left;
			top=  (top<0) ? 0  : top;
			setLocation(left, top);
		}
	 }

	public void setObjectName(String name)
	{
		objectName = name;
	}

	public String getObjectName()
	{
		return objectName;
	}

	/**
	 * Created on first use around the window, then shared by every add and remove call.
	 */
	private AWTFocusListener FocusListener;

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

	/**
	 * Created lazily, like the focus listener, and shared by add and remove.
	 */
	private AWTKeyListener KeyListener;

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
	 * IWindowListeners that WL notifies in registration order; dispose sets it to null.
	 */
	Vector windowList					= new Vector();

	public void addWindowListener(IWindowListener l)
	{
		windowList.addElement(l);
	}

	/**
	 * Last state passed to setGXWindowState, returned as given even when it had no effect.
	 */
	int								p_windowState			= 0;

	public void setGXWindowState(int p_windowState)
	{
		this.p_windowState = p_windowState;
		if (frame == null)
			return;
		switch (this.p_windowState)
		{
			// The state codes are 0 normal, 1 iconified and 2 maximized; other values are stored
			// but change nothing. A modal JDialog keeps its state.
			case 0 :
				frame.setState(Frame.NORMAL);
				break;
			case 1 :
				frame.setState(Frame.ICONIFIED);
				break;
			case 2 :
				try
				{
					// Maximizing goes through reflection, and any failure to find or invoke
					// setExtendedState is ignored, which leaves the state unchanged.
					Method m = frame.getClass().getMethod("setExtendedState", new Class[] { Integer.TYPE });
					m.invoke(frame, new Object[] { new Integer(Frame.MAXIMIZED_BOTH)});
				}
				catch	(Exception e)
				{
				}
				break;
		}
	}

	public int getGXWindowState()
	{
		return p_windowState;
	}
	public void setLocation(int left, int top)
	{
		window.setLocation(left, top);
	}

	public void setTitle(String title)
	{
		if (frame == null)
		{
			dialog.setTitle(title);
		}
		else
		{
			frame.setTitle(title);
		}
	}
	
	public String getTitle()
	{
		if (frame == null)
		{
			return dialog.getTitle();
		}
		else
		{
			return frame.getTitle();
		}
	}
	
	/**
	 * Forwards each window event to every registered IWindowListener, wrapping it in a new
	 * AWTWindowEvent for each listener; activation and deactivation also update isActivated.
	 */
	class WL implements WindowListener
	{
		public void windowClosed(WindowEvent e)
		{
			for ( Enumeration windows_enum = windowList.elements(); windows_enum.hasMoreElements(); )
				((IWindowListener) windows_enum.nextElement()).windowClosed(new AWTWindowEvent(e));
		}

		public void windowOpened(WindowEvent e)
		{
			for ( Enumeration windows_enum = windowList.elements(); windows_enum.hasMoreElements(); )
				((IWindowListener) windows_enum.nextElement()).windowOpened(new AWTWindowEvent(e));
		}

		public void windowClosing(WindowEvent e)
		{
			for ( Enumeration windows_enum = windowList.elements(); windows_enum.hasMoreElements(); )
				((IWindowListener) windows_enum.nextElement()).windowClosing(new AWTWindowEvent(e));
		}

		public void windowIconified(WindowEvent e)
		{
			for ( Enumeration windows_enum = windowList.elements(); windows_enum.hasMoreElements(); )
				((IWindowListener) windows_enum.nextElement()).windowIconified(new AWTWindowEvent(e));
		}

		public void windowDeiconified(WindowEvent e)
		{
			for ( Enumeration windows_enum = windowList.elements(); windows_enum.hasMoreElements(); )
				((IWindowListener) windows_enum.nextElement()).windowDeiconified(new AWTWindowEvent(e));
		}

		public void windowActivated(WindowEvent e)
		{
			isActivated = true;
			for ( Enumeration windows_enum = windowList.elements(); windows_enum.hasMoreElements(); )
				((IWindowListener) windows_enum.nextElement()).windowActivated(new AWTWindowEvent(e));
		}

		public void windowDeactivated(WindowEvent e)
		{
			isActivated = false;
			for ( Enumeration windows_enum = windowList.elements(); windows_enum.hasMoreElements(); )
				((IWindowListener) windows_enum.nextElement()).windowDeactivated(new AWTWindowEvent(e));
		}
	}

	/**
	 * Releases any caller blocked in makeModal first. It then detaches WL before clearing
	 * windowList, so window events raised while disposing do not reach the cleared list. A
	 * dialog's hidden owner frame, if one was created, is disposed too, and dispose failures on
	 * the dialog side are ignored.
	 */
	public void dispose()
	{
		setModal(false);
		window.removeWindowListener(wl);
		windowList	= null;		
		if (dialog==null)
		{
			frame.dispose();
			removeAll();
		}
		else
		{
			if(dialogFrame!=null)
			{
				try
				{
					dialogFrame.dispose();
				}
				catch (Exception e){}					
			}
			try
			{
				dialog.dispose();
			}
			catch (Exception e){}
			removeAll();
		}
	}
	
	public void invalidate()
	{
		window.invalidate();
		if (frame != null)
		{
			frame.getRootPane().invalidate();
		}
		else
		{
			dialog.getRootPane().invalidate();
		}
	}
	
	public void setSize(int width, int height)
	{
		window.setSize(width, height);
	}

	public void setBounds(int x, int y, int width, int height)
	{
		window.setBounds(x, y, width, height);
	}

	public boolean isEnabled()
	{
		return window.isEnabled();
	}

	public boolean isVisible()
	{
		return window.isVisible();
	}

	public void repaint()
	{
		window.repaint();
		if (frame != null)
		{
			frame.getRootPane().repaint();
		}
		else
		{
			dialog.getRootPane().repaint();
		}
	}

	public void validate()
	{
		window.validate();
		if (frame != null)
		{
			frame.getRootPane().validate();
		}
		else
		{
			dialog.getRootPane().validate();
		}
	}
	
	public void requestFocus()
	{
		window.requestFocus();
	}

	public void setVisible(boolean b)
	{
		window.setVisible(b);
	}

	public void	setEnabled(boolean enabled)
	{
		window.setEnabled(enabled);
	}

	public void addMouseListener(IMouseListener l)
	{
		
	}
	
	/**
	 * Reflects the last activation event seen by WL, not the AWT focus owner.
	 */
	public boolean isFocused()
	{
		return isActivated;
	}
	
	public void setWaitCursor()
	{
		window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void setNormalCursor()
	{
		window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	public void addStatusBar(IPanel statusBar, String constraint)
	{
		add(statusBar, constraint);
	}
	
	public void	doMDILayout(int mode)
	{
	}
}
