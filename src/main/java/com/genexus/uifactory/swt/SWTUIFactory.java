/*
 * Supplies SWT-backed widgets, frames, menus, fonts, images and dialogs to the GXWorkpanel layer,
 * and moves work onto the SWT UI thread. The first instance built creates one Display and four
 * cursors held in static fields. Later instances and the static helpers, such as getImage and
 * pumpMessages, all use that shared state, so an instance must be constructed before they are
 * called. Thread hand-offs go through the Display's syncExec and asyncExec, and dialogs run inside
 * invokeAndWait and pass their results out through one-element arrays. One MDI container is
 * created lazily and shared statically; whether it exists decides if new frames are child frames.
 */
package com.genexus.uifactory.swt;

import com.genexus.Application;
import com.genexus.ResourceReader;
import com.genexus.internet.HttpClient;
import com.genexus.platform.NativeFunctions;
import com.genexus.ui.Calculator;
import com.genexus.ui.GXColumna;
import com.genexus.ui.GXComboBox;
import com.genexus.ui.GXMenuBar;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.IGXSubfile;
import com.genexus.ui.wpasswordprompter;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IButton;
import com.genexus.uifactory.ICheckbox;
import com.genexus.uifactory.IChoice;
import com.genexus.uifactory.IColorConstants;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IContainer;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IGXImage;
import com.genexus.uifactory.IGXRadioButton;
import com.genexus.uifactory.IGXRectangle;
import com.genexus.uifactory.IItemEvent;
import com.genexus.uifactory.IKeyCodes;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.ILayoutManager;
import com.genexus.uifactory.IList;
import com.genexus.uifactory.IMDIFrame;
import com.genexus.uifactory.IMenu;
import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IPasswordField;
import com.genexus.uifactory.IRadioButton;
import com.genexus.uifactory.IRadioButtonGroup;
import com.genexus.uifactory.IScrollbar;
import com.genexus.uifactory.ISubfile;
import com.genexus.uifactory.ISubfileImage;
import com.genexus.uifactory.ITabControl;
import com.genexus.uifactory.ITabPage;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.IToolBarButton;
import com.genexus.uifactory.IUIFactory;
import com.genexus.uifactory.UIFactory;
import com.genexus.util.FastVector;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

public class SWTUIFactory implements IUIFactory
{
	/**
	 * Shared by all instances; getDisplay returns null until the first constructor call, and
	 * static helpers such as getImage and pumpMessages call methods on it.
	 */
	private static Display display = null;

	public static Display getDisplay()
	{
		return display;
	}

	/**
	 * These cursors are created once, together with the display, in the first constructor call,
	 * and they are null until then.
	 */
	protected static Cursor WaitCursor;
	protected static Cursor NormalCursor;
	protected static Cursor HSPLITCursor;
	protected static Cursor VSPLITCursor;

	public SWTUIFactory()
	{
		// Only the first instance creates the Display and cursors; later instances reuse them, so
		// the whole process works against a single Display.
		if ( display == null )
		{
			display = new Display();
			WaitCursor = new Cursor( display, SWT.CURSOR_WAIT );
			NormalCursor = new Cursor( display, SWT.CURSOR_ARROW );
			HSPLITCursor = new Cursor( display, SWT.CURSOR_SIZENS );
			VSPLITCursor = new Cursor( display, SWT.CURSOR_SIZEWE );
		}
		// Runs on every construction, not only the first.
		SWTUtil.checkModifiedClasses();
	}



	public GXComboBox getGXTreeControl(GXComboBox combo, String rootName, IGXButton[] buttons, GXWorkpanel workpanel) {

		return new SWTTreeControlUI(combo, rootName, buttons, workpanel);
	}
	///////////////////////////////////////////////////////
	/// Threading
	////////////////////////////////////////////////////////
	public boolean isEventsNewThread()
	{
		// Returns false, so event handling is not moved to a separate thread.
		return false;
	}
	
	public void invokeInEventThread(Object context, Runnable r)
	{		
		// The context argument is ignored; the runnable runs on the display's UI thread and the
		// caller blocks until it finishes, exactly as in invokeAndWait.
		getDisplay().syncExec(r);
	}
	
	public void invokeLater(Runnable r)
	{
		// Queues the runnable for the UI thread and returns at once without waiting for it to run.
		getDisplay().asyncExec(r);
	}
	
