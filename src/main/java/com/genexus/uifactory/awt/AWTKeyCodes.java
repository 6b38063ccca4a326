/*
 * Answers the IKeyCodes queries with AWT virtual key codes. Each is-method compares its argument
 * with one KeyEvent constant or mask, and each get-method returns a constant; no state is kept
 * between calls.
 */
package com.genexus.uifactory.awt;

import com.genexus.uifactory.IKeyCodes;

import java.awt.event.KeyEvent;

public final class AWTKeyCodes implements IKeyCodes
{
    public AWTKeyCodes()
    {
    }

    /**
     * Arrows, Enter, Tab, Escape, paging, Home, End, Insert, Control, Shift, Caps Lock and keypad
     * Add count as special. Delete, Backspace and the function keys do not.
     */
    public boolean isSpecialKey(int keyCode)
    {
        switch (keyCode)
        {
            case KeyEvent.VK_CONTROL:
            case KeyEvent.VK_SHIFT:
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_UP:
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_END:
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_PAGE_UP:
            case KeyEvent.VK_TAB:
            case KeyEvent.VK_ESCAPE:
            case KeyEvent.VK_CAPS_LOCK:
            case KeyEvent.VK_INSERT:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_ADD:
            {
                return true;
            }
            default:
                return false;
        }
    }
    public boolean isInsert(int keyCode)
    {
        return (keyCode == KeyEvent.VK_INSERT);
    }
    public boolean isDelete(int keyCode)
    {
        return (keyCode == KeyEvent.VK_DELETE);
    }
    public boolean isBackSpace(int keyCode)
    {
        return (keyCode == KeyEvent.VK_BACK_SPACE);
    }
    public boolean isDown(int keyCode)
    {
        return (keyCode == KeyEvent.VK_DOWN);
    }
    public boolean isUp(int keyCode)
    {
        return (keyCode == KeyEvent.VK_UP);
    }
    public boolean isPageUp(int keyCode)
    {
        return (keyCode == KeyEvent.VK_PAGE_UP);
    }
    /**
     * Compares only the key code, so it gives the same answer as isPageUp; the Control modifier is
     * not checked here.
     */
    public boolean isCtrlPageUp(int keyCode)
    {
        return (keyCode == KeyEvent.VK_PAGE_UP);
    }
    public boolean isPageDown(int keyCode)
    {
        return (keyCode == KeyEvent.VK_PAGE_DOWN);
    }
    /**
     * Likewise matches any Page Down, with or without Control.
     */
    public boolean isCtrlPageDown(int keyCode)
    {
        return (keyCode == KeyEvent.VK_PAGE_DOWN);
    }
    public boolean isRight(int keyCode)
    {
        return (keyCode == KeyEvent.VK_RIGHT);
    }
    public boolean isLeft(int keyCode)
    {
        return (keyCode == KeyEvent.VK_LEFT);
    }
    public boolean isEscape(int keyCode)
    {
        return (keyCode == KeyEvent.VK_ESCAPE);
    }
    public boolean isEnter(int keyCode)
    {
        return (keyCode == KeyEvent.VK_ENTER);
    }
    public boolean isHome(int keyCode)
    {
        return (keyCode == KeyEvent.VK_HOME);
    }
    public boolean isEnd(int keyCode)
    {
        return (keyCode == KeyEvent.VK_END);
    }
    public boolean isTab(int keyCode)
    {
        return (keyCode == KeyEvent.VK_TAB);
    }
    public boolean isAdd(int keyCode)
    {
        return (keyCode == KeyEvent.VK_ADD);
    }
    /**
     * Tests the argument as a modifier bit set rather than a key code, so callers must pass the
     * event's modifiers; isShift works the same way.
     */
    public boolean isCtrl(int keyCode)
    {
        return ((keyCode & KeyEvent.CTRL_MASK) != 0);
    }
    public boolean isShift(int keyCode)
    {
        return ((keyCode & KeyEvent.SHIFT_MASK) != 0);
    }
	public int getEnter()
	{
		return KeyEvent.VK_ENTER;
	}
	/**
	 * The keypad Enter is reported with the same code as the main Enter key.
	 */
	public int getKeypadEnter()
	{
		return getEnter();
	}
	public int getAdd()
	{
		return KeyEvent.VK_ADD;
	}
	public int getDown()
	{
		return KeyEvent.VK_DOWN;
	}
	public int getUp()
	{
		return KeyEvent.VK_UP;
	}
	public int getTab()
	{
		return KeyEvent.VK_TAB;
	}
	/**
	 * Returns the plain Tab code; the Shift part travels in the modifiers, as in
	 * AWTKeyEvent.transferPreviousFocus.
	 */
	public int getShiftTab()
	{
		return getTab();
	}
	public int getF1()
	{
		return KeyEvent.VK_F1;
	}
	public int getF2()
	{
		return KeyEvent.VK_F2;
	}
	public int getF3()
	{
		return KeyEvent.VK_F3;
	}
	public int getF4()
	{
		return KeyEvent.VK_F4;
	}
	public int getF5()
	{
		return KeyEvent.VK_F5;
	}
	public int getF6()
	{
		return KeyEvent.VK_F6;
	}
	public int getF7()
	{
		return KeyEvent.VK_F7;
	}
	public int getF8()
	{
		return KeyEvent.VK_F8;
	}
	public int getF9()
	{
		return KeyEvent.VK_F9;
	}
	public int getF10()
	{
		return KeyEvent.VK_F10;
	}
	public int getF11()
	{
		return KeyEvent.VK_F11;
	}
	public int getF12()
	{
		return KeyEvent.VK_F12;
	}
	/**
	 * F13 and each later function key up to F23 return the F12 code.
	 */
	public int getF13()
	{
		return KeyEvent.VK_F12;
	}
	public int getF14()
	{
		return KeyEvent.VK_F12;
	}
	public int getF15()
	{
		return KeyEvent.VK_F12;
	}
	public int getF16()
	{
		return KeyEvent.VK_F12;
	}
	public int getF17()
	{
		return KeyEvent.VK_F12;
	}
	public int getF18()
	{
		return KeyEvent.VK_F12;
	}
	public int getF19()
	{
		return KeyEvent.VK_F12;
	}
	public int getF20()
	{
		return KeyEvent.VK_F12;
	}
	public int getF21()
	{
		return KeyEvent.VK_F12;
	}
	public int getF22()
	{
		return KeyEvent.VK_F12;
	}
	public int getF23()
	{
		return KeyEvent.VK_F12;
	}
	public int getLeft()
	{
		return KeyEvent.VK_LEFT;
	}
	public int getRight()
	{
		return KeyEvent.VK_RIGHT;
	}
	/**
	 * Both mask getters return 0, so a mask built from them carries no modifier bits.
	 */
	public int getShiftMask()
	{
		return 0;
	}
	public int getControlMask()
	{
		return 0;
	}
}
