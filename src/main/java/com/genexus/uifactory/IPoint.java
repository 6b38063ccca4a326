/*
 * Empty marker interface with no members.
 */
package com.genexus.uifactory;

public interface IPoint
{

}
