/*
 * Sorts a Vector in place by Hoare partitioning around the middle element. It recurses into the
 * smaller part and loops on the larger one, keeping stack depth logarithmic.
 */
package com.genexus.util;

import java.util.Vector;

public class Quicksort
{
	public static void sort(Vector v, Comparer c)
	{
		// An empty vector gives hi=-1, so the loop never runs.
		sort(v, c, 0, v.size() - 1);
	}

	private static void sort(Vector v, Comparer c, int lo, int hi)
	{
		while (lo < hi)
		{
			Object pivot = v.elementAt((lo + hi) >>> 1);
			int i = lo, j = hi;
			while (i <= j)
			{
				while (c.compare(v.elementAt(i), pivot) < 0)
					i++;
				while (c.compare(v.elementAt(j), pivot) > 0)
					j--;
				if (i <= j)
				{
					Object t = v.elementAt(i);
					v.setElementAt(v.elementAt(j), i);
					v.setElementAt(t, j);
					i++;
					j--;
				}
			}
			if (j - lo < hi - i)
			{
				sort(v, c, lo, j);
				lo = i;
			}
			else
			{
				sort(v, c, i, hi);
				hi = j;
			}
		}
	}
}
