/*
 * Picks one UI toolkit factory when the class is first loaded, then forwards nearly every request
 * to it: widgets, menus, event loops, fonts, colors, dialogs and MDI frames. The static
 * initializer reads the preferred UI from the client preferences, or probes the classpath through
 * getBestUI. It sets the matching isXXX flag and builds the factory by reflection into the shared
 * field ui, which every forwarding method uses. If that instance cannot be built, the class fails
 * to load. A few methods add behavior of their own: button focus traversal, bmp-to-gif image
 * substitution, and MDI helpers that turn results into numeric codes.
 */
package com.genexus.uifactory;

import com.genexus.Application;
import com.genexus.ClientPreferences;
import com.genexus.PrivateUtilities;
import com.genexus.platform.NativeFunctions;
import com.genexus.ui.GXColumna;
import com.genexus.ui.GXComboBox;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.IGXSubfile;
import com.genexus.ui.wpasswordprompter;
import com.genexus.util.FastVector;

import java.io.File;
import java.net.URL;

public final class UIFactory
{
	/**
	 * Toolkit flags read by isWFC, isJFC, isAWT, isSWT and getUIName; the initializer and
	 * getBestUI set at most one of them, and none for an unrecognized preference value.
	 */
	private static boolean isWFC=false;
	private static boolean isJFC=false;
	private static boolean isAWT=false;
	private static boolean isSWT=false;
	/**
	 * Factory instance assigned once by the static initializer; it is never null after a
	 * successful class load, so the forwarding methods call it without checks.
	 */
	private static IUIFactory ui;

	private static final String awtFactory = "com.genexus.uifactory.awt.AWTUIFactory";
	private static final String jfcFactory = "com.genexus.uifactory.jfc.JFCUIFactory";
	private static final String wfcFactory = "com.genexus.uifactory.wfc.WFCUIFactory";
	private static final String swtFactory = "com.genexus.uifactory.swt.SWTUIFactory";

	/**
	 * Public and mutable; read only by the getGXButton overloads on runtimes older than 1.4, where
	 * true makes new buttons non-focus-traversable.
	 */
	public static boolean isManagingFocus = true;

	static
	{
		// AWT is the default factory, used for preference 1 and also for any value outside 0 to 4;
		// in the latter case no flag is set, yet getUIName still reports "AWT".
		String assignedUIFactory = awtFactory;
		// Without a client context there are no preferences to read, so the toolkit is chosen by
		// probing which classes are present.
		if (Application.getClientContext() == null)
		{
			assignedUIFactory = getBestUI();
		}
		else
		{
			// Preference codes: 0 means auto-detect, 1 AWT, 2 JFC (Swing), 3 WFC, 4 SWT; each
			// branch sets the flag for the factory it selects.
			if (Application.getClientContext().getClientPreferences().getPREFERRED_UI()== 0)
			{
				assignedUIFactory = getBestUI();
			}
			else if (Application.getClientContext().getClientPreferences().getPREFERRED_UI()== 2)
			{
				assignedUIFactory = jfcFactory;
				isJFC=true;
			}
			else if (Application.getClientContext().getClientPreferences().getPREFERRED_UI()== 1)
			{
				isAWT=true;
			}
			else if (Application.getClientContext().getClientPreferences().getPREFERRED_UI()== 3)
			{
				assignedUIFactory = wfcFactory;
				isWFC=true;
			}				
			else if (Application.getClientContext().getClientPreferences().getPREFERRED_UI()== 4)
			{
				assignedUIFactory = swtFactory;
				isSWT = true;
			}
		}

		try
		{
			// Needs a public no-argument constructor; any failure (class not found, wrong type,
			// constructor error) becomes an InternalError thrown from static initialization, after
			// which the JVM reports NoClassDefFoundError on later uses of this class.
			ui = (IUIFactory) Class.forName(assignedUIFactory).newInstance();
		}
		catch (Exception e)
		{
			throw new InternalError("Can't select UI to use:" + e.toString());
		}

	}

	/**
	 * Tests the flags in the order WFC, JFC, SWT and falls back to "AWT" when none of these is
	 * set, including when isAWT itself is false.
	 */
	public static String getUIName()
	{
		if(isWFC())
			return "WFC";
		if(isJFC())
			return "JFC";
		if(isSWT())
			return "SWT";
		return "AWT";
	}

	public static boolean isSWT() { return isSWT; }
	public static boolean isJFC() { return isJFC; }
	public static boolean isAWT() { return isAWT; }
	public static boolean isWFC() { return isWFC; }

