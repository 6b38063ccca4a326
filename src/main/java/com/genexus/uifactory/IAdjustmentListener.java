/*
 * Callback that receives each IAdjustmentEvent when an adjustable value changes.
 */
package com.genexus.uifactory;

public interface IAdjustmentListener
{
	void adjustmentValueChanged(IAdjustmentEvent e);	
}
