/*
 * Wraps font metrics and exposes only the native peer.
 */
package com.genexus.uifactory;

public interface IFontMetrics
{
	Object getUIPeer();	
}
