/*
 * Hosts child frames as InternalShells inside one MDIClient top-level window. The constructor
 * sizes that window to the primary monitor's client area. It listens to the desktop shell for
 * shell and resize events and registers for application cleanup. createShell builds each child
 * shell, and addFrame/removeFrame map shells to their SWTChildFrame. With that map, activation
 * events on the desktop can be routed to the selected child's frame. listWindows and switchWindow
 * both sort the active shells by title, so the positions they use agree. A close request on the
 * desktop is always refused; cleanup is queued instead unless close has been disabled.
 */
package com.genexus.uifactory.swt;

import com.genexus.Application;
import com.genexus.ICleanedup;
import com.genexus.PrivateUtilities;
import com.genexus.ui.GXStatusBar;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IMDIFrame;
import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.UIFactory;
import com.genexus.uifactory.swt.mdi.InternalShell;
import com.genexus.uifactory.swt.mdi.MDIClient;
import com.genexus.util.Comparer;
import com.genexus.util.Quicksort;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;

public class SWTLightweightMDIFrame implements IMDIFrame, ICleanedup, ControlListener, ISWTMDIFrame, ShellListener
{
	/**
	 * mdiShell is the MDI client that manages the internal shells, and mdiDesktop is the native
	 * Shell it supplies. Listeners, the icon and the status bar attach to the Shell.
	 */
	public MDIClient mdiShell;
	public Shell mdiDesktop;

	/**
	 * Maps each child's shell, as returned by frame.getShell(), to its SWTChildFrame. A shell that
	 * was never added looks up as null.
	 */
	private Hashtable shellToFrameMapping = new Hashtable();

	public SWTLightweightMDIFrame()
	{
		Display disp = SWTUIFactory.getDisplay();

		// Close, title, minimize, maximize and resize trim
		mdiShell = new MDIClient(disp, SWT.SHELL_TRIM);

		mdiDesktop = mdiShell.getDesktop();

		mdiShell.setText("GeneXus");
		mdiShell.setBounds(disp.getPrimaryMonitor().getClientArea());

		mdiShell.setEnabled(true);
		mdiDesktop.addShellListener(this);
		mdiDesktop.addControlListener(this);
		Application.addCleanup(this);

		// TOOLBAR_HEIGHT is static, so setting it to 0 affects every SWTMenuBar in the process,
		// not only this frame.
		SWTMenuBar.TOOLBAR_HEIGHT = 0;
	}

	public Shell getUIPeer()
	{
		return mdiDesktop;
	}

	/**
	 * The display argument is not used. Redraw is switched off on the new shell, and the frame
	 * subscribes to that shell's own events before the shell is returned.
	 */
	public Control createShell(SWTChildFrame frame, Display display, int style)
	{
		InternalShell sh = new InternalShell(mdiShell, style);
		sh.setRedraw(false);
		sh.addShellListener(frame);

		return sh;
	}

	public void setBounds(SWTChildFrame frame, int x, int y, int width, int height)
	{
		((Control) frame.getUIPeer()).setBounds(x, y, width, height);
	}

	public void setTitle(SWTChildFrame frame, String title)
	{
		getInternalShell(frame).setText(title);
	}

	public String getTitle(SWTChildFrame frame)
	{
		return getInternalShell(frame).getText();
	}

	/**
	 * Returns null, so callers get no Decorations for internal shells.
	 */
	public Decorations getDecoration(SWTChildFrame frame)
	{
		return null;
	}

	public boolean isLightweightMDI()
	{
		return true;
	}

	/**
	 * 0 clears both the maximized and minimized states, 1 minimizes and 2 maximizes; other values
	 * are ignored. States 1 and 2 do not clear the opposite flag.
	 */
	public void setWindowState(SWTChildFrame frame, int state)
	{
		switch(state)
		{
			case 0:
				getInternalShell(frame).setMaximized(false);
				getInternalShell(frame).setMinimized(false);
				break;
			case 1:
				getInternalShell(frame).setMinimized(true);
				break;
			case 2:
				getInternalShell(frame).setMaximized(true);
				break;
		}
	}

