package com.genexus.internet;

import java.util.Vector;

/**
 * A list of strings, such as the suggestions offered under a text field.
 */
public class StringCollection extends Vector
{
}
