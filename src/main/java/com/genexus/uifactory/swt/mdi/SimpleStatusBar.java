/*
 * Builds a status bar as a composite holding a gray rule, a read-only single-line text field and a
 * white rule, stacked from top to bottom and stretched to the composite's width. Resize events on
 * the composite rerun pack, so the children follow its width; statusMsg replaces the text.
 */
package com.genexus.uifactory.swt.mdi;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class SimpleStatusBar implements IStatusBar, ControlListener{
	Composite statusComposite;
	Line top;
	Line bottom;
	Text statusBar;

	public SimpleStatusBar(Composite parent) {
		super();
		statusComposite = new Composite(parent,SWT.NONE);
		top = new Line(statusComposite, parent.getDisplay().getSystemColor(SWT.COLOR_GRAY), 3);
		statusBar = new Text(statusComposite, SWT.SINGLE|SWT.READ_ONLY);
		bottom = new Line(statusComposite, parent.getDisplay().getSystemColor(SWT.COLOR_WHITE), 3);
		statusComposite.addControlListener(this);
		pack();
		statusComposite.pack();
		statusComposite.setVisible(true);
	}

	public void statusMsg(String msg){
		statusBar.setText(msg);
		statusBar.pack();
	}

	public Control getControl() {
		return statusComposite;
	}

	public int getHeight() {
		return statusComposite.getSize().y;
	}

	public void controlMoved(ControlEvent e)
	{
	}
    public void controlResized(ControlEvent e)
    {
    	pack();
    }

    /**
     * Places the children by pixel: with a rule height of 3, the text starts at y 3 and the bottom
     * rule at 4 plus the text's line height, one pixel below the text.
     */
    public void pack(){
    	int width = statusComposite.getSize().x;
    	top.setBounds(0,0,width, top.height);
    	statusBar.setBounds(0,top.height,width, statusBar.getLineHeight());
    	bottom.setBounds(0,top.height+statusBar.getLineHeight()+1,width, bottom.height);
    }

    class Line extends Canvas implements PaintListener{
    	public int height;

    	public Line(Composite parent,Color color, int height) {
    		super(parent,SWT.NONE);
    		this.height = height;
    		super.setForeground(color);
    		this.addPaintListener(this);
    		super.setSize(1,height);
    	}

    	public void paintControl(PaintEvent e) {
    		// Only the top pixel row is drawn, in the foreground color set by the constructor,
    		// across the full width.
    		e.gc.drawLine(0, 0, this.getSize().x, 0);
    	}
    	
    }
}
