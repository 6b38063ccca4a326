/*
 * Places a component at explicit bounds and clears the components it holds.
 */
package com.genexus.uifactory;

public interface ILayoutManager
{
	void setShape(IComponent comp, int x, int y, int width, int height);
	void removeAllComponents();
}
