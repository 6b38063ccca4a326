package com.genexus.ui;

/**
 * A cell of a grid (row and column) and the first row and column then on screen.
 */
public class DataPoint
{
	/**
	 * Fields are public and may change after construction; the getters return their values at call
	 * time.
	 */
	public int row;
	public int col;
	public int firstLine;
	public int firstColumn;

	public DataPoint(int row, int col, int firstLine, int firstColumn)
	{
		this.row = row;
		this.col = col;
		this.firstLine = firstLine;
		this.firstColumn = firstColumn;
	}

	public int getRow()
	{
		return row;
	}

	public int getCol()
	{
		return col;
	}

	public int getFirstLine()
	{
		return firstLine;
	}

	public int getFirstColumn()
	{
		return firstColumn;
	}
}
