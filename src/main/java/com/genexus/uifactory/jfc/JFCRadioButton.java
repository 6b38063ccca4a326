/*
 * A Swing radio button that also implements the GeneXus IButton and IRadioButton interfaces.
 * initialize, run by both constructors, sets a one-pixel margin and forwards each Swing action to
 * actionPerformed. actionPerformed wraps the action in an AWTActionEvent and passes it to each
 * IActionListener in actionList, in the order added. Colours and fonts are exchanged as RGB ints
 * and IFont wrappers, with a repaint after each change. Focus, key and mouse listeners are
 * collected by adapters created on first use.
 */
package com.genexus.uifactory.jfc;

import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IButton;
import com.genexus.uifactory.IFocusListener;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IMouseListener;
import com.genexus.uifactory.IRadioButton;
import com.genexus.uifactory.awt.AWTActionEvent;
import com.genexus.uifactory.awt.AWTFocusListener;
import com.genexus.uifactory.awt.AWTKeyListener;
import com.genexus.uifactory.awt.AWTMouseListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JRadioButton;

public class JFCRadioButton
	extends JRadioButton
	implements IButton, IRadioButton
{
	private boolean focusTraversable = true;

	/**
	 * One Insets object is shared by every instance, so changing its fields would change the
	 * margins of all buttons.
	 */
	static Insets	margins	= new Insets(1, 1, 1, 1);
	IFont			font;		
	private boolean	firesEvents	= true;
	private AWTMouseListener	MouseListener;

	/**
	 * Holds only IActionListener wrappers, kept apart from Swing's own action listeners.
	 */
	Vector				actionList	= new Vector();

	public JFCRadioButton(String str)
	{
		super(str);
		initialize();
	}

	public JFCRadioButton(Icon icon)
	{
		super(icon);
		initialize();
	}

	public boolean isFocusTraversable()
	{
		return this.focusTraversable;
	}
	public void setFocusTraversable(boolean focusTraversable)
	{
		this.focusTraversable = focusTraversable;
	}

	public String getCaption()
	{
		return this.getText();
	}
	public void setCaption(String caption)
	{
		this.setText(caption);
	}

	public boolean isEventSource(Object event)
	{
		return this == event;
	}

	private void initialize()
	{
		this.setMargin(margins);
		// super selects Swing's addActionListener(ActionListener), not the IActionListener
		// overload below, so Swing notifies the inner class, which then feeds actionList.
		super.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				JFCRadioButton.this.actionPerformed(event);
			}
		});
	}

	public Object getUIPeer()
	{
		return this;
	}

	public int getParentIBackground()
	{
		// Expects the button to be inside a container.
		return this.getParent().getBackground().getRGB();
	}

	public int getIBackground()
	{
		return this.getBackground().getRGB();
	}

	public int getIForeground()
	{
		return this.getForeground().getRGB();
	}
	public void setIBackground(int rgb)
	{
		this.setBackground(new Color(rgb));
		this.repaint();

	}

	public void setIForeground(int rgb)
	{
		this.setForeground(new Color(rgb));
		this.repaint();
	}

	public IFont getIFont()
	{
		return font;
	}

	public void setIFont(IFont font)
	{
		this.font = font;
		// The font's peer must be a java.awt.Font; the wrapper itself is kept for getIFont.
		this.setFont((Font) font.getUIPeer());
		this.repaint();
	}

	public void setFiresEvents(boolean fires)
	{
		firesEvents = fires;
	}
	public boolean firesEvents()
	{
		return firesEvents;
	}

	private AWTMouseListener getMouseListener()
	{
		if (MouseListener == null)
		{
			MouseListener = new AWTMouseListener(this);
		}
		return MouseListener;
	}
	public void removeMouseListener(IMouseListener l)
	{
		getMouseListener().removeListener(l);
	}
	public void addMouseListener(IMouseListener l)
	{
		getMouseListener().addListener(l);
	}

	////////////////// IActionSource ///////////////
	public void addActionListener(IActionListener l)
	{
		// Duplicates are allowed: a listener added twice is called twice per action, and
		// removeActionListener drops only the first copy.
		actionList.addElement(l);
	}
	public void removeActionListener(IActionListener l)
	{
		actionList.removeElement(l);
	}
	////////////////// ActionListener /////////////
	public void actionPerformed(ActionEvent event)
	{
		// Each listener gets its own new AWTActionEvent built from the same Swing event.
		Enumeration list = actionList.elements();
		while (list.hasMoreElements())
		{
			((IActionListener) list.nextElement()).actionPerformed(
				new AWTActionEvent(event));
		}
	}

	private AWTFocusListener FocusListener;
	private AWTKeyListener KeyListener;

	private AWTFocusListener getFocusListener()
	{
		if (FocusListener == null)
		{
			FocusListener = new AWTFocusListener(this);
		}
		return FocusListener;
	}
	public void removeFocusListener(IFocusListener l)
	{
		getFocusListener().removeListener(l);
	}
	public void addFocusListener(IFocusListener l)
	{
		getFocusListener().addListener(l);
	}


	private AWTKeyListener getKeyListener()
	{
		if (KeyListener == null)
		{
			KeyListener = new AWTKeyListener(this);
		}
		return KeyListener;
	}
	public void removeKeyListener(IKeyListener l)
	{
		getKeyListener().removeListener(l);
	}
	public void addKeyListener(IKeyListener l)
	{
		getKeyListener().addListener(l);
	}
	public boolean isValid()
	{
		// Always reports true, whatever the container's layout state.
		return true;
	}
	public int getY()
	{
		return this.getLocation().y;
	}
	public void setY(int y)
	{
		// Keeps the current x and moves only vertically; for example, a button at (12, 30) given
		// setY(50) moves to (12, 50).
		this.setLocation(this.getLocation().x, y);
	}


}
