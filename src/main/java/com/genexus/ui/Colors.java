package com.genexus.ui;

/**
 * Base of the toolkits' colour tables, which map the system colour numbers of the forms to
 * their own colours.
 */
public class Colors
{
}
