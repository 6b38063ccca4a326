package com.genexus.ui;

import com.genexus.uifactory.IKeyCodes;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.UIFactory;

/**
 * Moves the focus along a form's controls in their screen order, skipping the ones that can't
 * take it. Tab goes forward and Shift+Tab back; Enter (FIELD_EXIT 1) and the keypad '+'
 * (FIELD_EXIT 2) also go forward.
 */
public class FocusManager
{
	/**
	 * The client's FIELD_EXIT setting: 1 Enter, 2 keypad '+', 3 a full field moves the focus on.
	 */
	public static int FIELD_EXIT = 0;

	private IFocusableControl[] controls = new IFocusableControl[0];
	/**
	 * -1 means no control has had the focus yet. allowSetFocus depends on it, and setControlList
	 * sets it back.
	 */
	private int current = -1;

	public FocusManager()
	{
	}

	public FocusManager(IFocusableControl[] controls)
	{
		setControlList(controls);
	}

	public void setControlList(IFocusableControl[] controls)
	{
		this.controls = controls;
		current = -1;
	}

	/**
	 * A control missing from the list still gets the request, and current stays as it was.
	 */
	public void setFocus(IFocusableControl control)
	{
		for (int i = 0; i < controls.length; i++)
			if (controls[i] == control)
				current = i;
		control.requestFocus();
	}

	void gotFocus(Object source)
	{
		// If several controls match the source, the last one wins.
		for (int i = 0; i < controls.length; i++)
			if (controls[i].isEventSource(source))
				current = i;
	}

	/**
	 * Whether a control may take the focus by itself now (a form that has not got it yet).
	 */
	public boolean allowSetFocus()
	{
		return current == -1;
	}

	public void transferFocus()
	{
		move(1);
	}

	private void move(int step)
	{
		// Tries each control once, ending with the current one. If none can take the focus,
		// nothing changes.
		for (int n = 1; n <= controls.length; n++)
		{
			// The double modulo keeps the index non-negative going back. With 3 controls, current
			// 0 and step -1 gives (-1 % 3 + 3) % 3 = 2. From current -1, a step forward gives 0.
			int i = ((current + step * n) % controls.length + controls.length) % controls.length;
			IFocusableControl c = controls[i];
			if (c.isVisible() && c.isEnabled() && c.isFocusTraversable())
			{
				current = i;
				c.requestFocus();
				return;
			}
		}
	}

	public void keyPressed(IKeyEvent e)
	{
		// An empty list would make the modulo in move divide by zero.
		if (e.isConsumed() || controls.length == 0)
			return;
		// The current index is taken from the key's source first, since the focus may have moved
		// by mouse.
		gotFocus(e.getSource());
		IKeyCodes keys = UIFactory.getKeyCodes();
		int key = e.getKeyCode();
		if (keys.isTab(key))
			move(e.isShiftDown() ? -1 : 1);
		else if ((keys.isEnter(key) && FIELD_EXIT == 1) || (keys.isAdd(key) && FIELD_EXIT == 2))
			move(1);
		else
			return;
		// Consumed only after a move, so other handlers ignore this key. FIELD_EXIT 3 is not
		// handled here.
		e.consume();
	}
}
