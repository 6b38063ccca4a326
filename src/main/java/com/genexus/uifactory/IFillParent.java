/*
 * Switches fill-parent mode and is told when a component's fill state changes.
 */
package com.genexus.uifactory;

public interface IFillParent
{
	void setFillParent(boolean fill);
	void fillParentChanged(IComponent comp);

}
