/*
 * Wraps an SWT Text created in the panel's composite, with this object listening to the Text's
 * modify, selection and focus events. Text set through setText, and the copy made in recreatePeer,
 * is bracketed by inSetText, so only other changes reach the text-changed listeners. The style
 * bits live in style, and setStyle rebuilds the Text only when those bits actually change. The
 * suggest popup, a separate shell holding a List, is created on the first non-empty value set and
 * hidden on focus loss unless focus moves into the list.
 */
package com.genexus.uifactory.swt;

import com.genexus.internet.StringCollection;
import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IGXKeyListener;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.IPasswordField;
import com.genexus.uifactory.IPopupMenu;
import com.genexus.uifactory.ITextChangedListener;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Edit box on an SWT Text. Enter fires the action listeners. Password form and alignment are creation styles of the Text, so
 * changing them rebuilds it (recreatePeer). The suggest form shows the values given to
 * suggestListBoxSetValue in a list under the box.
 */
public class SWTTextField extends SWTComponentBase implements IPasswordField, ModifyListener, SelectionListener, FocusListener
{
	/**
	 * The current Text; recreatePeer replaces it, so a reference kept elsewhere can point to a
	 * disposed widget.
	 */
	Text control;
	/**
	 * SWT style bits, always including SWT.BORDER, used for every Text that createText builds.
	 */
	private int style;
	/**
	 * The last value given to setAlignment, read by drawValue.
	 */
	private int alignment;
	private int isPassword;
	private boolean suggest;
	/**
	 * True only while code sets the text, so modifyText skips notifying.
	 */
	private boolean inSetText;
	private Vector actionListeners = new Vector();
	private Vector textChangedListeners = new Vector();
	private SWTGXKeyListener gxKeyListener;
	private SWTPopupMenu popupMenu;
	private SWTIMEManager imeManager;
	/**
	 * Both the suggest shell and its list are null until the first non-empty
	 * suggestListBoxSetValue call.
	 */
	private Shell suggestShell;
	private List suggestList;

	/**
	 * Only columns is used, as the longest text the box takes (0 = no limit); the panel places the
	 * box.
	 */
	public SWTTextField(GXPanel panel, int idEvent, int align, int columns, int backColor, int foreColor, int wordWrap)
	{
		// Creates a single-line box.
		this(panel, idEvent, align, columns, backColor, foreColor, wordWrap, SWT.SINGLE);
	}

	public SWTTextField(GXPanel panel, int idEvent, int align, int columns, int backColor, int foreColor, int wordWrap, boolean suggest)
	{
		this(panel, idEvent, align, columns, backColor, foreColor, wordWrap, SWT.SINGLE);
		// Set after the main constructor runs; the Text itself is the same as for a plain box.
		this.suggest = suggest;
	}

	public SWTTextField(GXPanel panel, int idEvent, int align, int columns, int backColor, int foreColor, int wordWrap, int style)
	{
		super(panel);
		// SWT.BORDER is added to whatever style the caller passes.
		this.style = style | SWT.BORDER;
		control = createText();
		initializeBase(control);
		// The Text must exist before initializeBase and setColumns, which both use it.
		setColumns(columns);
	}

	private Text createText()
	{
		// The parent is the panel's peer, which must be an SWT Composite.
		Text text = new Text((Composite) panel.getIPanel().getUIPeer(), style);
		text.addModifyListener(this);
		text.addSelectionListener(this);
		text.addFocusListener(this);
		return text;
	}

	/**
	 * Replaces the Text by one with the current style, keeping its text, state, menu and
	 * listeners.
	 */
	protected void recreatePeer()
	{
		Text old = control;
		control = createText();
		// Copying the text this way does not notify the text-changed listeners.
		inSetText = true;
		control.setText(old.getText());
		inSetText = false;
		control.setTextLimit(old.getTextLimit());
		control.setBounds(old.getBounds());
		control.setFont(old.getFont());
		control.setBackground(getBackground());
		control.setForeground(getForeground());
		control.setEnabled(old.getEnabled());
		control.setVisible(old.getVisible());
		control.setToolTipText(old.getToolTipText());
		// Puts the new Text at the old one's place among its siblings before the old one is
		// disposed.
		control.moveAbove(old);
		Menu menu = old.getMenu();
		// The menu is taken off the old Text and given to the new one.
		old.setMenu(null);
		control.setMenu(menu);
		// Read before dispose, since disposing the focused old Text moves focus away from it.
		boolean focused = old.isFocusControl();
		// Removes this object as a dispose listener, so disposing the old Text is not reported to
		// it.
		old.removeDisposeListener(this);
		reinitializeBase(control);
		if (gxKeyListener != null)
			gxKeyListener.setUIPeer(control);
		old.dispose();
		if (focused)
			control.setFocus();
	}

