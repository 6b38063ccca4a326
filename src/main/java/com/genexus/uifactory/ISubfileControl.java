package com.genexus.uifactory;

public interface ISubfileControl
{
	// This is the drawing method that is call from the Subfile painting routine.
	// Its principal use is for images but it's also called for the rest of 
	// subfile's controls.  
	void drawValue(IGraphics g, int x, int y, int w, int h);
	
	// For components that are edit controls, this is the method that is called
	// when we move from one cell to another in a subfile grid, in order for the
	// subfile edit control to save its values in the grid subjacent data.
	void parentUpdate();
	
	// This is a callback call that allows the subfile to use the width of the edit
	// control to render its row, button and columned in a similar way.
	void setColWidth(int w);


	/**
	 * Margins the subfile allows for when placing this control inside a cell.
	 */
	int getTopMargin();
	int getBottomMargin();
	int getLeftMargin();

}
