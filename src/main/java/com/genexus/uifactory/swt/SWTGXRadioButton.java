/*
 * Presents a titled group of radio buttons as a single widget whose value is the key of the
 * checked button, built on SWT. The constructor creates an SWT Group under the parent panel and an
 * inner panel inside it to hold the buttons. addItem overloads box their keys and reach addButton,
 * which adds a button and key pair to the vector and lays the buttons out again. The typed getters
 * read the checked key through currentKey, and the setValue overloads check each button whose key
 * matches. Listeners, background colour and tooltip are passed on to each button present at the
 * time of the call.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IGXRadioButton;
import com.genexus.uifactory.IGXRectangle;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IRadioItem;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class SWTGXRadioButton extends SWTComponentBase implements IGXRadioButton {
	/**
	 * Each element is an Object[2] holding {SWTRadioButton, key}, in the order the items were
	 * added.
	 */
	private Vector vec;
	private Group cbg;
	private SWTGXRectangle rect;
	private GXPanel panel;
	private String title;
  private final byte LEFT_MARGIN=8;
  private int titleHeight = 0;

	/**
	 * Item count given to the constructor, used by addButton to divide the height into slots.
	 */
	private int itemCount;
	private int initialCount;
	private int nSep;

	/**
	 * Key listeners recorded here are attached by addButton to each button it creates afterwards.
	 */
	Vector listKeyListeners;	
	private GXPanel cbgPanel;
	private int currentMaxLength=0;
	private String gxCursor;
	private String helpId;
  private int staticMax = -1;
  private int originalWidth;
  
  public SWTGXRadioButton (String title,int items,IGXRectangle frame,GXPanel panel, int aX, int aY, int aWidth, int aHeight)
	{
		super(panel, aX, aY,aWidth,aHeight);
		// The group is parented to the SWT composite behind the owning panel, so it draws inside
		// that panel.
		this.cbg = new Group(((Composite)panel.getIPanel().getUIPeer()), SWT.NULL);
    super.initializeBase(cbg);
    cbg.setText(title);

		this.rect = (SWTGXRectangle)frame;
		this.panel = panel;
		this.title = title;
		this.itemCount = items;
		this.initialCount=items;

    // Inner panel wrapping the group; buttons are created on cbgPanel, not directly on the group.
    SWTPanel p = new SWTPanel();
    p.initialize(cbg);
    cbgPanel = new GXPanel(p, 0, 0, aWidth, aHeight);
    originalWidth = aWidth;
    listKeyListeners=new Vector();
		// Copies the owning panel's key listeners so every button created later also receives
		// them.
		Enumeration enumeration = panel.getKeyListeners();
		while (enumeration.hasMoreElements())
			addKeyListener((IKeyListener)enumeration.nextElement());

		vec=new Vector();
		// The frame is kept only for its height and thickness in layout, not drawn.
		rect.setVisible(false);
	}

  /**
   * True for this widget, for any of its buttons, or for the SWT group itself.
   */
  public boolean isEventSource(Object source)
  {
		if (source == this)
			return true;

		Enumeration e=vec.elements();
		while (e.hasMoreElements())
		{
			Object[] elements=(Object[]) e.nextElement();

			if (((SWTComponentBase)elements[0]).isEventSource(source))
				return true;
		}

    if (source == cbg)
			return true;

    return false;
  }  

	public void onFocusLost()
  {
  }
  
	public Object copy() 
	{
    // Returns this same instance rather than a new widget.
    return this;	
  }

	public void addKeyListener(IKeyListener l)
	{
		listKeyListeners.addElement(l);
		// Also registers the listener on the group itself through the base class.
		super.addKeyListener(l);
	}

	public void addButton(Object key,String title1)
	{
    // Tracks the longest caption seen, counted in characters.
    if (title1.length()>currentMaxLength)
      currentMaxLength = title1.length();

		// On the first button the inner panel is sized to leave room for the title, e.g. font
		// height 10 gives fh = 15, so it sits at (5, 15) with size w - 10 by h - 20.
		if (vec.isEmpty())
		{
			int fh = (int)(1.5 * ((((SWTFont)getIFont()).fontData.getHeight())));
			cbgPanel.getIPanel().setBounds(5, fh, w - 10, h - fh - 5);
		}

		SWTRadioButton jrb = new SWTRadioButton(cbgPanel,title1,0,0,0,0,new SWTFont(super.getIFont()));
    jrb.setIBackground(getIBackground());
		// The first button added starts checked.
		if (vec.size() == 0)
			jrb.select();			
		Enumeration enumeration = listKeyListeners.elements();
		while (enumeration.hasMoreElements())
			jrb.addKeyListener((IKeyListener)enumeration.nextElement());
	
		// Splits the height into itemCount * 3 + 1 units; with h = 100, thickness 2 and 3 items,
		// nSep = 96 / 10 = 9 and the first button's top is 100 - 10 * 9 = 10.
		nSep = (h - rect.getThickness() * 2) / (itemCount * 3 + 1);
  	int jbTop = h - (3 * (itemCount - (vec.size()) ) + 1) * nSep;

    // Always equals 2 * nSep, e.g. 18 when nSep is 9.
    int buttonAlto = ( (jbTop) - (jbTop - 2 * nSep));
    jrb.setBounds( 8 , (jbTop), w - LEFT_MARGIN - rect.getThickness() - 1, buttonAlto);

    Object[] v = new Object[2];
    v[0] = jrb;
    v[1] = key;
    jrb.setVisible(true);
		vec.addElement(v);
  	// rearrangeButtons then replaces the top computed above.
  	rearrangeButtons();
	}

	/**
	 * Spaces buttons evenly by the frame height: with rect.height 100 and 3 buttons, per = 25,
	 * margin = 8, tops 8, 33 and 58; an empty vector only repaints.
	 */
	public void rearrangeButtons()
	{
		int cantidad=vec.size();
		int per=rect.height/(cantidad+1);
		int margen=per/3;//Margen superior
		int y=margen;
		Enumeration e=vec.elements();

		while (e.hasMoreElements())
		{
			Object[] obs=(Object[]) e.nextElement();
			((SWTRadioButton)obs[0]).setTop(y);

			y+=per;
		}
		repaint();
	}

	/**
	 * Focuses the checked button, or the first button when none is checked.
	 */
	public void requestFocus()
  {
    Object selectedButton = null;

    if ((selectedButton = currentObject()) != null)
      ((SWTRadioButton)selectedButton).requestFocus();
    else
   	{
      if (vec.size() > 0)
      {
        Object[] elements=(Object[]) vec.elementAt(0);
        ((SWTRadioButton)elements[0]).requestFocus();
      }   	  
   	}
  }

	public void setIBackground(int aColor)
	{			
    // The inner panel and each button get the colour as well, since they cover the group.
    super.setIBackground(aColor);
    cbgPanel.getIPanel().setIBackground(aColor);

 	  Enumeration enumeration=vec.elements();
	  while (enumeration.hasMoreElements())
	  {
		  Object[] elements=(Object[]) enumeration.nextElement();
		  ((SWTRadioButton)elements[0]).setIBackground(aColor);
	  }
	}

	/**
	 * Returns the caption of the checked button; if none is checked, the loop leaves elements on
	 * the last button, so its caption is returned.
	 */
	public String getText()
	{	
		Object[] elements=null;

		for(int i=0;i<vec.size();i++)
		{
			elements=(Object[]) vec.elementAt(i);
			if (((SWTRadioButton)elements[0]).getChecked())
				break;
		}

		return ((SWTRadioButton)elements[0]).getText();
	}
	
	private Object getKey(int i )
	{
		Object[] obs = (Object[]) vec.elementAt(i);
		return obs[1];
	}
	
	/**
	 * Key of the checked button, the first key when none is checked, and null only when there are
	 * no items.
	 */
	private Object currentKey()
	{
		if (vec.size()== 0)
			return null;
		Object[] ob;		
		for (int i = 0 ; i < vec.size() ; i++)
		{
		  ob = (Object[]) vec.elementAt(i);
      if (((SWTRadioButton)ob[0]).getChecked())
        return ob[1];
		}	
		ob = (Object[]) vec.elementAt(0);
		return ob[1];		
	}

  /**
   * Same search as currentKey but returns the button instead of its key.
   */
  private Object currentObject()
	{
		if (vec.size()== 0)
			return null;
		Object[] ob;		
		for (int i = 0 ; i < vec.size() ; i++)
		{
		  ob = (Object[]) vec.elementAt(i);
      if (((SWTRadioButton)ob[0]).getChecked())
        return ob[0];
		}	
		ob = (Object[]) vec.elementAt(0);
		return ob[0];		
	}

	/**
	 * The numeric getters require keys that are Number instances and return 0 when there are no
	 * items.
	 */
	public byte getByteValue()
	{
		Object o = null;
		if ((o = currentKey()) != null)
		return ((Number) currentKey()).byteValue();
		else
		return 0;
	}

	public short getShortValue()
	{
		Object o = null;
		if ((o = currentKey()) != null)
		return ((Number) currentKey()).shortValue();
		else
		return 0;
	}

	public int getIntValue()
	{
		Object o = null;
		if ((o = currentKey()) != null)
		return ((Number) currentKey()).intValue();
		else
		return 0;
	}

	public long getLongValue()
	{
		Object o = null;
		if ((o = currentKey()) != null)
		return ((Number) currentKey()).longValue();
		else
		return 0;
	}

	public float getFloatValue()
	{
		Object o = null;
		if ((o = currentKey()) != null)
		return ((Number) currentKey()).floatValue();
		else
		return 0;
	}

	public double getDoubleValue()
	{
		Object o = null;
		if ((o = currentKey()) != null)
		return ((Number) currentKey()).doubleValue();
		else
		return 0;
	}

	/**
	 * Returns the GeneXus null date when there are no items; the key must be a Date.
	 */
	public Date getDateValue()
	{
		Object o = null;
		if ((o = currentKey()) != null)
		return (Date) currentKey();
		else
		return com.genexus.GXutil.nullDate();
	}

	public java.math.BigDecimal getDecimalValue()
	{
		Object o = null;
		if ((o = currentKey()) != null)
		return (java.math.BigDecimal) currentKey();
		else
		return com.genexus.DecimalUtil.ZERO;
	}

	public String getStringValue()
	{
		Object o = null;
		if ((o = currentKey()) != null)
		return (String) currentKey();
		else
		return "";
	}

	/**
	 * The Boolean key is unboxed; an empty widget yields false.
	 */
	public boolean getBoolValue()
	{
		Object o = null;
		if ((o = currentKey()) != null)
		return (Boolean) currentKey();
		else
		return false;
	}

	/**
	 * Compares keys as longs, so a Double key 2.0 matches value 2; each button is set checked or
	 * unchecked in a single pass.
	 */
	public void setValue(long value) 
	{
 		for (int i = 0 ; i < vec.size() ; i++)
 		{
 			Object[] ob = (Object[]) vec.elementAt(i);
		 	if (((Number)getKey(i)).longValue() == value)
				((SWTRadioButton)ob[0]).setChecked(true);
		 else
				((SWTRadioButton)ob[0]).setChecked(false);
			
 		}
	}

	/**
	 * Unchecks each button, then checks it again if its key's double value equals value; if two
	 * keys match, both get setChecked(true).
	 */
	public void setValue(double value)
 	{
	 for (int i = 0 ; i < vec.size() ; i++)
 		{
			Object[] ob = (Object[]) vec.elementAt(i);
			((SWTRadioButton)ob[0]).setChecked(false);
	 	if (((Number)getKey(i)).doubleValue() == value)
			((SWTRadioButton)ob[0]).setChecked(true);

 		}
	}

	/**
	 * Uses equals, so keys must be of the same type as o to match, e.g. a Long key never equals an
	 * Integer value.
	 */
	private void setValueObject(Object o)
	{
	 for (int i = 0 ; i < vec.size() ; i++)
		{
			Object[] ob = (Object[]) vec.elementAt(i);
			((SWTRadioButton)ob[0]).setChecked(false);
		 if (getKey(i).equals(o))
			((SWTRadioButton)ob[0]).setChecked(true);

		}
	}
	
	public void setValue(Date value)
	{
		setValueObject(value);
	}

	public void setValue(java.math.BigDecimal value)
	{
		setValueObject(value);
	}

	/**
	 * Keys must be Strings here; a non-String key throws ClassCastException.
	 */
	public void setValue(String value)
	{
 		for (int i = 0 ; i < vec.size() ; i++)
 		{
			Object[] ob = (Object[]) vec.elementAt(i);
			((SWTRadioButton)ob[0]).setChecked(false);
		 if (((String)getKey(i)).equals(value))
				((SWTRadioButton)ob[0]).setChecked(true);

 		}
	}

	/**
	 * Keys must be Boolean here.
	 */
	public void setValue(boolean value)
	{
		for (int i = 0 ; i < vec.size() ; i++)
		{
			Object[] ob = (Object[]) vec.elementAt(i);
			((SWTRadioButton)ob[0]).setChecked(false);
		 if (((Boolean)getKey(i)).booleanValue() == value)
			((SWTRadioButton)ob[0]).setChecked(true);

		}
	}

	/**
	 * Checks the first button, the same item that is checked by default when it is added.
	 */
	public void Clear()
	{
	if (vec.size()>0)
	{	
	 Object ob[] = (Object[]) vec.elementAt(0);
	((SWTRadioButton)ob[0]).setChecked(true);
	}

	}
	public void setCaption(String value)
	{
		title = value;
		cbg.setText(title);
	}

	public String getCaption()
	{
		return title;
	}

	public void refresh()
	{
			repaint();
	}
	
	public String getGXCursor ()
	{
 		return gxCursor;
 	}
	
	public void setGXCursor(String value)
	{
			gxCursor = value;
	}
	
	/**
	 * Acts only on buttons that already exist when called.
	 */
	public void removeActionListener(IActionListener listener)
	{
    Enumeration enumeration = vec.elements();
    while (enumeration.hasMoreElements()) 
		{
			Object[] obs=(Object[]) enumeration.nextElement();
			((SWTRadioButton)obs[0]).removeActionListener(listener);
		}
	}

	/**
	 * Buttons added after this call do not receive the listener.
	 */
	public void addActionListener(IActionListener listener)
	{
    Enumeration enumeration = vec.elements();
    while (enumeration.hasMoreElements()) 
		{
			Object[] obs=(Object[]) enumeration.nextElement();
			((SWTRadioButton)obs[0]).addActionListener(listener);
		}
	}

	public void addMouseListener(IMouseListener l)
	{		
		Enumeration enumeration=vec.elements();
		while (enumeration.hasMoreElements()) 
		{
			Object[] obs=(Object[]) enumeration.nextElement();
			((SWTRadioButton)obs[0]).addMouseListener(l);
		}
	}

	public boolean isValid()
	{
		return true;
	}
 
	public String getDescription()
	{
		return getText();
	}

	public void setDescription(String aDescription)
	{
	}

	public void setHelpId(String aHelpId)
	{
		helpId = aHelpId;
	}

	public String getHelpId()
	{
		return helpId;
	}
	 
	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 1 to the item
	 * count.
	 */
	public IRadioItem getItem(int index)
	{
	//index is 1-based
		return (SWTRadioButton)((Object[])vec.elementAt(index - 1))[0];
	}

  /**
   * These overloads box the key and turn a numeric value into its caption text, e.g. addItem(1L,
   * 2.5) gives key Long 1 and caption "2.5".
   */
  public void addItem(long key, long value, int i) {addItem(new Long(key), Long.toString(value), i);}
  public void addItem(long key, double value, int i) {addItem(new Long(key), Double.toString(value), i);}
  public void addItem(byte key, String value, int i) {addItem(new Byte(key), value, i);}
  public void addItem(short key, String value, int i) {addItem(new Short(key), value, i);}
  public void addItem(int key, String value, int i) {addItem(new Integer(key), value, i);}
  public void addItem(long key, String value, int i) {addItem(new Long(key), value, i);}

  public void addItem(byte key, String value) {addItem(new Byte(key), value);}
  public void addItem(short key, String value) {addItem(new Short(key), value);}
  public void addItem(int key, String value) {addItem(new Integer(key), value);}
  public void addItem(long key, String value) {addItem(new Long(key), value);}

  public void addItem(long key, long value) {addItem(new Long(key), Long.toString(value));}
  public void addItem(long key, double value) {addItem(new Long(key), Double.toString(value));}
    
  public void addItem(double key, String value, int i) {addItem( new Double(key), value, i); }
  public void addItem(double key, long value, int i) {addItem( new Double(key), Long.toString(value), i); }
  public void addItem(double key, double value, int i) {addItem( new Double(key), Double.toString(value), i); }
  public void addItem(double key, String value) {addItem(new Double(key),value);}       
  public void addItem(double key, long value) {addItem(new Double(key),Long.toString(value));}       
  public void addItem(double key, double value) {addItem(new Double(key),Double.toString(value));}       
    
  public void addItem(Object key, Object value, int i)
  {
    // the extra argument is ignored
    addItem(key, value);  	
  }

	public void addItem(Object key, Object value)
	{
		// The caption is value.toString(); the key is stored unchanged.
		addButton(key,value.toString());
	}

  /**
   * Boxed keys reach removeItem(Object), which compares by toString.
   */
  public void removeItem(int key) { removeItem(new Integer(key)); }
	public void removeItem(long key) { removeItem(new Long(key)); }
	public void removeItem(double key) { removeItem(new Double(key)); }
	public void removeItem(short key) { removeItem(new Short(key)); }
	public void removeItem(byte key) { removeItem(new Byte(key)); }
	/**
	 * Keys match by text, so an Integer 5 removes an item keyed Long 5; only the first match is
	 * removed, and the remaining buttons are laid out again.
	 */
	public void removeItem(Object key)
	{
    Enumeration enumeration = vec.elements();
    while (enumeration.hasMoreElements()) 
		{
			Object[] obs=(Object[]) enumeration.nextElement();
			if (obs[1].toString().equals(key.toString())) 
			{
				cbgPanel.remove(((SWTRadioButton)obs[0]));
        vec.remove(obs);
        rearrangeButtons();
				return;
			}
		}
	}

	/**
	 * Removes each button from the inner panel before clearing the vector, then lays out the now
	 * empty set.
	 */
	public void removeAllItems()
	{
    Enumeration enumeration = vec.elements();
    while (enumeration.hasMoreElements()) 
		{
			Object[] obs=(Object[]) enumeration.nextElement();
			cbgPanel.remove(((SWTRadioButton)obs[0]));
		}
    vec.removeAllElements();
		rearrangeButtons();
	}

	public void dispose()
	{
		// The inner panel is disposed separately after the base control.
		super.dispose();
		cbgPanel.dispose();
	}
	
	public void setTooltip(String tooltipText)
	{
		// Sets the tooltip on the group control and on each current button.
		control.setToolTipText(tooltipText);
		Enumeration enumeration = vec.elements();
		while (enumeration.hasMoreElements()) 
		{
			Object[] key=(Object[]) enumeration.nextElement();
			((SWTRadioButton)key[0]).setTooltip(tooltipText);
		}
	}

}