	public static boolean isEventsNewThread()
	{
		return ui.isEventsNewThread();
	}

	/**
	 * Which thread runs r, and when, is decided entirely by the selected factory; the same holds
	 * for invokeInEventThread and invokeAndWait below.
	 */
	public static void invokeLater(Runnable r)
	{
		ui.invokeLater(r);
	}
	public static void invokeInEventThread(Object component, Runnable r)
	{
		ui.invokeInEventThread(component, r);
	}

	public static void invokeAndWait(Runnable r)
	{
		ui.invokeAndWait(r);
	}

	public static ISubfileImage getSubfileImage()
	{
		return ui.getSubfileImage();
	}

	/**
	 * Probes in priority order WFC, SWT, Swing, then AWT, and returns the first factory whose
	 * marker class is present. It writes the flags as a side effect, so calling it after
	 * initialization changes what the isXXX methods and getUIName report without replacing ui.
	 */
	public static String getBestUI()
	{
		if (NativeFunctions.isNetscape()){
			// Under Netscape, WFC is never chosen, even if its class is on the classpath.
			isWFC = false;
		}else{
			isWFC=PrivateUtilities.isClassPresent("com.ms.wfc.ui.Form");
		}

		if (isWFC)
			return wfcFactory;
		else if(PrivateUtilities.isClassPresent("org.eclipse.swt.widgets.Shell")){
			isSWT = true;
			return swtFactory;
		}else{
			// Assigned rather than only set to true, so isJFC ends up false when
			// javax.swing.JFrame is absent and the AWT branch is taken.
			isJFC=PrivateUtilities.isClassPresent("javax.swing.JFrame");

			if (isJFC)
				return jfcFactory;
			else
			{
				isAWT=true;
				return awtFactory;
			}
		}
	}

	public static IToolBar getToolBar(GXWorkpanel GXw)
	{
		return ui.getToolBar(GXw);
	}

	public static IToolBarButton getToolBarButton(String text, String name, String iconFile, boolean visible, boolean enabled)
	{
		return ui.getToolBarButton(text, name, iconFile,visible,enabled);
	}

	public static IMenuBar getMenuBar(GXWorkpanel GXw)
	{
		return ui.getMenuBar(GXw);
	}

	public static IMenuItem getMenuItem(String caption, String name, String shortcut, int modifiers, boolean checkable, boolean enabled, boolean b2)
	{
		// Passes keyCode 0 when the caller gives no keyCode.
		return getMenuItem(caption, name, shortcut, modifiers,checkable,enabled,b2,0);
	}

	public static IMenuItem getMenuItem(String caption, String name, String shortcut, int modifiers, boolean checkable, boolean enabled, boolean b2, int keyCode)
	{
		return ui.getMenuItem(caption, name, shortcut, modifiers,checkable,enabled,b2,keyCode);
	}

	public static IMenu getMenu(String caption, String name, String shortcut, int modifiers, boolean enabled)
	{
		return ui.getMenu(caption, name, shortcut, modifiers,enabled);
	}

	public static IFrame getActiveFrame()
	{
		return null;
	}

	public static void setActiveFrame(IFrame frame)
	{
	}

	public static ITabControl getTabControl(GXPanel GXw, int x, int y, int w, int h, int multiline, int imageColIndex, int skipCol, boolean fixedTabWidth)
	{
		return ui.getTabControl(GXw, x, y, w, h, multiline, imageColIndex, skipCol, fixedTabWidth);
	}

	public static IPanel getPanel()
	{
		return ui.getPanel();
	}

	public static boolean isDisposed(IPanel win)
	{
		return ui.isDisposed(win);
	}

	public static IFrame getFrame(boolean modal)
	{
		return ui.getFrame(modal);
	}

	public static IFrame getFrame(boolean modal, boolean child)
	{
		return ui.getFrame(modal, child);
	}

	public static IFrame getFrame(String text)
	{
		return ui.getFrame(text);
	}

	public static ILayoutManager getLayoutManager(IContainer control, int width, int height)
	{
		return ui.getLayoutManager(control,width,height);
	}

	public static IButton getButton(String defaultText)
	{
		return ui.getButton(defaultText);
	}

	public static IScrollbar getScrollbar(Object parent, int orientation, int value, int visible, int min, int max)
	{
		return ui.getScrollbar(parent,orientation, value,visible, min, max);
	}

	public static ILabel getLabel(GXPanel panel, String caption, int align, boolean fill, int border)
	{
		return ui.getLabel(panel, caption, align, fill,border);
	}

