/*
 * Contract a subfile grid offers its cells: row and column geometry, the visible-row count, the
 * current line, element lookup, and the selection and conditional-colour hooks.
 */
package com.genexus.ui;

public interface IGXSubfile
{
	public boolean isTracking();
	public int getVisibleRows();
	public int getRowHeight();
	public int getLeftBorderSize();
	public boolean isCellSelectedAndNoaccepted(int ptrRow, int colPos);
	public void setConditionalColor(GUIObject control, GXSubfileElement element);
	/**
	 * The data row shown at this screen row.
	 */
	public int getDataRow(int screenRow);
	public int getCurrentLine();
	public int getWidthToCol(int col);
	public GXSubfileElement getElementAt(int real_row);
	public int getWidth();
}
