/*
 * Groups radio items, built through UIFactory and placed on a GXPanel, into one selection group
 * inside a captioned frame rectangle. Each item is kept in a Vector as a two-element array holding
 * the button and its key; value getters read the key of the selected button, and setValue selects
 * the button whose key matches. Geometry setters store the new bounds, update the frame and re-lay
 * out every item, splitting the inner height into itemCount rows. addItem grows the height and
 * width as items go past the constructor's count or its reference label length, and an inner key
 * listener moves the selection with the up and down arrows, wrapping at both ends.
 */
package com.genexus.uifactory.awt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IGXRadioButton;
import com.genexus.uifactory.IGXRectangle;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IRadioButton;
import com.genexus.uifactory.IRadioButtonGroup;
import com.genexus.uifactory.IRadioItem;
import com.genexus.uifactory.UIFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class GXRadioButton  implements IComponent, IGXRadioButton
{
	/**
	 * Each element is an Object[2] of {IRadioButton, key} in insertion order; an element's index
	 * is also its row in the layout.
	 */
	private Vector vec;
	/**
	 * Holds the single selection shared by all buttons and is returned as the UI peer.
	 */
	private IRadioButtonGroup cbg;
	private AWTGXRectangle rect;
	private GXPanel panel;
	private String title;
	/**
	 * Horizontal inset in pixels of each button from the frame's inner left edge.
	 */
	private final byte LEFT_MARGIN = 8;
	private int background, foreground;
	private IFont font;
	private int titleHeight = 0;
	/**
	 * itemCount is the number of rows the layout divides the height into; initialCount is the last
	 * index that fits in the constructor height.
	 */
	private int itemCount, initialCount, nSep;
	private int x, y, w, h;
	private boolean enabled = true;
	private boolean visible = true;
	private KeyListener arrowKeyListener = new ArrowKeyListener();
	/**
	 * Height added or removed per item beyond the initial count; with h=100 and options=4 it is
	 * 100/4-9 = 16.
	 */
	private int itemHeight;
	private boolean focusTraversable = true;
	/**
	 * Longest label length passed to addButton so far.
	 */
	private int currentMaxLength = 0;
	private String gxCursor;
	private String helpId;
	/**
	 * -1 until the first addItem call, then the value of currentMaxLength at that moment, used as
	 * the reference for width growth.
	 */
	private int staticMax = -1; 
	/**
	 * Constructor size: removeAllItems restores the height, and width growth scales from the
	 * width.
	 */
	private int originalWidth, originalHeight;
	private String tooltip;


	/**
	 * options must be non-zero because of the division at itemHeight, and rectangle must be an
	 * AWTGXRectangle because of the cast.
	 */
	public GXRadioButton(String caption, int options, IGXRectangle rectangle, 
	GXPanel panel, int x, int y, int w, int h) 
	{
		this.rect      = (AWTGXRectangle) rectangle;
		this.panel     = panel;
		this.title     = caption;
		this.itemCount = options;
		initialCount = options - 1;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		originalHeight = h;
		originalWidth = w;
		this.itemHeight = (h/options) - 9;
		this.cbg       = UIFactory.getRadioButtonGroup();
		vec = new Vector();
	}

	 
        public void onFocusLost()
        {
        
        }

    public Object copy()
    {
        return this;
    }
    
    public Object getUIPeer()
    {
    	return cbg;
    }
	
	public int getLeft()
	{
		return x;
	}

	public int getTop()
	{
		return y;
	}

	public int getHeight()
	{
		return h;
	}

	public int getWidth()
	{
		return w;
	}

	public boolean isFocusTraversable()
	{
		return focusTraversable;
	}

	/**
	 * Applies only to buttons already added; addButton does not copy this flag to new buttons.
	 */
	public void setFocusTraversable(boolean focusTraversable)
	{
		this.focusTraversable = focusTraversable;
		for(int i=0; i<vec.size(); i++)
			((IRadioButton)((Object[])vec.elementAt(i))[0]).setFocusTraversable(focusTraversable);
	}

	/**
	 * True when sender is one of the buttons or the group itself.
	 */
	public boolean isEventSource(Object sender)
	{
		for(int i=0; i<vec.size(); i++)
			if (((Object[])vec.elementAt(i))[0] == sender)
				return true;

		return (sender == cbg);
	}

	/**
	 * Each position and size setter stores the value, moves the frame, then re-lays out every
	 * button within the new bounds.
	 */
	public void setLeft(int x)
	{
		this.x = x;
		rect.setLeft(x);
		setShape(new Rectangle(this.x, this.y, this.w, this.h));
	}

	public void setTop(int y)
	{
		this.y = y;
		rect.setTop(y);
		setShape(new Rectangle(this.x, this.y, this.w, this.h));
	}

	public void setWidth(int w)
	{
		this.w = w;
		rect.setWidth(w);
		setShape(new Rectangle(this.x, this.y, this.w, this.h));
	}

	public void setHeight(int h)
	{
		this.h = h;
		rect.setHeight(h);
		setShape(new Rectangle(this.x, this.y, this.w, this.h));
	}

	private void setShape(java.awt.Rectangle r)
	{
		for(int i=0; i<vec.size(); i++)
			setItemShape(((IRadioButton)((Object[])vec.elementAt(i))[0]), i, r.x, r.y, r.width, r.height);
	}
	
	/**
	 * The inner area is the bounds shrunk by the frame thickness on each side. After the font
	 * height is removed, the rest is cut into 3*itemCount+1 units of vdelta: each row takes two
	 * units, with one gap unit after it. Example: thickness 1 and h=100 give r.height 98; with
	 * fontHeight 12 and itemCount 3, vdelta = 86/10 = 8. Row 0 starts at r.y+98-80 = r.y+18, row 1
	 * at r.y+42 and row 2 at r.y+66, each 16 high. The space above row 0, a font height plus the
	 * division remainder, leaves room for the caption.
	 */
	public void setItemShape(IRadioButton radioButton, int nth, int x, int y, int w, int h)
	{
		Rectangle r = new java.awt.Rectangle(x + rect.getThickness(),
		                                     y + rect.getThickness(), 
		                                     w - rect.getThickness() * 2, 
		                                     h - rect.getThickness() * 2);
		int fontHeight = UIFactory.getFontHeight(getIFont());
		int vdelta = (r.height - fontHeight) / (itemCount * 3 + 1);
		int vbottom = r.y + r.height - vdelta * (3 * (itemCount - nth) + 1);
		int vtop = vbottom - 2 * vdelta;
		panel.setShape(radioButton,
		               r.x + LEFT_MARGIN,
		               vbottom,
		               r.width - LEFT_MARGIN - 1,
					   vbottom - vtop);
	}	

	/**
	 * Adds a button at the next row, inheriting the current font, colours and enabled state plus
	 * the panel's key listeners.
	 */
	public void addButton(Object key, String label)
	{
		if (label.length() > currentMaxLength)
			currentMaxLength = label.length();

		IRadioButton radio = UIFactory.getRadioButton(label);
		// The first button added becomes selected, so the group has a selection as soon as it has
		// a button.
		if(vec.size() == 0)
			cbg.setSelected(radio);

		cbg.add(radio);
		radio.setIFont(getIFont());
		radio.setIForeground(getIForeground());
		radio.setIBackground(getIBackground());
		panel.add(radio);

		// vec.size() here is the index the new entry receives at the append below.
		setItemShape(radio, vec.size(), x, y, w, h);
  			
		Enumeration  e = panel.getKeyListeners();
		while(e.hasMoreElements())
			radio.addKeyListener(((IKeyListener)e.nextElement()));

		((Component)radio.getUIPeer()).addKeyListener(arrowKeyListener);
		radio.setEnabled(enabled);

		Object entry[] = new Object[2];
		entry[0] = radio;
		entry[1] = key;
		vec.addElement(entry);
		// The frame is placed once the button count equals itemCount. Because addItem raises
		// itemCount to the new count for extra items, this block also runs again for each such
		// item.
		if (vec.size() == itemCount)
		{
			rect.setPanel(panel);
			rect.setLabel();
			rect.setCaptionFont(getIFont());
			rect.setCaptionForeground(getIForeground());
			rect.setCaptionBackground(getIBackground());
			rect.setCaption(this.title);
			panel.add(rect);
			panel.setShape(rect, x, y, w, h);
		}
	}

	/*
	 * GXRadioButton may be set to any size before or after the adding of the buttons.
	 * It will adjust the contents
	 */

	public void setEnabled(boolean enabled)
	{
		// The stored flag is also applied by addButton to buttons added later.
		this.enabled = enabled;
		for(int i=0; i<vec.size(); i++)
			((IRadioButton)((Object[])vec.elementAt(i))[0]).setEnabled(enabled);
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
		for(int i=0; i<vec.size(); i++)
			((IRadioButton)((Object[])vec.elementAt(i))[0]).setVisible(visible);
		if (rect != null)
			rect.setVisible(visible);
	}

	public void setIBackground(int background)
	{
		this.background = background;
		for(int i=0; i<vec.size(); i++)
			((IRadioButton)((Object[])vec.elementAt(i))[0]).setIBackground(background);
		if (rect != null)
		{
			// The background also fills the frame, which is then repainted.
			rect.setFillColor(new Color(background));
			rect.setCaptionBackground(background);
			rect.repaint();
		}
	}

	public void setIForeground(int foreground)
	{
		this.foreground = foreground;
		for(int i=0; i<vec.size(); i++)
			((IRadioButton)((Object[])vec.elementAt(i))[0]).setIForeground(foreground);
		if (rect != null)
			rect.setCaptionForeground(foreground);
	}

	public void setIFont(IFont font)
	{
		this.font = font;
		for(int i=0; i<vec.size(); i++)
			((IRadioButton)((Object[])vec.elementAt(i))[0]).setIFont(font);
		if (rect != null)
			rect.setCaptionFont(font);
	}

	public void requestFocus()
	{
		// Focuses the first button, not the selected one.
		if(vec.size() > 0)
			((IRadioButton)((Object[])vec.elementAt(0))[0]).requestFocus();
	}

	public void refresh()
	{
	}

	public void repaint()
	{
	}

	/**
	 * Returns the caption of the selected button, or of the last button when none is selected. It
	 * needs at least one button, since entry stays null otherwise.
	 */
	public String getText()
	{
		Object entry[] = null;
		IRadioButton radio = null;
		for(int i=0; i<vec.size(); i++)
		{
			entry = (Object[])vec.elementAt(i);
			if(cbg.isSelected((IRadioButton)entry[0]))
				break;
		}
		radio = (IRadioButton)entry[0];
		return radio.getCaption();
	}

	private Object getKey(int n)
	{
		return ((Object[])vec.elementAt(n))[1];
	}

	/**
	 * Returns null when there are no buttons, otherwise the selected key, and falls back to the
	 * first key when nothing is selected.
	 */
	private Object currentKey()
	{
		Object entry[];
		if(vec.size() == 0)
			return null;

		for(int i=0; i<vec.size(); i++)
		{
			entry = (Object[])vec.elementAt(i);
			if(cbg.isSelected((IRadioButton)entry[0]))
				return entry[1];
		}

		return ((Object[])vec.elementAt(0))[1];
	}
	
	/**
	 * Each typed getter casts the current key to its type, so keys must have been added with a
	 * matching type, e.g. BigDecimal here. With no buttons it returns a default: zero, nullDate,
	 * an empty string or false.
	 */
	public java.math.BigDecimal getDecimalValue()
	{
		Object entry;
		entry = currentKey();
		if ( entry != null ){
			return (java.math.BigDecimal)currentKey();
		}else{
			return com.genexus.DecimalUtil.ZERO;
		}
	}
	
	public byte getByteValue()
	{
		Object entry;
		entry = currentKey();
		if ( entry != null ){
			return ((Number)currentKey()).byteValue();
		}else{
			return 0;
		}
	}

	public short getShortValue()
	{
		Object entry;
		entry = currentKey();
		if ( entry != null ){
			return ((Number)currentKey()).shortValue();
		}else{
			return 0;
		}
	}

	public int getIntValue()
	{
		Object entry;
		entry = currentKey();
		if ( entry != null ){
			return ((Number)currentKey()).intValue();
		}else{
			return 0;
		}
	}
	
	public long getLongValue()
	{
		Object entry;
		entry = currentKey();
		if ( entry != null ){
			return ((Number)currentKey()).longValue();
		}else{
			return 0;
		}
	}
	
	public float getFloatValue()
	{
		Object entry;
		entry = currentKey();
		if ( entry != null ){
			return ((Number)currentKey()).floatValue();
		}else{
			return 0;
		}
	}

	public double getDoubleValue()
	{
		Object entry;
		entry = currentKey();
		if ( entry != null ){
			return ((Number)currentKey()).doubleValue();
		}else{
			return 0;
		}
	}

	public Date getDateValue()
	{
		Object entry;
		entry = currentKey();
		if ( entry != null ){
			return (Date)currentKey();
		}else{
			return com.genexus.GXutil.nullDate();
		}
	}
	
	public String getStringValue()
	{
		Object entry;
		entry = currentKey();
		if ( entry != null ){
			return (String)currentKey();
		}else{
			return "";
		}
	}
	
	public boolean getBoolValue()
	{
		Object entry;
		entry = currentKey();
		if ( entry != null ){
			return ((Boolean)currentKey()).booleanValue();
		}else{
			return false;
		}
	}
	
	/**
	 * Compares after longValue, so any Number key matches by truncation; a Double key 2.7 matches
	 * 2. With no match the selection is left as it was.
	 */
	public void setValue( long keyToMatch )
	{
		for(int i=0; i<vec.size(); i++){
			if( ((Number)getKey(i)).longValue() == keyToMatch )
			{
				cbg.setSelected(((IRadioButton)((Object[])vec.elementAt(i))[0]));
				break;
			}
		}
	}

	/**
	 * Uses BigDecimal equals, which compares scale too, so 2.0 does not match 2.00, and a Long key
	 * never matches.
	 */
	public void setValue( java.math.BigDecimal keyToMatch)
	{
		for(int i=0; i<vec.size(); i++){
			if( getKey(i).equals( keyToMatch ) )
			{
				cbg.setSelected(((IRadioButton)((Object[])vec.elementAt(i))[0]));
				break;
			}
		}
	}

	public void setValue( double keyToMatch )
	{
		for(int i=0; i<vec.size(); i++){
			if( ((Number)getKey(i)).doubleValue() == keyToMatch )
			{
				cbg.setSelected(((IRadioButton)((Object[])vec.elementAt(i))[0]));
				break;
			}
		}
	}
	
	/**
	 * Casts every key it visits to Date, so the keys checked before a match must be Dates.
	 */
	public void setValue( Date keyToMatch )
	{
		for(int i=0; i<vec.size(); i++){
			if( ((Date)getKey(i)).equals(keyToMatch) )
			{
				cbg.setSelected(((IRadioButton)((Object[])vec.elementAt(i))[0]));
				break;
			}
		}
	}
	
	public void setValue( String keyToMatch )
	{
		for(int i=0; i<vec.size(); i++){
			if( ((String)getKey(i)).equals(keyToMatch) )
			{
				cbg.setSelected(((IRadioButton)((Object[])vec.elementAt(i))[0]));
				break;
			}
		}
	}
	
	public void setValue( boolean keyToMatch )
	{
		for(int i=0; i<vec.size(); i++){
			if( ((Boolean)getKey(i)).booleanValue() == keyToMatch )
			{
				cbg.setSelected(((IRadioButton)((Object[])vec.elementAt(i))[0]));
				break;
			}
		}
	}

	/*  Clear resets to the first item */

	public void Clear()
	{
		if(vec.size() > 0)
			cbg.setSelected((IRadioButton)((Object[])vec.elementAt(0))[0]);
	}

	/**
	 * Changes only the frame's text; getCaption still returns the constructor caption.
	 */
	public void setCaption(String caption)
	{
		rect.setCaption(caption);
	}

	public String getCaption()
	{
		return title;
	}

	public String getGXCursor()
	{
		return gxCursor;
	}
	
	public void setGXCursor(String gxCursor)
	{
		this.gxCursor = gxCursor;
	}
	
	public boolean isVisible()
	{
		return visible;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public IFont getIFont()
	{
		return font;
	}

	public int getIForeground()
	{
		return foreground;
	}

	public int getParentIBackground()
	{
		return panel.getIPanel().getIBackground();
	}

	public int getIBackground()
	{
		return background;
	}

	public void setLocation(int x, int y)
	{
		setLeft(x);
		setTop(y);
	}

	public void setSize(int w, int h)
	{
		setWidth(w);
		setHeight(h);
	}

    /**
     * Re-lays out the buttons only; the stored bounds and the frame are not changed, unlike
     * setLeft, setTop, setWidth and setHeight.
     */
    public void setBounds(int x, int y, int width, int height) 
    {
		setShape(new java.awt.Rectangle(x, y, width, height));
    }
  
    public IComponent getIComponent() { return this; }
  
	public void validate()
			{
			}
  
	public void invalidate()
			{
			}
	
	/**
	 * Listeners reach only the buttons present at this call; buttons added later do not get them.
	 */
	public void addActionListener(IActionListener listener)
	{
		for(int i=0; i<vec.size(); i++)
			((IRadioButton)((Object[])vec.elementAt(i))[0]).addActionListener(listener);
	}
  
  	public void removeActionListener(IActionListener listener)
	{
		for(int i=0; i<vec.size(); i++)
			((IRadioButton)((Object[])vec.elementAt(i))[0]).removeActionListener(listener);
	}

	public void addFocusListener(IFocusListener listener)
    {
		for(int i=0; i<vec.size(); i++)
			((IRadioButton)((Object[])vec.elementAt(i))[0]).addFocusListener(listener);
    }
  
	public void addMouseListener(IMouseListener listener)
    {
		for(int i=0; i<vec.size(); i++)
			((IRadioButton)((Object[])vec.elementAt(i))[0]).addMouseListener(listener);
    }
  
	public void addKeyListener(IKeyListener listener)
	{
		for(int i=0; i<vec.size(); i++)
			((IRadioButton)((Object[])vec.elementAt(i))[0]).addKeyListener(listener);
	}
	
   public boolean isValid()
   {
      return true;
   }
   
   public String getDescription()
   {
      return getText();
   }

   public void setDescription(String desc)
   {
   		
   }

	/**
	 * Returns vec.size() when no button is selected.
	 */
	private int getSelectedIndex()
	{
		int idx = 0;
		while(idx < vec.size())
		{
			if(cbg.isSelected((IRadioButton)((Object[])vec.elementAt(idx))[0]))
				break;
			idx++;
		}

		return idx;
	}

	/**
	 * Moves the selection one row forward for positive dir, otherwise backward, wrapping. With 3
	 * items, forward from 2 goes to 0 and backward from 0 goes to 2. The new button is selected
	 * and focused.
	 */
	protected int selectNext(int dir)
	{
		int idx = getSelectedIndex();
		if(dir > 0)
			idx = idx == vec.size() - 1 ? 0 : idx + 1;
		else
			idx = idx == 0 ? vec.size() - 1 : idx - 1;
		
		IRadioButton radio = (IRadioButton)((Object[])vec.elementAt(idx))[0];
		cbg.setSelected(radio);
		radio.requestFocus();
		return idx;
	}


	/** Esta clase se encarga de capturar los eventos del teclado
	 * cuando se presiona una de las flechas en un GXRadioButton */

	class ArrowKeyListener extends KeyAdapter
	{
    	/**
    	 * Acts on key release; for the down and up arrows the event is consumed after moving, and
    	 * other keys are left alone.
    	 */
    	public void keyReleased(KeyEvent k)
	    {
    		if(k.getKeyCode() == KeyEvent.VK_DOWN)
			{
				selectNext(1);
				k.consume();
			}
			else if(k.getKeyCode() == KeyEvent.VK_UP)
			{
				selectNext(-1);
				k.consume();
			}
		}
	}



	public void setHelpId(String val)
   {
      helpId = val;
   }

   public String getHelpId()
   {
      return helpId;
   }


	/* Metodos de implementacion de IGXRadioButton */

	public IRadioItem getItem(int index)
	{
		// index is 1-based: getItem(1) returns the first button.
		return (IRadioButton)((Object[])vec.elementAt(index - 1))[0];
	}

 	/**
 	 * The typed overloads box the key and turn numeric values into label text; the index goes to
 	 * addItem(Object, Object, int), which drops it, so items are always appended.
 	 */
 	public void addItem(long key, long value, int index)
	{
		addItem(new Long(key), Long.toString(value), index);
	}

 	public void addItem(long key, double value, int index)
	{
		addItem(new Long(key), Double.toString(value), index);
	}

 	public void addItem(byte key, String value, int index)
	{
		addItem(new Byte(key), value, index);
	}

 	public void addItem(short key, String value, int index)
	{
		addItem(new Short(key), value, index);
	}

	public void addItem(int key, String value, int index)
	{
		addItem(new Integer(key), value, index);
	}

	public void addItem(long key, String value, int index)
	{
		addItem(new Long(key), value, index);
	}

	public void addItem(byte key, String value)
	{
		addItem(new Byte(key), value);
	}

	public void addItem(short key, String value)
	{
		addItem(new Short(key), value);
	}

	public void addItem(int key, String value)
	{
		addItem(new Integer(key), value);
	}

	public void addItem(long key, String value)
	{
		addItem(new Long(key), value);
	}

	public void addItem(long key, long value)
	{
		addItem(new Long(key), Long.toString(value));
	}

	public void addItem(long key, double value)
	{
		addItem(new Long(key), Double.toString(value));
	}

	public void addItem(double key, String value, int index)
	{
		addItem( new Double(key), value, index );
	}

	public void addItem(double key, long value, int index)
	{
		addItem( new Double(key), Long.toString(value), index );
	}

	public void addItem(double key, double value, int index)
	{
		addItem( new Double(key), Double.toString(value), index );
	}
	
	public void addItem(double key, String value)
	{
		addItem( new Double(key), value );
	}

	public void addItem(double key, long value)
	{
		addItem( new Double(key), Long.toString(value) );
	}

	public void addItem(double key, double value)
	{
		addItem( new Double(key), Double.toString(value) );
	}
	
	public void addItem(Object key, Object value, int index)
	{
		addItem( key, value );
	}

	/**
	 * Appends one item, growing the frame when needed before the button is laid out.
	 */
	public void addItem(Object key, Object value)
	{
		// When no button was added before the first addItem call, staticMax becomes 0, divisor
		// stays 0 and the width is never changed here.
		if(staticMax == -1)
			staticMax = currentMaxLength;
		// itemCount is raised, when no row is left for the new item, before setHeight and
		// addButton so that the layout already divides the space for the new row.
		if (itemCount <= vec.size())
			itemCount++;
		// From the item after the constructor count onward, each addition makes the control taller
		// by one itemHeight. With options=4 (initialCount 3), the fifth add sees size 4 and grows.
		if (initialCount < vec.size())
		{
			setHeight(h + itemHeight);
		}
		// divisor is the ratio of the new label length to staticMax; the zero check avoids
		// dividing by zero.
		double divisor = staticMax == 0 ? 0 : (double) value.toString().length() / staticMax;
		// Width grows only for a label longer than both staticMax and every earlier label.
		// Example: originalWidth 100, staticMax 10 and a 20-character label give divisor 2 and a
		// width of max(w, 100*2*0.65+15) = max(w, 145).
		if ((divisor > 1) && (value.toString().length() > currentMaxLength))
		{
			setWidth(Math.max(w,(int) (originalWidth * divisor * 0.65 + 15)));
		}
		addButton(key, value.toString());
	}
	
	public void removeItem(int index)
	{
      removeItem(new Integer(index));
	}

	public void removeItem(long index)
	{
      removeItem(new Long(index));
	}

	public void removeItem(double index)
	{
      removeItem(new Double(index));
	}

	public void removeItem(short index)
	{
      removeItem(new Short(index));
	}

	public void removeItem(byte index)
	{
      removeItem(new Byte(index));
	}

	/**
	 * Matches keys by toString, so Integer 3 removes a Long key 3 but Double 3.0 ("3.0") does not.
	 * Only the first match is removed, and the int, long and other overloads pass a key, not a
	 * position.
	 */
	public void removeItem(Object key)
	{
      Enumeration items = vec.elements();
      while(items.hasMoreElements())
		{
			Object[] obj = (Object[]) items.nextElement();
			if ((obj[1].toString()).equals(key.toString()))
			{
				IRadioButton rad = (IRadioButton) obj[0];
   			cbg.remove(rad);
   			panel.remove(rad);
				vec.removeElement(obj);
				itemCount--;
				// The height shrinks only while the remaining count still exceeds initialCount,
				// mirroring the growth in addItem.
				if (initialCount < vec.size())
					setHeight(h - itemHeight);
				// Buttons below the removed one move up by one itemHeight. A new enumeration is
				// taken because vec changed, and the outer loop ends with the break.
				int deletedPos = rad.getY();
				items = vec.elements();
				while(items.hasMoreElements())
				{
					rad = (IRadioButton) ((Object[]) items.nextElement())[0];
					if (rad.getY() > deletedPos)
						rad.setY(rad.getY() - itemHeight);
				}
				break;
			}
		}
	}

	/**
	 * Decrements itemCount once per button; items added beyond the constructor count had raised it
	 * to match, so with 5 such items it drops to 0, and later addItem calls raise it again.
	 */
	public void removeAllItems()
	{
      IRadioButton rad;
      java.util.Enumeration items = vec.elements();
      while(items.hasMoreElements())
      {
         rad = (IRadioButton) ((Object[]) items.nextElement())[0];
	     cbg.remove(rad);
	     panel.remove(rad);
	     itemCount--;
      }
	  // Runs while vec still holds the removed buttons, so they are laid out once more before the
	  // Vector is cleared.
	  setHeight (originalHeight);
      vec.removeAllElements();
	}

	public void setTooltip(String tip)
	{
		this.tooltip = tip;
	}

	public String getTooltip()
	{
		return this.tooltip;
	}
}
