/*
 * Frames an InternalShell inside a Workspace, with a MenuTop title bar drawn above it, and relays
 * shell lifecycle events to listeners that may veto them. Before resizing, enabling or setting
 * bounds, initialize must run, because those paths use the shell and menuTop it sets up. The inner
 * shell is placed at an offset (shellGapX, shellGapY) that updateGaps derives from the maximized
 * state and from whether the title bar is visible. Active and maximized state live in the
 * Workspace; this class only keeps its own minimized flag and the bounds to restore.
 */
package com.genexus.uifactory.swt.mdi;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;

public class WorkspaceShell extends Canvas implements ControlListener, DisposeListener {
	InternalShell shell;
	/**
	 * Offset of the inner shell inside this frame, recomputed by updateGaps; shellGapX also serves
	 * as the border width.
	 */
	int shellGapX, shellGapY;
	Workspace workspace;
	MenuTop menuTop;
	int style;
	String title = "Untitled";
	Menu menuBar;
	ToolBar toolBar;
	/**
	 * Enabled state captured when a modal dialog disables this frame, and reapplied when it ends.
	 */
	boolean oldEnabled = true;
	boolean isMinimized;
	/**
	 * Bounds captured before minimizing so that un-minimizing can put the frame back where it was.
	 */
	private Rectangle nonMaximizedBounds = getBounds();
	private boolean isModal = false;
	/**
	 * Newest listener first; each add or remove replaces the array instead of changing it in
	 * place.
	 */
	ShellListener[] shellListeners = new ShellListener[0];
	
	public WorkspaceShell(Workspace workspace, String title, int style) {
		super(workspace, SWT.NONE);
		this.style = style;
		this.workspace = workspace;
		setTitle(title);
	}

	/**
	 * Registers this object for the shell's resize and dispose events, builds the decorations, and
	 * activates the frame right away if the shell is already visible.
	 */
	protected void initialize(InternalShell shell) {
		this.shell = shell;
		shell.addControlListener(this);
		shell.addDisposeListener(this);
		setDecorations();
		if (shell.isVisible()) {
			setActive();
		}
	}
	
	public Workspace getWorkspace() {
		return workspace;
	}
	public InternalShell getInternalShell() {
		return shell;
	}	
	public boolean isActive() {
		return workspace.getActiveShell() == this;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void controlMoved(ControlEvent e) {
	}
	/**
	 * Activation is two-phase: the current active shell's listeners must allow Deactivate, then
	 * this frame's listeners must allow Activate. The workspace records the new active shell only
	 * if both pass, and an already active frame returns true without firing anything.
	 */
	public boolean setActive() {
		WorkspaceShell currentActiveShell = workspace.getActiveShell();
		if(currentActiveShell == this) return true;
		if(currentActiveShell != null) {
			if(!currentActiveShell.fireShellEvent(SWT.Deactivate)) {
				return false;
			}
		}
		if(fireShellEvent(SWT.Activate)) {
			workspace.setActiveShell(this);
			return true;
		}
		return false;
	}

	public void controlResized(ControlEvent e) {
		controlResized();
	}

	/**
	 * Packs first, then stretches the title bar to the resulting frame width.
	 */
	private void controlResized() {
		pack();
		menuTop.setWidth(getSize().x);
	}
	
	protected MenuTop getMenuTop() {
		return menuTop;
	}		

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Gaps are recomputed on every show or hide.
		updateGaps();
	}	

	public void setInnerLocation(int x, int y) {
		setLocation(x, y);
	}

	public void setInnerBounds(int x, int y, int width, int height) {
		shell.setRealBounds(shellGapX + x, shellGapY + y, width, height);
	}		

