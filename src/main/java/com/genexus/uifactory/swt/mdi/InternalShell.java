/*
 * Child window of an MDI workspace, built as a Composite inside a WorkspaceShell that it creates
 * as its own parent. The constructor creates that wrapper, hides itself, initializes the wrapper
 * with itself and registers the wrapper with the MDIClient's workspace. Title, menu, toolbar,
 * image, bounds, activation, maximizing and shell listeners are forwarded to the wrapper.
 * showDialog makes it visible and modal, then runs an event loop until it is disposed.
 */
package com.genexus.uifactory.swt.mdi;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;

public class InternalShell extends Composite {
  WorkspaceShell window;
  /**
   * Tracks the last requested visibility, so repeated calls do nothing and activation happens only
   * on a change from hidden to shown.
   */
  boolean visible = false;
  /**
   * Set by the first dispose call so that a later call reaches Composite.dispose.
   */
  private boolean disposing = false;

  public InternalShell(MDIClient mdi, int style) {
    this(mdi, "", style);
  }

  public InternalShell(MDIClient mdi, String title, int style) {
    // The wrapper has to be built in the super call because it is this composite's parent;
    // getParent then gives it back.
    super(new WorkspaceShell(mdi.getWorkspace(), title, style),
      SWT.NONE);
    // Stays hidden until open or setVisible(true) is called.
    setVisible(false);
    window = (WorkspaceShell) this.getParent();
    window.initialize(this);
    mdi.getWorkspace().addShell(window, style);
  }

  public void setVisible(boolean v) {
    if (v != visible) {
      visible = v;
      super.setVisible(v);
      if (v)
        setActive();
    }
  }

  public void showDialog() {
    setVisible(true);
    setModal(true);
    Display d = window.getDisplay();
    // Nested event loop that blocks the caller until this composite is disposed.
    while (!isDisposed()) {
      if (!d.readAndDispatch()) d.sleep();
    }
  }

  public void setModal(boolean v) {
    if (v)
      window.getWorkspace().setModal(window);
    else
      window.getWorkspace().unsetModal(window);
  }

  public boolean isModal() {
    return window.isModal();
  }

  protected WorkspaceShell getWindow() {
    return window;
  }

  public void open() {
    setVisible(true);
    setActive();
  }

  public void setActive() {
    window.setActive();
  }

  public void statusMsg(String msg) {
    window.getWorkspace().statusMsg(msg);
  }

  /**
   * setBounds and setLocation place the wrapper's inner area; the Real variants set this
   * composite's own bounds inside the wrapper.
   */
  public void setBounds(int x, int y, int width, int height) {
    window.setInnerBounds(x, y, width, height);
  }

  public void setRealBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
  }

  public void setLocation(int x, int y) {
    window.setInnerLocation(x, y);
  }

  public void setRealLocation(int x, int y) {
    super.setLocation(x, y);
  }

  public String getText() {
    return window.getTitle();
  }

  public void setText(String title) {
    window.setTitle(title);
  }

  public void setMenuBar(Menu menu) {
    window.setMenuBar(menu);
  }

  public void setToolBar(ToolBar toolBar) {
    window.setToolBar(toolBar);
  }

  public Menu getMenuBar() {
    return window.getMenuBar();
  }

  public void setImage(Image image) {
    window.setImage(image);
  }

  public void setMinimized(boolean v) {
    // not implemented
  }

  /**
   * Enables or disables the whole window, title strip included, without activating it.
   */
  public void setEnabledSpecial(boolean v) {
    window.setEnabled(v);
  }

  public void setMaximized(boolean v) {
    window.setMaximized(v);
  }

  public void dispose() {
    // The first call disposes the wrapper window; any call made while disposing is already set
    // goes to Composite.dispose.
    if (!disposing) {
      disposing = true;
      window.dispose();
    } else
      super.dispose();
  }

  public void close() {
    window.close();
  }
  public boolean isMaximized() {
    return window.isMaximized();
  }

  public void addShellListener(ShellListener listener) {
    window.addShellListener(listener);
  }

  public void removeShellListener(ShellListener listener) {
    window.removeShellListener(listener);
  }

  public String toString() {
    return "InternalShell { " + getText() + " }";
  }
}
