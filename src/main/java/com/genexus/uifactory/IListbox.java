/*
 * A component with a string list that can grow, report its count and scroll to a position.
 */
package com.genexus.uifactory;

public interface IListbox extends IComponent
{

	int getItemCount();
	void add(String s);
	void makeVisible(int pos);
	void setSize(int width, int height);

}