	public void setVisible(boolean value)
	{
		mdiShell.setVisible(value);
	}

	public boolean getVisible()
	{
		return mdiShell.getVisible();
	}

	public void statusBarMsg(String msg)
	{
		mdiShell.getStatusBar().statusMsg(msg);
	}

	public void initializeStatusBar(SWTPanel statusBar)
	{
		statusBar.initialize(mdiDesktop);
	}

	public void resizeStatusBar(IPanel statusBar, IToolBar iToolBar, IMenuBar iMenuBar) {}

	public void setEnabled(boolean value)
	{
		mdiShell.setEnabled(value);
	}

	/**
	 * Becomes true on the first setTitle(String) call and is never reset.
	 */
	private boolean hasTitle = false;

	public boolean hasTitle()
	{
		return hasTitle;
	}

	public void setTitle(String value)
	{
		mdiShell.setText(value);
		hasTitle = true;
	}

	private boolean hasIcon = false;
	/**
	 * Only the first image is applied; later calls are ignored, even with a different image.
	 */
	public void setFormIcon(Image swtImage)
	{
		if (!hasIcon)
		{
			mdiDesktop.setImage(swtImage);
			hasIcon = true;
		}
	}

	public synchronized void setToolBar(SWTChildFrame frame, IToolBar toolbar)
	{
		if (toolbar != null)
			getInternalShell(frame).setToolBar((ToolBar) toolbar.getUIPeer());
		else
			getInternalShell(frame).setToolBar(null);
	}

	public void setMenuBar(SWTChildFrame frame, IMenuBar menuBar)
	{
		if (menuBar != null)
			getInternalShell(frame).setMenuBar((Menu) menuBar.getUIPeer());
		else
			getInternalShell(frame).setMenuBar(null);

		// Recorded even when null, so it always reflects the most recent call.
		currentMenuBar = menuBar;
	}

	/**
	 * The cast requires that the frame's peer came from createShell.
	 */
	protected InternalShell getInternalShell(SWTChildFrame frame)
	{
		return (InternalShell)frame.getUIPeer();
	}

	public void add(IPanel comp, String constraints) {}

	public void tileFrames()
	{
		mdiShell.tileShells();
	}

	public void cascadeFrames()
	{
		mdiShell.cascadeShells();
	}

	private boolean closeDisabled = false;

	public void disableMDIClose()
	{
		closeDisabled = true;
	}

	public void disableMDIMaximizeButton() {}
	public void disableMDIMinimizeButton() {}


	IMenuBar currentMenuBar;

	/**
	 * Orders by title with case-sensitive String.compareTo.
	 */
	private static Comparer sortComparer = new Comparer()
		{
			public int compare(Object o1, Object o2)
			{
				return ((InternalShell) o1).getText().compareTo(((InternalShell) o2).getText());
			}
		};

	/**
	 * Sorted titles come out in the same order switchWindow uses, so an index from this array
	 * selects the matching shell there.
	 */
	public String[] listWindows()
	{
		Vector shells = mdiShell.getActiveWindows();
		String[] result = new String[shells.size()];
		int i = 0;

		Quicksort.sort(shells, sortComparer);
		for (Enumeration enumeration = shells.elements(); enumeration.hasMoreElements();)
			result[i++] = ((InternalShell) enumeration.nextElement()).getText();

		return result;
	}

	/**
	 * windowIndex counts down once per shell, so only the shell at that sorted position is
	 * checked, and it is activated only if its title matches ignoring case. For example, with
	 * titles [A,B,C], index 1 and name "b", the second shell is activated. A name that does not
	 * match activates nothing.
	 */
	public void switchWindow(String windowName, int windowIndex)
	{
		Vector shells = mdiShell.getActiveWindows();

		Quicksort.sort(shells, sortComparer);
		for (Enumeration enumeration = shells.elements(); enumeration.hasMoreElements();)
		{
			InternalShell shell = (InternalShell) enumeration.nextElement();
			if (windowIndex == 0 && shell.getText().equalsIgnoreCase(windowName))
				mdiShell.setActive(shell);
			windowIndex--;
		}
	}