	private void setStyle(int mask, int value)
	{
		// Changing from left to right alignment clears LEFT, RIGHT and CENTER and sets RIGHT, so
		// the style differs and the Text is rebuilt; repeating the same call leaves the style
		// unchanged and rebuilds nothing.
		int newStyle = (style & ~mask) | value;
		if (newStyle != style)
		{
			style = newStyle;
			recreatePeer();
		}
	}

	public void setText(String text)
	{
		inSetText = true;
		// A null text is shown as an empty box.
		control.setText(text == null ? "" : text);
		inSetText = false;
	}

	public String getText()
	{
		return control.getText();
	}

	public String getSelectedText()
	{
		return control.getSelectionText();
	}

	public int getCaretPosition()
	{
		return control.getCaretPosition();
	}

	public void setCaretPosition(int pos)
	{
		// Moves the caret to pos and collapses any selection.
		control.setSelection(pos);
	}

	public int getSelectionStart()
	{
		return control.getSelection().x;
	}

	public int getSelectionEnd()
	{
		return control.getSelection().y;
	}

	public void setSelectionStart(int pos)
	{
		// Moves the start and keeps the current end, and setSelectionEnd does the reverse.
		control.setSelection(pos, control.getSelection().y);
	}

	public void setSelectionEnd(int pos)
	{
		control.setSelection(control.getSelection().x, pos);
	}

	public void selectAll()
	{
		control.selectAll();
	}

	/**
	 * Selects all the text with the caret at its start.
	 */
	public void selectAllLeft()
	{
		control.setSelection(control.getCharCount(), 0);
	}

	public void deselectAll()
	{
		control.clearSelection();
	}

	public void toUpperCase(IKeyEvent event)
	{
		KeyEvent key = ((SWTKeyEvent) event).getKeyEvent();
		// Only an unconsumed lowercase key is changed: the typed 'a' is cancelled and "A" is
		// inserted at the caret, replacing any selection.
		if (!event.isConsumed() && Character.isLowerCase(key.character))
		{
			key.doit = false;
			control.insert(String.valueOf(Character.toUpperCase(key.character)));
		}
	}

	public void doCut()
	{
		control.cut();
	}

	public void doCopy()
	{
		control.copy();
	}

	public void doPaste()
	{
		control.paste();
	}

	public void doDelete()
	{
		// Inserting nothing replaces the selection, so the selected text is deleted; with no
		// selection nothing changes.
		control.insert("");
	}

	public void doSelectAll()
	{
		selectAll();
	}

	public void addActionListener(IActionListener listener)
	{
		actionListeners.addElement(listener);
	}

	public void addGXKeyListener(IGXKeyListener listener)
	{
		if (gxKeyListener == null)
			gxKeyListener = new SWTGXKeyListener(this);
		gxKeyListener.addListener(listener);
	}

	public void removeGXKeyListener(IGXKeyListener listener)
	{
		if (gxKeyListener != null)
			gxKeyListener.removeListener(listener);
	}

	public void addTextChangedListener(ITextChangedListener listener)
	{
		textChangedListeners.addElement(listener);
	}

	public void removeTextChangedListener(ITextChangedListener listener)
	{
		textChangedListeners.removeElement(listener);
	}

	public void modifyText(ModifyEvent e)
	{
		if (inSetText)
			return;
		for (Enumeration en = textChangedListeners.elements(); en.hasMoreElements();)
			((ITextChangedListener) en.nextElement()).onTextChanged(this);
	}

	public void widgetSelected(SelectionEvent e)
	{
	}

	public void widgetDefaultSelected(SelectionEvent e)
	{
		// Each action listener gets its own SWTActionEvent built from the SWT event.
		for (Enumeration en = actionListeners.elements(); en.hasMoreElements();)
			((IActionListener) en.nextElement()).actionPerformed(new SWTActionEvent(this, e));
	}

	public void focusGained(FocusEvent e)
	{
		// IME switching happens only after setIMEMode has created the manager.
		if (imeManager != null)
			imeManager.StartIMEMode(SWTUtil.getHandle(control));
	}

	public void focusLost(FocusEvent e)
	{
		if (imeManager != null)
			imeManager.StopIMEMode(SWTUtil.getHandle(control));
		if (suggestShell != null)
		{
			// The check is deferred until focus has settled, so the popup stays open when focus
			// moves into its list and closes otherwise.
			control.getDisplay().asyncExec(new Runnable()
			{
				public void run()
				{
					if (!suggestList.isDisposed() && !suggestList.isFocusControl() && !control.isFocusControl())
						suggestShell.setVisible(false);
				}
			});
		}
	}

	/**
	 * 0 left, 1 right, 2 centre.
	 */
	public void setAlignment(int alignment)
	{
		this.alignment = alignment;
		// Any value other than 1 or 2 maps to SWT.LEFT, which matches drawValue's default.
		setStyle(SWT.LEFT | SWT.RIGHT | SWT.CENTER, alignment == 1 ? SWT.RIGHT : (alignment == 2 ? SWT.CENTER : SWT.LEFT));
	}

