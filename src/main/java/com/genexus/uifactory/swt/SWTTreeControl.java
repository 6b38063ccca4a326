/*
 * Presents an SWT single-selection tree through the list interface. Each added item becomes a
 * child of the current `selectedNode` and is appended to `items`, so list indices map to tree
 * items. The root is never in `items` and so has no index. Tree selection events move
 * `selectedNode` and notify the listeners in `itemList`, a vector shared with the combo box's
 * `SWTChoice`. An optional context menu forwards clicks to the work panel as button actions.
 */
package com.genexus.uifactory.swt;

import com.genexus.ui.GXComboBox;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IItemListener;
import com.genexus.uifactory.IList;
import com.genexus.util.FastVector;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class SWTTreeControl extends SWTComponentBase implements IList,SelectionListener{
		FastVector items=new FastVector();
		IGXButton menuItems[];
		String title;
		Tree tree;
		TreeItem root;
		/**
		 * Parent for new items from `addItem`; it falls back to the root whenever its item is
		 * gone.
		 */
		TreeItem selectedNode =null;
		private boolean isSelectingState=false;
		Vector itemList=new Vector();
		public SWTTreeControl(GXPanel parent,String rootTitle,GXComboBox combo,IGXButton[] menuItems,final GXWorkpanel handler)
		{
			super(parent);
			this.menuItems=menuItems;
			tree = new Tree((Composite)parent.getIPanel().getUIPeer(),SWT.SINGLE);
			super.initializeBase(tree);
			root=new TreeItem(tree,SWT.NONE,0);
			root.setText(rootTitle);
			this.title=rootTitle;
			selectedNode = root;
			tree.setVisible(true);
			tree.addSelectionListener(this);
			if (menuItems!=null && menuItems.length!=0)
			{
				SelectionListener listener=new SelectionListener()
				{
					public void widgetDefaultSelected(SelectionEvent e) {	}
					public void widgetSelected(SelectionEvent e) {
						// The data was set to the wrapping `SWTGXButton` when the menu was built
						// below.
						SWTGXButton menuItem=(SWTGXButton)((MenuItem)e.getSource()).getData();
						handler.buttonActionPerformed(menuItem.getUIPeer());
					}
				};		
			
				Menu menu = new Menu(tree);
				tree.setMenu(menu);
				for (int i = 0; i < menuItems.length; i++)
				{
					MenuItem mItem = new MenuItem(menu, SWT.CASCADE);
					mItem.addSelectionListener(listener);
					SWTGXButton swtMnu=((SWTGXButton)menuItems[i].getIComponent());
					mItem.setData(swtMnu);
					mItem.setText(swtMnu.getCaption());
				}
			}
			// Takes over the combo's listener vector itself, so listeners added here or on the
			// combo are notified by both.
			itemList=((SWTChoice)combo.getIComponent()).itemList;
		}
			
		public int getSelectedIndex()
		{
			try
			{
				// A selected root gives -1 because it is not in `items`; an empty selection throws
				// on `[0]` and also yields -1.
				return items.indexOf(tree.getSelection()[0]);
			}catch(Throwable t)
			{
				return -1;
			}
		}	
		public void removeItem(int x) {
			TreeItem aux = (TreeItem)items.elementAt(x);
			aux.dispose();
			items.removeElementAt(x);
			// Disposing an item also disposes its subtree, so a selected descendant can be gone
			// too and must be reset to the root.
			if (selectedNode.isDisposed())
			{
				selectedNode = root;
			}
		}
		public void removeAll() {
			tree.removeAll();
			root=new TreeItem(tree,SWT.NONE,0);
			root.setText(title);
			selectedNode = root;
			tree.setSelection(new TreeItem[]{root});
			items.removeAllElements();

		}
		public void changeItemAt(int i, String itemName) {			
			TreeItem aux = (TreeItem)items.elementAt(i);
			aux.setText(itemName);
		}		
		
		public void select(int i) {
			// An index of -1 only makes the root the parent for later additions; the visible
			// selection is left as it is.
			if (i==-1)
			{
				 selectedNode = root;
				 return;
			}
			// Guard against re-entrant selection
			if (isSelectingState)return;
			isSelectingState=true;
			TreeItem aux = (TreeItem)items.elementAt(i);
			if (aux==null) return;
			selectedNode = aux;		
			tree.setSelection(new TreeItem[]{selectedNode});
			isSelectingState=false;
		}

		boolean isSelectingState()
		{
			return isSelectingState;
		}
		public void addItem(String item) {
			// For example, after `select(2)` the new item is nested under `items[2]`, not under
			// the root.
			TreeItem aux = new TreeItem(selectedNode,SWT.NONE);
			aux.setText(item);
			items.addElement(aux);
			// Expanding the parent keeps the new child visible.
			selectedNode.setExpanded(true);
		}

		public void insertItemAt(int i, String itemName) {
			addItem(itemName);
		}

		public boolean isEventSource(Object evt) {
			return (evt==tree)?true:false;
		}
		public Object getUIPeer(){return tree;}

		public void setSorted(boolean sorted) {


		}

		public void addItemListener(IItemListener listener) {
			itemList.addElement(listener);
		}
		public void widgetDefaultSelected(SelectionEvent e) {

		}
		public void widgetSelected(SelectionEvent e) {
			selectedNode =tree.getSelection()[0];
			// Selecting the root still updates `selectedNode` for later additions but notifies no
			// listeners.
			if (selectedNode == root) 
			{
				return;
			}
            Enumeration s = itemList.elements();
			while(s.hasMoreElements())
				((IItemListener)s.nextElement()).itemStateChanged(new SWTItemEvent(e.getSource()));;
		}

}