	public void invokeAndWait(Runnable r)
	{
		getDisplay().syncExec(r);
	}

	public IToolBar getToolBar(GXWorkpanel wp)
	{
		// An MDI workpanel gets a toolbar bound to its SWTFrame wrapper; otherwise the toolbar is
		// built directly on the frame's native peer, and the casts assume those peer types.
		if ( wp.isMDI() )
		{
			return new SWTMDIToolBar((SWTFrame)wp.getFrame());
		}
		else
		{
			return new SWTToolBar((Decorations) wp.getFrame().getUIPeer());
		}
	}

	public IToolBarButton getToolBarButton(String actionCode, String caption, String name, boolean hasImage, boolean separator)
	{
		return null; // Not yet implemented...
	}

	public ISubfileImage getSubfileImage()
	{
		return new SWTSubfileImage();
	}

	public IMenuBar getMenuBar(GXWorkpanel parent)
	{
		return new SWTMenuBar(parent);
	}

	public IMenuItem getMenuItem(String caption, String name, String shortcut, int modifier, boolean checked, boolean enabled, boolean separator, int keyCode)
	{
			return new SWTMenu(caption, name, shortcut, modifier, checked, enabled, separator, keyCode);
	}

	public IMenu getMenu(String caption, String name, String shortcut, int modifier, boolean enabled)
	{
		return new SWTMenu(caption, name, shortcut, modifier, enabled);
	}

	public IPanel getPanel()
	{
		return new SWTPanel();
	}
	public boolean isDisposed(IPanel panel)
	{
		// Checks the SWT peer directly; the cast requires the panel's peer to be an SWT Widget.
		return ((Widget) panel.getUIPeer()).isDisposed();
	}


	/**
	 * Builds a panel when no parent panel was supplied and picks its native parent in this order:
	 * the frame of the last calling workpanel, then the first open shell on the current display,
	 * then a new hidden shell.
	 */
	protected SWTPanel createPanel()
	{
		SWTPanel panel = new SWTPanel();
		Object parent = null;		
		try
		{
			// A null anywhere along the chain, such as no last caller or no frame, throws
			// NullPointerException; it is swallowed, parent stays null and the fallback below
			// runs.
			parent =  GXWorkpanel.lastCaller().getFrame().getUIPeer();			
		}
		catch(java.lang.NullPointerException e)
		{}

		// The fallback uses Display.getCurrent(), which SWT returns as null on a thread that is
		// not a UI thread, so this path expects to run on the display thread.
		if (parent == null)
		{
			// No caller frame: fall back to an existing shell, or a hidden new one
			Shell [] s = Display.getCurrent().getShells();
			// With no shells open, a new shell is created and hidden, so the panel has a parent
			// without an empty window showing.
			if (s.length == 0)
			{
				s = new Shell[1];
				s[0] = new Shell(Display.getCurrent());
				s[0].setVisible(false);
			}
			parent = s[0];
		}
		panel.initialize(parent);			
		return panel;
	}
	public IList getList(GXPanel parent)
	{
		return new SWTList(parent);
	}
	public IFrame getFrame(boolean resizable, boolean child)
	{
		// The child flag selects SWTChildFrame over SWTFrame; both are built on the shared
		// display.
		return child ? (IFrame) new SWTChildFrame(getDisplay(), resizable) : (IFrame) new SWTFrame(getDisplay(), resizable);
	}

	public IFrame getFrame(boolean resizable)
	{
		// Makes child frames whenever an MDI container already exists, because isMDI only checks
		// that getMDIContainer is non-null; it never creates one.
		return SWTUIFactory.this.getFrame(resizable, SWTUIFactory.this.isMDI());
	}
	public IFrame getFrame(String resourceName)
	{
		throw new Error("SWTUIFactory.getFrame(String icon) not implemented");
	}

	public IComponent getComponent()
	{
		return null;// Not yet implemented...
	}
	public ITabControl getTabControl(GXPanel parent, int x, int y, int width, int height, int hAlign, int vAlign , int border, boolean hideTabs )
	{
		return new SWTTabControl(parent, x, y, width, height, hAlign, vAlign , border, hideTabs );
	}
	public ILayoutManager getLayoutManager(IContainer container, int layout, int columns)
	{
		return null;// Not yet implemented...
	}
	public IButton getButton(String caption)
	{
		return null;
	}

