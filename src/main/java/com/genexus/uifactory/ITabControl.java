/*
 * Tab control holding pages, with the active page set and read by int index.
 */
package com.genexus.uifactory;

public interface ITabControl extends IComponent
{
	void add		(ITabPage page);
	void setActivePage(int index);
	int	 getActivePage( );
	void addItemListener(IItemListener listener);
	

}
