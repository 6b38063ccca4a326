package com.genexus.ui;

/**
 * A row of a grid: its values, its place in the grid (reference) and its selection.
 */
public abstract class GXSubfileElement
{
	private int reference = -1;
	private boolean selected = false;
	private int deleted = 0;

	public abstract void setColumn(GXComponent control, int col);
	public abstract String getColumn(int col);
	public abstract int compareTo(GXSubfileElement element, int col);
	public abstract boolean isEmpty();
	public abstract void clear();
	public abstract boolean isFieldChanged(GXComponent control, int col);
	public abstract void setField(int col, GXComponent control);
	public abstract void setField(int col, GXSubfileElement element);

	public int getReference()
	{
		return reference;
	}

	public void setReference(int reference)
	{
		this.reference = reference;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	/**
	 * 1 when the row was deleted.
	 */
	public int isDeleted()
	{
		return deleted;
	}

	public void setDeleted(int deleted)
	{
		this.deleted = deleted;
	}
}