	/**
	 * Created on the first getKeyCodes call and then reused by every instance.
	 */
	private static IKeyCodes keyCodes = null;

	public IKeyCodes getKeyCodes()
	{
		if ( keyCodes == null )
		{
			keyCodes = new SWTKeyCodes();
		}
		return keyCodes;
	}

	public IScrollbar getScrollbar(Object parent, int orientation, int value, int visible, int min, int max)
	{
		return new SWTScrollbar(parent, orientation, value, visible, min, max);
	}
	public ILabel getLabel(GXPanel parent, String text, int alignment, boolean fill, int border)
	{
		return new SWTGXLabel(parent, text, alignment, fill, border);
	}

	public ILabel getLabel(GXPanel parent, String text, int alignment, int backColor, int foreColor, com.genexus.uifactory.IFont font, boolean wordwrap, int border, int x, int y, int width, int height)
	{
		return new SWTGXLabel(parent, text, alignment, backColor, foreColor, font, wordwrap, border, x, y, width, height);
	}

	public ILabel getLabel(GXPanel parent, String text, int border, int backColor, int foreColor, com.genexus.uifactory.IFont font)
	{
		return new SWTGXLabel(parent, text, border, backColor, foreColor, font);
	}
	public IGXButton getGXButton(GXPanel panel, String text, int x, int y, int width, int height, IFont font)
	{
		return new SWTGXButton(panel, text, x, y, width, height, font);
	}
	public IGXButton getGXButton(GXPanel panel, String imageName, int x, int y, int width, int height)
	{
		return new SWTGXButton(panel, imageName, x, y, width, height);
	}

	public IGXRectangle getGXRectangle(GXPanel panel, int thickness, int x, int y, int width, int height, int fillColor, int lineColor, int style)
	{
		return new SWTGXRectangle(panel, thickness, x, y, width, height, fillColor, lineColor, style);
	}
	public ICheckbox getCheckbox(GXPanel parent, String text)
	{
		return new SWTCheckbox(parent, text);
	}
	public ITextArea getTextArea(String text, int rows, int columns, int scrollbars, GXPanel parent, int multilineTextType)
	{
		return new SWTTextArea(parent, text, rows, columns, scrollbars, multilineTextType);
	}

	public ITextArea getTextField(GXPanel parent, int style, int digits, int columns , int top, int width, int height )
	{
		return new SWTTextField(parent, style, digits, columns, top, width, height);
	}
	
	public ITextArea getTextFieldSuggest(GXPanel parent, int style, int digits, int columns , int fillcolor, int textcolor, int grayscale )
	{
		return new SWTTextField(parent, style, digits, columns, fillcolor, textcolor, grayscale, true);
	}

	/**
	 * Builds an ordinary text field and switches it into password mode with setIsPassword(1). The
	 * cast depends on getTextField returning an object that also implements IPasswordField.
	 */
	public IPasswordField getPasswordField(GXPanel parent, int style, int digits, int columns , int top, int width, int height )
	{
		IPasswordField result;
		
		result = (IPasswordField) getTextField( parent,  style,  digits, columns ,  top,  width,  height);
		result.setIsPassword(1);
		
		return result;
	}
	public ISubfile getSubfile(GXPanel parent, GXColumna[] columns, FastVector data, int x, int y, int width, int height, int titleHeight, int leftBorderSize, IGXSubfile peer)
	{
		return new SWTSubfile(parent, columns, data, x, y, width, height, titleHeight, leftBorderSize, peer);
	}
	public IGXImage getGXImage(GXPanel panel, String imageName, int x, int y, int width, int height)
	{
		return new SWTGXImage(panel, imageName, x, y, width, height);
	}
	public IGXRadioButton getGXRadioButton(String title, int items, IGXRectangle frame, GXPanel panel, int x, int y, int width, int height)
	{
		return new SWTGXRadioButton(title, items, frame, panel, x, y, width, height);
	}

	public IChoice getChoice(GXPanel p)
	{
		GXPanel panel = assureGXPanel(p);
		return new SWTChoice(panel);
	}
	
	/**
	 * Returns the given panel unchanged. For null it wraps a new SWTPanel from createPanel in a
	 * GXPanel, so getChoice always gets a parent.
	 */
	protected GXPanel assureGXPanel(GXPanel panel)
	{
		GXPanel result;
		
		result = panel;
		if(panel == null)
		{
			SWTPanel pn = createPanel();
			result = new GXPanel(pn);
		}
		
		return result;
	}

