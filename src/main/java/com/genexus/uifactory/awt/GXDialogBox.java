/*
 * Shows an AWT dialog with a message label above up to two buttons, centred on the parent frame,
 * and records in result which button closed it (1 or 2, staying 0 otherwise). The constructor
 * builds, shows and waits for the dialog, so getResult is read after construction returns. In
 * reorganization mode the dialog is made non-modal, and the constructor instead waits on a private
 * lock until closeDialog sets reorgClosed and notifies it.
 */
package com.genexus.uifactory.awt;

import com.genexus.ApplicationContext;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class GXDialogBox extends Dialog {
    protected Label label;
    protected Button but1=null;
    protected Button but2=null;
    protected int result;
    private Object inReorgLock;
    private boolean reorgClosed;

	public GXDialogBox(Frame parent, String title, String msg, String b1, String b2, int type_message) {
		super(parent,true);
		setResizable(false);
		Panel left=new Panel();
		left.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		label = new Label(msg);
		left.add(label);
		add("North", left);			
		Panel right=new Panel();
		right.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		if (b1!=null)
		{
			right.add(but1 = new Button(b1));
			but1.addActionListener(new but1Listener());
			but1.addKeyListener(new keyL());
		}
		if (b2!=null)
		{
			right.add(but2 = new Button(b2));
			but2.addActionListener(new but2Listener());
			but2.addKeyListener(new keyL());
		}
		add("South",right);
		pack();
		java.awt.Dimension dlgSize = getSize();
		java.awt.Dimension parentSize = parent.getSize();
		// Centring works as parentX + (parentWidth - dialogWidth) / 2; for example, a parent at
		// x=100 with width 800 and a dialog 200 wide gives x=400.
		this.setLocation(parent.getLocation().x + (parentSize.width - dlgSize.width) / 2,
			parent.getLocation().y + (parentSize.height - dlgSize.height) / 2);

		if (ApplicationContext.getInstance().getReorganization())
		{
			// During reorganization show non-modal and block until the dialog is closed
			super.setModal(false);
			inReorgLock = new Object();
			setVisible(true);
			synchronized (inReorgLock)
			{
				try
				{
					// The flag covers a notify that arrives before the wait starts, and it
					// rechecks after any wakeup. An interrupt ends the wait early.
					while (!reorgClosed)
						inReorgLock.wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		}
		else
		{
			setVisible(true);
		}
	}

	class but1Listener implements ActionListener {
	      public void actionPerformed(ActionEvent e) {
			result=1;
			closeDialog();
	      }	
   	}
		
	class but2Listener implements ActionListener {
	      public void actionPerformed(ActionEvent e) {
			result=2;
			closeDialog();
	      }
	}
	
	public int getResult()
	{
		return result;
	}
	
	public void closeDialog()
	{
		try
		{
			hide();
			dispose();
			// Non-null only in reorganization mode, so a normal modal dialog skips the notify.
			if (inReorgLock != null)
			{
				synchronized (inReorgLock)
				{
					reorgClosed = true;
					inReorgLock.notify();
				}
			}
		}
		catch(Throwable e)
		{
		}	
	}
	class keyL extends KeyAdapter
	{
		public void keyPressed(KeyEvent e)
		{
			// Key code 10 is KeyEvent.VK_ENTER. Enter on but1 gives 1, and Enter on any other
			// source gives 2.
			if (e.getKeyCode() == 10)
			{
				if (e.getSource() == but1)
					result=1;
				else
					result=2;
				e.consume();
				closeDialog();
			}					
		}

	}

}
