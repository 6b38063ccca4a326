/*
 * Holds one grid row of six values: a string in column 0 and five numbers in columns 1 to 5 (a
 * short, three ints and a long). Every column-indexed method uses that same mapping. compareTo
 * orders rows by one column, setColumn pushes a field into a control, and the two setField
 * overloads pull a field from a control or copy it from another row. clear sets exactly the values
 * that isEmpty checks for, so the two stay in step. Column numbers outside 0 to 5 change nothing,
 * and in compareTo they compare as equal.
 */
package com.genexus.ui;

import com.genexus.GXutil;

public final class subwcachestats04 extends GXSubfileElement
{
	private String VSentence;

	public String getVSentence()
	{
		return VSentence;
	}

	public void setVSentence(String Value)
	{
		VSentence = Value;
	}

	private short VFullloaded;

	public short getVFullloaded()
	{
		return VFullloaded;
	}

	public void setVFullloaded(short Value)
	{
		VFullloaded = Value;
	}

	private int VCacheablehits;

	public int getVCacheablehits()
	{
		return VCacheablehits;
	}

	public void setVCacheablehits(int Value)
	{
		VCacheablehits = Value;
	}

	private int VTotalhits;

	public int getVTotalhits()
	{
		return VTotalhits;
	}

	public void setVTotalhits(int Value)
	{
		VTotalhits = Value;
	}

	private long VCachedsize;

	public long getVCachedsize()
	{
		return VCachedsize;
	}

	public void setVCachedsize(long Value)
	{
		VCachedsize = Value;
	}

	private int VTtl;

	public int getVTtl()
	{
		return VTtl;
	}

	public void setVTtl(int Value)
	{
		VTtl = Value;
	}

	/**
	 * VSentence becomes "" rather than null, so a cleared row passes the strcmp test in isEmpty
	 * and reports empty.
	 */
	public void clear()
	{
		VSentence = "";
		VFullloaded = (short)0;
		VCacheablehits = 0;
		VTotalhits = 0;
		VCachedsize = 0L;
		VTtl = 0;
	}

	/**
	 * Returns -1, 0 or 1 for the chosen column, and obj must be a subwcachestats04 or the cast
	 * throws ClassCastException. Column 0 upper-cases both strings first, so "abc" against "ABC"
	 * gives 0. Any column outside 0 to 5 returns 0.
	 */
	public int compareTo(GXSubfileElement obj, int col)
	{
		switch(col)
		{
			case 0:
				return GXutil.strcmp(GXutil.upper(VSentence), GXutil.upper(((subwcachestats04)obj).getVSentence()));
			case 1:
				// Comparing with > and < instead of subtracting keeps the sign right for extreme
				// values: Integer.MAX_VALUE minus -1 would overflow to a negative number.
				if( this.VFullloaded > ((subwcachestats04)obj).getVFullloaded())
				{
					return 1;
				}
				else if( this.VFullloaded < ((subwcachestats04)obj).getVFullloaded())
				{
					return -1;
				}
				return 0;
			case 2:
				if( this.VCacheablehits > ((subwcachestats04)obj).getVCacheablehits())
				{
					return 1;
				}
				else if( this.VCacheablehits < ((subwcachestats04)obj).getVCacheablehits())
				{
					return -1;
				}
				return 0;
			case 3:
				if( this.VTotalhits > ((subwcachestats04)obj).getVTotalhits())
				{
					return 1;
				}
				else if( this.VTotalhits < ((subwcachestats04)obj).getVTotalhits())
				{
					return -1;
				}
				return 0;
			case 4:
				if( this.VCachedsize > ((subwcachestats04)obj).getVCachedsize())
				{
					return 1;
				}
				else if( this.VCachedsize < ((subwcachestats04)obj).getVCachedsize())
				{
					return -1;
				}
				return 0;
			case 5:
				if( this.VTtl > ((subwcachestats04)obj).getVTtl())
				{
					return 1;
				}
				else if( this.VTtl < ((subwcachestats04)obj).getVTtl())
				{
					return -1;
				}
				return 0;
		}
		return 0;
	}

	/**
	 * Returns true only when all six fields hold exactly what clear sets. A single nonzero count
	 * or a non-empty sentence makes the row non-empty.
	 */
	public boolean isEmpty()
	{
		if(
				GXutil.strcmp(VSentence, "") == 0&&
				VFullloaded == 0 &&
				VCacheablehits == 0 &&
				VTotalhits == 0 &&
				VCachedsize == 0 &&
				VTtl == 0
				)
		{
			return true;
		}
		return false;
	}

	/**
	 * Calls the setValue overload matching each field's Java type (String, short, int or long), so
	 * the control receives the value in its native type.
	 */
	public void setColumn(com.genexus.ui.GXComponent control, int col)
	{
		switch(col)
		{
			case 0:
				control.setValue(VSentence);
				break;
			case 1:
				control.setValue(VFullloaded);
				break;
			case 2:
				control.setValue(VCacheablehits);
				break;
			case 3:
				control.setValue(VTotalhits);
				break;
			case 4:
				control.setValue(VCachedsize);
				break;
			case 5:
				control.setValue(VTtl);
				break;
			default:
				break;
		}
	}

	public String getColumn(int col)
	{
		return "";
	}

	public boolean isFieldChanged(com.genexus.ui.GXComponent cntr, int col)
	{
		boolean fieldChanged = false;
		switch (col)
		{
			case 0:
				fieldChanged = GXutil.strcmp(((GUIObjectString)cntr).getValue(), (VSentence)) == 0;
				break;
			case 1:
				fieldChanged = ((GUIObjectShort)cntr).getValue() == VFullloaded;
				break;
			case 2:
				fieldChanged = ((GUIObjectInt)cntr).getValue() == VCacheablehits;
				break;
			case 3:
				fieldChanged = ((GUIObjectInt)cntr).getValue() == VTotalhits;
				break;
			case 4:
				fieldChanged = ((GUIObjectLong)cntr).getValue() == VCachedsize;
				break;
			case 5:
				fieldChanged = ((GUIObjectInt)cntr).getValue() == VTtl;
				break;
		}
		return fieldChanged;
	}

	/**
	 * Reads the value back with the getter matching the field's type; for example, column 4 uses
	 * getLongValue because VCachedsize is a long.
	 */
	public void setField(int col, com.genexus.ui.GXComponent control )
	{
		switch(col)
		{
			case 0:
				VSentence = control.getStringValue();
				break;
			case 1:
				VFullloaded = control.getShortValue();
				break;
			case 2:
				VCacheablehits = control.getIntValue();
				break;
			case 3:
				VTotalhits = control.getIntValue();
				break;
			case 4:
				VCachedsize = control.getLongValue();
				break;
			case 5:
				VTtl = control.getIntValue();
				break;
			default:
				break;
		}
	}

	/**
	 * Copies one column from another row by direct field access, without going through getters.
	 * control must be a subwcachestats04 or the cast throws.
	 */
	public void setField(int col, com.genexus.ui.GXSubfileElement control )
	{
		switch(col)
		{
			case 0:
				VSentence = ((subwcachestats04)control).VSentence ;
				break;
			case 1:
				VFullloaded = ((subwcachestats04)control).VFullloaded ;
				break;
			case 2:
				VCacheablehits = ((subwcachestats04)control).VCacheablehits ;
				break;
			case 3:
				VTotalhits = ((subwcachestats04)control).VTotalhits ;
				break;
			case 4:
				VCachedsize = ((subwcachestats04)control).VCachedsize ;
				break;
			case 5:
				VTtl = ((subwcachestats04)control).VTtl ;
				break;
			default:
				break;
		}
	}
}
