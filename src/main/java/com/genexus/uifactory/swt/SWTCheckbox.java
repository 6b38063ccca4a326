/*
 * Builds a checkbox on the SWT check-button wrapper and turns its own action events into
 * item-state events for registered listeners. It can also paint a check value by hand into a
 * graphics context at a fixed 11-pixel size. It draws a focus rectangle around the label whenever
 * the button gains focus or repaints while focused.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXPanel;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.ICheckbox;
import com.genexus.uifactory.IGraphics;
import com.genexus.uifactory.IItemListener;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

public class SWTCheckbox extends SWTGXButton implements ICheckbox, IActionListener, FocusListener, PaintListener {

	private int colWidth = 0;
	private Vector itemListeners = new Vector();
	private static final int CHECK_SIZE = 11;
	
	public SWTCheckbox(GXPanel p, String text){
		super(p, text, 0, 0,0,0, p.getIFont(), SWT.CHECK);
		// Registering itself as its own action listener is what routes every click to
		// actionPerformed and on to the item listeners.
		super.addActionListener(this);
		button.addFocusListener(this);
		button.addPaintListener(this);
	}

	public int getRealHeight() {
		return CHECK_SIZE;
	}

	public int getRealWidth() {
		return CHECK_SIZE;
	}

	public void setLabel(String text) {
		super.setCaption(text);
	}

	public String getLabel() {
		return super.getCaption();
	}

	public void setStateEvent(boolean state) {
		button.setSelection(state);
	}

	public void setState(boolean state) {
		button.setSelection(state);
	}

	public int getLeftMargin() {
		// Centres the box in the column: a 31-pixel column gives (31-11)/2 = 10. Before
		// setColWidth is called the width is 0, which gives -5.
		return (colWidth - CHECK_SIZE)/2;
	}

	public int getBottomMargin() {
		return 2;
	}

	public int getTopMargin() {
		return 0;
	}

	public void setColWidth(int width) {
		colWidth = width;	
	}

	public boolean getState() {
		// Once the widget is disposed, the inherited cached selection is returned instead of
		// querying the button.
		if (disposed) 
			return selection;
		return button.getSelection();
	}

   public void parentUpdate(){
	   button.getShell().redraw();
   }
   
   public void drawValue(IGraphics graphics, int x, int y, int sizex, int sizey) {
	   // The box is 11 by 11 with both margins 3, and is drawn one pixel higher than the y given.
	   drawCheckBoxValue(getState(), getForeground(), getBackground(), (GC) graphics.getUIPeer(), x, y-1,sizex, sizey, CHECK_SIZE, CHECK_SIZE , 3, 3) ;
   }
   
   
   
   private void drawCheckBoxValue(boolean b, Color fColor, Color bgColor, GC graphics,
		   int x, int y, int sizex, int sizey, int w, int h, int margintop, int marginleft) {
		graphics.setForeground(bgColor);
		graphics.fillRectangle(x,y+1,sizex,sizey);
		// Centres the box horizontally in the cell: a sizex of 21 gives marginx = (21-11)/2 = 5.
		int marginx = (sizex- w)/2;
		
		// Box border drawn line by line
		graphics.setForeground(SWTColors.GRAY);
		graphics.drawLine(x+marginx, y+margintop, x+marginx + w, y+margintop);
		graphics.drawLine(x+marginx, y+margintop, x+marginx, y+margintop + h);

		// The darker inner top-left lines and the light-grey right and bottom edges, set against
		// the grey outer top-left edges, give a sunken frame.
		graphics.setForeground(SWTColors.DARKGRAY);
		graphics.drawLine(x+marginx +1, y+margintop +1 , x+marginx + 1, y+margintop + h -1);
		graphics.drawLine(x+marginx +1, y+margintop+1, x+marginx + w-1, y+margintop+1);

		graphics.setForeground( SWTColors.LIGHTGRAY);
		graphics.drawLine(x+marginx + w, y+margintop +1 , x+marginx + w, y+margintop + h);
		graphics.drawLine(x+marginx +1, y+margintop + h, x+marginx + w, y+margintop + h);

		graphics.setForeground(fColor);
		if (b){
		 // Check mark: three columns going down, then four going up
		 int posx=marginleft; int posy=4;
		 // Measured from the box corner, the first stroke fills columns 3 to 5 with rows 5-7, 6-8
		 // and 7-9. The second fills columns 6 to 9 with rows 6-8, 5-7, 4-6 and 3-5.
		 for (int i =0; i < 3; i++)
		 {
		  graphics.drawLine(x+marginx +posx+ i, y+margintop +posy+1+ i, x+marginx +posx+ i, y+margintop +posy+3+i );
		 }
		 posx+=3; posy+=2;
		 for (int i =0; i < 4; i++)
		 {
		 	graphics.drawLine(x+marginx +posx+ i, y+margintop +posy-  i, x+marginx +posx+ i, y+margintop +posy+2-i );
		 }
		}
   }

   
	public void addItemListener(IItemListener listener) {
		itemListeners.addElement(listener);
	}
	
	public void removeItemListener(IItemListener listener) {
		itemListeners.remove(listener);
	}

	public void actionPerformed(IActionEvent e) {
		for (Enumeration elems = itemListeners.elements(); elems.hasMoreElements(); )
		{
			IItemListener listener=(IItemListener)elems.nextElement();
			listener.itemStateChanged(new SWTItemEvent(this));
		}
	}

	public void focusGained(FocusEvent e) {
		drawFocusBox();		
	}

	public void focusLost(FocusEvent e) {}
	
    public void paintControl(PaintEvent e)
    {	
    	if (button.isFocusControl())
    		drawFocusBox();
    }

    private void drawFocusBox()
    {
		// A GC is created on each call and disposed at once. The rectangle starts at x 17, is 16
		// pixels high, and is 2 pixels wider than the label text.
		GC gc = new GC(button);
		gc.setForeground(SWTColors.BLACK);
		gc.drawFocus(17, 0, gc.stringExtent(button.getText()).x + 2, 16);
		gc.dispose();
    }
}
