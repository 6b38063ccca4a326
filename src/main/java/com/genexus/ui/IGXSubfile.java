package com.genexus.ui;

/**
 * Gives geometry and row access for painting and hit-testing subfile rows.
 */
public interface IGXSubfile
{
	public boolean isTracking();
	public int getVisibleRows();
	public int getRowHeight();
	public int getLeftBorderSize();
	public boolean isCellSelectedAndNoaccepted(int ptrRow, int colPos);
	public void setConditionalColor(GUIObject gxObjectAt, GXSubfileElement elementAt);
	/**
	 * Converts a y coordinate into a data row.
	 */
	public int getDataRow(int y);
	public int getCurrentLine();
	public int getWidthToCol(int ptrRow);
	public GXSubfileElement getElementAt(int real_row);
	public int getWidth();
}
