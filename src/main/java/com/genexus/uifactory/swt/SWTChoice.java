/*
 * Wraps a read-only SWT drop-down combo as a GeneXus choice control. Items are added, inserted,
 * replaced and removed directly on the combo, and user selections are passed on to registered item
 * listeners. selectedIndex mirrors the last known selection, so listeners hear only real changes.
 * On Windows, setItemHeight switches the combo to grid mode. In that mode a paint listener redraws
 * the text itself, using a cached full-size font and a background colour sampled from the painted
 * control.
 */
package com.genexus.uifactory.swt;

import com.genexus.GXutil;
import com.genexus.platform.NativeFunctions;
import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IChoice;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IItemListener;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Handles GeneXus choice control.
 */
public class SWTChoice extends SWTComponentBase
	implements IChoice, SelectionListener, PaintListener {

	private int gxStyle=0;
	private int selectedIndex=-1;
	Combo combo;
	/**
	 * Listeners registered by addItemListener, notified in registration order by widgetSelected.
	 */
	Vector itemList = new Vector();
	private int width;
	/**
	 * _back is the colour for the current paint. _back1 and _back2 cache up to two sampled
	 * colours, keyed by the raw pixels in _backPixel1 and _backPixel2, and both are disposed in
	 * dispose.
	 */
	private Color _back1, _back2, _back;
	private SWTFont _font;
	private int _backPixel1, _backPixel2;

	public SWTChoice(GXPanel parent) {
		super(parent, 0, 0, 0, 0);
		// Read-only drop-down, so the text is one of the items or empty; the control also listens
		// to its own selections.
		combo = new Combo((Composite)parent.getIPanel().getUIPeer(), SWT.DROP_DOWN | SWT.READ_ONLY);
		super.initializeBase(combo);
		combo.addSelectionListener(this);
	}

	private void setChoiceBackColor(GC gc) {
		// Samples a pixel of the control to find out its background color;
		// the two colors found first are cached.
		Image img = new Image(SWTUIFactory.getDisplay(), 1, 1);
		// Copies the single pixel at (4,4), inside the border, where the combo's own background
		// shows.
		gc.copyArea(img, 4, 4);
		int pixel = img.getImageData().getPixel(0, 0);

		if (pixel == _backPixel1)
			_back = _back1;
		else if (pixel == _backPixel2) 
			_back = _back2;
		else {
			// The pixel bytes are read as red from bits 8-15, green from bits 16-23 and blue from
			// bits 24-31.
			_back = new Color(null, 
				new RGB((pixel >> 8) & 0xff, (pixel >> 16) & 0xff, (pixel >> 24) & 0xff));
			// The first new colour fills slot 1; any later new colour goes to slot 2.
			if (_back1 == null) {
				_back1 = _back;
				_backPixel1 = pixel;
			} else {
				_back2 = _back;
				_backPixel2 = pixel;
			}
		}
		// The temporary image is only needed to read the pixel.
		img.dispose();
	}
	/**
	 * Paints combobox text, it's only used in windows for combos in grids.
	 */
	public void paintControl(PaintEvent e) {
		// Any failure while painting is swallowed, so a paint error never reaches the SWT event
		// loop.
		try {
			GC gc = e.gc;
			setChoiceBackColor(gc);
			/* XOR pass over the current text */
			gc.setXORMode(true);
			gc.drawString(getText(), 3, 3, false);				

			/*	now turn off the XOR & draw combo text */
			gc.setFont((Font)_font.getUIPeer());
			gc.setXORMode(false);
			gc.setBackground(_back);
			// Picks contrasting text. A channel sum above 384 gets black text: white, for example,
			// sums to 765. Navy (0,0,128) sums to 128 and gets white text.
			if (_back.getRed() + _back.getGreen() + _back.getBlue() >  384)
				gc.setForeground(SWTUIFactory.getDisplay().getSystemColor(SWT.COLOR_BLACK));
			else
				gc.setForeground(SWTUIFactory.getDisplay().getSystemColor(SWT.COLOR_WHITE));

			Rectangle rectangle = gc.getClipping();
			// Clips drawing to 5 pixels less than the control height.
			rectangle.height = super.getHeight()-5;
			gc.setClipping(rectangle);			
			gc.drawString(getText(), 3, 3, false);			
		}
		catch(Throwable e1) {
		}
	}
	public void setGXStyle(int gxStyle)
	{
		this.gxStyle=gxStyle;
	}

	public IComponent getIComponent() {
		return this;
	}

	public void changeItemAt(int index, String item) {
		combo.setItem(index, item);
	}

	public void parentUpdate() {
		combo.getShell().redraw();
	}
	public void addItem(String text)
	{
		// Trailing blanks are trimmed here but not in insertItemAt or changeItemAt.
		combo.add(com.genexus.GXutil.rtrim(text));
	}
	public void insertItemAt(int index, String text) {
		combo.add(text, index);
	}
	public void select(int index) {
		combo.select(index);
		// Records the index the combo actually reports, so a later user pick of the same item
		// sends no event.
		selectedIndex=combo.getSelectionIndex();
	}
	public void addItemListener(IItemListener itemListener) {
		itemList.addElement(itemListener);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		// Ignores selections that leave the index unchanged; for example, after select(2),
		// choosing item 2 again fires nothing.
		if (combo.getSelectionIndex()==selectedIndex) return;
		selectedIndex=combo.getSelectionIndex();
		Enumeration elems = itemList.elements();
		while(elems.hasMoreElements()) {
			IItemListener itemListener = (IItemListener)elems.nextElement();
            // Each listener gets its own event object.
            itemListener.itemStateChanged( new SWTItemEvent(this));
		}
	}

	public int getTopMargin() {
		return 0;
	}

	public int getBottomMargin() {
		return 0;
	}

	public int getLeftMargin() {
		return 0;
	}

	public void setColWidth(int width) {
		this.width=width;
	}

	public void drawValue(IGraphics graphics, int x, int y, int width, int height) {
		GC gc = (GC) graphics.getUIPeer();
		// Fills the area with the GC's current background, then draws the current text at (x,y) in
		// this control's font and foreground.
		gc.fillRectangle(x, y, width, height);
		gc.setFont(super.getFont());
		gc.setForeground(super.getForeground());
		gc.drawString(getText(), x, y);
	}

	public String getText() {
		return combo.getText();
	}

	/** Sets up custom painting for combos shown inside a grid*/
	private void setupComboInGrid()
	{
		// Full-size font kept for paintControl, which draws the text at the original size while
		// the widget itself uses the smaller font.
		_font = new SWTFont(	super.getFontName(), 
								super.getFont().getFontData()[0].getStyle(), 
								super.getFontSize());
		//Combos in grids use a smaller font
			SWTFont f=new SWTFont(super.getFontName(), super.getFont().getFontData()[0].getStyle(), super.getFontSize()-2);
			setIFont(f);
			f.disposePeer();
		combo.addPaintListener(this);

		// Text changes trigger a repaint, so the custom-painted text follows the selection.
		combo.addModifyListener( new ModifyListener () {
			public void modifyText(ModifyEvent e) {
				repaint();
			}
		});
	}

	public void setItemHeight(int height) {
		// The height argument is not used; the call only triggers grid setup, and only on Windows.
		if (NativeFunctions.isWindows())
			setupComboInGrid();
	}

	public void setSorted(boolean sorted) {
	}

	public void removeAll() {
		combo.removeAll();
		// Resets the tracked index, so the next selection of any item notifies listeners.
		selectedIndex=-1;
	}

	public void removeItem(int i) {
		combo.remove(i);
	}

	public int getSelectedIndex() {
		// Reads the live combo index, not the cached selectedIndex.
		return combo.getSelectionIndex();

	}
	public void dispose() {
			// Frees the colours and font this class created; the system colours used for text are
			// not touched.
			super.dispose();
			if (_back1 != null)
				_back1.dispose();
			if (_back2 != null)
				_back2.dispose();
			if (_font != null)
				_font.disposePeer();	
			
		}


}