	public boolean isButton(Object o) {
		return o instanceof SWTGXButton;
	}

	public boolean isTextArea(Object o) {
		return o instanceof SWTTextArea;
	}

	public boolean isCombobox(Object o) {
		return o instanceof SWTChoice;
	}

	public boolean isRadioButton(Object o) {
		return o instanceof SWTRadioButton;
	}

	public boolean isSubfile(Object o) {
		return o instanceof SWTSubfile;
	}

	public boolean isTabControl(Object o) {
		return o instanceof SWTTabControl;
	}
	
	/**
	 * A new constants object is built on every call.
	 */
	public IColorConstants getColorConstants() {
		return new SWTColorConstants();
	}

	public int getColor(int index)
	{		
		return SWTColors.getSystemColor(index);
	}

	/**
	 * Packs the three components through SWTUtil.getRGB into the int form that the other colour
	 * methods return.
	 */
	public int getColor(int red, int green, int blue) {
		return SWTUtil.getRGB(new org.eclipse.swt.graphics.RGB(red, green, blue));
	}
	public int getDisplayWidth()
	{
		// Uses the primary monitor's client area, so other monitors are ignored.
		return getDisplay().getPrimaryMonitor().getClientArea().width;
	}

	public int getDisplayHeight()
	{
		return getDisplay().getPrimaryMonitor().getClientArea().height;
	}
	public void repaintComponent(IComponent cmp)
	{}

	public IFont getFont(String name, int style, int size)
	{
		return new SWTFont(name, style, size);
	}

	/**
	 * Reads the component's current font, edits only its first FontData entry, and installs a new
	 * font built from it, keeping the old strikethrough and underline. Mode 1 ORs in the bold bit.
	 * Any other mode subtracts SWT.BOLD, but only when the style is exactly BOLD or BOLD|ITALIC,
	 * so the subtraction never touches other bits. Example: style BOLD|ITALIC with mode 0 becomes
	 * ITALIC.
	 */
	public void setFontBold(IComponent component,int mode)
	{
		FontData[] fdata = getIComponentFont(component).getFontData();
		if (mode == 1)
			fdata[0].setStyle(fdata[0].getStyle()|SWT.BOLD);
		else
			if (fdata[0].getStyle() == SWT.BOLD || fdata[0].getStyle() == (SWT.ITALIC | SWT.BOLD))
				fdata[0].setStyle(fdata[0].getStyle()-SWT.BOLD);
		
		setIComponentFont(component, SWTUtil.getFont(fdata[0].getName(), fdata[0].getStyle(), fdata[0].getHeight(), getFontStrikethru(fdata[0]), getFontUnderline(fdata[0]) ));
	}
	
	/**
	 * Same scheme as setFontBold, applied to the italic bit: mode 1 ORs it in, otherwise it is
	 * subtracted only from ITALIC or ITALIC|BOLD. Example: ITALIC|BOLD with mode 0 leaves BOLD.
	 */
	public void setFontItalic(IComponent component,int mode)
	{
		FontData[] fdata = getIComponentFont(component).getFontData();
		if (mode == 1)
			fdata[0].setStyle(fdata[0].getStyle()|SWT.ITALIC);
		else
			if (fdata[0].getStyle() == SWT.ITALIC || fdata[0].getStyle() == (SWT.ITALIC | SWT.BOLD))
				fdata[0].setStyle(fdata[0].getStyle()-SWT.ITALIC);
		
		setIComponentFont(component, SWTUtil.getFont(fdata[0].getName(), fdata[0].getStyle(), fdata[0].getHeight(), getFontStrikethru(fdata[0]),  getFontUnderline(fdata[0])));
	}
	
	/**
	 * Keeps name, style, height and strikethrough, and sets underline to true only when mode is 1;
	 * any other mode turns it off.
	 */
	public void setFontUnderline(IComponent component,int mode)
	{
		FontData[] fdata = getIComponentFont(component).getFontData();
		setIComponentFont(component, SWTUtil.getFont(fdata[0].getName(), fdata[0].getStyle(), 
						fdata[0].getHeight(), getFontStrikethru(fdata[0]) , (mode==1)));
	}
	
