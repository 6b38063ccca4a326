/*
 * Builds a maximized top-level desktop Shell that hosts a Workspace of internal shells, plus an
 * optional toolbar and status bar. MDILayout puts the active toolbar in a band at the top and the
 * status bar at the bottom, and gives the rest to the workspace. Only one toolbar is shown at a
 * time, tracked in activeToolBar. A default status bar is created the first time getStatusBar is
 * called. Workspace resizes update its scroll bars through this class's ControlListener.
 */
package com.genexus.uifactory.swt.mdi;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;

public class MDIClient implements ControlListener {

  Shell desktop;
  Workspace workspace;
  ToolBar activeToolBar = null;
  protected IStatusBar statusBar = null;
  /**
   * True only for a status bar that getStatusBar created, which tells setStatusBar to dispose its
   * control when it is replaced.
   */
  boolean usingDefaultStatusBar = false;

  /**
   * Fixed height reported whenever the desktop has a menu bar; it is not measured.
   */
  public static int MENU_BAR_HEIGHT = 9;

  public MDIClient(Display display) {
    this(display, SWT.SHELL_TRIM);
  }

  public MDIClient(final Display display, int style) {
    desktop = new Shell(display, style);

    desktop.setMaximized(true);

    workspace = new Workspace(this);
    desktop.setLayout(new MDILayout());
    // The initial layout runs before the workspace resize listener is added.
    desktop.layout(true);
    workspace.addControlListener(this);
  }

  public Shell getDesktop() {
    return desktop;
  }

  public void setText(String title) {
    desktop.setText(title);
  }

  public String getText() {
    return desktop.getText();
  }

  public void setBounds(Rectangle r) {
    desktop.setBounds(r);
  }
  public void setBounds(int x, int y, int w, int h) {
    desktop.setBounds(x, y, w, h);
  }
  public Rectangle getBounds() {
    return desktop.getBounds();
  }
  public void setEnabled(boolean v) {
    desktop.setEnabled(v);
  }
  public boolean getEnabled() {
    return desktop.getEnabled();
  }
  public void setMaximized(boolean m) {
    desktop.setMaximized(m);
  }
  public InternalShell getSelectedShell() {
    // Returns the InternalShell inside the workspace's active WorkspaceShell.
    return workspace.getActiveShell().getInternalShell();
  }
  public void dispose() {
    // The workspace is disposed before the desktop that contains it.
    workspace.dispose();
    desktop.dispose();
  }

  public Menu getMenu(int style) {
    return new Menu(desktop, style);
  }

  public ToolBar getToolBar(int style) {
    ToolBar tbar = new ToolBar(desktop, style);
    // Starts 25 pixels high; MDILayout reserves this height and sets the width.
    tbar.setSize(0, 25);
    return tbar;
  }

  public Vector getActiveWindows() {
    Vector ret = new Vector();
    Vector windows = workspace.getActiveWindows();
    for (Enumeration e = windows.elements(); e.hasMoreElements(); ) {
      ret.addElement(((WorkspaceShell)e.nextElement()).getInternalShell());
    }
    return ret;
  }

  public boolean hasStatusBar() {
    // False when no status bar is set or when it is hidden, so getStatusBarHeight returns 0
    // without creating the default one.
    return statusBar != null &&  statusBar.getControl().isVisible();
  }

  public IStatusBar getStatusBar() {
    if (statusBar == null) {
      // The flag is raised only after setStatusBar runs; raising it first would make setStatusBar
      // dispose the control of the still-null status bar.
      setStatusBar(getDefaultStatusBar());
      usingDefaultStatusBar = true;
    }
    return statusBar;
  }

  public int getStatusBarHeight() {
    return hasStatusBar() ? getStatusBar().getHeight() : 0;
  }

  public void setStatusBar(IStatusBar sb) {
    if (usingDefaultStatusBar) {
      // Only the default bar's control is disposed; a status bar supplied by the caller is left
      // alone.
      statusBar.getControl().dispose();
      usingDefaultStatusBar = false;
    }
    statusBar = sb;
    // A new layout makes room for the new status bar.
    desktop.layout(true);
  }

  public void statusMsg(String msg) {
    if (statusBar != null) {
      statusBar.statusMsg(msg);
    }
  }

  public boolean isDisposed() {
    return desktop.isDisposed();
  }

  public void setVisible(boolean visible) {
    desktop.setVisible(visible);
  }

  public boolean getVisible() {
    return desktop.getVisible();
  }

  public boolean setActive(InternalShell w) {
    return workspace.setActive(w.getWindow());
  }

  public void tileShells() {
    workspace.tileShells();
  }
  public void cascadeShells() {
    workspace.cascadeShells();
  }

  public void setBackgroundImage(Image image, int layout) {
    workspace.setBackgroundImage(image, layout);
  }

  protected void updateToolBar(ToolBar newTB) {
    // Passing the toolbar already active returns without a layout; otherwise the old one is
    // hidden, the new one shown and the desktop laid out again.
    ToolBar oldTB = activeToolBar;
    activeToolBar = newTB;
    if (oldTB == activeToolBar)
      return;
    if (oldTB != null && !oldTB.isDisposed())
      oldTB.setVisible(false);
    if (activeToolBar != null && !activeToolBar.isDisposed())
      activeToolBar.setVisible(true);
    desktop.layout(true);
  }

  protected IStatusBar getDefaultStatusBar() {
    return new SimpleStatusBar(desktop);
  }

  public void controlMoved(ControlEvent evt) {}

  public void controlResized(ControlEvent evt) {
    workspace.updateScrollBars(true);
  }

  protected void removeToolBar(ToolBar tb) {
    if (activeToolBar == tb)
      updateToolBar(null);
  }
  protected int getToolBarHeight() {
    return activeToolBar != null ? activeToolBar.getSize().y : 0;
  }

  protected void updateMenuBar(Menu mb) {
    // A disposed menu is ignored, while null clears the menu bar.
    if (mb != null && mb.isDisposed())
      return;
    desktop.setMenuBar(mb);
  }

  protected int getMenuBarHeight() {
    return desktop.getMenuBar() == null ? 0 : MENU_BAR_HEIGHT;
  }

  protected Workspace getWorkspace() {
    return workspace;
  }

  class MDILayout extends Layout {
    protected Point computeSize(Composite composite,
      int wHint,
      int hHint,
      boolean flushCache) {
      return doLayout(composite);
    }
    protected void layout(Composite composite, boolean flushCache) {
      doLayout(composite);
    }
    protected Point doLayout(Composite composite) {
      // Example: a client area of 800x600, a 25-pixel toolbar and a 20-pixel status bar give the
      // toolbar (0,0,800,25), the status bar y = 580 and the workspace y = 25 with height 555.
      Rectangle r = composite.getClientArea();
      // Drops a toolbar that was disposed elsewhere so its height is no longer reserved.
      if (activeToolBar != null && activeToolBar.isDisposed())
        activeToolBar = null;
      ToolBar tb = activeToolBar;
      if (tb != null) {
        int tbh = tb.getSize().y;
        r.height -= tbh;
        r.y += tbh;
        tb.setBounds(0, 0, r.width, tbh);
      }
      if (statusBar != null) {
        Control sb = statusBar.getControl();
        int h = statusBar.getHeight();
        r.height -= h;
        // The status bar's y comes from the full client height, not from r, which the toolbar has
        // already shifted.
        sb.setBounds(0, composite.getClientArea().height - h, r.width,
          h);
      }
      workspace.setBounds(r);
      // computeSize ignores the hints, lays out as a side effect and returns the workspace size.
      return new Point(r.width, r.height);
    }
  }
}
