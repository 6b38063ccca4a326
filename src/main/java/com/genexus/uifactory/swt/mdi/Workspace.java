package com.genexus.uifactory.swt.mdi;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.ToolBar;

/**
 * The MDI client area. It holds the WorkspaceShells, keeps one of them active (a click or focus
 * inside a shell activates it), scrolls when shells lie outside the visible area, and paints the
 * background image. Maximizing is one state for all shells. A modal shell disables every shell
 * that was open when it became modal, until it is closed.
 */
public class Workspace extends Composite implements PaintListener, Listener, DisposeListener
{
	public static final int BUTTON_LEFT = 1;
	private static final int CASCADE_OFFSET = 20;

	MDIClient mdi;
	private Vector shells = new Vector();
	private WorkspaceShell activeShell;
	private boolean maximized;
	private Vector modalShells = new Vector();
	/** Maps each shell disabled by a modal shell to that modal shell. */
	private Hashtable disabledBy = new Hashtable();
	private Image backgroundImage;
	private int backgroundLayout;
	private int scrollX, scrollY;

	public Workspace(MDIClient mdi)
	{
		super(mdi.getDesktop(), SWT.H_SCROLL | SWT.V_SCROLL);
		this.mdi = mdi;
		addPaintListener(this);
		addDisposeListener(this);
		// Display filters see events anywhere, including the controls inside each shell.
		// widgetDisposed removes them, so they do not outlive the workspace.
		getDisplay().addFilter(SWT.MouseDown, this);
		getDisplay().addFilter(SWT.FocusIn, this);
		getHorizontalBar().addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				scrollTo(getHorizontalBar().getSelection(), scrollY);
			}
		});
		getVerticalBar().addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				scrollTo(scrollX, getVerticalBar().getSelection());
			}
		});
		// Hidden until updateScrollBars finds a shell outside the visible area.
		getHorizontalBar().setVisible(false);
		getVerticalBar().setVisible(false);
	}

	public void addShell(WorkspaceShell shell, int style)
	{
		shells.addElement(shell);
		// A new shell starts on top and, while the workspace is maximized, fills the area.
		shell.moveAbove(null);
		if (maximized)
			fitToClientArea(shell);
	}

	public void removeShell(WorkspaceShell shell)
	{
		shells.removeElement(shell);
		// Closing a modal shell releases the shells it disabled.
		if (modalShells.contains(shell))
			unsetModal(shell);
		if (activeShell == shell)
		{
			activeShell = null;
			// If no other shell can be activated, updateMenuBar clears the MDI menu and toolbar.
			selectNextShell();
			if (activeShell == null)
				updateMenuBar();
		}
		// Shells may be removed while the workspace itself is being disposed.
		if (!isDisposed())
			updateScrollBars(true);
	}

	public WorkspaceShell getActiveShell()
	{
		return activeShell;
	}

	public void setActiveShell(WorkspaceShell shell)
	{
		WorkspaceShell old = activeShell;
		activeShell = shell;
		shell.moveAbove(null);
		if (maximized)
			fitToClientArea(shell);
		// The previous shell may be disposed when activation follows its close.
		if (old != null && !old.isDisposed())
			old.getMenuTop().redraw();
		shell.getMenuTop().redraw();
		updateMenuBar();
		Control focus = getDisplay().getFocusControl();
		// Focus moves into the shell only when it is not already inside it, so a clicked control
		// keeps the focus.
		if (shell.isVisible() && findShell(focus) != shell)
			shell.getInternalShell().setFocus();
	}

	public boolean setActive(WorkspaceShell shell)
	{
		// A shell disabled by a modal one cannot be activated; false reports it.
		if (disabledBy.containsKey(shell))
			return false;
		if (shell.isMinimized())
			shell.setMinimized(false);
		return shell.setActive();
	}

	/**
	 * The shells the user can reach now: all of them, less those disabled by a modal shell.
	 */
	public Vector getActiveWindows()
	{
		Vector ret = new Vector();
		for (Enumeration e = shells.elements(); e.hasMoreElements();)
		{
			Object shell = e.nextElement();
			if (!disabledBy.containsKey(shell))
				ret.addElement(shell);
		}
		return ret;
	}

	/**
	 * Activates the topmost other shell that is visible, reachable and not minimized.
	 */
	public void selectNextShell()
	{
		// Children come topmost first, so the first match is the topmost shell.
		Control[] children = getChildren();
		for (int i = 0; i < children.length; i++)
		{
			Object child = children[i];
			// Children also holds controls that are not shells.
			if (child != activeShell && shells.contains(child))
			{
				WorkspaceShell shell = (WorkspaceShell) child;
				// setActive may refuse, and then the next shell down is tried.
				if (shell.isVisible() && !shell.isMinimized() && !disabledBy.containsKey(shell) && shell.setActive())
					return;
			}
		}
	}

	public void setModal(WorkspaceShell shell)
	{
		if (modalShells.contains(shell))
			return;
		modalShells.addElement(shell);
		shell.setModal(true);
		for (Enumeration e = shells.elements(); e.hasMoreElements();)
		{
			WorkspaceShell other = (WorkspaceShell) e.nextElement();
			// A shell that is already disabled keeps its first modal owner. Closing a later modal
			// shell therefore does not release it early.
			if (other != shell && !disabledBy.containsKey(other))
			{
				other.setDisabledByModal(true);
				disabledBy.put(other, shell);
			}
		}
		shell.setActive();
	}

	public void unsetModal(WorkspaceShell shell)
	{
		if (!modalShells.removeElement(shell))
			return;
		shell.setModal(false);
		// Keys are gathered first so the table is not changed during its own enumeration.
		Vector released = new Vector();
		for (Enumeration e = disabledBy.keys(); e.hasMoreElements();)
		{
			Object other = e.nextElement();
			if (disabledBy.get(other) == shell)
				released.addElement(other);
		}
		for (Enumeration e = released.elements(); e.hasMoreElements();)
		{
			WorkspaceShell other = (WorkspaceShell) e.nextElement();
			disabledBy.remove(other);
			// Disposed shells are only dropped from the table.
			if (!other.isDisposed())
				other.setDisabledByModal(false);
		}
	}

	protected void statusMsg(String msg)
	{
		mdi.statusMsg(msg);
	}

	protected void updateMenuBar()
	{
		mdi.updateMenuBar(activeShell == null ? null : activeShell.getMenuBar());
		mdi.updateToolBar(activeShell == null ? null : activeShell.getToolBar());
	}

	protected void removeToolBar(ToolBar toolBar)
	{
		mdi.removeToolBar(toolBar);
	}

	public boolean isMaximized()
	{
		return maximized;
	}

	public void setMaximized(boolean value)
	{
		if (maximized == value)
			return;
		if (value)
		{
			// Scrolled home before saving, so the restored bounds match an unscrolled area.
			scrollTo(0, 0);
			for (Enumeration e = shells.elements(); e.hasMoreElements();)
				((WorkspaceShell) e.nextElement()).saveNonMaximizedBounds();
		}
		maximized = value;
		for (Enumeration e = shells.elements(); e.hasMoreElements();)
		{
			WorkspaceShell shell = (WorkspaceShell) e.nextElement();
			shell.updateGaps();
			if (value)
				fitToClientArea(shell);
			else
				shell.restoreNonMaximizedBounds();
			shell.getMenuTop().redraw();
		}
		updateScrollBars(true);
	}

	private void fitToClientArea(WorkspaceShell shell)
	{
		Rectangle area = getClientArea();
		shell.setBounds(0, 0, area.width, area.height);
	}

	/**
	 * Shows a scroll bar in each direction where the shells reach past the visible area. When
	 * maximized, the shells are refitted to the area instead.
	 */
	public void updateScrollBars(boolean redraw)
	{
		if (maximized)
		{
			getHorizontalBar().setVisible(false);
			getVerticalBar().setVisible(false);
			for (Enumeration e = shells.elements(); e.hasMoreElements();)
				fitToClientArea((WorkspaceShell) e.nextElement());
			return;
		}
		Rectangle area = getClientArea();
		int left = 0, top = 0, right = area.width, bottom = area.height;
		for (Enumeration e = shells.elements(); e.hasMoreElements();)
		{
			WorkspaceShell shell = (WorkspaceShell) e.nextElement();
			if (!shell.isVisible())
				continue;
			Rectangle b = shell.getBounds();
			left = Math.min(left, b.x);
			top = Math.min(top, b.y);
			right = Math.max(right, b.x + b.width);
			bottom = Math.max(bottom, b.y + b.height);
		}
		// For example, a shell at x = -50 gives scrollX 50 and a scroll range 50 wider than the
		// right edge.
		scrollX = -left;
		scrollY = -top;
		setBar(getHorizontalBar(), scrollX, right - left, area.width);
		setBar(getVerticalBar(), scrollY, bottom - top, area.height);
		if (redraw)
			redraw();
	}

	private void setBar(ScrollBar bar, int selection, int total, int visible)
	{
		// The maximum is at least the visible size so the thumb fits. The page step is at least 1.
		bar.setValues(selection, 0, Math.max(total, visible), visible, 10, Math.max(visible, 1));
		bar.setVisible(total > visible);
	}

	private void scrollTo(int x, int y)
	{
		// For example, going from 50 to 80 moves every shell 30 pixels left.
		moveShells(scrollX - x, scrollY - y);
		scrollX = x;
		scrollY = y;
	}

	private void moveShells(int dx, int dy)
	{
		if (dx == 0 && dy == 0)
			return;
		for (Enumeration e = shells.elements(); e.hasMoreElements();)
		{
			WorkspaceShell shell = (WorkspaceShell) e.nextElement();
			Rectangle b = shell.getBounds();
			shell.setLocation(b.x + dx, b.y + dy);
		}
	}

	private Vector getShownShells()
	{
		// Arranging first leaves the maximized state and scrolls home, so positions count from
		// 0,0.
		setMaximized(false);
		scrollTo(0, 0);
		Vector ret = new Vector();
		for (Enumeration e = shells.elements(); e.hasMoreElements();)
		{
			WorkspaceShell shell = (WorkspaceShell) e.nextElement();
			if (shell.isVisible() && !shell.isMinimized())
				ret.addElement(shell);
		}
		return ret;
	}

	/**
	 * Splits the area into a grid of about as many columns as rows, filled row by row; e.g. three
	 * shells on 900x600 get two columns of 450 and two rows of 300.
	 */
	public void tileShells()
	{
		Vector list = getShownShells();
		int count = list.size();
		if (count == 0)
			return;
		// For example, 5 shells give 3 columns and 2 rows. On 1000x600 each cell is 333x300, and
		// the pixels left over by the division stay empty.
		int cols = (int) Math.ceil(Math.sqrt(count));
		int rows = (count + cols - 1) / cols;
		Rectangle area = getClientArea();
		int w = area.width / cols;
		int h = area.height / rows;
		for (int i = 0; i < count; i++)
			((WorkspaceShell) list.elementAt(i)).setBounds((i % cols) * w, (i / cols) * h, w, h);
		updateScrollBars(true);
	}

	/**
	 * Places each shell 20 pixels right and down from the previous one, shrinking those that would
	 * reach past the area.
	 */
	public void cascadeShells()
	{
		Vector list = getShownShells();
		int count = list.size();
		Rectangle area = getClientArea();
		// For example, 4 shells on an area 800 wide allow widths up to 800 - 60 = 740. With no
		// shells, the loop does nothing.
		int maxWidth = area.width - (count - 1) * CASCADE_OFFSET;
		int maxHeight = area.height - (count - 1) * CASCADE_OFFSET;
		for (int i = 0; i < count; i++)
		{
			WorkspaceShell shell = (WorkspaceShell) list.elementAt(i);
			Rectangle b = shell.getBounds();
			shell.setBounds(i * CASCADE_OFFSET, i * CASCADE_OFFSET, Math.min(b.width, maxWidth), Math.min(b.height, maxHeight));
			shell.moveAbove(null);
		}
		// The active shell is raised last so it stays on top.
		if (activeShell != null)
			activeShell.moveAbove(null);
		updateScrollBars(true);
	}

	/**
	 * layout 1 stretches the image over the area; any other value centres it.
	 */
	public void setBackgroundImage(Image image, int layout)
	{
		backgroundImage = image;
		backgroundLayout = layout;
		redraw();
	}

	public void paintControl(PaintEvent e)
	{
		if (backgroundImage == null || backgroundImage.isDisposed())
			return;
		Rectangle area = getClientArea();
		Rectangle img = backgroundImage.getBounds();
		// When the image is larger than the area, the centring offsets go negative and crop it
		// evenly.
		if (backgroundLayout == 1)
			e.gc.drawImage(backgroundImage, 0, 0, img.width, img.height, 0, 0, area.width, area.height);
		else
			e.gc.drawImage(backgroundImage, (area.width - img.width) / 2, (area.height - img.height) / 2);
	}

	/**
	 * Display filter for mouse down and focus in: the shell that holds the event's widget becomes
	 * active, unless it has left the workspace (focus moves inside a shell while it is disposed).
	 */
	public void handleEvent(Event event)
	{
		// The filter also sees widgets of other windows and non-Control widgets, and it stays
		// silent once the workspace is disposed.
		if (isDisposed() || !(event.widget instanceof Control))
			return;
		WorkspaceShell shell = findShell((Control) event.widget);
		// Only shells of this workspace that are not disabled by a modal shell are activated.
		if (shell != null && shell != activeShell && shells.contains(shell) && !disabledBy.containsKey(shell))
			shell.setActive();
	}

	private WorkspaceShell findShell(Control control)
	{
		// Stops at this workspace. The getWorkspace check skips shells that belong to another
		// workspace.
		for (Control c = control; c != null && c != this; c = c.getParent())
		{
			if (c instanceof WorkspaceShell && ((WorkspaceShell) c).getWorkspace() == this)
				return (WorkspaceShell) c;
		}
		return null;
	}

	public void widgetDisposed(DisposeEvent e)
	{
		getDisplay().removeFilter(SWT.MouseDown, this);
		getDisplay().removeFilter(SWT.FocusIn, this);
	}
}
