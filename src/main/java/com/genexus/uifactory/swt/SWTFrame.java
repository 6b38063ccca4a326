/*
 * Wraps an SWT shell as the frame behind the IFrame interface, holding off creation of the native
 * shell until initialize so that border, button, taskbar and modality settings can first build up
 * in windowStyle. Once the shell exists it reports shell and dispose events back to this object,
 * which passes them on to the registered window listeners. On deactivation the frame records the
 * control that had focus and gives focus back to it on reactivation. Window-state requests made
 * before the first visible show are held until setVisible shows the shell.
 */
package com.genexus.uifactory.swt;

import com.genexus.ICleanedup;
import com.genexus.PrivateUtilities;
import com.genexus.ui.GXMenuBar;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IInitializable;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.ILayoutManager;
import com.genexus.uifactory.IMenuBar;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IToolBar;
import com.genexus.uifactory.IWindowListener;
import com.genexus.uifactory.UIFactory;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

public class SWTFrame
	implements IFrame, ShellListener, DisposeListener, ICleanedup, IInitializable
{
	/**
	 * Typed as Control so that subclasses may create other peers; getDecoration casts it to
	 * Decorations, and subclasses whose createShell returns something else override that method.
	 */
	protected Control shell;
	protected Canvas canvas; 
	private boolean modal;
	private SWTFocusListener FocusListener;
	private SWTKeyListener KeyListener;
	/**
	 * Window listeners, notified in the order they were added; widgetDisposed sets this to null.
	 */
	Vector windowList = new Vector();
	private int x, y, width, height;
	private Decorations decoration;
	private boolean focusTraversable = true;
	private boolean isActivated = false;
	private String objectName;
	private Color background, foreground;
	private boolean firstTimeShown = false;
	private Image img;
	
	/**
	 * SWT style bits built up by setBorderType and the button setters; they are read only when
	 * initialize creates the shell, so later changes do not alter an existing shell.
	 */
	private int windowStyle;
	private boolean hasToolbar = false;
	private IToolBar toolbar;
	IMenuBar mb;
	/**
	 * Hidden parent shared by every frame, created once by setShowInTaskbar(false); frames that
	 * opt out of the taskbar are created as its child shells.
	 */
	private static Shell taskBarShell = null;
	private boolean showInTaskBar = true;

	IFont font;
	/**
	 * 0 means normal, 1 minimized and 2 maximized, as applyWindowState reads it.
	 */
	protected int p_windowState = 0;
	
	/**
	 * Control that had focus when the shell was last deactivated, together with whether it was
	 * visible then.
	 */
	protected Control onDeactivateLastFocus;
	protected boolean onDeactivateLastFocusVisible;
	
	/**
	 * The display is not kept; the shell is only built by initialize.
	 */
	public SWTFrame(Display display, boolean modal)
	{
		this.modal = modal;
	}

	public SWTFrame(Shell parent, boolean modal)
	{
		this(parent.getDisplay(),modal);
	}

	/**
	 * Returns at once if the shell already exists, so repeated calls, including the implicit one
	 * from getKeyListener, create only one shell.
	 */
	public void initialize(Object context)
	{
		if(shell != null)
			return;

		// Without BORDER the min and max buttons are dropped; for example MIN|MAX|CLOSE becomes
		// CLOSE alone.
		if ((windowStyle & SWT.BORDER) == 0)
			windowStyle &= ~(SWT.MAX | SWT.MIN);
		
		Display display = SWTUIFactory.getDisplay();
		if(!modal && display.getActiveShell() != null)
		{
			// Inherit the modality of the currently active shell
			int style = display.getActiveShell().getStyle() & (SWT.PRIMARY_MODAL | SWT.APPLICATION_MODAL | SWT.SYSTEM_MODAL);
			if(style != 0)
				windowStyle |= style;
		}
		// Applied after the inherited bits, so a modal frame is application modal whatever the
		// active shell's modality is.
		windowStyle |= modal? SWT.APPLICATION_MODAL:0;
		shell = createShell(display, windowStyle);

		// Must follow createShell, since getDecoration casts the new shell.
		decoration = getDecoration();
		// Routes disposal of the shell to widgetDisposed.
		shell.addDisposeListener(this);
	}

	/**
	 * When showInTaskBar is false the parent is the static taskBarShell, so
	 * setShowInTaskbar(false) must run before initialize for that parent to exist.
	 */
	protected Control createShell(Display display, int style)
	{
		Shell sh;
		if (showInTaskBar)
			sh = new Shell(display, style);
		else
			sh = new Shell(taskBarShell, style);

		sh.addShellListener(this);

		canvas = sh; 
		return sh;
	}
	
	protected Decorations getDecoration()
	{
		return (Decorations)shell;		
	}

	public String getTitle()
	{
		return decoration.getText();
	}

	public void setTitle(String title)
	{
		decoration.setText(title);
	}

	public void repaint()
	{
		shell.redraw();
	}

	public void invalidate()
	{
		repaint();
	}

	public void validate()
	{
		repaint();
	}

	/**
	 * Does nothing if the shell is disposed or already focused; otherwise it focuses the shell and
	 * then moves focus back to the control remembered at deactivation, first showing it again if
	 * it was visible then.
	 */
	public void requestFocus()
	{
		if (!shell.isDisposed() && !shell.isFocusControl())
		{
			shell.forceFocus();
			if (onDeactivateLastFocus != null && !onDeactivateLastFocus.isDisposed())
			{
				if (onDeactivateLastFocusVisible)
				{
					onDeactivateLastFocus.setVisible(onDeactivateLastFocusVisible);
				}
				onDeactivateLastFocus.forceFocus();
			}
		}
	}

	public void setSize(int width, int height)
	{
		shell.setSize(width, height);
	}

	public void setLocation(int x, int y)
	{
		shell.setLocation(x, y);
	}

	/**
	 * The first show calls SWTUtil.setFrameVisibleFirstTime once and turns redrawing back on,
	 * which setSizeAndPosition switches off before opening the shell.
	 */
	public void setVisible(boolean visible)
	{
		if (visible && !firstTimeShown)
		{
			firstTimeShown = true;
			SWTUtil.setFrameVisibleFirstTime(this);
			shell.setRedraw(true);			
		}	
		shell.setVisible(visible);
		
		// Applies any window state that setGXWindowState held back while the shell was hidden.
		if (visible && gxWindowStateDelayed)
		{
			applyWindowState();
		}
	}

	public void setEnabled(boolean enabled)
	{
		shell.setEnabled(enabled);
	}

	public boolean isEnabled()
	{
		return shell.isEnabled();
	}

	public boolean isVisible()
	{
		return shell.isVisible();
	}

	public void setBounds(int x, int y, int width, int height)
	{
		shell.setBounds(x, y, width, height);
	}

	protected Control getUIControl()
	{
		return (Control)getUIPeer();
	}

	public Point getSize()
	{
		return shell.getSize();
	}

	public Point getLocation()
	{
		return shell.getLocation();
	}

	/**
	 * The shell height includes the menu bar, but the stored height does not: a height of 300 with
	 * a 20-pixel menu bar gives a 320-pixel shell and stores 300.
	 */
	public void setGXHeight(int height, GXMenuBar mb)
	{
		setHeight(height + (mb == null? 0 : mb.getClientHeight()));
		this.height = height;
	}

	/**
	 * Runs the SWT event loop on the calling thread, sleeping when no events are queued, and
	 * returns only once the shell is disposed.
	 */
	public void showModal()
	{
		Display display = SWTUIFactory.getDisplay();
		while (!shell.isDisposed())
		{
			if (! display.readAndDispatch()) display.sleep();
		}
	}

	public int getGXHeight()
	{
		return getHeight();
	}

	public boolean isFocusTraversable()
	{
		return focusTraversable;
	}

	/**
	 * Frees the colors, font and icon this frame created before disposing the shell itself.
	 */
	public void dispose()
	{	
		SWTUtil.disposeColor(background);
		SWTUtil.disposeColor(foreground);
		SWTUtil.disposeFont(font);

		if (img != null) img.dispose();

		if (!shell.isDisposed())
		{
			// Detach the menu bar before disposing the shell
			if (decoration != null)
				decoration.setMenuBar(null);	
			try
			{
				shell.dispose();
			}catch (ArithmeticException e){}
		}
	}

	public void setFocusTraversable(boolean focusTraversable)
	{
		this.focusTraversable = focusTraversable;
	}

	public boolean hasToolBar()
	{
		return hasToolbar;
	}
		
	/**
	 * hasToolbar follows whether a toolbar is set; addStatusBar reads the toolbar height through
	 * it.
	 */
	public void setToolBar(IToolBar toolbar)
	{
		hasToolbar = toolbar != null;
		this.toolbar = toolbar;
	}
	
	/**
	 * Needs an initialized frame, and mb's peer must be an SWT Menu.
	 */
	public void setMenuBar(IMenuBar mb)
	{
		this.mb = mb;
		decoration.setMenuBar((Menu)mb.getUIPeer());
	}

	/**
	 * Type 0 leaves the style as it is, 1 gives a fixed-size window with title and close button, 3
	 * a fixed dialog frame, and any other value a resizable dialog frame.
	 */
	public void setBorderType(int type)
	{
		switch (type)
		{
			case 0:
			break;
			case 1:
				windowStyle &= ~SWT.RESIZE;
				windowStyle |= (SWT.TITLE | SWT.CLOSE);
			break;
			case 3:
				windowStyle &= ~SWT.RESIZE;
				windowStyle |= SWT.DIALOG_TRIM;
			break;
			default:
				windowStyle |= (SWT.DIALOG_TRIM | SWT.RESIZE);
				break;
		}
	}

	public void setCloseButton(boolean show)
	{
		if (show)
			windowStyle |= SWT.CLOSE;
		else
			windowStyle &= ~SWT.CLOSE;
	}
	
	public void setMaxButton(boolean show)
	{
		if (show)
			windowStyle |= SWT.MAX;
		else
			windowStyle &= ~SWT.MAX;
	}
	
	public void setMinButton(boolean show)
	{
		if (show)
			windowStyle |= SWT.MIN;
		else
			windowStyle &= ~SWT.MIN;
	}
	
	/**
	 * Passing true does not restore buttons that were removed earlier.
	 */
	public void setCtrlBox(boolean show)
	{
		if (!show)
		{
			setMinButton(false);
			setMaxButton(false);
			setCloseButton(false);
		}
	}

	public void setShowInTaskbar(boolean showInTaskBar)
	{
		if ((!showInTaskBar) && (taskBarShell == null))
			taskBarShell = new Shell(SWTUIFactory.getDisplay(), SWT.NONE);
		this.showInTaskBar = showInTaskBar;
	}

	public void setModal(boolean modal)
	{
	//No se puede cambiar de modal a no modal en SWT
	}

	/**
	 * An empty name is ignored; otherwise the icon goes to this shell and, when one exists, to the
	 * MDI container as well.
	 */
	public void setFormIcon(String fn)
	{
		if (fn.length()>0)
		{
			img= SWTUIFactory.getImage(fn);  
			if (decoration != null)
				decoration.setImage(img);
			if  (SWTUIFactory.getMDIContainer()!= null)
				SWTUIFactory.getMDIContainer().setFormIcon (img);
		}
	}
	
	public void showFrame(GXWorkpanel wp)
	{	
		setVisible(true);
	}

	public boolean isEventSource(Object obj)
	{
		return (obj == this);
	}

	/**
	 * Compares references with the display's focus control, so the component has to be an SWT
	 * Control or the cast fails.
	 */
	public boolean isFocusOwner(IComponent component)
	{
		// component es de Swt en realidad.
		return (Control)component == getFocusOwner();
	}

	public Control getFocusOwner()
	{
		return shell.getDisplay().getFocusControl();
	}

	/**
	 * Components cannot be attached this way; the call only prints an error and hands back its
	 * argument.
	 */
	public IComponent add(IComponent component)
	{
		System.err.println("SWT.ERROR -> add(IComponent) cannot be used");
		return component;
	}
	
	public IComponent add(IComponent component, String name)
	{
		System.err.println("SWT.ERROR -> add(IComponent, String) cannot be used");
		return component;
	}
	
	public void remove(IComponent component)
	{
		System.err.println("ToDo:SWTFrame.remove(IComponent:" + component.toString() + ")");
	}
	
	public void add(IPanel panel, String fieldName)
	{
		System.err.println("SWT.ERROR -> add(IPanel, String) cannot be used");
		PrivateUtilities.printTrace();
	}
	
	public Object getUIPeer()
	{
		return shell;
	}

	public void setLayout(ILayoutManager manager)
	{
	//Do nothing
	}

	/**
	 * Integer.MAX_VALUE marks a shell with no parent, for which there is no inherited color.
	 */
	public int getParentIBackground()
	{
		if (shell.getParent() != null)
			return SWTUtil.getRGB(shell.getParent().getBackground().getRGB());
		else
			return Integer.MAX_VALUE;
	}

	public int getIBackground()
	{
		return SWTUtil.getRGB(shell.getBackground().getRGB());
	}

	public int getIForeground()
	{
		return SWTUtil.getRGB(shell.getForeground().getRGB());
	}

	/**
	 * The previous color is disposed before being replaced, so each frame owns at most one
	 * background color.
	 */
	public void setIBackground(int c)
	{
		SWTUtil.disposeColor(background);
		background = SWTUtil.getColor(c);
		shell.setBackground(background);
	}

	public void setIForeground(int c)
	{
		SWTUtil.disposeColor(foreground);
		foreground = SWTUtil.getColor(c);
		shell.setForeground(foreground);
	}

	public IFont getIFont()
	{
		return font;
	}

	/**
	 * The given font's peer goes on the shell, and the old wrapper is disposed and replaced by a
	 * new SWTFont built from the given font.
	 */
	public void setIFont(IFont font)
	{
		shell.setFont((Font) font.getUIPeer());
  		SWTUtil.disposeFont(this.font);
		this.font = new SWTFont(font);
	}

	public void setLeft(int left)
	{
		int y = getLocation().y;
		setLocation(left, y);
	}

	public int getLeft()
	{
		return getLocation().x;
	}

	public void setTop(int top)
	{
		int left = getLocation().x;
		setLocation(left, top);
	}

	public int getTop()
	{
		return shell.getLocation().y;
	}

	public void setHeight(int height)
	{
		setSize(getSize().x, height);
	}

	public int getHeight()
	{
		return getSize().y;
	}

	public void setWidth(int width)
	{
		setSize(width, getSize().y);
	}

	public int getWidth()
	{
		return getSize().x;
	}

	/**
	 * The shell is packed to its preferred size, so the width, height and menu bar arguments have
	 * no effect. Position (0,0) means center on the primary monitor's client area: a 1920x1040
	 * area and an 800x600 shell give (560,220). Other negative coordinates are clamped to 0.
	 */
	public void setSizeAndPosition(int x, int y, int width, int height, GXMenuBar mb)
	{
		validate();
		shell.pack();

		if (isMdi())
		{
			setSize(getSize().x, getSize().y - SWTMenuBar.TOOLBAR_HEIGHT);
		}

		if (x == 0 && y == 0)
		{
			Display d = SWTUIFactory.getDisplay();
			Monitor primaryMonitor = d.getPrimaryMonitor();
			Rectangle sb = primaryMonitor.getClientArea();
			Rectangle b = shell.getBounds();
			setLocation((sb.width - b.width) / 2, (sb.height - b.height) / 2);
		}
		else
		{
			if (x < 0) x = 0;
			if (y < 0) y = 0;
			setLocation(x, y);
		}

		// Redrawing stays off from opening until the first setVisible(true).
		if (shell instanceof Shell)
		{
			shell.setRedraw(false);
			((Shell)shell).open();
		}
	}
	
	public boolean isMdi()
	{
		return false;
	}
	
	public void setObjectName(String objectName)
	{
		this.objectName = objectName;
	}
	
	public String getObjectName()
	{
		return objectName;
	}

	/**
	 * Created lazily, on first add or remove, around the current shell.
	 */
	private SWTFocusListener getFocusListener()
	{
		if (FocusListener == null)
		{
			FocusListener = new SWTFocusListener(shell,this);
		}
		return FocusListener;
	}

	public void removeFocusListener(IFocusListener listener)
	{
		getFocusListener().removeListener(listener);
	}

	public void addFocusListener(IFocusListener listener)
	{
		getFocusListener().addListener(listener);
	}

	/**
	 * If no shell exists yet, one is forced into being with border type 3, a fixed dialog frame,
	 * so that the key listener has a control to attach to.
	 */
	private SWTKeyListener getKeyListener()
	{
		if (KeyListener == null)
		{
			if (shell == null)
			{
				setBorderType(3);
				initialize(null);
			}
			KeyListener = new SWTKeyListener(shell,this);
		}
		return KeyListener;
	}


	public void removeKeyListener(IKeyListener listener)
	{
		getKeyListener().removeListener(listener);
	}

	public void addKeyListener(IKeyListener listener)
	{
		getKeyListener().addListener(listener);
	}

	/* Metodos de Window listener */
	public void addWindowListener(IWindowListener listener)
	{
		windowList.addElement(listener);
	}

	/**
	 * Every listener receives the same event object.
	 */
	public void shellClosed(ShellEvent e)
	{
		SWTWindowEvent ev = new SWTWindowEvent(e, this);
			Enumeration en = windowList.elements(); 
			while (en.hasMoreElements())
			{
				((IWindowListener)en.nextElement()).windowClosing(ev);
			}
	}

	public void shellIconified(ShellEvent e)
	{
		Enumeration en = windowList.elements(); 
		while (en.hasMoreElements())
		{
			((IWindowListener)en.nextElement()).windowIconified(new SWTWindowEvent(e, this));
		}
	}

	public void shellDeiconified(ShellEvent e)
	{
		Enumeration en = windowList.elements(); 
		while (en.hasMoreElements())
		{
			((IWindowListener)en.nextElement()).windowDeiconified(new SWTWindowEvent(e, this));
		}
	}

	/**
	 * Focus is restored before listeners hear of the activation, so they see the remembered
	 * control already focused.
	 */
	public void shellActivated(ShellEvent e)
	{
		if (onDeactivateLastFocus != null && !onDeactivateLastFocus.isDisposed())
		{
			if (onDeactivateLastFocusVisible)
			{
				onDeactivateLastFocus.setVisible(true);
			}
			onDeactivateLastFocus.forceFocus();
		}

		isActivated = true;
		Enumeration en = windowList.elements(); 
		while (en.hasMoreElements())
		{
			((IWindowListener)en.nextElement()).windowActivated(new SWTWindowEvent(e, this));
		}
	}

	/**
	 * Records the display's focus control and whether it was visible, for shellActivated and
	 * requestFocus to restore. The null check covers a deactivation that arrives after
	 * widgetDisposed has cleared the list.
	 */
	public void shellDeactivated(ShellEvent e)
	{
		onDeactivateLastFocus = shell.getDisplay().getFocusControl();
		if (onDeactivateLastFocus != null)
		{
			onDeactivateLastFocusVisible = onDeactivateLastFocus.getVisible();
		}

		isActivated = false;
		if (windowList != null)
		{
			Enumeration en = windowList.elements(); 
			while (en.hasMoreElements())
			{
				((IWindowListener)en.nextElement()).windowDeactivated(new SWTWindowEvent(e, this));
			}
		}
	}
	/**
	 * Minimizing does not clear a maximized state, and values other than 0 to 2 change nothing; in
	 * every case the pending flag is cleared.
	 */
	protected void applyWindowState()
	{
		if (decoration != null)
		{
			switch (p_windowState)
			{
				case 0:
					decoration.setMinimized(false);
					decoration.setMaximized(false);
					break;
				case 1:
					decoration.setMinimized(true);
					break;
				case 2:
					decoration.setMaximized(true);
					break;
			}
		}
		gxWindowStateDelayed = false;
	}
	
	private boolean gxWindowStateDelayed = false;
	/**
	 * Applied at once only if the shell has been shown and is visible; otherwise it is held until
	 * setVisible(true).
	 */
	public void setGXWindowState(int windowState)
	{	
		p_windowState = windowState;
	
		if (firstTimeShown && shell.getVisible())
		{
			applyWindowState();
		}
		else
		{
			//	on setVisible, the applyWindowState will be applied
			gxWindowStateDelayed = true;
		}
	}

	public int getGXWindowState()
	{
		return p_windowState;
	}

	public void doMDILayout(int type)
	{
	}


	public Canvas getShell(){return canvas;}

	/**
	 * Only listeners that are GXWorkpanel instances get a closing notice on disposal. The list and
	 * listener references are then dropped.
	 */
	public void widgetDisposed(DisposeEvent e)
	{
		SWTWindowEventWidget ev = new SWTWindowEventWidget(e);
		Enumeration en = windowList.elements(); 
		while (en.hasMoreElements())
		{			
			IWindowListener wl = (IWindowListener)en.nextElement();
			if (wl instanceof GXWorkpanel)
			{
				wl.windowClosing(ev);
			}
		}
		windowList = null;
		KeyListener = null;
		toolbar = null;
	}

	public void add(IComponent component, int x, int y, int w, int h){}

	public void addMouseListener(IMouseListener listener)
	{
	}

	public boolean isFocused()
	{
		return isActivated;
	}

	/**
	 * Posted through invokeInEventThread; the shell may be disposed before the runnable runs,
	 * hence the check.
	 */
	public void setWaitCursor()
	{
		UIFactory.invokeInEventThread(this, new Runnable()
		{
			public void run()
			{
                if (shell.isDisposed()){return;}
				shell.setCursor(SWTUIFactory.WaitCursor);
			}
		});
	}

	public void setNormalCursor()
	{
		UIFactory.invokeInEventThread(this, new Runnable()
		{
			public void run()
			{
                if (shell.isDisposed()){return;}
				shell.setCursor(SWTUIFactory.NormalCursor);
			}
		});
	}

	public void cleanup()
	{
		dispose();
	}

	/**
	 * Places the panel at the bottom of the frame, above the toolbar and menu bar heights, then
	 * grows the shell by the panel height. Frame height 400, panel 25, toolbar 30 and menu bar 20
	 * put the panel at y=325 and make the shell 425 high.
	 */
	public void addStatusBar(IPanel panel, String dock)
	{

		int h = panel.getHeight();

	
		panel.setBounds(0, getGXHeight() -h - (hasToolBar()?this.toolbar.getClientHeight():0) - (mb==null?0:mb.getClientHeight()), getWidth(), h);

		Rectangle bounds = shell.getBounds();
		setBounds(bounds.x, bounds.y, bounds.width, bounds.height + h);
	
	}

};