	public void setBounds(int x, int y, int width, int height) {
		int borderWidth = getBorderWidth();
		// The shell fills the frame minus the gaps; for example a 300x200 frame with gapX 2 and
		// gapY h gives an inner shell of 296 by 200-h-2.
		shell.setRealBounds(shellGapX, shellGapY, width - (shellGapX << 1), height - shellGapY - borderWidth);
		super.setBounds(x, y, width, height);		
		controlResized();
	}

	public void setSize(int width, int height) {
		int borderWidth = getBorderWidth();
		// Adds one horizontal gap to the width and the border width to the height, then keeps the
		// title bar as wide as the frame.
		super.setSize(width + shellGapX, height + borderWidth);
		menuTop.setWidth(getSize().x);
	}

	public Rectangle getInnerBounds(Rectangle rect) {
		int borderWidth = getBorderWidth();
		rect.x -= (shellGapX << 1);
		rect.y -= (shellGapY + borderWidth);
		return rect;
	}

	public int getWidth() {
		return getSize().x;
	}

	public int getHeight() {
		return getSize().y;
	}

	public int getBorderWidth() {
		return shellGapX;
	}

	public void setDecorations() {
		if (menuTop == null) {
			menuTop = new MenuTop(this, style);
		}
		updateGaps();
		// Runs after updateGaps so the shell is laid out with the fresh offsets, keeping its
		// current size.
		shell.setBounds(0, 0, shell.getSize().x, shell.getSize().y);
	}
	
	/**
	 * When maximized there is no side gap but the title bar height remains on top; otherwise both
	 * gaps are zero unless the title bar is shown.
	 */
	public void updateGaps() {
		if (isMaximized()) {
			shellGapX = 0;
			shellGapY = menuTop.MENU_HEIGHT;
		}
		else {
			if (menuTop.getMenuTopVisible()) {
				shellGapX = 2;
				shellGapY = menuTop.MENU_HEIGHT;				
			}
			else {
				shellGapX = 0;
				shellGapY = 0;				
			}			
		}		
	}

	public void setMenuBar(Menu menu) {
		menuBar = menu;
		// The workspace shows only the active shell's menu and toolbar, so a refresh is needed
		// only when this frame is active.
		if (isActive()) {
			workspace.updateMenuBar();
		}
	}

	public Menu getMenuBar() {
		return menuBar;
	}
	
	public void setToolBar(ToolBar toolBar) {
		this.toolBar = toolBar;
		if (isActive()) {
			workspace.updateMenuBar();
		}
	}

	public ToolBar getToolBar() {
		return toolBar;
	}

	public void close() {
		// A vetoed Close leaves the frame open and untouched.
		if(!fireShellEvent(SWT.Close)) return;
		if(toolBar != null) {
			ToolBar tbar = toolBar;
			// Cleared before removal so this frame no longer refers to the toolbar once it leaves
			// the workspace.
			toolBar = null;
			if (isActive()) {
				workspace.removeToolBar(tbar);
			}			
		}
		menuBar = null;
		dispose();
	}
	
	protected void setDisabledByModal(boolean mode) {
		if (mode) {			
			oldEnabled = getEnabled();
			setEnabled(false);
		}
		else {
			setEnabled(oldEnabled);
		}
	}
	
	public void setEnabled(boolean mode) {
		super.setEnabled(mode);
		// Propagates to the inner shell and the title bar, which needs both to be initialized.
		shell.setEnabled(mode);
		menuTop.setEnabled(mode);
	}

	public void setMaximized(boolean isMaximized) {
		workspace.setMaximized(isMaximized);	
	}

	public boolean isMaximized() {
		return workspace.isMaximized();
	}