	public static ILabel getLabel(GXPanel panel, String caption, int align, int backColor, int textColor, IFont font, boolean wordWrap,
	int border, int left, int top, int width, int height)
	{
		return ui.getLabel(panel, caption, align, backColor, textColor, font, wordWrap,border, left, top, width, height);
	}

	public static ILabel getLabel(GXPanel panel, String caption, int border, int backColor, int textColor, IFont font)
	{
		return ui.getLabel(panel, caption, border, backColor, textColor, font);
	}

	public static IGXButton getGXButton(GXPanel panel, String caption, int left, int top, int width, int height, IFont font)
	{
		// On Java 1.4 or later the button is always focus-traversable. On older runtimes it is
		// traversable only when isManagingFocus is false; for example, with isManagingFocus true
		// it gets setFocusTraversable(false).
		IGXButton result = ui.getGXButton(panel, caption, left, top, width, height, font);
		if (NativeFunctions.is14orGreater())
		{
			result.setFocusTraversable(true);
		}
		else
		{
			result.setFocusTraversable(!isManagingFocus);
		}
		return result;
	}

	public static IGXButton getGXButton(GXPanel panel, String imageName, int left, int top, int width, int height)
	{
		// Image buttons follow the same focus rule as the caption overload above.
		IGXButton result = ui.getGXButton(panel, imageName, left, top, width, height);
		if (NativeFunctions.is14orGreater())
		{
			result.setFocusTraversable(true);
		}
		else
		{
			result.setFocusTraversable(!isManagingFocus);
		}
		return result;
	}

	public static IChoice getChoice(GXPanel control)
	{
		return ui.getChoice(control);
	}

	public static GXComboBox getGXTreeControl(GXComboBox control, String caption, IGXButton[] navStars, GXWorkpanel workpanel)
	{
		return ui.getGXTreeControl(control, caption, navStars,workpanel);
	}

	public static IList getList(GXPanel control)
	{
		return ui.getList(control);
	}

	public static ICheckbox getCheckbox(GXPanel control, String caption)
	{
		return ui.getCheckbox(control, caption);
	}

	public static IGXImage getGXImage(GXPanel panel, String imageName, int left, int top, int width, int height)
	{
		return ui.getGXImage(panel, imageName, left, top, width, height);
	}

	public static ITextArea getTextArea(String text, int rows, int columns, int scrollbars, GXPanel panel, int multilineTextType)
	{
		return ui.getTextArea(text, rows, columns, scrollbars, panel, multilineTextType);
	}

	/**
	 * Single-line text fields are returned through the same ITextArea interface as multi-line
	 * areas.
	 */
	public static ITextArea getTextField(GXPanel panel, int width, int height, int columns, int editType, int top, int flags)
	{
		return ui.getTextField(panel, width, height, columns, editType, top, flags);
	}

	public static ITextArea getTextFieldSuggest(GXPanel panel, int width, int height, int columns, int editType, int top, int flags)
	{
		return ui.getTextFieldSuggest(panel, width, height, columns, editType, top, flags);
	}

	public static IPasswordField getPasswordField(GXPanel panel, int columns, int width, int top, int font, int type, int flags)
	{
		return ui.getPasswordField(panel, columns, width, top, font, type, flags);
	}

	public static IGXRadioButton getGXRadioButton(String caption, int itemCount, IGXRectangle rect, GXPanel panel, int x, int y, int width, int height)
	{
		return ui.getGXRadioButton(caption, itemCount, rect, panel, x, y, width, height);
	}

	public static IGXRectangle getGXRectangle(GXPanel panel, int thickness, int left, int top , int width, int height,int fillColor,int lineColor,int style)
	{
		return ui.getGXRectangle(panel, thickness, left, top ,width,height,fillColor,lineColor,style);
	}

	public static void doEvents()
	{
		ui.doEvents();
	}	

	public static void loopEvents(GXWorkpanel workpanel)
	{
		ui.loopEvents(workpanel);
	}	

	public static boolean isCombobox(Object control)
	{
		return ui.isCombobox(control);
	}

	public static boolean isRadioButton(Object control)
	{
		return ui.isRadioButton(control);
	}

	public static boolean isSubfile(Object control)
	{
		return ui.isSubfile(control);
	}

	public static boolean isTextArea(Object control)
	{
		return ui.isTextArea(control);
	}

	public static boolean isTabControl(Object control)
	{
		return ui.isTabControl(control);
	}

	public static boolean isButton(Object control)
	{
		return ui.isButton(control);
	}

