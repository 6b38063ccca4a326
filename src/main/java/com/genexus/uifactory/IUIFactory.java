/*
 * Single factory through which the UI layer creates menus, toolbars, panels, frames, labels,
 * buttons, text fields, scrollbars, tab controls and subfiles as toolkit-neutral interfaces,
 * usually given the owning GXPanel or GXWorkpanel. Beside creation, it groups event-thread
 * dispatch, event pumping, type tests on raw objects, font and color helpers, standard selection
 * dialogs and MDI window controls.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXColumna;
import com.genexus.ui.GXComboBox;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.IGXSubfile;
import com.genexus.ui.wpasswordprompter;
import com.genexus.util.FastVector;

public interface IUIFactory
{

	/**
	 * The three invoke methods each hand a Runnable to the toolkit; only invokeInEventThread also
	 * takes an object, as isEventDispatchThread does.
	 */
	void invokeLater(Runnable runnable);

	void invokeInEventThread(Object obj, Runnable runnable);

	void invokeAndWait(Runnable runnable);

	IMenuBar getMenuBar(GXWorkpanel gxwin);

	IMenuItem getMenuItem(String caption, String name, String shortcut, int modifiers, boolean checkable, boolean enabled, boolean b2, int keyCode);

	IMenu getMenu(String caption, String name, String shortcut, int modifiers, boolean enabled);

	IToolBar getToolBar(GXWorkpanel gxwin);

	IToolBarButton getToolBarButton(String string, String string2, String string3, boolean b, boolean b2);

	IPanel getPanel();

	boolean isDisposed(IPanel workArea);

	/**
	 * Frames are requested as modal, as modal plus child, or from a single string.
	 */
	IFrame getFrame(boolean modal);

	IFrame getFrame(boolean modal, boolean child);

	IFrame getFrame(String string);

	ILayoutManager getLayoutManager(IContainer container, int width, int height);

	IButton getButton(String string);

	/**
	 * The value, visible, min and max arguments come in the same order as in IScrollbar.setValues.
	 */
	IScrollbar getScrollbar(Object panel, int orientation, int value, int visible, int min, int max);

	/**
	 * Three label overloads: alignment with fill and border; colors, font, wrap and bounds; or
	 * border, colors and font only.
	 */
	ILabel getLabel(GXPanel panel, String caption, int align, boolean fill, int border);

	ILabel getLabel(GXPanel panel, String caption, int align, int backColor, int textColor, IFont font, boolean wordWrap, int border, int left, int top, int width, int height);

	ILabel getLabel(GXPanel panel, String caption, int border, int backColor, int textColor, IFont font);

	IGXButton getGXButton(GXPanel panel, String string, int left, int top, int width, int height, IFont font);

	IGXButton getGXButton(GXPanel panel, String string, int left, int top, int width, int height);

	IChoice getChoice(GXPanel container);

	IList getList(GXPanel container);

	ICheckbox getCheckbox(GXPanel container, String string);

	IRadioButtonGroup getRadioButtonGroup();

	IRadioButton getRadioButton(String string);

	ITextArea getTextArea(String text, int rows, int columns, int scrollbars, GXPanel panel, int height);

	ITextArea getTextField(GXPanel panel, int width, int height, int columns, int top, int width2, int height2);

	ITextArea getTextFieldSuggest(GXPanel panel, int left, int top, int columns, int height, int valid, int align);

	/**
	 * Takes the same parameter list as getTextFieldSuggest but returns an IPasswordField.
	 */
	IPasswordField getPasswordField(GXPanel panel, int left, int top, int columns, int height, int valid, int align);

	IGXImage getGXImage(GXPanel container, String imageName, int posX, int posY, int width, int height);

	ISubfileImage getSubfileImage();

	IGXRadioButton getGXRadioButton(String caption, int itemCount, IGXRectangle rect, GXPanel panel, int x, int y, int width, int height);

	IGXRectangle getGXRectangle(GXPanel panel, int thickness, int left, int top, int width, int height, int fillColor, int lineColor, int style);

	/**
	 * Colors travel as plain ints, built either from red, green and blue or from a system color
	 * number.
	 */
	int getColor(int red, int green, int blue);

	int getColor(int systemColor);

	IColorConstants getColorConstants();

	int getDisplayWidth();

	int getDisplayHeight();

	IFont getFont(String fontName, int style, int size);

	ITabControl getTabControl(GXPanel panel, int x, int y, int width, int height, int multiLine, int imageIndex, int skipCol, boolean fixedTabWidth);

	ISubfile getSubfile(GXPanel parent, GXColumna[] columns, FastVector rows, int x, int y, int width, int height, int titleHeight, int leftMargin, IGXSubfile gxSubfile);

	IKeyCodes getKeyCodes();

	/**
	 * These tests let code holding a plain Object, such as the result of IMouseEvent.getSource,
	 * branch on the kind of widget.
	 */
	boolean isSubfile(Object obj);

	boolean isCombobox(Object obj);

	boolean isTextArea(Object obj);

	boolean isButton(Object obj);

	boolean isRadioButton(Object obj);

	boolean isTabControl(Object obj);

	void repaintComponent(IComponent who);

	/**
	 * Each font style setter takes an int mode for its attribute, while the name and size setters
	 * take the value itself.
	 */
	void setFontBold(IComponent who, int mode);

	void setFontItalic(IComponent who, int mode);

	void setFontName(IComponent who, String value);

	void setFontSize(IComponent who, int value);

	void setFontUnderline(IComponent who, int mode);

	void setFontStrikethru(IComponent who, int mode);

	int getFontWidth(IFont font);

	int getFontHeight(IFont font);

	/**
	 * This overload measures font height against a given panel.
	 */
	int getFontHeight(GXPanel panel, IFont font);

	void loopEvents(GXWorkpanel panel);

	void doEvents();

	boolean isNativeModal();

	boolean isEventsNewThread();

	IItemEvent getItemEvent(Object iComponent);

	IActionEvent getActionEvent(Object itemControlImpl, int state, String item);

	int getDialogBox(Object parent, String caption, String text, String button1Text, String button2Text, int style);

	boolean isParentVisible(IComponent who);

	/**
	 * Selection dialogs pass results back through array parameters, which an implementation can
	 * write into; gxselmulfiles instead returns its String array.
	 */
	int gxselcolor(int[] outLng, int color);

	void gxnewfile(String[] file, String title, String outputFmt, String ext, String len);

	int gxselfile(String[] file1, String type, String title, String filter, String predefFilter, long flags);

	void gxselpict(String[] file, String title, String outputFmt, String ext, String len);

	void gxselprn(String[] printer_name);

	int gxseldir(String[] dir, String initDir, String title);

	String[] gxselmulfiles(String type, String title, String filter, String predefFilter, long flags);

	int gxselfont(String[] name, double[] size, String[] style);

	double gxcalculate();

	ITabPage getTabPage(ITabControl tabControl, GXPanel panel, String caption, int width, int height);

	GXComboBox getGXTreeControl(GXComboBox combo, String itemId, IGXButton figure[], GXWorkpanel panel);

	boolean isEventDispatchThread(Object obj);

	wpasswordprompter promptPassword(int remoteHandle);

	/**
	 * The MDI methods act on the close, maximize and minimize buttons, and getMDIFrame returns the
	 * frame as an IMDIFrame.
	 */
	void disableMDIClose();

	void disableMDIMaximizeButton();

	void disableMDIMinimizeButton();

	IMDIFrame getMDIFrame();

	/**
	 * isObjectOpened and objectSetFocus identify a program by its name string.
	 */
	boolean isObjectOpened(String mainProgram);

	boolean objectSetFocus(String mainProgram);

	void initializeStatusBar(IPanel panel, boolean unicodeEnabled, GXWorkpanel gxwin);

	void processPaintMessages();
}
