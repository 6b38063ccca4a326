package com.genexus;

/**
 * Two no-argument operations that implementers provide: VariablesToControls and keepFocus.
 */
public interface GXTransactionMethods
{
	void VariablesToControls();
	void keepFocus();
}