	/**
	 * The returned int uses the selected factory's own color encoding, so values may differ
	 * between toolkits.
	 */
	public static int getColor(int r, int g, int b)
	{
		return ui.getColor(r,g,b);
	}

	public static int getColor(int color)
	{
		return ui.getColor(color);
	}

	public static IColorConstants getColorConstants()
	{
		return ui.getColorConstants();
	}

	public static int getDisplayWidth()
	{
		return ui.getDisplayWidth();
	}

	public static int getDisplayHeight()
	{
		return ui.getDisplayHeight();
	}

	public static void repaintComponent(IComponent ctrl)
	{
		ui.repaintComponent(ctrl);
	}

	public static IFont getFont( String faceName, int style, int size )
	{
		return ui.getFont(faceName, style, size);
	}

	public static IKeyCodes getKeyCodes( )
	{
		return ui.getKeyCodes();
	}

	public static void setFontBold(IComponent component, int bold)
	{
		ui.setFontBold(component, bold);
	}

	public static void setFontItalic(IComponent component, int italic)
	{
		ui.setFontItalic(component, italic);
	}

	public static void setFontUnderline(IComponent component, int underline)
	{
		ui.setFontUnderline(component, underline);
	}

	public static void setFontStrikethru(IComponent component, int strikethru)
	{
		ui.setFontStrikethru(component, strikethru);
	}

	public static void setFontName(IComponent component, String name)
	{
		ui.setFontName(component, name);
	}

	public static void setFontSize(IComponent component, int size)
	{
		ui.setFontSize(component, size);
	}

	public static int getFontWidth(IFont font)
	{
		return ui.getFontWidth(font);
	}

	public static int getFontHeight(GXPanel GXw, IFont font)
	{
		return ui.getFontHeight(GXw, font);
	}

	public static int getFontHeight(IFont font)
	{
		return ui.getFontHeight(font);
	}

	public static boolean isNativeModal( )
	{
		return ui.isNativeModal();
	}

	public static IItemEvent getItemEvent(Object source)
	{
		return ui.getItemEvent(source);
	}

	public static IActionEvent getActionEvent(Object source, int type, String key)
	{
		return ui.getActionEvent(source, type, key);
	}

	public static int getDialogBox(Object parent, String title, String message, String button1Text, String button2Text, int type)
	{
		return ui.getDialogBox(parent, title, message, button1Text, button2Text, type);
	}

//radio buttons

	public static IRadioButtonGroup getRadioButtonGroup()
	{
		return ui.getRadioButtonGroup();
	}

	public static boolean isParentVisible(IComponent control)
	{
		return ui.isParentVisible(control);
	}

	public static IRadioButton getRadioButton(String text)
	{
		return ui.getRadioButton(text);
	}

	/**
	 * All subfile parameters are passed to the factory unchanged and in the same order.
	 */
	public static ISubfile getSubfile(GXPanel GXparm1, GXColumna[] GXparm2, FastVector GXparm3, int GXparm4, int GXparm5, int GXparm6, int GXparm7, int GXparm8, int GXparm9, IGXSubfile GXparm10)
	{
		return ui.getSubfile(GXparm1,GXparm2,GXparm3,GXparm4, GXparm5, GXparm6, GXparm7, GXparm8, GXparm9, GXparm10);
	}

	/** Client preferences */

   /** Returns the client preferences object for this application*/
	public static com.genexus.ClientPreferences getClientPreferences()
	{
			// Unlike the static initializer, this does not handle a missing client context; with
			// no context the call fails with a NullPointerException.
			return com.genexus.Application.getClientContext().getClientPreferences();
	}

   /** Returns the image name */
	public static String getImageName(String name)
	{
		// A null name throws NullPointerException here. The trimmed name is returned unchanged
		// unless it has a bmp extension and IMAGE_SUBST is non-zero.
		name = name.trim();
	    if (com.genexus.PrivateUtilities.hasExtension(name, "bmp") && (getClientPreferences().getIMAGE_SUBST()!= 0))
	    {
			// IMAGE_SUBST 1 swaps the extension without checking that the file exists, e.g. "
			// logo.bmp" becomes "logo.gif"; any other non-zero value swaps only when the gif can
			// be found.
			if (com.genexus.Application.getClientContext().getClientPreferences().getIMAGE_SUBST() == 1)
	       {
				   return com.genexus.PrivateUtilities.setExtension(name, "gif");
		  	}
		    else
		    {
	       String alternate = com.genexus.PrivateUtilities.setExtension(name, "gif");
					// Outside an applet the gif is looked up as a local file, resolved against the
					// working directory when the path is relative.
					if (Application.getApplet() == null)
					{
						File f = new java.io.File(alternate);
						if (f.exists())
							return alternate;
					}
					else
					{
						// Uses the gif only if it can be opened from the applet's code base
						try
						{
							// The URL is built by appending the name to the code base string.
							// Opening the stream proves the gif is reachable; any failure falls
							// through to return the trimmed bmp name.
							URL url2= new URL( Application.getApplet().getCodeBase() + alternate  );
							url2.openStream();
							return alternate;
						}
						catch(Exception e )
						{
						}
		       }
	       }
			}
	    return name;
	}

