/*
 * Exposes a popup menu; the idx_ constants number five edit actions from 0 to 4.
 */
package com.genexus.uifactory;

public interface IPopupMenuable
{
	 int idx_cut 		= 0;
	 int idx_copy 		= 1;
	 int idx_paste    	= 2;
	 int idx_delete  	= 3;
	 int idx_selectall	= 4;
	IPopupMenu getPopupMenu();
}