	/**
	 * Mirror of setFontUnderline: strikethrough becomes mode == 1 and the current underline is
	 * carried over.
	 */
	public void setFontStrikethru(IComponent component,int mode)
	{
		FontData[] fdata = getIComponentFont(component).getFontData();
		setIComponentFont(component, SWTUtil.getFont(fdata[0].getName(), fdata[0].getStyle(), fdata[0].getHeight(), (mode==1), getFontUnderline(fdata[0])));
	}
	
	/**
	 * Unlike the style setters, this uses the three-argument SWTUtil.getFont, so underline and
	 * strikethrough are not passed to the new font.
	 */
	public void setFontName(IComponent component,String name)
	{
		FontData[] fdata = getIComponentFont(component).getFontData();
		fdata[0].setName(name);
		setIComponentFont(component, SWTUtil.getFont(fdata[0].getName(), fdata[0].getStyle(), fdata[0].getHeight()));
	}
	
	/**
	 * The size is stored as the FontData height in points; like setFontName, this does not pass
	 * underline or strikethrough along.
	 */
	public void setFontSize(IComponent component,int size)
	{
		FontData[] fdata = getIComponentFont(component).getFontData();
		fdata[0].setHeight(size);
		setIComponentFont(component, SWTUtil.getFont(fdata[0].getName(), fdata[0].getStyle(), fdata[0].getHeight()));
	}
	
	/**
	 * Reads the Windows LOGFONT field behind FontData.data, which SWT provides only on its Windows
	 * build; every other platform reports false.
	 */
	public boolean getFontUnderline(FontData fdata)
	{
		if (NativeFunctions.isWindows())
			return (fdata.data.lfUnderline==1);
		else
			return false;
	}
	
	/**
	 * Same platform split as getFontUnderline, reading the strike-out field instead.
	 */
	public boolean getFontStrikethru(FontData fdata)
	{
		if (NativeFunctions.isWindows())
			return (fdata.data.lfStrikeOut==1);
		else
			return false;
	}
		
	public int getFontWidth(com.genexus.uifactory.IFont font)
	{
		return 12;
	}
	
	/**
	 * Triples the point height of the peer's first FontData entry; a 10-point font gives 30.
	 */
	public int getFontHeight(com.genexus.uifactory.IFont font) 
	{
		return ((Font)font.getUIPeer()).getFontData()[0].getHeight() * 3;
	}
	
	/**
	 * Adds one to the point height before dividing by 72 and multiplying by the panel's vertical
	 * pixels per inch, then truncates through Float.intValue. Example: 10 points at 96 per inch
	 * gives 11 / 72 * 96 = 14.67, returned as 14.
	 */
	public int getFontHeight(GXPanel p, com.genexus.uifactory.IFont font) 
	{
		// Point size converted to pixels at the panel's vertical resolution
		return new Float (((((Font)font.getUIPeer()).getFontData()[0].getHeight()+1.0f)/72.0f) * p.getPixelsPerInchY()).intValue() ;
	}
		
	/**
	 * A native component gets the font set on its SWT Control. Any other component is cast to
	 * SWTLightweightComponent and given the font wrapped in an SWTFont, so a component of neither
	 * kind throws ClassCastException.
	 */
	private void setIComponentFont (IComponent component, Font font)
	{
		if (component.getUIPeer() instanceof Control)
		{
			((Control)component.getUIPeer()).setFont(font);		
		}
		else
			((SWTLightweightComponent) component).setIFont(new SWTFont(font));
	}

	/**
	 * Reads the font back along the same two paths that setIComponentFont writes, so the font
	 * setters above work on both kinds of component.
	 */
	private Font getIComponentFont(IComponent component)
	{
		if (component.getUIPeer() instanceof Control)
			return ((Control)component.getUIPeer()).getFont();
		else
			return (Font)((SWTLightweightComponent) component).getIFont().getUIPeer();
	}

	/**
	 * Runs a nested event loop that dispatches UI events until the workpanel's shell is disposed,
	 * sleeping while the queue is empty. It blocks the caller the whole time, and SWT requires it
	 * to run on the display thread.
	 */
	public void loopEvents(GXWorkpanel parent)
	{
		Canvas frame = ((SWTFrame) parent.getFrame()).getShell();
		while (!frame.isDisposed())
		{
			if (!getDisplay().readAndDispatch())
				getDisplay().sleep();
		}
	}

