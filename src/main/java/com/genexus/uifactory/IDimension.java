/*
 * Declares no members, so it serves only as a type.
 */
package com.genexus.uifactory;

public interface IDimension
{
}
