/*
 * Receives one untyped data object for setup.
 */
package com.genexus.uifactory;

public interface IInitializable
{
	void initialize(Object data);	
}