	public boolean isNativeModal()
	{
		return true;
	}

	public IActionEvent getActionEvent(Object source, int id, String actionCommand)
	{
		// Only the source is kept; the id and actionCommand arguments are ignored.
		return new SWTActionEvent(source, null);
	}
	
	public IItemEvent getItemEvent(Object source)
	{
		return new SWTItemEvent(source);
	}

	/**
	 * Shows a modal SWT MessageBox on the UI thread and maps the button pressed to 0 for OK, 1 for
	 * YES and 2 for anything else, such as NO or closing the box. While a workpanel owns the box,
	 * that workpanel is flagged as being in a message box, and keyboard focus is restored once the
	 * box closes.
	 */
	public int getDialogBox(Object owner, String title, String msg, String msgType, String defaultButton, int defaultResponse)
	{
		final Control[] activeFocusControl = new Control[1];				
				
		final Shell parent;
		final Shell parent2[] = new Shell[1];
		
		Object owner2 = owner;
		// An owner that is neither a GXWorkpanel nor a Shell is replaced by the last calling
		// workpanel.
		if (owner2 == null || !(owner2 instanceof GXWorkpanel || owner2 instanceof Shell) )
		{
			owner2  =  GXWorkpanel.lastCaller();
		}
		if (owner2 instanceof GXWorkpanel)
		{
			GXWorkpanel wpowner = (GXWorkpanel) owner2;
			wpowner.setInMessageBox(true);
			if (wpowner.isMDI())
				parent2[0] = getMDIInstance().getUIPeer();
			else				
				parent2[0] = (Shell) wpowner.getFrame().getUIPeer();
		}
		
		// parent stays null unless the owner resolved to a GXWorkpanel, and the runnable then
		// creates a shell of its own.
		parent = parent2[0];
		final String text1 = msg;
		final String title1 = title;
		// The result leaves the runnable through a one-element array, because locals captured by
		// an anonymous class must be effectively final.
		final int[] result = new int[1];
		final int	msgStyle;
		// A null defaultButton gives a single OK button; any other value, whatever its text, gives
		// YES and NO buttons.
		if (defaultButton == null)
			msgStyle = SWT.OK;
		else
		{
			msgStyle = SWT.YES | SWT.NO;
		}

		invokeAndWait(new Runnable() {public void run()
		{
			// The focused control is captured on the UI thread before the box opens, so focus can
			// be returned to it afterwards.
			activeFocusControl[0] = getDisplay().getFocusControl();
			boolean created = false;
			Shell theParent = parent;
			if (theParent == null)
			{
				created = true;
				theParent = new Shell();
			}
			MessageBox mbox = new MessageBox(theParent, msgStyle);							        		
			mbox.setMessage(text1);
			mbox.setText(title1);
			// Only defaultResponse 1 posts the extra key events; any other value posts nothing.
			if (defaultResponse == 1)
			{
				// Simulate a TAB keystroke to move focus to the second button
				Event event = new Event();
				event.keyCode = SWT.TAB;
				event.type = SWT.KeyDown;
				getDisplay().post(event);
				event = new Event();
				event.keyCode = SWT.TAB;
				event.type = SWT.KeyUp;
				getDisplay().post(event);
			}
			// open() blocks until the box is closed and returns the SWT constant of the button
			// that was pressed.
			result[0] = mbox.open();
			// Only a shell created here is disposed; an owner's shell stays open.
			if (created)				
				theParent.dispose();
		}
		});
		// After invokeAndWait returns, focus goes back to the saved control and the in-message-box
		// flag set above is cleared.
		if (owner2 instanceof GXWorkpanel)
		{
			if (activeFocusControl[0] != null)
				activeFocusControl[0].forceFocus();
			((GXWorkpanel) owner2).setInMessageBox(false);
		}
		switch (result[0])
		{
	        case SWT.OK: return 0;
        	case SWT.YES: return 1;
	        default:
		        return 2;
		}
	}
	public IRadioButtonGroup getRadioButtonGroup()
	{
		return null;// Not yet implemented... 
	}
	public IRadioButton getRadioButton(String caption)
	{
		return null; // Not yet implemented...
	}
	/**
	 * Resolves the logical name with UIFactory.getImageName. It then tries, in order, the resource
	 * stream, an HTTP download when no resource was found and the name starts with "http", and
	 * finally the name as a file path. Any exception yields the not-found image, and if building
	 * that also fails, a blank 1x1 image.
	 */
	public static Image getImage(String fileName)
	{
		try 
		{			
			String s = UIFactory.getImageName(fileName);
			InputStream is = ResourceReader.getResourceAsStream(s);
			if (is == null && s.startsWith("http")) 
			{			
				try
				{					
					is = HttpClient.getInputStream(s);				
				}
				catch(IOException e)
				{
					// A failed download is only logged; is stays null and the file-path load below
					// is tried next.
					System.err.println(e.toString());
				}
			}		
			if (is != null) return new Image(getDisplay(), is);
			return new Image(getDisplay(), s);
		} 
		catch (Exception e) 
		{
			System.err.println(e.toString());	
			try
			{
				return getImageNotFound();
			}
			catch(Exception e2)
			{
				// can't find image.
			}
		}
		return new Image(getDisplay(), 1, 1); 
	}

