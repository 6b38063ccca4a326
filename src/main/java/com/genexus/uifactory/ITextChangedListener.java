/*
 * Callback that receives the changed control as a plain Object source.
 */
package com.genexus.uifactory;

public interface ITextChangedListener
{
	void onTextChanged(Object source);
}
