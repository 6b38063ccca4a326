/*
 * Multi-line, wrapping text field built on SWTTextField with its text limit raised to Text.LIMIT.
 * A vertical scrollbar is added only when SCROLLBARS_VERTICAL_ONLY is requested. newLine inserts
 * the platform line separator at the caret.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXPanel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;

public class SWTTextArea extends SWTTextField
{
	private int rows;
	private static String lineSep = System.getProperty("line.separator");
	
	public SWTTextArea(GXPanel container, String value , int rows,int columns,int  scrollbars,int multilineTextType)
	{
		super(container,0,0,0,0,0,multilineTextType,SWT.MULTI | SWT.WRAP | ((scrollbars == SCROLLBARS_VERTICAL_ONLY)?SWT.V_SCROLL:0));
		this.rows = rows;
		control.setTextLimit(Text.LIMIT);
	}
	
	protected void recreatePeer()
	{}
	
	public void setColumns(int cols)
	{}
	
	public void newLine()
	{ 
		// Text.insert replaces any selected text with the separator.
		control.insert(lineSep);
	}
}
