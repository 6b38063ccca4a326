/*
 * A component that holds children, placed either by explicit bounds or by an align string, with a
 * pluggable ILayoutManager.
 */
package com.genexus.uifactory;

public interface IContainer extends IComponent
{
	void add(IComponent comp, int left, int top, int width, int height);
	IComponent add(IComponent comp);
	IComponent add (IComponent comp, String align);
	void remove(IComponent comp);
	void setLayout (ILayoutManager layout);
}
