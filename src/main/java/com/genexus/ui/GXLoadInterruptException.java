package com.genexus.ui;

/**
 * Thrown to a grid's loader when the grid stops loading.
 */
public class GXLoadInterruptException extends Exception
{
}
