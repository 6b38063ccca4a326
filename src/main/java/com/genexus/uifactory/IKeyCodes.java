/*
 * Abstracts key codes so callers never compare against fixed numbers. The is* predicates classify
 * a code, the get* methods return the codes for named keys and F1 to F23, and two masks test the
 * shift and control modifiers. Code built on it works with whatever key code values an
 * implementation supplies.
 */
package com.genexus.uifactory;

public interface IKeyCodes
{
	boolean isSpecialKey(int key);
	boolean isInsert(int key);
	boolean isDelete(int key);
	boolean isEscape(int key);
	boolean isEnter(int key);
	boolean isBackSpace(int key);
	boolean isDown(int key);
	boolean isUp(int key);
	boolean isTab(int key);
	boolean isAdd(int key);
	boolean isPageUp(int key);
	boolean isCtrlPageUp(int key);
	boolean isPageDown(int key);
	boolean isCtrlPageDown(int key);
	boolean isRight(int key);
	boolean isLeft (int key);
	boolean isHome(int key);
	boolean isEnd(int key);
	boolean isCtrl(int key);
	boolean isShift(int key);
	int getEnter();
	/**
	 * Separate from getEnter, so a keypad Enter can carry its own code.
	 */
	int getKeypadEnter();
	int getAdd();
	int getTab();
	int getShiftTab();
	int getLeft();
	int getUp();
	int getDown();
	int getRight();
	int getF1();
	int getF2();
	int getF3();
	int getF4();
	int getF5();
	int getF6();
	int getF7();
	int getF8();
	int getF9();
	int getF10();
	int getF11();
	int getF12();
	int getF13();
	int getF14();
	int getF15();
	int getF16();
	int getF17();
	int getF18();
	int getF19();
	int getF20();
	int getF21();
	int getF22();
	int getF23();
	/**
	 * Modifier bit masks, separate from the key codes returned above.
	 */
	int getShiftMask();
	int getControlMask();
}