	/**
	 * Builds a 2 by 2 placeholder image in memory from the fixed palette and pixel bytes below,
	 * with no file or resource access.
	 */
	protected static Image getImageNotFound()
	{
		return new Image(getDisplay(), 
				new ImageData(2, 2, 8, new PaletteData(255, 255, 255), 2, new byte[] {0, -1, -1, 0}));	
	}
	
	/**
	 * Walks up to the topmost ancestor control and returns its visibility, so the component's own
	 * visible flag is not consulted.
	 */
	public boolean isParentVisible(IComponent c)
	{
		Control comp = ((Control)c.getUIPeer());
		while (comp.getParent() != null)
			comp = comp.getParent();
		return comp.getVisible();
	}

	public String[] gxselmulfiles(String filename, String path, String wildcard, String dflt, long options)
	{
		return SWTCommonDialogs.gxselmulfiles(filename, path, wildcard, dflt, options, true);
	}

	public void gxnewfile(String[] filename, String path, String wildcard, String dflt, String ext)
	{
		
		// Only the first name in the dialog's result array is stored; the caller passes a
		// one-element array to receive it.
		filename[0] = SWTCommonDialogs.gxnewfile(path, wildcard, dflt, ext)[0];
	}

	public int gxselfile(String[] filename, String path, String wildcard, String dflt, String ext, long options)
	{
		
		// Passes false where gxselmulfiles passes true, stores only the first returned entry, and
		// returns 1 whatever the dialog produced.
		filename[0] = SWTCommonDialogs.gxselmulfiles(path, wildcard, dflt, ext, options, false)[0];
		return 1;
	}

	public void gxselpict(String[] filename, String path, String wildcard, String dflt, String ext)
	{}

	public void gxselprn(String[] printername)
	{}

	public int gxseldir(String[] dirname, String path, String wildcard)
	{
		return SWTCommonDialogs.gxseldir(dirname, path, wildcard);
	}

	public int gxselfont(String[] fontName, double[] size, String[] style)
	{
		return SWTCommonDialogs.gxselfont(fontName, size, style);
	}
	public double gxcalculate()
	{		
		return new Calculator(0.0).getResult().doubleValue();
	}
	
	public int gxselcolor(int[] color, int initialColor)
	{
		return SWTCommonDialogs.gxselcolor(color, initialColor);
	}
	
	/**
	 * Dispatches at most one pending event. Any Throwable, including the error SWT raises off the
	 * display thread, is caught and turned into false, so calling loops stop instead of seeing the
	 * exception.
	 */
	public static boolean pumpMessages() {
		boolean bContinue = true;

		try
		{
			getDisplay().readAndDispatch();
		} catch (Throwable e)
		{
			bContinue = false;
		}
		
		return bContinue;		
	}

	/**
	 * Dispatches up to 20 times and stops early only when pumpMessages reports a failure; an empty
	 * queue does not end the loop, because readAndDispatch's result is ignored there.
	 */
	public void doEvents()
	{
		for(int i=0; i < 20; i++)
		{
			if ( ! pumpMessages())
				break;
		}
	}
	
	public void processPaintMessages()
	{
		SWTUtil.processPaintMessages();
	}
	public ITabPage getTabPage(ITabControl control, GXPanel panel, String caption, int right, int bottom)
	{
		return new SWTTabPage(control, panel, caption, right, bottom);
	}
	