	public void setGXWidth(int width)
	{
	}

	public void setScrollbars(int horizontalValue, int horizontalWidth, int verticalValue, int verticalWidth)
	{
	}

	public void setBorderType(int value)
	{
	}

	public void setColumns(int columns)
	{
		// Zero or a negative value leaves the current text limit unchanged.
		if (columns > 0)
			control.setTextLimit(columns);
	}

	public void newLine()
	{
	}

	public boolean isFocusOwner()
	{
		return control.isFocusControl();
	}

	public void setEchoChar(char c)
	{
		control.setEchoChar(c);
	}

	/**
	 * Only 1 hides the text.
	 */
	public void setIsPassword(int value)
	{
		isPassword = value;
		// Any value other than 1, such as 2, clears the PASSWORD bit.
		setStyle(SWT.PASSWORD, value == 1 ? SWT.PASSWORD : 0);
	}

	public byte getIsPassword()
	{
		return (byte) isPassword;
	}

	public void cancelContextMenu()
	{
		// Hides the context menu if it is showing.
		if (control.getMenu() != null)
			control.getMenu().setVisible(false);
	}

	public void setIMEMode(int mode)
	{
		if (imeManager == null)
			imeManager = new SWTIMEManager();
		imeManager.SetIMEMode(mode);
	}

	public IPopupMenu getPopupMenu()
	{
		if (popupMenu == null)
			popupMenu = new SWTPopupMenu(this);
		return popupMenu;
	}

	public void suggestListBoxSetValue(StringCollection values)
	{
		// Boxes created without suggest ignore the values.
		if (!suggest)
			return;
		// Null or empty values hide the popup and leave the list as it was.
		if (values == null || values.size() == 0)
		{
			if (suggestShell != null)
				suggestShell.setVisible(false);
			return;
		}
		if (suggestShell == null)
		{
			// The popup is a tool shell, always on top and owned by the box's shell.
			suggestShell = new Shell(control.getShell(), SWT.ON_TOP | SWT.TOOL);
			suggestShell.setLayout(new FillLayout());
			suggestList = new List(suggestShell, SWT.SINGLE | SWT.V_SCROLL);
			suggestList.addSelectionListener(new SelectionListener()
			{
				public void widgetSelected(SelectionEvent e)
				{
				}

				public void widgetDefaultSelected(SelectionEvent e)
				{
					// Default selection of a list row copies that row into the box and puts the
					// caret at the end; this setText is not guarded, so the text-changed listeners
					// are notified.
					if (suggestList.getSelectionIndex() >= 0)
					{
						control.setText(suggestList.getItem(suggestList.getSelectionIndex()));
						control.setSelection(control.getCharCount());
					}
					suggestShell.setVisible(false);
					control.setFocus();
				}
			});
		}
		String[] items = new String[values.size()];
		values.copyInto(items);
		suggestList.setItems(items);
		Rectangle b = control.getBounds();
		Point p = control.getParent().toDisplay(b.x, b.y + b.height);
		// Placed just under the box in screen coordinates, at the same width: 3 rows of height 15
		// give 3 * 15 + 6 = 51 pixels, and more than 8 values still show only 8 rows, with a
		// scrollbar.
		suggestShell.setBounds(p.x, p.y, b.width, Math.min(items.length, 8) * suggestList.getItemHeight() + 6);
		suggestShell.setVisible(true);
	}

	public void drawValue(IGraphics graphics, int x, int y, int width, int height)
	{
		GC gc = (GC) graphics.getUIPeer();
		// Clears the cell in the GC's current background before the text is drawn.
		gc.fillRectangle(x, y, width, height);
		gc.setFont(control.getFont());
		gc.setForeground(getForeground());
		String text = getText();
		// The regex replaces each character other than a line break, so "abc" is drawn as "***".
		if (isPassword == 1)
			text = text.replaceAll(".", "*");
		int textWidth = gc.textExtent(text).x;
		int left = x;
		// Right alignment leaves 3 pixels at the edge: a cell 100 wide at x=0 holding text 40 wide
		// starts at 57, and centred text starts at 30.
		if (alignment == 1)
			left = x + width - textWidth - 3;
		else if (alignment == 2)
			left = x + (width - textWidth) / 2;
		// Drawn transparently, over the background filled above.
		gc.drawString(text, left, y, true);
	}

	public void parentUpdate()
	{
	}

	public void setColWidth(int width)
	{
	}

	public int getTopMargin()
	{
		return 0;
	}

	public int getBottomMargin()
	{
		return 0;
	}

	public int getLeftMargin()
	{
		return 0;
	}

	protected void dispose()
	{
		// Disposes the suggest shell and the key listener.
		if (suggestShell != null && !suggestShell.isDisposed())
			suggestShell.dispose();
		if (gxKeyListener != null)
			gxKeyListener.dispose();
	}
}
