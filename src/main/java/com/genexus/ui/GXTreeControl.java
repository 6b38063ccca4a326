/*
 * Turns a combo-box control into a tree control and keeps its nodes keyed by path. setTreeControl
 * puts the tree in place of the original component on the panel. removeSubTree drops keys by
 * prefix. load rebuilds the whole tree from its leaf entries, recreating each folder level from
 * the File.separator characters in the keys; folder keys end with the separator.
 */
package com.genexus.ui;

import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.ITree;
import com.genexus.uifactory.UIFactory;
import com.genexus.util.Comparer;
import com.genexus.util.FastVector;
import com.genexus.util.Quicksort;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public class GXTreeControl
{
	/**
	 * Geometry is read before the swap so the new component gets the old left, top and width, with
	 * rowHeight as its height. Under AWT, or when the factory yields no tree, the original object
	 * is returned unchanged.
	 */
	public static GUIObjectString setTreeControl(GUIObjectString obj, String rootName, int rowHeight, IGXButton[] buttons, GXWorkpanel parent)
	{
		int w = obj.getWidth();
		int x = obj.getLeft();
		int y = obj.getTop();

      if (UIFactory.getUIName().equalsIgnoreCase("AWT"))
			return obj;
		GXComboBox pmb = UIFactory.getGXTreeControl((GXComboBox) obj.getGXComponent(), rootName, buttons, parent);
      if (pmb == null)
			return obj;

		GXPanel pnl = obj.getPanel();
		IComponent naw = pmb.getIComponent();

		pnl.remove(obj.getIComponent());
		naw.setSize(w, rowHeight);
		naw.setLocation(x, y);
		pnl.add(naw);
		pnl.invalidate();
  		pnl.refreshFrame();
		pnl.repaint();

		return new GUIObjectString(pmb);
	}

	public static void removeSubTree(GUIObjectString psfile, String path)
	{
		GXComboBox pmb = (GXComboBox) psfile.getGXComponent();
		// Keys are gathered first and removed afterwards, so items are not removed while the key
		// enumeration is being walked; the match is a plain prefix test.
		java.util.Vector toRemove = new java.util.Vector();
		Enumeration e = pmb.getKeys();
		while (e.hasMoreElements())
		{
			String key = (String) e.nextElement();
			if (key.startsWith(path))
				toRemove.addElement(key);
		}
		for (int i=0; i < toRemove.size(); i++)
		{
			pmb.removeItem( (String) toRemove.elementAt(i));
		}
	}

	/**
	 * Counts matches by cutting the string just past each hit: for "a/b/c" with "/" it finds index
	 * 1, then index 1 again in "b/c", and returns 2.
	 */
	public static int countOccurrences(String path, String s)
	{
		int idx, count;
		idx = path.indexOf(s);
		count = 0;
		while (idx != -1)
		{
			path = path.substring(idx + 1, path.length());
			idx = path.indexOf(s);
			count++;
		}
		return count;
	}

	public static void load(GUIObject obj)
	{
		final String sep = File.separator;
		int i, idx, idx2, last;
		Vector fileset = new Vector();
		String posible, p;

		GXComboBox tree = (GXComboBox) obj.getGXComponent();
		FastVector items = new FastVector();
		FastVector folders = new FastVector();
		FastVector files = new FastVector();
      short itemCount = tree.getItemCount();
		// Values are read with a 1-based index and descriptions with a 0-based one; entries ending
		// in the separator are folders and are skipped, since the walk below recreates them.
		for (i=0; i< itemCount ; i++)
		{
			posible = tree.getStringValue(i+1);
			if (posible.endsWith(sep) == false)
				items.addElement(new String[] {tree.getStringValue(i+1), tree.getObjectDescription(i).toString()});
		}
		tree.Clear();
		tree.removeAllItems();
		// Ordering by separator count, then path, then description puts shallower keys first.
		Quicksort.sort(items, new Comparer()
		{
			public int compare(Object p1, Object p2)
			{
				try
				{
					 String a1 = ((String[])p1)[0], a2 = ((String[])p2)[0];
					int p = countOccurrences(a1, sep) - countOccurrences(a2, sep);
					if (p != 0) return p;
					p = a1.compareTo(a2);
					if (p != 0) return p;
					return ((String[])p1)[1].compareTo(((String[])p2)[1]);
				} catch (Exception e) { return 0; }
			}
		});

		tree.getStringValue();
		for (i=0; i< items.size() ; i++)
		{
			String[] item = (String[]) items.elementAt(i);
			String str = item[0];
			idx = str.indexOf(sep);
			if (idx == -1 && tree instanceof ITree)
				((ITree) tree).selectRootNode();

			// idx2 tracks the position of the current separator within the full path
			idx2 = idx;
			p = item[0].substring(0, idx2+1);
			// For "a/b/c.txt", "a/" is added at once as a top-level folder and "a/b/" is queued as
			// {"a/", "a/b/", "b"}, which leaves p as "a/b/", the leaf's parent; fileset stops a
			// folder being created twice.
			for (; idx != -1; idx = str.indexOf(sep))
			{
				p = item[0].substring(0, idx2+1);

				if (!fileset.contains(p))
				{
					// Place Node
					posible = p.substring(0,p.length()-1);
					last = posible.lastIndexOf(sep);
                    if (last != -1)
                    {
						folders.addElement(new String[] {posible.substring(0, last+1), p, posible.substring(last+1, posible.length())});
                    }
					else
					{
						if (tree instanceof ITree)
							((ITree) tree).selectRootNode();
						tree.addItem(p, posible.substring(last+1, posible.length()));
					}
					fileset.addElement(p);
				}
				str = str.substring(idx+1, str.length());
				idx2 = idx2 + 1 + str.indexOf(sep);
			}
			// A key without a separator gets an empty parent, because p is then substring(0, 0).
			files.addElement(new String[] {p, item[0], item[1]});
		}
		// Folders go in before leaves, and each folder was queued after its own parent, so the
		// parent node exists when setValue positions the tree on it.
		for (i=0; i<folders.size(); i++)
		{
			if (((String[])folders.elementAt(i))[0] != null)
				tree.setValue(((String[])folders.elementAt(i))[0]);
			else
			{
				if (tree instanceof ITree)
					((ITree) tree).selectRootNode();
			}
			tree.addItem(((String[])folders.elementAt(i))[1],((String[])folders.elementAt(i))[2]);
		}
		for (i=0; i<files.size(); i++)
		{
			if (((String[])files.elementAt(i))[0] != null)
				tree.setValue(((String[])files.elementAt(i))[0]);
			else
			{
				if (tree instanceof ITree)
					((ITree) tree).selectRootNode();
			}
			tree.addItem(((String[])files.elementAt(i))[1], ((String[])files.elementAt(i))[2]);
		}
	}
}
