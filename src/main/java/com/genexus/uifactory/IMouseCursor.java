/*
 * Cursor kind constants NORMAL, WAIT, VSPLIT and HSPLIT, numbered 0 to 3.
 */
package com.genexus.uifactory;

public interface IMouseCursor
{
	int NORMAL	= 0;
	int WAIT = 1;
	int VSPLIT = 2;
	int HSPLIT = 3;
}
