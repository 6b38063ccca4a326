/*
 * Tree contract whose only operation selects the root node.
 */
package com.genexus.uifactory;

public interface ITree
{
	void selectRootNode();
}
