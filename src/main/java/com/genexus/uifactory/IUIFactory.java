package com.genexus.uifactory;

import com.genexus.ui.GXColumna;
import com.genexus.ui.GXComboBox;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.IGXSubfile;
import com.genexus.ui.wpasswordprompter;
import com.genexus.util.FastVector;

/**
 * Factory and toolkit bridge: it creates every UI component and hides which toolkit backs them.
 */
public interface IUIFactory
{

	void invokeLater(Runnable runnable);

	/**
	 * obj identifies which event thread to run on when there is more than one.
	 */
	void invokeInEventThread(Object obj, Runnable runnable);

	/**
	 * Unlike invokeLater, this blocks until the runnable has run.
	 */
	void invokeAndWait(Runnable runnable);

	IMenuBar getMenuBar(GXWorkpanel gxwin);

	IMenuItem getMenuItem(String string, String string2, String string3, int visible, boolean b, boolean checked, boolean b2, int pos);

	IMenu getMenu(String string, String string2, String string3, int visible, boolean b);

	IToolBar getToolBar(GXWorkpanel gxwin);

	IToolBarButton getToolBarButton(String string, String string2, String string3, boolean b, boolean b2);

	IPanel getPanel();

	boolean isDisposed(IPanel workArea);

	IFrame getFrame(boolean b);

	IFrame getFrame(boolean b, boolean b2);

	IFrame getFrame(String string);

	ILayoutManager getLayoutManager(IContainer container, int nRows, int nColumns);

	IButton getButton(String string);

	IScrollbar getScrollbar(Object panel, int orientation, int value, int visible, int min, int max);

	ILabel getLabel(GXPanel panel, String string, int align, boolean gxvisible, int gxWidth);

	ILabel getLabel(GXPanel panel, String string, int left, int top, int width, IFont font, boolean gxvisible, int align, int gxWidth, int border, int bcolor, int fcolor);

	ILabel getLabel(GXPanel panel, String string, int left, int top, int width, IFont font);

	IGXButton getGXButton(GXPanel panel, String string, int left, int top, int width, int height, IFont font);

	IGXButton getGXButton(GXPanel panel, String string, int left, int top, int width, int height);

	IChoice getChoice(GXPanel container);

	IList getList(GXPanel container);

	ICheckbox getCheckbox(GXPanel container, String string);

	IRadioButtonGroup getRadioButtonGroup();

	IRadioButton getRadioButton(String string);

	ITextArea getTextArea(String atts, int left, int top, int width, GXPanel panel, int height);

	ITextArea getTextField(GXPanel panel, int width, int height, int left, int top, int width2, int height2);

	ITextArea getTextFieldSuggest(GXPanel panel, int left, int top, int width, int height, int valid, int align);

	IPasswordField getPasswordField(GXPanel panel, int left, int top, int width, int height, int valid, int align);

	IGXImage getGXImage(GXPanel container, String tag, int posX, int posY, int width, int height);

	ISubfileImage getSubfileImage();

	IGXRadioButton getGXRadioButton(String string, int mode, IGXRectangle rect, GXPanel gxwin, int color, int unchecked, int emphasize, int posX);

	IGXRectangle getGXRectangle(GXPanel gxwin, int x1, int x2, int y1, int y2, int f, int b, int bw, int radius);

	/**
	 * Colours are passed around as plain ints produced by the factory.
	 */
	int getColor(int red, int green, int blue);

	int getColor(int rgbValue);

	IColorConstants getColorConstants();

	int getDisplayWidth();

	int getDisplayHeight();

	IFont getFont(String fontName, int style, int size);

	ITabControl getTabControl(GXPanel uipanel, int posX, int posY, int width1, int width2, int height1, int height2, int tabWidth, boolean true1);

	ISubfile getSubfile(GXPanel parent, GXColumna[] columns, FastVector rows, int valuesPos, int x, int y, int w, int h, int nVisRows, IGXSubfile gxSubfile);

	IKeyCodes getKeyCodes();

	boolean isSubfile(Object obj);

	boolean isCombobox(Object obj);

	boolean isTextArea(Object obj);

	boolean isButton(Object obj);

	boolean isRadioButton(Object obj);

	boolean isTabControl(Object obj);

	void repaintComponent(IComponent who);

	void setFontBold(IComponent who, int mode);

	void setFontItalic(IComponent who, int mode);

	void setFontName(IComponent who, String value);

	void setFontSize(IComponent who, int value);

	void setFontUnderline(IComponent who, int mode);

	void setFontStrikethru(IComponent who, int mode);

	int getFontWidth(IFont font);

	int getFontHeight(IFont font);

	int getFontHeight(GXPanel panel, IFont font);

	/**
	 * loopEvents and doEvents pump pending UI events. isNativeModal and isEventsNewThread report
	 * how dialogs and events are dispatched.
	 */
	void loopEvents(GXWorkpanel panel);

	void doEvents();

	boolean isNativeModal();

	boolean isEventsNewThread();

	IItemEvent getItemEvent(Object iComponent);

	IActionEvent getActionEvent(Object itemControlImpl, int state, String item);

	int getDialogBox(Object parent, String caption, String text, String intString, String cancelString, int style);

	boolean isParentVisible(IComponent who);

	/**
	 * The gxsel and gxnew methods return their results through the one-element arrays they are
	 * given.
	 */
	int gxselcolor(int[] outLng, int color);

	void gxnewfile(String[] file, String title, String outputFmt, String ext, String len);

	int gxselfile(String[] file1, String type, String title, String filter, String predefFilter, long flags);

	void gxselpict(String[] file, String title, String outputFmt, String ext, String len);

	void gxselprn(String[] printer_name);

	int gxseldir(String[] dir, String desc, String root);

	String[] gxselmulfiles(String type, String title, String filter, String predefFilter, long flags);

	int gxselfont(String[] name, double[] size, String[] style);

	double gxcalculate();

	ITabPage getTabPage(ITabControl tabPage, GXPanel panel, String atts, int align, int mode);

	GXComboBox getGXTreeControl(GXComboBox combo, String itemId, IGXButton figure[], GXWorkpanel panel);

	boolean isEventDispatchThread(Object obj);

	wpasswordprompter promptPassword(int defaultDbServer);

	void disableMDIClose();

	void disableMDIMaximizeButton();

	void disableMDIMinimizeButton();

	IMDIFrame getMDIFrame();

	boolean isObjectOpened(String mainProgram);

	boolean objectSetFocus(String mainProgram);

	void initializeStatusBar(IPanel panel, boolean unicodeEnabled, GXWorkpanel gxwin);

	void processPaintMessages();
}
