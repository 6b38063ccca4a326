/*
 * A top-level window container. It adds a title, border and caption buttons, menu and tool bars,
 * modality, window state, cursor switching, a status bar and MDI child arrangement. Geometry comes
 * both through IComponent's setBounds, setLocation and setSize, which are redeclared here, and
 * through separate left, top, width and height accessors. setGXHeight and setSizeAndPosition also
 * take the GXMenuBar, so sizing can account for it.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXMenuBar;
import com.genexus.ui.GXWorkpanel;

public interface IFrame extends IContainer
{
	void setGXHeight(int h, GXMenuBar mb);
	int getGXHeight();
	void showModal();
	void setMenuBar(IMenuBar menuBar);
	void setToolBar(IToolBar toolBar);
	void setBorderType(int borderType);
	void setMaxButton(boolean bool);
	void setMinButton(boolean bool);
	void setCtrlBox(boolean bool);
	void setShowInTaskbar(boolean bool);
	void setFormIcon(String path);
	boolean isFocusOwner(IComponent comp);
	void setTitle(String title);
	String getTitle();
	void setModal(boolean modal);
	void showFrame(GXWorkpanel wpanel);	
	void setBounds(int left, int top, int width, int height);
	void addWindowListener(IWindowListener listener);
	void setLocation(int left, int top);
	void setSize(int width, int height);
	void dispose();
	void add(IPanel comp, String dock);
	void setLeft(int left);
	int getLeft();
	void setTop(int top);
	int getTop();
	void setHeight(int height);
	int getHeight();
	void setWidth (int width);
	int getWidth();
	void setSizeAndPosition(int left, int top, int width, int height, GXMenuBar mb);
	void setGXWindowState(int windowState);
	int getGXWindowState();
	boolean isFocused();
	void setWaitCursor();
	void setNormalCursor();
	void addStatusBar(IPanel statusBar, String align);
	void doMDILayout(int mode);
	void setObjectName(String name);
	String getObjectName();
	
	/**
	 * Modes for doMDILayout. IFrameConstants holds the same four values as a class, so the two
	 * sets must be kept in step.
	 */
	public static final int ARRANGE_ICONS = 1;
	public static final int CASCADE = 2;
	public static final int TILE_HORIZONTAL = 3;
	public static final int TILE_VERTICAL = 4;

}
