/*
 * Supplies the AWT implementations behind the IUIFactory interface: most methods build an
 * AWT-backed control, menu, frame or event object from their arguments, often ignoring parent,
 * position or color arguments, while others answer type checks, compute font metrics or do
 * nothing. Threading requests run on the caller's thread, except invokeLater, which starts a new
 * thread. A separate static path loads images: getImage wraps getImageNoWait, which searches the
 * file system or an applet code base, then the classpath, then an HTTP address. getFrame walks a
 * component's parents so dialogs get an owner frame. The only state kept is a lazily created
 * color-constants object and a static key-code table.
 */
package com.genexus.uifactory.awt;

import com.genexus.Application;
import com.genexus.PrivateUtilities;
import com.genexus.ResourceReader;
import com.genexus.RunnableThrows;
import com.genexus.internet.HttpClient;
import com.genexus.platform.NativeFunctions;
import com.genexus.ui.GXColumna;
import com.genexus.ui.GXComboBox;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.IGXSubfile;
import com.genexus.ui.wpasswordprompter;
import com.genexus.uifactory.BitmapsReader;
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
import com.genexus.uifactory.IKeyEvent;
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

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class AWTUIFactory implements IUIFactory
{
	/**
	 * Created on the first getColorConstants call and reused after that, so every caller of one
	 * factory shares the same instance.
	 */
	private AWTColorConstants colorConstants;

	public AWTUIFactory()
	{
	}

	public ISubfileImage getSubfileImage()
	{
		return new AWTSubfileImage();
	}
	public GXComboBox getGXTreeControl(GXComboBox ctrl, String APPNAME, IGXButton[] buttons, GXWorkpanel mdiparent)
	{
		return null;
	}
	/**
	 * Only yields the current thread; no event queue is pumped here.
	 */
	public void doEvents()
	{
		Thread.yield();		
	}
	/**
	 * Runs the task on a freshly started thread rather than on an AWT event queue, so it returns
	 * before the runnable finishes and the two threads run concurrently.
	 */
	public void invokeLater(Runnable runnable)
	{
		new Thread(runnable).start();
	}
	/**
	 * Runs synchronously on the calling thread; source is not consulted.
	 */
	public void invokeInEventThread(Object source, Runnable r)
	{
		r.run();
	}
	/**
	 * Runs synchronously on the calling thread, so it has finished when this returns.
	 */
	public void invokeAndWait(Runnable runnable)
	{
		runnable.run();
	}
	public boolean isEventsNewThread()
	{
		return true;
	}
	public IToolBar getToolBar(GXWorkpanel mdiparent)
	{
		return new AWTToolBar();
	}
	public IToolBarButton getToolBarButton(String aCaption, String aImageName, String aHint, boolean aEnabled,
		boolean aVisible)
	{
		return null;
	}
	public IMenuBar getMenuBar(GXWorkpanel mdiparent)
	{
		return new AWTMenuBar();
	}
	public IMenuItem getMenuItem(
		String aCaption,
		String name,
		String shortcut,
		int modifiers,
		boolean checkable,
		boolean enabled,
		boolean aIsVisible,
		int keyCode)
	{
		return new AWTMenuItem(aCaption, name, shortcut, modifiers, checkable, enabled, aIsVisible, keyCode);
	}
	public IMenu getMenu(
		String aCaption,
		String name,
		String shortcut,
		int modifiers,
		boolean aEnabled)
	{
		return new AWTMenu(aCaption, name, shortcut, modifiers, aEnabled);
	}
	public IPanel getPanel()
	{
		return new AWTPanel();
	}
	public boolean isDisposed(IPanel panel)
	{
		return false;
	}
	public IFrame getFrame(boolean aIsForm)
	{
		return new AWTFrame(aIsForm);
	}
	/**
	 * The resizable flag is dropped: the result is the same frame getFrame(aIsForm) would give.
	 */
	public IFrame getFrame(boolean aIsForm, boolean resizable)
	{
		return new AWTFrame(aIsForm);
	}
	/**
	 * The key is ignored and a non-form frame is always returned.
	 */
	public IFrame getFrame(String aKey)
	{
		return new AWTFrame(false);
	}
	public IComponent getComponent()
	{
		return new AWTComponent();
	}
	/**
	 * Only the size and tab options reach the control; parent, x and y are not passed on.
	 */
	public ITabControl getTabControl(
		GXPanel parent,
		int x,
		int y,
		int width,
		int height,
		int multiLine,
		int imageIndex,
		int skipCol,
		boolean fixedTabWidth)
	{
		return new AWTTabControl(width, height, multiLine, imageIndex, skipCol, fixedTabWidth);
	}
	public ILayoutManager getLayoutManager(IContainer container, int width, int height)
	{
		return new AWTLayoutManager(container, width, height);
	}
	/**
	 * The parent is ignored; orientation, value, visible extent and range go straight to
	 * AWTScrollbar.
	 */
	public IScrollbar getScrollbar(Object parent, int orientation, int value, int visible, int min, int max)
	{
		return new AWTScrollbar(orientation, value, visible, min, max);
	}
	public IButton getButton(String caption)
	{
		return new AWTButton(caption);
	}
	public ILabel getLabel(GXPanel panel, String aCaption, int aAlign, boolean fill, int border)
	{
		return new GXLabel(panel, aCaption, aAlign, fill, border);
	}
	public ILabel getLabel(
		GXPanel panel,
		String caption,
		int align,
		int backColor,
		int textColor,
		IFont font,
		boolean wordWrap,
		int border,
		int left,
		int top,
		int width,
		int height)
	{
		return new GXLabel(
			panel,
			caption,
			align,
			backColor,
			textColor,
			font,
			wordWrap,
			border,
			left,
			top,
			width,
			height);
	}
	public ILabel getLabel(
		GXPanel panel,
		String caption,
		int border,
		int backColor,
		int textColor,
		IFont font)
	{
		return new GXLabel(panel, caption, border, backColor, textColor, font);
	}
	public IGXButton getGXButton(
		GXPanel panel,
		String aCaption,
		int x,
		int y,
		int width,
		int height,
		IFont aFont)
	{
		return new GXButton(panel, aCaption, x, y, width, height, aFont);
	}
	public IGXButton getGXButton(
		GXPanel panel,
		String imageName,
		int x,
		int y,
		int width,
		int height)
	{
		return new GXButton(panel, imageName, x, y, width, height);
	}
	/**
	 * The panel is ignored. Checkboxes and radio buttons are both AWTCheckbox instances, which is
	 * why isRadioButton also answers true for objects made here.
	 */
	public ICheckbox getCheckbox(GXPanel panel, String caption)
	{
		return new AWTCheckbox(caption);
	}
	public IRadioButton getRadioButton(String caption)
	{
		return new AWTCheckbox(caption);
	}
	public IRadioButtonGroup getRadioButtonGroup()
	{
		return new AWTRadioButtonGroup();
	}
	/**
	 * aForeColor is not passed to the text area.
	 */
	public ITextArea getTextArea(String text, int rows, int columns, int scrollbars, GXPanel panel, int aForeColor)
	{
		return new AWTTextArea(text, rows, columns, scrollbars, panel);
	}
	/**
	 * Only the column count is used; alignment, colors, word wrap and event id are ignored, and
	 * getTextFieldSuggest builds the same plain field.
	 */
	public ITextArea getTextField(
		GXPanel panel,
		int aIdEvent,
		int aAlign,
		int columns,
		int aBackColor,
		int aForeColor,
		int aWordWrap)
	{
		return new AWTTextField(columns);
	}
	public ITextArea getTextFieldSuggest(
		GXPanel panel,
		int aIdEvent,
		int aAlign,
		int columns,
		int aBackColor,
		int aForeColor,
		int aWordWrap)
	{
		return new AWTTextField(columns);
	}
	public ISubfile getSubfile(
		GXPanel panel,
		GXColumna[] aColumn,
		FastVector aRow,
		int x,
		int y,
		int width,
		int height,
		int titleHeight,
		int leftMargin,
		IGXSubfile gxSubfile)
	{
		return new AWTSubfile(aColumn, aRow, x, y, width, height, titleHeight, leftMargin, gxSubfile);
	}
	public IGXImage getGXImage(
		GXPanel panel,
		String aImageName,
		int left,
		int top,
		int width,
		int height)
	{
		return new GXImage(panel, aImageName, left, top, width, height);
	}
	public IGXRectangle getGXRectangle(
		GXPanel panel,
		int thickness,
		int left,
		int top,
		int width,
		int height,
		int fillColor,
		int lineColor,
		int style)
	{
		return new AWTGXRectangle(
			panel,
			thickness,
			left,
			top,
			width,
			height,
			fillColor,
			lineColor,
			style);
	}
	/**
	 * Builds the same text field as getTextField and masks input with '*'; the remaining arguments
	 * are ignored as they are there.
	 */
	public IPasswordField getPasswordField(
		GXPanel panel,
		int aIdEvent,
		int aAlign,
		int columns,
		int aBackColor,
		int aForeColor,
		int aWordWrap)
	{
		IPasswordField field = new AWTTextField(columns);
		field.setEchoChar('*');
		return field;
	}
	public IGXRadioButton getGXRadioButton(
		String aCaption,
		int itemCount,
		IGXRectangle rectangle,
		GXPanel panel,
		int x,
		int y,
		int width,
		int height)
	{
		return new GXRadioButton(
			aCaption,
			itemCount,
			rectangle,
			panel,
			x,
			y,
			width,
			height);
	}
	public IChoice getChoice(GXPanel panel)
	{
		return new AWTChoice();
	}
	public IList getList(GXPanel panel)
	{
		return new AWTList();
	}
	/**
	 * Recognizes two button classes, GXButtonText and GXButtonImage; any other object, null
	 * included, answers false.
	 */
	public boolean isButton(Object object)
	{
		if (object instanceof GXButtonText)
			return true;
		if (object instanceof GXButtonImage)
			return true;

		return false;
	}
	public boolean isRadioButton(Object object)
	{
		// Also true for objects from getCheckbox, since both come back as AWTCheckbox.
		return (object instanceof AWTCheckbox);
	}
	public boolean isTextArea(Object object)
	{
		return (object instanceof AWTTextArea);
	}
	public boolean isCombobox(Object object)
	{
		return (object instanceof AWTChoice);
	}
	public boolean isSubfile(Object object)
	{
		return (object instanceof AWTSubfile);
	}
	public boolean isTabControl(Object object)
	{
		return (object instanceof AWTTabControl);
	}
	public void repaintComponent(IComponent ctrl)
	{
	}
	/**
	 * Lazy initialization: the first call creates the constants, later calls return the same
	 * object.
	 */
	public IColorConstants getColorConstants()
	{
		if (colorConstants == null)
			colorConstants = new AWTColorConstants();

		return colorConstants;
	}
	/**
	 * Packs the channels into an opaque ARGB int, e.g. (255, 0, 0) gives 0xFFFF0000, which is
	 * -65536 as an int. java.awt.Color throws IllegalArgumentException for any channel outside 0
	 * to 255.
	 */
	public int getColor(int rgbRed, int rgbGreen, int rgbBlue)
	{
		return (new Color(rgbRed, rgbGreen, rgbBlue)).getRGB();
	}
	/**
	 * OLE-style color numbers are translated by AWTColors.mapColor rather than used as RGB
	 * directly.
	 */
	public int getColor(int oleColor)
	{
		return AWTColors.mapColor(oleColor);
	}
	/**
	 * Screen size is not reported here; both display queries return 0.
	 */
	public int getDisplayWidth()
	{
		return 0;
	}
	public int getDisplayHeight()
	{
		return 0;
	}
	/**
	 * The font class is chosen by NativeFunctions.is13(); both take the same name, weight and
	 * size.
	 */
	public IFont getFont(String aName, int aWeight, int aSize)
	{
		if (NativeFunctions.is13())
			return new AWTFont12(aName, aWeight, aSize);
		else
			return new AWTFont(aName, aWeight, aSize);
	}
	/**
	 * Static, so all factory instances hand out the same key-code table.
	 */
	static AWTKeyCodes keyCodes = new AWTKeyCodes();
	public IKeyCodes getKeyCodes()
	{
		return keyCodes;
	}
	public IKeyEvent getKeyEvent(Object source, int id, long when, int modifiers, int keyCode, char keyChar)
	{
		return new AWTKeyEvent(source, id, when, modifiers, keyCode, keyChar);
	}
	/**
	 * Each font setter changes the component's current IFont in place and then passes that object
	 * back through setIFont so the component receives the change; the same two-step pattern
	 * repeats for italic, name, size, underline and strikethrough.
	 */
	public void setFontBold(IComponent ctrl, int bold)
	{
		ctrl.getIFont().setGXBold(bold);
		ctrl.setIFont(ctrl.getIFont());
	}
	public void setFontItalic(IComponent ctrl, int italic)
	{
		ctrl.getIFont().setGXItalic(italic);
		ctrl.setIFont(ctrl.getIFont());
	}
	public void setFontName(IComponent ctrl, String name)
	{
		ctrl.getIFont().setGXName(name);
		ctrl.setIFont(ctrl.getIFont());
	}
	public void setFontSize(IComponent ctrl, int size)
	{
		ctrl.getIFont().setGXSize(size);
		ctrl.setIFont(ctrl.getIFont());
	}
	public void setFontUnderline(IComponent ctrl, int underline)
	{
		ctrl.getIFont().setGXUnderline(underline);
		ctrl.setIFont(ctrl.getIFont());
	}
	public void setFontStrikethru(IComponent ctrl, int strikethru)
	{
		ctrl.getIFont().setGXStrikethru(strikethru);
		ctrl.setIFont(ctrl.getIFont());
	}
	/**
	 * Average character width over a fixed sample of 63 characters (11 digits, then a to z, then A
	 * to Z), using integer division; e.g. a total width of 441 pixels gives 7. The IFont's peer
	 * must be a java.awt.Font for the cast to succeed.
	 */
	public int getFontWidth(IFont font)
	{
		String chars = "01234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		return Toolkit.getDefaultToolkit().getFontMetrics((Font) font.getUIPeer()).stringWidth(chars) / chars.length();
	}
	public int getFontHeight(GXPanel panel, IFont font) {
		return getFontHeight(font);
	}
    /**
     * The line height from the font's metrics, which covers ascent, descent and leading;
     * getFontHeight(panel, font) ignores the panel and delegates here.
     */
    public int getFontHeight(IFont font)
	{
		return Toolkit.getDefaultToolkit().getFontMetrics((Font) font.getUIPeer()).getHeight();
	}
	/**
	 * Finds the enclosing Frame of the control's AWT peer and reports that frame's visibility, not
	 * the control's own.
	 */
	public boolean isParentVisible(IComponent ctrl)
	{
		return getFrame((Component) ctrl.getUIPeer()).isVisible();
	}
	public void loopEvents(GXWorkpanel gxWorkpanel)
	{
	}
	public boolean isNativeModal()
	{
		return false;
	}
	public IActionEvent getActionEvent(Object source, int IdEvent, String command)
	{
		return new AWTActionEvent(source, IdEvent, command);
	}
	public IItemEvent getItemEvent(Object source)
	{
		return new AWTItemEvent(source);
	}
	/**
	 * Mnemonic markers are stripped from the button captions first; the second button is optional,
	 * so it is only processed when not null.
	 */
	public int getDialogBox(Object UIRef, String title, String Message, String MessageBtn1, String MessageBtn2, int type)
	{
		Frame frame; 
		boolean mustBeDisposed = false;
		MessageBtn1 = PrivateUtilities.removeMnemonicKey(MessageBtn1);
		if (MessageBtn2 != null)
			MessageBtn2 = PrivateUtilities.removeMnemonicKey(MessageBtn2);

		// A Component argument lets the dialog be owned by its enclosing frame; anything else,
		// null included, goes to the temporary-frame branch.
		if (UIRef instanceof Component)
		{
			frame = getFrame((Component) UIRef);
		}
		else
		{
			// No owner component: use a temporary frame centered on the screen
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			// The temporary frame is placed with its top-left corner at the screen center, e.g. at
			// (960, 540) on a 1920x1080 screen, and is marked for disposal.
			frame = new Frame();
			frame.setLocation(dim.width / 2, dim.height / 2);
			mustBeDisposed = true;
		}
		GXDialogBox dialogBox =
			new GXDialogBox(frame, title, Message, MessageBtn1, MessageBtn2, type);
		// The temporary frame is disposed once the GXDialogBox constructor has returned, and the
		// result is read afterwards; a frame found through UIRef is never disposed here.
		if (mustBeDisposed)
			frame.dispose(); 
		return dialogBox.getResult();
	}
	/**
	 * Returns the component itself if it is a Frame, otherwise the nearest Frame among its
	 * ancestors, or null when the parent chain ends without one.
	 */
	public static Frame getFrame(Component cmp)
	{
		if (cmp instanceof Frame)
			return (Frame) cmp;
		Component current = cmp;
		do
		{
			current = current.getParent();
			if (current == null)
				break;
			if (current instanceof Frame)
				return (Frame) current;
		}
		while (true);
		return null;
	}
	/**
	 * Loads the image and blocks until a MediaTracker reports it done; interruptions and other
	 * exceptions while waiting are swallowed, so the image may still be incomplete.
	 */
	public static Image getImage(String filename, Component c)
	{
		Image ret;
		String resourceName = filename.trim();
		// A name ending in .agif is loaded from the same name with a .gif extension instead.
		if (com.genexus.PrivateUtilities.hasExtension(resourceName, "agif"))
		{
			resourceName = com.genexus.PrivateUtilities.setExtension(resourceName, "gif");
			ret = getImageNoWait(resourceName);
		}
		else
		{
			ret = getImageNoWait(resourceName);
		}
		// The component only serves as the MediaTracker's owner; the id 1 groups this single
		// image.
		MediaTracker mt = new MediaTracker(c);
		mt.addImage(ret, 1);
		try
		{
			mt.waitForAll();
		}
		catch (Exception e) {}
		return ret;
	}
	/**
	 * Resolves the name through UIFactory.getImageName and tries sources in order: the local file
	 * system (or the applet code base when running as an applet), then the classpath, then an HTTP
	 * download. Null is returned when every source fails. resourceName is never reassigned after
	 * this point; it must stay effectively final because the anonymous RunnableThrows below reads
	 * it.
	 */
	public static Image getImageNoWait(String filename)
	{
		Image ret = null;
		String resourceName = UIFactory.getImageName(filename);

		if (Application.getApplet() == null)
		{
			// Windows .bmp and .ico files are decoded by Win3BMPFile; the second argument tells it
			// whether the file is an icon.
			if (com.genexus.PrivateUtilities.hasExtension(resourceName, "bmp") || com.genexus.PrivateUtilities.hasExtension(resourceName, "ico"))
			{
				ret = com.genexus.util.Win3BMPFile.getImage(resourceName, com.genexus.PrivateUtilities.hasExtension(resourceName, "ico"));
			}
			else
			{
				File thefile = new File(resourceName);
				// A missing file leaves ret null, so the classpath and HTTP fallbacks below still
				// get a chance.
				if (thefile.exists())
				{
					try
					{
						// Only .tif files go through BitmapsReader; for every other format, or if
						// decoding throws, the finally block falls back to Toolkit.getImage.
						if (com.genexus.PrivateUtilities.hasExtension(resourceName, "tif"))
							ret = BitmapsReader.getInstance().getImage(new FileInputStream(resourceName));
					}

					catch (Exception e)
					{						
					}
					finally
					{
						if (ret == null)
							ret = Toolkit.getDefaultToolkit().getImage(resourceName);
					}
				}
			}
		}
		else
		{
			// Applet mode: the code base is joined directly to the name first, and only an
			// IOException triggers a retry with a '/' inserted between them.
			if (com.genexus.PrivateUtilities.hasExtension(resourceName, "bmp") || com.genexus.PrivateUtilities.hasExtension(resourceName, "ico"))
			{
				try
				{
					ret =
						com.genexus.util.Win3BMPFile.getImage(
							new URL(Application.getApplet().getCodeBase() + resourceName).openStream(),
							com.genexus.PrivateUtilities.hasExtension(resourceName, "ico"));
				}
				catch (MalformedURLException e) {}
				catch (IOException ioe)
				{
					try
					{
						ret =
							com.genexus.util.Win3BMPFile.getImage(
								new URL(Application.getApplet().getCodeBase() + "/" + resourceName).openStream(),
								com.genexus.PrivateUtilities.hasExtension(resourceName, "ico"));
					}
					catch (IOException e) {}
				}
			}
			else
			{
				// Opening a stream to the URL serves as an existence probe; any exception marks
				// the image as absent and skips the applet loading below.
				boolean existe = true;
				try
				{
					new URL(Application.getApplet().getCodeBase() + "/" + resourceName).openStream();
				}
				catch (Exception e)
				{
					existe = false;
				}
				if (existe)
				{
					try
					{
						if (com.genexus.PrivateUtilities.hasExtension(resourceName, "tif"))
							ret =
								BitmapsReader.getInstance().getImage(
									new BufferedInputStream(
										new URL(Application.getApplet().getCodeBase() + "/" + resourceName).openStream()));
					}
					catch (Exception e)
					{
					}
					finally
					{
						// The fallback for non-tif images, or when tif decoding failed, is the
						// applet's own asynchronous getImage.
						if (ret == null)
							ret = Application.getApplet().getImage(Application.getApplet().getCodeBase(), resourceName);
					}
				}
			}
		}
		// The fallback runs whenever the earlier branches produced nothing, including a failed bmp
		// decode or a missing local file.
		if (ret == null)
		{
			InputStream isImg = ResourceReader.getResourceAsStream(resourceName);
			// Only names starting with "http" are fetched over the network, and only when the
			// classpath lookup found nothing. The fetch goes through
			// NativeFunctions.executeWithPermissions, and failures are printed rather than thrown.
			if (isImg == null)
				if (resourceName.startsWith("http"))
				{
					try
					{
						isImg = (InputStream) NativeFunctions.getInstance().executeWithPermissions(new RunnableThrows()
						{
							public Object run() throws Exception
							{
								return HttpClient.getInputStream(resourceName);
							}
						}, 7 );
					}
					catch (Exception ex)
					{
						System.out.println(" E " + ex + " - " + ex.getMessage());
					}
				}
			if (isImg != null)
			{
				// The stream is decoded by file extension as above; for any other format, or when
				// tif decoding fails, the raw bytes are read and handed to Toolkit.createImage,
				// which recognizes formats such as GIF, JPEG and PNG.
				if (com.genexus.PrivateUtilities.hasExtension(resourceName, "bmp") || com.genexus.PrivateUtilities.hasExtension(resourceName, "ico"))
					ret = com.genexus.util.Win3BMPFile.getImage(isImg, com.genexus.PrivateUtilities.hasExtension(resourceName, "ico"));
				else try
					{
						if (com.genexus.PrivateUtilities.hasExtension(resourceName, "tif"))
							ret =
								BitmapsReader.getInstance().getImage(
									new BufferedInputStream(isImg));
					}
					catch (Exception e)
					{
					}
				finally
				{
					if (ret == null)
						try
						{
							ret = Toolkit.getDefaultToolkit().createImage(com.genexus.PrivateUtilities.readToByteArray(isImg));
						}
						catch (IOException ex1)
						{
							System.err.println("ex " + ex1.getMessage());
						}
				}
			}
		}
		return ret;

	}
	/**
	 * Opens the file with a 4096-byte buffer and hands it to the stream overload; a missing file
	 * is reported on stderr and yields null.
	 */
	private static Image loadBitmap(String file_name)
	{
		try
		{
			FileInputStream file = new FileInputStream(file_name);
			return loadBitmap(new BufferedInputStream(file, 4096));
		}
		catch (FileNotFoundException e)
		{
			System.err.println("image not found: " + file_name);
			return null;
		}
	}
	/**
	 * Decodes an uncompressed Windows bitmap from a stream into an AWT image for 24-, 8- and 4-bit
	 * depths. Other depths print a message and return null, an IOException returns null, and the
	 * stream is closed on the normal path.
	 */
	private static Image loadBitmap(InputStream file)
	{
		try
		{
			int infoHeaderSize = 40;
			int width, height, bitcount, sizeimage, colorsUsed;
			int x;
			Image b;
			int i;
			int usedColors;
			int p;
			// Skip the 14-byte file header, then read the 40-byte info header
			byte temp[] = new byte[14];
			file.read(temp, 0, 14);
			temp = new byte[infoHeaderSize];
			file.read(temp, 0, infoHeaderSize);

			// Header integers are stored little-endian, so each one is assembled from its bytes
			// with the highest-offset byte shifted furthest; width, height, bit count, image size
			// and colors used come from fixed offsets in the info header.
			width = ((((int) temp[7] & 0xff) << 24)
				| (((int) temp[6] & 0xff) << 16)
				| (((int) temp[5] & 0xff) << 8)
				| ((int) temp[4] & 0xff));

			height = ((((int) temp[11] & 0xff) << 24)
				| (((int) temp[10] & 0xff) << 16)
				| (((int) temp[9] & 0xff) << 8)
				| ((int) temp[8] & 0xff));

			bitcount = ((((int) temp[15] & 0xff) << 8) | ((int) temp[14] & 0xff));
			sizeimage =
				((((int) temp[23] & 0xff) << 24)
					| (((int) temp[22] & 0xff) << 16)
					| (((int) temp[21] & 0xff) << 8)
					| ((int) temp[20] & 0xff));
			colorsUsed =
				((((int) temp[35] & 0xff) << 24)
					| (((int) temp[34] & 0xff) << 16)
					| (((int) temp[33] & 0xff) << 8)
					| ((int) temp[32] & 0xff));
			// 24-bit pixels are stored as blue, green, red byte triples, and each is packed here
			// into an opaque 0xFFRRGGBB int.
			if (bitcount == 24)
			{
				int[] mappedPixels;
				MemoryImageSource mis;
				x = 0;
				// Rows are padded in the file, and padding is the number of extra bytes per row,
				// derived from the stated image size; e.g. width 5 with a 16-byte row stride gives
				// 16 - 15 = 1.
				int padding = (sizeimage / height) - width * 3;
				mappedPixels = new int[width * height];
				byte img[] = new byte[(3 * (width + padding) * height)];
				for (int q = 0, sz = img.length; q < sz; q++)
					img[q] = (byte) file.read();
				for (int row = 0; row < height; row++)
				{
					for (int col = 0; col < width; col++)
					{
						// Bitmap rows are stored bottom-up, so file row 0 fills the last image
						// row; e.g. with height 4, row 0 lands at offset width * 3.
						mappedPixels[(width * (height - row - 1)) + col] =
							0xff000000
								| (((int) img[x + 2] & 0xff) << 16)
								| (((int) img[x + 1] & 0xff) << 8)
								| ((int) img[x + 0] & 0xff);
						x += 3;
					}
					// Skips the row's padding bytes so that x points at the start of the next
					// stored row.
					x += padding;
				}
				mis = new MemoryImageSource(width, height, mappedPixels, 0, width);

				b = Toolkit.getDefaultToolkit().createImage(mis);
			}
			else if (bitcount == 8)
			{
				MemoryImageSource mis;
				int[] mappedPixels;
				int padding = 0;
				// A colorsUsed of 0 means a full palette, 1 << bitcount entries, e.g. 256 for
				// 8-bit.
				if (colorsUsed > 0)
				{
					usedColors = colorsUsed;
				}
				else
				{
					usedColors = 1 << bitcount;
				}
				// When the header gives no image size it is computed from rows rounded up to 32
				// bits; e.g. width 10 at 8 bits gives (80 + 31) & ~31 = 96 bits, so 12 bytes per
				// row, times the height.
				if (sizeimage == 0)
				{
					sizeimage = ((((width * bitcount) + 31) & ~31) >> 3);
					sizeimage *= height;
				}
				int[] palette = new int[usedColors];
				byte[] pal = new byte[usedColors * 4];
				// Palette entries are four bytes each (blue, green, red, unused) and are converted
				// to opaque ARGB ints.
				file.read(pal, 0, usedColors * 4);
				p = 0;
				for (i = 0; i < usedColors; i++)
				{
					palette[i] =
						0xff000000
							| (((int) pal[p + 2] & 0xff) << 16)
							| (((int) pal[p + 1] & 0xff) << 8)
							| ((int) pal[p] & 0xff);
					p += 4;
				}
				// With the example above, 12 bytes per row minus width 10 gives 2 padding bytes
				// skipped after each row.
				padding = (sizeimage / height) - width;
				mappedPixels = new int[width * height];
				byte img[] = new byte[(width + padding) * height];
				for (int q = 0, sz = img.length; q < sz; q++)
					img[q] = (byte) file.read();
				int paletteIndex;
				x = 0;
				for (int row = 0; row < height; row++)
				{
					for (int col = 0; col < width; col++)
					{
						// Each byte is treated as an unsigned palette index, and the rows are
						// flipped as in the 24-bit branch.
						paletteIndex = (int) img[x] & 0xff;
						mappedPixels[(width * (height - row - 1)) + col] = palette[paletteIndex];
						x++;
					}
					x += padding;
				}
				mis = new MemoryImageSource(width, height, mappedPixels, 0, width);
				b = Toolkit.getDefaultToolkit().createImage(mis);
			}
			else if (bitcount == 4)
			{
				MemoryImageSource mis;
				int[] mappedPixels;
				int padding = 0;
				if (colorsUsed > 0)
				{
					usedColors = colorsUsed;
				}
				else
				{
					usedColors = 1 << bitcount;
				}
				if (sizeimage == 0)
				{
					sizeimage = ((((width * bitcount) + 31) & ~31) >> 3);
					sizeimage *= height;
				}
				int[] palette = new int[usedColors];
				byte[] pal = new byte[usedColors * 4];
				file.read(pal, 0, usedColors * 4);
				p = 0;
				for (i = 0; i < usedColors; i++)
				{
					palette[i] =
						0xff000000
							| (((int) pal[p + 2] & 0xff) << 16)
							| (((int) pal[p + 1] & 0xff) << 8)
							| ((int) pal[p] & 0xff);
					p += 4;
				}
				padding = (sizeimage / height) - width;
				mappedPixels = new int[width * height];
				byte img[] = new byte[(width + padding) * height];
				for (int q = 0, sz = img.length; q < sz; q++)
					img[q] = (byte) file.read();
				int paletteIndex;
				x = 0;
				for (int row = 0; row < height; row++)
				{
					for (int col = 0; col < width; col++)
					{
						paletteIndex = (int) img[x] & 0xff;
						mappedPixels[(width * (height - row - 1)) + col] = palette[paletteIndex];
						x++;
					}
					x += padding;
				}
				mis = new MemoryImageSource(width, height, mappedPixels, 0, width);
				b = Toolkit.getDefaultToolkit().createImage(mis);
			}
			else
			{
				System.err.println("Bitmap format not supported - bits: " + bitcount);
				b = null;
			}
			file.close();
			return b;
		}
		catch (IOException e)
		{
			System.err.println("Caught exception in loadbitmap! " + e);
			return null;
		}
	}
	/**
	 * Paints a sunken check box of side cs, centered horizontally in the cell, plus a check mark
	 * when value is true. barYOffset and barXOffset position the box and mark, and barEnd is the
	 * box height.
	 */
	public static void drawCheckBoxValue(
		boolean value,
		Color backColor,
		Color foreColor,
		Graphics g,
		int x,
		int y,
		int width,
		int height,
		int cs,
		int barEnd,
		int barYOffset,
		int barXOffset)
	{
		g.setColor(backColor);
		g.fillRect(x, y, width, height);
		g.setColor(Color.black);

		// Horizontal centering offset; e.g. a width of 20 with cs 12 gives 4.
		int offset = (width - cs) / 2;

		// Gray and dark gray on the top and left edges with light gray on the bottom and right
		// give the box its sunken, three-dimensional look.
		g.setColor(Color.gray);
		g.drawLine(x + offset, y + barYOffset, x + offset + cs, y + barYOffset);
		g.drawLine(x + offset, y + barYOffset, x + offset, y + barYOffset + barEnd);

		g.setColor(Color.darkGray);
		g.drawLine(x + offset + 1, y + barYOffset + 1, x + offset + 1, y + barYOffset + barEnd - 1);
		g.drawLine(x + offset + 1, y + barYOffset + 1, x + offset + cs - 1, y + barYOffset + 1);

		g.setColor(Color.lightGray);
		g.drawLine(x + offset + cs, y + barYOffset + 1, x + offset + cs, y + barYOffset + barEnd);
		g.drawLine(x + offset + 1, y + barYOffset + barEnd, x + offset + cs, y + barYOffset + barEnd);

		g.setColor(foreColor);
		if (value)
		{
			// Draw the check mark: a short descending stroke followed by a longer ascending one
			int ty = y + barYOffset + 4;
			// The mark is drawn as columns of 3-pixel vertical strokes: three columns stepping
			// down one pixel each, then four columns stepping up one each. Relative to y +
			// barYOffset, the stroke tops run 5, 6, 7 and then 6, 5, 4, 3.
			for (int tx = x + offset + barXOffset; tx < x + offset + barXOffset + 3; tx++)
			{
				ty = ty + 1;
				g.drawLine(tx, ty, tx, ty + 2);
			}
			for (int tx = x + offset + barXOffset + 3; tx < x + offset + barXOffset + 7; tx++)
			{
				ty = ty - 1;
				g.drawLine(tx, ty, tx, ty + 2);
			}
		}
	}
	/*DIALOGS*/
	public String[] gxselmulfiles(String filter,String title,String path,String default_name,long modifflag) {
		return AWTCommonDialogs.gxselmulfiles(filter,title,path,default_name,modifflag);
	}
	public void gxnewfile(String[] filter,String title,String path,String default_name,String ext) {
		AWTCommonDialogs.gxnewfile(filter,title,path,default_name,ext);
	}
	/**
	 * The dialog call's outcome is not inspected; this method and the directory, font and color
	 * selectors below always return 1.
	 */
	public int gxselfile(String[] filter,String title,String path,String default_name,String ext,long modifflag) {
		AWTCommonDialogs.gxselfile(filter,title,path,default_name,ext,modifflag);
		return 1;
	}
	public void gxselpict(String[] filter,String title,String path,String default_name,String ext) {
		AWTCommonDialogs.gxselpict(filter,title,path,default_name,ext);
	}
	public void gxselprn(String[] filter) {
		AWTCommonDialogs.gxselprn(filter);		
	}
	public int gxseldir(String[] filter,String title,String path) {
		AWTCommonDialogs.gxseldir(filter,title,path);
		return 1;
	}
	public int gxselfont(String[] name,double[] size,String[] style) {
		AWTCommonDialogs.gxselfont(name,size,style);
		return 1;
	}
	public int gxselcolor(int[] color,int initialColor) {
		AWTCommonDialogs.gxselcolor(color,initialColor);
		return 1;
	}
	public double gxcalculate() {
		return AWTCommonDialogs.gxcalculate();
	}
	public ITabPage getTabPage(ITabControl ctrl,GXPanel panel,String caption,int caricon,int size)
	{
		return new AWTTabPage(panel,caption,caricon,size);
	}
	public boolean isEventDispatchThread(Object container) {
		return true;
	}
	/**
	 * Runs the prompter with a single empty string as both arguments and returns it, so the caller
	 * reads the outcome from the returned object.
	 */
	public wpasswordprompter promptPassword(int remoteHandle) {
		wpasswordprompter prompter = new wpasswordprompter(remoteHandle);
		prompter.execute(new String[]{""},new String[]{""});
		return prompter;
	}
	public void initializeStatusBar(IPanel gxParent, boolean showStatusBar, GXWorkpanel mdiparent)
	{
	}
	public boolean objectSetFocus(String aType)
	{
		return false;
	}
	public boolean isObjectOpened(String type)
	{
		return false;
	}
	public void processPaintMessages()
	{
	}
	public void disableMDIClose()
	{
	}
	public void disableMDIMaximizeButton()
	{
	}
	public void disableMDIMinimizeButton()
	{
	}
	/**
	 * No MDI frame exists in this implementation, so callers receive null.
	 */
	public IMDIFrame getMDIFrame()
	{
		return null;
	}
}