	//######## utility methods #######
	public static String[] gxselmulfiles(String GXparm1, String GXparm2, String GXparm3, String GXparm4, long GXparm5)
	{			
		return ui.gxselmulfiles(GXparm1, GXparm2, GXparm3, GXparm4, GXparm5);
	}


	public static  int gxselcolor(int [] colors, int initialColor)
	{				
		return ui.gxselcolor(colors, initialColor);
	}


	public static void gxnewfile(String[] GXparm1, String GXparm2, String GXparm3, String GXparm4, String GXparm5)
	{		
		ui.gxnewfile(GXparm1, GXparm2, GXparm3, GXparm4, GXparm5);
	}

	public static int gxselfile(String[] GXparm1, String GXparm2, String GXparm3 , String GXparm4, String GXparm5, long GXparm6)
	{
		return ui.gxselfile(GXparm1, GXparm2, GXparm3, GXparm4, GXparm5, GXparm6);
	}

	public static int gxselpict(String[] gxparm1, String gxparm2, String gxparm3 , String gxparm4, String gxparm5)
	{
		// Returns 0 whatever the factory call does; gxselprn below behaves the same way.
		ui.gxselpict(gxparm1, gxparm2, gxparm3, gxparm4, gxparm5);
		return 0;
	}

	public static int gxselprn(String[] gxparm1)
	{
		ui.gxselprn(gxparm1);
		return 0;
	}

	public static int gxseldir(String[] gxparm1, String gxparm2, String gxparm3)
	{
		return ui.gxseldir(gxparm1, gxparm2, gxparm3);
	}

	public static int gxselfont(String[] GXparm1, double[] GXparm2, String[] GXparm3)
	{
		return ui.gxselfont(GXparm1, GXparm2, GXparm3);
	}
   public static double gxcalculate()
	{
		return ui.gxcalculate();
	}

	public static ITabPage getTabPage(ITabControl control, GXPanel GXw , String caption , int width,int height)
	{
		return ui.getTabPage(control,GXw,caption,width,height);
	}

	public static boolean isEventDispatchThread(Object control)
	{
		return ui.isEventDispatchThread(control);
	}

	public static wpasswordprompter promptPassword(int GXparm1)
	{
		return ui.promptPassword(GXparm1);
	}

	public static void disableMDIClose()
	{
		ui.disableMDIClose();
	}	

	/**
	 * Forwards to the factory's disableMDIMaximizeButton; disableMDIMinimize likewise forwards to
	 * disableMDIMinimizeButton.
	 */
	public static void disableMDIMaximize()
	{
		ui.disableMDIMaximizeButton();
	}	

	public static void disableMDIMinimize()
	{
		ui.disableMDIMinimizeButton();
	}
	
	public static IMDIFrame getMDIFrame()
	{
		return ui.getMDIFrame();
	}	

	public static boolean hasMDIContainer()
	{
		// True only when the factory currently reports an MDI frame.
		return getMDIFrame() != null;
	}

	public static byte isObjectOpened(String GXparm1)
	{
		// The factory's boolean is turned into a numeric flag, 1 for true and 0 for false;
		// objectSetFocus below does the same.
		return (byte) (ui.isObjectOpened(GXparm1) ? 1:0);
	}

	public static byte objectSetFocus(String GXparm1)
	{
		return (byte) (ui.objectSetFocus(GXparm1) ? 1:0);
	}

	public static short setMDIBitmap(String GXparm1, int GXparm2)
	{
		// Returns -1 when there is no MDI frame. Otherwise getMDIFrame is called a second time and
		// that frame's own result is returned.
		if (!hasMDIContainer())
			return -1;
		else 
			return getMDIFrame().setMDIBitmap(GXparm1, GXparm2);
	}

	public static void initializeStatusBar(IPanel contextPanel, boolean useCaption, GXWorkpanel gxW)
	{
		ui.initializeStatusBar(contextPanel,useCaption,gxW);
	}

	public static void processPaintMessages()
	{
		ui.processPaintMessages();
	}

}
