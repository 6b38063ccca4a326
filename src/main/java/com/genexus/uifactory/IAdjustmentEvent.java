/*
 * A scroll adjustment event that carries its source, an adjustment type and the new value. The
 * type codes 1 to 5 and the id 601 match AWT's AdjustmentEvent.
 */
package com.genexus.uifactory;

public interface IAdjustmentEvent
{
	Object getSource();
	int getAdjustmentType();
	int getValue();

	public static final int ADJUSTMENT_VALUE_CHANGED = 601;

	public static final int BLOCK_INCREMENT = 4;
	public static final int BLOCK_DECREMENT = 3;

	public static final int UNIT_DECREMENT = 2;
	public static final int UNIT_INCREMENT = 1;

	public static final int TRACK = 5;
	/**
	 * Has no AWT counterpart; 200 keeps it clear of the 1 to 5 type codes.
	 */
	public static final int TRACK_DROP = 200; //GX specific
}
