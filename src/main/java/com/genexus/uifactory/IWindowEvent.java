/*
 * Window event whose only operation is cancelEvent.
 */
package com.genexus.uifactory;

public interface IWindowEvent
{
	void cancelEvent();
}