	public boolean isObjectOpened(String objectName) {return false;}
	public boolean objectSetFocus(String objectName) {return false;}

	Image image;

	public int getWidth()
	{
		return mdiDesktop.getSize().x;
	}

	public int getHeight()
	{
		return mdiDesktop.getSize().y;
	}

	/**
	 * Disposes the previous image before loading the new one, and always returns 0.
	 */
	public short setMDIBitmap(String path, int pos)
	{
		if (image != null)
			image.dispose();

		image = SWTUIFactory.getImage(path);

		mdiShell.setBackgroundImage(image, pos);

		return 0;
	}

	/** ShellListener implementation
	*  @{
	*/
	public void shellClosed(ShellEvent se)
	{
		// Every close is refused by setting doit=false. When close is enabled, the cleanup is
		// posted with invokeLater, so it runs after this event handler returns rather than inside
		// it.
		if (!closeDisabled)
		{
			UIFactory.invokeLater(new Runnable()
				{
					public void run()
					{
						Application.cleanupMDIClient();
					}
				});

			se.doit = false;
		}
		else
		{
			//This should always ignored.
			se.doit = false;
		}
	}

	public void shellIconified(ShellEvent se) {}
	public void shellDeiconified(ShellEvent se) {}

	public void shellActivated(ShellEvent se)
	{
		if (mdiShell.getSelectedShell() != null)
		{
			// Null when the selected shell was not registered with addFrame; then nothing is
			// forwarded.
			SWTChildFrame frame = getFrame(mdiShell.getSelectedShell());
			if (frame != null)
			{

				//Setting ignoreRestoreFocus will prevent display from restoring focus to "focusControl"
				PrivateUtilities.setFieldValue(SWTUIFactory.getDisplay(), "ignoreRestoreFocus", new Boolean(frame.onDeactivateLastFocus != null));

				frame.shellActivated();
			}
		}
	}

	/**
	 * Deactivation reaches the frame only when the frame is visible.
	 */
	public void shellDeactivated(ShellEvent se)
	{
		if (mdiShell.getSelectedShell() != null)
		{
			SWTChildFrame frame = getFrame(mdiShell.getSelectedShell());
			if (frame != null && frame.isVisible())
			{
				frame.shellDeactivated();
			}
		}
	}
	//* @}

	/** ControlListener implementation
	*  @{
	*/
	public void controlResized(ControlEvent ce) {}
	public void controlMoved(ControlEvent ce) {}
	//* @}

	public void addFrame(SWTChildFrame frame)
	{
		// The key must be the same object that getSelectedShell returns, or the activation lookups
		// will miss.
		shellToFrameMapping.put(frame.getShell(), frame);
	}

	public void removeFrame(SWTChildFrame frame)
	{
		shellToFrameMapping.remove(frame.getShell());
	}

	protected SWTChildFrame getFrame(InternalShell shell)
	{
		return (SWTChildFrame) shellToFrameMapping.get(shell);
	}

	public void incModal(SWTChildFrame frame)
	{
		getInternalShell(frame).setModal(true);
	}

	public void decModal(SWTChildFrame frame) {}

	private int toolbarSize = 24;

	public void setToolbarSize(int size)
	{
		toolbarSize = size;
	}

	public boolean getMaximized(SWTChildFrame frame)
	{
		return getInternalShell(frame).isMaximized();
	}

	/**
	 * Builds a lightweight status bar on the MDI client; the position and size arguments are not
	 * used.
	 */
	public GXStatusBar getMDIStatusBar(int x, int y, int width, int height, GXWorkpanel workpanel)
	{
		return new GXStatusBarLightweight(mdiShell, workpanel);
	}

	/**
	 * Disposes the background image, disposes the client if it is still alive, and clears the
	 * static mdiInstance. An exception from any step ends the sequence and is discarded without
	 * reaching the caller.
	 */
	public void cleanup()
	{
		try {
			if (image != null)
				image.dispose();

			if (!mdiShell.isDisposed())
				mdiShell.dispose();

			SWTUIFactory.mdiInstance = null;
		} catch(Exception e) {}
	}
}