	/**
	 * Repeated calls with the current state do nothing. Minimizing needs Iconify to pass and
	 * restoring needs Deiconify to pass; a veto aborts before state changes.
	 */
	public void setMinimized(boolean isMinimized) {
		if(this.isMinimized == isMinimized) return;
		if(isMinimized) {
			if(!fireShellEvent(SWT.Iconify)) return;
		} else {
			if(!fireShellEvent(SWT.Deiconify)) return;
		}
		this.isMinimized = isMinimized;
		// Minimizing or restoring while maximized first drops the workspace out of maximized mode.
		if (workspace.isMaximized()) {
			setMaximized(false);
		}
		if (this.isMinimized) {
			saveNonMaximizedBounds();
			// Collapses to title-bar height, with the width capped at MINIMIZED_WIDTH.
			super.setSize(
				getWidth() > MenuTop.MINIMIZED_WIDTH ? MenuTop.MINIMIZED_WIDTH : getWidth(), 
				getMenuTop().MENU_HEIGHT);
		}
		else {
			restoreNonMaximizedBounds();
		}
		workspace.updateScrollBars(true);
		menuTop.redraw();
		// A minimized frame passes focus on to another shell.
		if(this.isMinimized) workspace.selectNextShell();
	}

	public boolean isMinimized() {
		// While the workspace is maximized, no frame reports itself as minimized.
		return (workspace.isMaximized()) ? false : isMinimized; 
	}
	
	public void saveNonMaximizedBounds() {
		nonMaximizedBounds = getBounds();
	}

	public void restoreNonMaximizedBounds() {
		setBounds(nonMaximizedBounds);
	}

	public void setImage(Image image) {
		menuTop.setImage(image);
	}
	
	public String toString() {
		return shell.toString();
	}

	public void widgetDisposed(DisposeEvent e) {
		workspace.removeShell(this);
	}

	protected void setModal(boolean isModal) {
		this.isModal = isModal; 
	}

	public boolean isModal() {
		return isModal;
	}	

	protected void addShellListener(ShellListener listener) {
		if (listener == null) return;
		ShellListener newShellListeners[] = new ShellListener[shellListeners.length + 1];
		System.arraycopy(shellListeners, 0, newShellListeners, 1, shellListeners.length);
		// Prepended, so the latest listener is notified first.
		newShellListeners[0] = listener;
		shellListeners = newShellListeners;
	}	

	protected void removeShellListener(ShellListener listener) {
		if (listener == null) return;
		// Removes every listener equal to the argument; the decrement rechecks the slot the
		// shifted entries moved into.
		for (int i = 0; i < shellListeners.length; i++) {
			if (shellListeners[i].equals(listener)) {
				ShellListener newShellListeners[] = new ShellListener[shellListeners.length - 1];
				System.arraycopy(shellListeners, 0, newShellListeners, 0, i);
				System.arraycopy(shellListeners, i + 1, newShellListeners, i, newShellListeners.length - i);
				shellListeners = newShellListeners;
				i--;
			}
		}
	}	

	/**
	 * Every listener receives the same ShellEvent, and the first one to set doit false stops the
	 * loop, making the result false. Exceptions from Close handlers are printed and skipped;
	 * exceptions from other handlers propagate. Unlisted event types notify no one and return
	 * true.
	 */
	protected boolean fireShellEvent(int eventType) {
		Event event = new Event();
		event.display = getDisplay();
		event.widget = getInternalShell();
		event.doit = true;
		ShellEvent shellEvent = new ShellEvent(event);
		for (int i = 0; i < shellListeners.length; i++) {
			switch (eventType) {
			case SWT.Iconify:
				shellListeners[i].shellIconified(shellEvent);
				break;
			case SWT.Deiconify:
				shellListeners[i].shellDeiconified(shellEvent);
				break;
			case SWT.Close:
				try {
					shellListeners[i].shellClosed(shellEvent);
				}
				catch (Throwable t) {					
					t.printStackTrace();
				}
				break;
			case SWT.Activate:
				shellListeners[i].shellActivated(shellEvent);
				break;
			case SWT.Deactivate:
				shellListeners[i].shellDeactivated(shellEvent);
				break;
			default:
				break;
	        }			
			if(!shellEvent.doit) break;
		}
		return shellEvent.doit;
	}	
}
