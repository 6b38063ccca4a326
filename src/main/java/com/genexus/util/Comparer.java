package com.genexus.util;

/**
 * Quicksort.sort needs a consistent ordering. Equal elements may change order.
 */
public interface Comparer
{
	/**
	 * Negative, zero or positive as a sorts before, with or after b.
	 */
	int compare(Object a, Object b);
}
