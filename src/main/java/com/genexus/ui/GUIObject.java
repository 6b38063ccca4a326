/*
 * Base wrapper that ties a GXComponent and its IComponent peer to a GXPanel and offers one
 * property API for colors, fonts, bounds, visibility, enabled state, tags, tooltips and values.
 * Subclasses supply getNewInstance and Clear. Both constructors call Clear at their end, so a
 * subclass's Clear runs before that subclass's own constructor body. Position and size accessors
 * go through the panel. Items added with addContextAction register this object as their listener,
 * and actionPerformed forwards the chosen item name to the handler set by setContextMenuListener.
 * Subclasses override actionPerformed to handle the calculator and calendar items first.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.ApplicationContext;
import com.genexus.internet.StringCollection;
import com.genexus.platform.NativeFunctions;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.ICheckbox;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IContextMenuListener;
import com.genexus.uifactory.IFillParent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IGXRadioButton;
import com.genexus.uifactory.IGetPanel;
import com.genexus.uifactory.IItemCollection;
import com.genexus.uifactory.IItemEvent;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IPasswordField;
import com.genexus.uifactory.IPopupMenu;
import com.genexus.uifactory.IPopupMenuable;
import com.genexus.uifactory.ITextArea;
import com.genexus.uifactory.ITextChangedListener;
import com.genexus.uifactory.ITooltipable;
import com.genexus.uifactory.UIFactory;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Enumeration;

public abstract class GUIObject implements IFocusableControl, Cloneable, IGetPanel, IActionListener
{
	private GXPanel panel; // To get the Panel this control was originally inserted

	// Last colors set, restored by the conditional color setters
	private int lstBackground = UIFactory.getColor(255, 255, 255);  // White
	private int lstForeground = UIFactory.getColor(0, 0, 0); 	// Black


	//--- Tag
	private String p_Tag = "";

	//--- Cursor
	private String cursor = "";

	/**
	 * control is the GX-level component, which holds values, caption, cursor and action or focus
	 * listeners. component is its peer, taken from control.getIComponent(), and carries colors,
	 * fonts, focus and visibility.
	 */
	protected GXComponent control;
	protected IComponent component;
	/**
	 * Holds the bounds given to the full constructor. The short constructor leaves them at zero
	 * size, and clone shares the same RectangleReal object. Subclasses pass it to
	 * Calculator.showCalculator.
	 */
	protected RectangleReal originalBounds;
	/**
	 * Optional button whose enabled and visible state follow this control through setEnabled and
	 * setVisible.
	 */
	private IGXButton prompt = null;

	/**
	 * Receives context-menu selections in actionPerformed. While it is null, selections are
	 * ignored.
	 */
	private IContextMenuListener contextHandler;

	public abstract GUIObject getNewInstance(GXComponent control);
	public abstract void Clear();

	public Object clone()
	{
		// The subclass builds the new instance around a copy of the control, and that instance's
		// constructor runs Clear. Colors and cursor are then copied from this object, and
		// originalBounds is shared by reference, not copied.
		GUIObject go = getNewInstance((GXComponent) control.copy());
		go.setIForeground(component.getIForeground());
		go.setIBackground(component.getIBackground());
		go.getGXComponent().setGXCursor(getGXCursor());
		go.originalBounds = originalBounds;
		return go;
	}


	public GUIObject(GXComponent control)
	{
		this.control          = control;
		this.component        = control.getIComponent();
		this.originalBounds   = new RectangleReal(0, 0, 0, 0);
		// Clear is abstract and runs the subclass version, so each wrapper starts out holding its
		// type's empty value.
		Clear();
	}

	public GUIObject(GXComponent control,
						GXPanel panel,
						int x,
						int y,
						int width,
						int height,
						int bkgCol,
						int forCol,
						IFont font,
						boolean enabled,
						String cursor)
	{

		// Set from outside
		this.control = control;
		this.panel   = panel;

		// Set from this
		this.component = control.getIComponent();

		// Bounds
		originalBounds = new RectangleReal(x, y, width, height);

		// With no panel, the component is not added and gets no key listeners. Radio buttons are
		// not added here but still receive every key listener of the panel.
		if (this.panel != null)
		{
			if (!(control instanceof IGXRadioButton))
			{
				this.panel.add(component, x, y, width, height);
			}
			Enumeration ke = this.panel.getKeyListeners();
			while (ke.hasMoreElements())
			{
				IKeyListener kl = (IKeyListener) ke.nextElement();
				component.addKeyListener(kl);
			}
		}

		// In the developer menu with language "jap", any font passed in is disposed and replaced
		// by MS Mincho, size 10.
		if (ApplicationContext.getInstance().isDeveloperMenu() && (Application.getClientPreferences().getLANGUAGE().equals("jap")))
		{
			// Use a Japanese font in the developer menu
			if (font != null)
			{
				font.disposePeer();
			}
			font = UIFactory.getFont("MS Mincho", 0, 10);
		}

		// Integer.MAX_VALUE as foreground keeps the component's current color. For background, the
		// same value means inherit from the parent (see setIBackground).
		if (forCol != Integer.MAX_VALUE)
		{
			setIForeground(forCol);
		}

		if (font != null)
		{
			component.setIFont(font);
			// The font's peer is disposed right after the font is applied to the component.
			font.disposePeer();
		}
		setIBackground(bkgCol);

		// On 1.4 or later runtimes the component is always focus traversable. Otherwise it is
		// traversable only while UIFactory is not managing focus, and setFocusTraversable follows
		// the same rule.
		if (NativeFunctions.is14orGreater())
			component.setFocusTraversable(true);
		else
			component.setFocusTraversable(!UIFactory.isManagingFocus);

		component.setEnabled(enabled);
		control.setGXCursor(cursor);
		// Clear runs once the control is set up, putting the wrapper back to its type's empty
		// value.
		Clear();
	}

	public void setContainerVisible()
	{
		// Needs a panel; with none set this throws NullPointerException.
		this.panel.getIPanel().setVisible(true);
	}

	public IFocusableControl getFocusableControl()
	{
		return component;
	}

	public boolean isFocusTraversable()
	{
		return this.component.isFocusTraversable();
	}

	public void setFocusTraversable(boolean value)
	{
		if (NativeFunctions.is14orGreater())
			this.component.setFocusTraversable(true);
		else
			this.component.setFocusTraversable(value);
	}

	public void setPanel(GXPanel p)	{ panel = p; }
	public GXPanel getPanel()		{ return panel; }

	public void onFocusLost() { control.onFocusLost(); }
	public Object getUIPeer() { return component.getUIPeer(); }

	public void addActionListener(IActionListener listener)
	{
		control.addActionListener(listener);
	}
	public void addFocusListener(IFocusListener listener)
	{
		control.addFocusListener(listener);
	}
	public void addMouseListener(IMouseListener listener)
	{
		control.getIComponent().addMouseListener(listener);
	}
	public int getIForeground()
	{
		return component.getIForeground();
	}
	public int getIBackground()
	{
		return component.getIBackground();
	}
	public void setIBackground(int c)
	{
		// MAX_VALUE takes the parent's current background and, for IFillParent components, also
		// turns on fill from the parent. lstBackground stores MAX_VALUE itself, so a later restore
		// inherits again instead of keeping the old parent color.
		if (c == Integer.MAX_VALUE)
		{
			if (component instanceof IFillParent)
			{
				((IFillParent) component).setFillParent(true);
			}
			this.component.setIBackground(component.getParentIBackground());
		}
		else
		{
			this.component.setIBackground(c);
		}
		lstBackground = c;
	}
	public void setIForeground(int c)
	{
		lstForeground = c;
		this.component.setIForeground(c);
	}
	public int getLastBackground() {
		return lstBackground;
	
	}
	public int getLastForeground() { 
		 return lstForeground;
	
	}

	public void setICondBackground(int c) {
		 component.setIBackground(c);
	}
	
	public void setICondForeground(int c) {
		component.setIForeground(c);
	}
	
	/**
	 * A true condition applies c without remembering it. A false condition reapplies the last
	 * color given to setIBackground. Example: after setIBackground(white),
	 * setICondBackground(true, red) shows red, and a later setICondBackground(false, red) goes
	 * back to white.
	 */
	public void setICondBackground(boolean condition, int c) {
		if (condition)
			component.setIBackground(c);
		else
			setIBackground(lstBackground);
	}
	
	public void setICondForeground(boolean condition, int c) {
		if (condition)
			component.setIForeground(c);
		else
			setIForeground(lstForeground);
	}

	public void setIFont(IFont font) { component.setIFont(font); }
	public boolean isEventSource(Object source)
	{
		return component.isEventSource(source);
	}
	public String getGXCursor()
	{
		return control.getGXCursor();
	}
	public IComponent getIComponent()
	{
		return this.component;
	}
	public GXComponent getGXComponent()
	{
		return this.control;
	}

	public void requestFocus()
	{
		this.component.requestFocus();
	}
	public void addFocusListener(Object listener)
	{
		this.component.addFocusListener((IFocusListener)listener);		
	}
	public void addItemListener(IItemListener listener)
	{
		// Only checkboxes and item collections take item listeners; for other components the call
		// does nothing.
		if (component instanceof ICheckbox)
		{
			((ICheckbox) component).addItemListener(listener);
		}
		else if (component instanceof IItemCollection) 
		{
			((IItemCollection) component).addItemListener(listener);
		}
	}
	//--- Enabled
	public void setEnabled(boolean enabled)
	{
		component.setEnabled(enabled);
		if (prompt != null)
		{
			prompt.setEnabled(enabled);
		}
	}
	/**
	 * Only 1 enables; 0, 2 or any other value disables.
	 */
	public void setEnabled(int enabled)
	{
		setEnabled(enabled == 1);
	}
	public byte getEnabled()
	{
		return (byte) (component.isEnabled() ? 1 : 0);
	}
	public boolean isEnabled()
	{
		return component.isEnabled();
	}

	public void setValue(long value)		{ control.setValue(value); }
	public void setValue(BigDecimal value)	{ control.setValue(value); }
	public void setValue(double value)		{ control.setValue(value); }
	public void setValue(Date value)		{ control.setValue(value); }
	public void setValue(String value)		{ control.setValue(value); }
	public void setValue(boolean value)		{ control.setValue(value); }
	//------------


	//--- Height
	public void setHeight(int height)
	{
		// The panel owns each component's layout, so height, left, top and width are read and
		// written through it and need a panel to be set.
		panel.setComponentHeight(component, height);
	}
	public int getHeight()
	{
				return panel.getComponentHeight(component);
	}

	//--- Left
	public void setLeft(int left)
	{
		panel.setComponentLeft(component, left);
	}
	public int getLeft()
	{
				return panel.getComponentLeft(component);
	}

	//--- Top
	public void setTop(int top)
	{
		panel.setComponentTop(component, top);
	}
	public int getTop()
	{
				return panel.getComponentTop(component);
	}

	//--- Width
	public void setWidth(int width)
	{
		panel.setComponentWidth(component, width);
	}
	public int getWidth()
	{
				return panel.getComponentWidth(component);
	}


	//--- Font
	public void setFontBold(int bold)
	{
		UIFactory.setFontBold(component, bold);
	}
	public byte getFontBold()
	{
		return component.getIFont().getGXBold();
	}


	public void setFontItalic(int italic)
	{
		UIFactory.setFontItalic(component, italic);
	}
	public byte getFontItalic()
	{
		return component.getIFont().getGXItalic();
	}


	public void setFontName(String fontName)
	{
		UIFactory.setFontName(component, fontName);
	}
	public String getFontName()
	{
		return component.getIFont().getName();
	}


	public void setFontSize(int fontSize)
	{
		// A size of zero or less is rejected with a message on standard error, and the font stays
		// unchanged.
		if (fontSize <= 0)
		{
			System.err.println("Can't set font size to " + fontSize);
		}
		else
		{
			UIFactory.setFontSize(component, fontSize);
		}
	}
	public byte getFontSize()
	{
		// The size is cast to byte, so values above 127 wrap around.
		return (byte) component.getIFont().getGXSize();
	}


	public void setFontUnderline(int fontUnderline)
	{
		UIFactory.setFontUnderline(component, fontUnderline);
	}
	public byte getFontUnderline()
	{
		return component.getIFont().getGXUnderline();
	}


	public void setFontStrikethru(int fontStrikethru)
	{
		UIFactory.setFontStrikethru(component, fontStrikethru);
	}
	public byte getFontStrikethru()
	{
		return component.getIFont().getGXStrikethru();
	}


	//--- Caption
	public void setCaption(String caption)
	{
		control.setCaption(caption);
	}
	public String getCaption()
	{
		return control.getCaption();
	}

	//--- Focus
	public void setFocus()
	{
		component.requestFocus();
	}

	public void repaint()
	{
		component.repaint();
	}
	public void refresh()
	{
		component.repaint();
	}


	//--- Visible
	public byte getVisible()
	{
		return (byte) (component.isVisible() ? 1 : 0);
	}
	public void setVisible(int visible)
	{
		// Any nonzero value shows the component, and the raw int is passed on to the prompt
		// button.
		component.setVisible(visible != 0);
		if (prompt != null)
		{
			prompt.setGXVisible(visible);
		}
	}
	public boolean isVisible()
	{
		return component.isVisible();
	}


	//--- Tag
	public void setTag(String s)
	{
		p_Tag = s;
	}
	public String getTag()
	{
		return p_Tag;
	}

	//--- Tooltip
	public void setTooltip(String s)
	{
		if (component instanceof ITooltipable)
		{
			((ITooltipable) component).setTooltip(s);
		}
	}
	public String getTooltip()
	{
		if (component instanceof ITooltipable)
		{
			return ((ITooltipable) component).getTooltip();
		}
		return "";
	}
	
	//--- Description
	public String getDescription()
	{
		if (control instanceof IGUIObjectDescription)
		{
			return ((IGUIObjectDescription) control).getDescription();
		}
		return "";
	}
	public void setDescription(String descr)
	{
		if (control instanceof IGUIObjectDescription)
		{
			((IGUIObjectDescription) control).setDescription(descr);
		}
	}


	public boolean isValid()
	{
		// Only GXEdit controls can report themselves invalid; any other control counts as valid.
		// getInvalidMessage returns an empty string here, and subclasses such as the date wrapper
		// override it.
		if (control instanceof GXEdit)
		{
			return ((GXEdit) control).isValid();
		}
		return true;
	}

	public String getInvalidMessage()
	{
		return "";
	}


	//--- Prompt Button
	public void setPrompt(IGXButton button)
	{
		prompt = button;
	}
	public IGXButton getPrompt()
	{
		return prompt;
	}


	public void setupCalendar()
	{
		if (Application.getClientPreferences().getUSE_CALENDAR())
		{
		        // The calendar item is added only when the client preference allows it and the
		        // peer is an IPasswordField. setupCalculator applies the same test.
		        if ((control.getIComponent() instanceof IPasswordField))
                        {
                                addLocalizedContextAction("CALENDAR", "GXM_toolcalendar");
                        }
		}
	}

    public void setupCalculator()
    {
            if (Application.getClientPreferences().getUSE_CALCULATOR())
            {
		        if ((control.getIComponent() instanceof IPasswordField))
                        {
                                addLocalizedContextAction("CALCULATOR", "GXM_toolcalculator");
                        }
            }
    }

	/**
	 * Hooks change events so that each change calls subfile.refreshWhileVariablesChange.
	 * Checkboxes and item collections get an item listener. Text areas get a text-changed
	 * listener, and if the control is a GXEdit its refresh-on-change flag is also set.
	 */
	public void refreshOnChange(final com.genexus.ui.GXSubfile subfile) {
		subfile.getFlow();
		if (component instanceof ICheckbox || component instanceof IItemCollection) {
			IItemListener item = null;
			item = new IItemListener() {
				public void itemStateChanged(IItemEvent e) {
				      		subfile.refreshWhileVariablesChange();
				}
			}; 
			if (component instanceof ICheckbox) {
				((ICheckbox) component).addItemListener(item);
			}else if (component instanceof IItemCollection) 
			{
				((IItemCollection) component).addItemListener(item);
			}
		}
		if (component instanceof ITextArea) {
			if (control instanceof GXEdit) 
				((GXEdit)control).setHasRefreshOnChange(true);
			
			ITextChangedListener item = new ITextChangedListener() {
				public void onTextChanged(Object sender ) {
				      		subfile.refreshWhileVariablesChange();
				}
			};
			((ITextArea)component).addTextChangedListener(item);
		}
	}

	public void addLocalizedContextAction(String command, String keyMessage)
	{
		addContextAction(command, Application.getClientMessages().getMessage(keyMessage));
	}

	/**
	 * Adds a menu item with name command and label item to the popup menu. Nothing happens if the
	 * component has no popup menu. This object is registered as the item's action listener, so
	 * choosing the item reaches actionPerformed.
	 */
	public void addContextAction(String command, String item)
	{
		IMenuItem cmi;

		if (component instanceof IPopupMenuable)
		{
			IPopupMenu pm = ((IPopupMenuable) component).getPopupMenu();
			if (pm == null)
				return;
			cmi = UIFactory.getMenuItem(item, command, "", 0, false, true, false, 0);
			pm.add(cmi);
			cmi.addActionListener(this);

			// A browse action drops the calculator and calendar items.
			if (command.equals("BROWSE"))
			{
				pm.removeItem("CALCULATOR");
				pm.removeItem("CALENDAR");
			}			
		}
	}

	/**
	 * The command is fixed to "BUTTON", and the popup menu links the item to the work panel and
	 * button. No action listener is attached to it here.
	 */
	public void addContextAction(GXWorkpanel wp, IGXButton boton, String accion) {
		IMenuItem cmi;

		if (component instanceof IPopupMenuable) {
			IPopupMenu pm =  ((IPopupMenuable) component).getPopupMenu();
			if (pm == null)
				return;
			cmi = UIFactory.getMenuItem(accion, "BUTTON", "", 0, false, true,false,0);
			pm.add(wp, boton, cmi);
		}
	}

	public void setContextMenuListener(IContextMenuListener cml)
	{
		 contextHandler = cml;
	}

	/**
	 * One handler serves every context item of this object, so the handler set last receives all
	 * selections.
	 */
	public void addContextAction(IContextMenuListener cml, String command, String item)
	{
		 setContextMenuListener(cml);
		 addContextAction(command, item);
	}

	public void addContextSeparator()
	{
		if (component instanceof IPopupMenuable && ((IPopupMenuable) component).getPopupMenu() != null)
		{
			((IPopupMenuable) component).getPopupMenu().addSeparator();
		}
	}

	public void actionPerformed(IActionEvent e)
	{
		if (contextHandler != null)
		{
			// The handler gets the menu item's name, which is the command string the item was
			// created with, such as "CALENDAR".
			contextHandler.contextItemDispatch(this.getIComponent(), ((IMenuItem) e.getSource()).getName());
		}
	}
	
	public void suggestListBoxSetValue(StringCollection values) {
		// Only text areas take suggestion values; other components ignore them.
		if (component instanceof ITextArea)
			((ITextArea)component).suggestListBoxSetValue(values);
  	}
	
	
}
