package com.genexus.uifactory.swt;

import com.genexus.ui.GXPanel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;

public class SWTTextArea extends SWTTextField
{
	private int rows;
	private static String lineSep = System.getProperty("line.separator");
	
	public SWTTextArea(GXPanel container, String value , int rows,int value2,int  horizontalScrollBar,int cols)
	{
		// A value of 1 adds a vertical bar, not a horizontal one.
		super(container,0,0,0,0,0,cols,SWT.MULTI | SWT.WRAP | ((horizontalScrollBar==1)?SWT.V_SCROLL:0));
		this.rows = rows;
		// Removes the text length limit.
		control.setTextLimit(Text.LIMIT);
	}
	
	protected void recreatePeer()
	{}
	
	public void setColumns(int cols)
	{}
	
	public void newLine()
	{ 
		// Inserts at the caret using the platform line separator.
		control.insert(lineSep);
	}
}