	public boolean isEventDispatchThread(Object uipeer)
	{
		// The uipeer argument is ignored; the check compares the current thread with the shared
		// display's UI thread.
		return getDisplay().getThread() == Thread.currentThread();
	}

	/**
	 * Public and static, so it can be assigned directly as well as lazily by getMDIInstance;
	 * getMDIContainer and isMDI only read it and never create it.
	 */
	public static ISWTMDIFrame mdiInstance = null;
	public static ISWTMDIFrame getMDIContainer()
	{
		return mdiInstance;	
	}

	public static ISWTMDIFrame getMDIInstance()
	{
		// Created on the first request, as the lightweight variant when useLightweightMDI says so
		// and otherwise as the native SWTMDIFrame; later calls return the same instance.
		if ( mdiInstance == null )
		{			
			mdiInstance =  useLightweightMDI() ? ( ISWTMDIFrame) new SWTLightweightMDIFrame() : (ISWTMDIFrame) new SWTMDIFrame();			
		}
		return mdiInstance;
	}

	public static boolean useLightweightMDI()
	{
		// True on Unix, when the LightweightMDI system property is "true" in any case, or when the
		// client preference LIGHTWEIGHTMDI is "1". The checks short-circuit, so on Unix the client
		// context is never consulted.
		return (NativeFunctions.isUnix() ||
				System.getProperties().getProperty("LightweightMDI", "false").equalsIgnoreCase("true") ||
				Application.getClientContext().getClientPreferences().getProperty("LIGHTWEIGHTMDI", "0").equalsIgnoreCase("1"));		
	}

	/**
	 * Builds and runs the password prompter on the UI thread, passing one-element arrays that hold
	 * empty strings, and hands the prompter back through a one-element array once invokeAndWait
	 * returns.
	 */
	public wpasswordprompter promptPassword(final int actType)
	{
		final wpasswordprompter[] ret = new wpasswordprompter[1];
		invokeAndWait(new Runnable() {
			public void run() {
				ret[0] = new wpasswordprompter(actType);
				ret[0].execute(new String[] {""}, new String[]{""});
			};
		});
		return ret[0];
	}
	public void disableMDIClose() {
	}
	public void disableMDIMaximizeButton() {
	}
	public void disableMDIMinimizeButton() {
	}
	public IMDIFrame getMDIFrame() {
		
		return getMDIContainer();
	}
	public boolean isMDI() {
		return getMDIContainer() != null;
	}
	public boolean isObjectOpened(String name)
	{
		return false;
	}
	public boolean objectSetFocus(String name)
	{
		return false;
	}

	/**
	 * In MDI mode the shared MDI frame takes the status bar. Otherwise the panel is attached to
	 * the workpanel's own shell, and a resize listener moves it to the bottom each time the shell
	 * is resized.
	 */
	public void initializeStatusBar(IPanel panel, boolean isMDI, final GXWorkpanel workpanel)
	{
		final SWTPanel statusBar = (SWTPanel)panel;
		if (isMDI)
		{
			getMDIInstance().initializeStatusBar(statusBar);
		}
		else
		{
			statusBar.initialize(workpanel.getFrame().getUIPeer());
			((Control)workpanel.getFrame().getUIPeer()).addControlListener
			(new ControlAdapter()
					{
				// Each listener has its own flag, so each workpanel skips only its own first
				// resize event.
				public boolean firstTime = true;
				
				public void controlResized (ControlEvent e)
				{
					// The first resize is skipped; later ones keep the status bar at the bottom
					if (!firstTime)
					{
						GXMenuBar menuBar = workpanel.menuBar;
						// The bottom offset is 22 pixels without a menu bar and otherwise the menu
						// bar's client height minus 25. Example: a client area 400 high with no
						// menu bar places the status bar at y = 378.
						int spaceWithMenu = menuBar == null ? 22 : menuBar.getClientHeight() - 25;
						SWTFrame frame = (SWTFrame) workpanel.getFrame();
						int statusBarTop = ((Shell) frame.getUIPeer()).getClientArea().height - spaceWithMenu;
						statusBar.setLocation(0, statusBarTop);
						// The width is set through the workpanel's statusBar field rather than the
						// local panel, stretching the bar to the workpanel's width.
						workpanel.statusBar.setWidth(workpanel.getWidth());
					}
					else
						firstTime=false;
				}

				}
			);	
		}
	}
}
