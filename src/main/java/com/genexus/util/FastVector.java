package com.genexus.util;

import java.util.Vector;

/**
 * The row store of grids and trees.
 */
public class FastVector extends Vector
{
}
