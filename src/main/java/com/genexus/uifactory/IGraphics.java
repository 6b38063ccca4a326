/*
 * Wraps a graphics context and exposes only its native peer.
 */
package com.genexus.uifactory;

public interface IGraphics
{
	Object getUIPeer();	
}
