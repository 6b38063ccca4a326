/*
 * Receives pointer movement separately from IMouseListener's click and wheel callbacks.
 */
package com.genexus.uifactory;

public interface IMouseMoveListener
{
	void mouseMoved(IMouseEvent event);
}
