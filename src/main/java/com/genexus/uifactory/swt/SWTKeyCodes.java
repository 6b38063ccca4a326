/*
 * Maps the UI factory's key checks and key constants onto SWT key codes and modifier masks. The
 * is-methods compare a key code with SWT constants, isCtrl and isShift test bits in a modifier
 * mask, and the get-methods return the codes that callers compare against.
 */
package com.genexus.uifactory.swt;

import com.genexus.uifactory.IKeyCodes;

import org.eclipse.swt.SWT;

public class SWTKeyCodes implements IKeyCodes
{
	/**
	 * True for navigation, confirm and modifier keys, plus the literal code 43; the Up and Down
	 * arrows, Delete and Backspace are not in the set and return false.
	 */
	public boolean isSpecialKey(int keyCode)  {

		switch( keyCode ) {
			case SWT.TAB:
			case SWT.LF:
			case SWT.CR:
			case SWT.ESC:
			case 43:
			case SWT.SHIFT:
			case SWT.CTRL:
			case SWT.ARROW_LEFT:
			case SWT.ARROW_RIGHT: 
			case SWT.PAGE_UP:
			case SWT.PAGE_DOWN:
			case SWT.HOME:
			case SWT.END:
			case SWT.INSERT:
			case SWT.KEYPAD_CR:
				return true;
			default:
				return false;
		}
	}

	public boolean isInsert(int keyCode ) {
		// SWT.INSERT already carries KEYCODE_BIT, so the code is compared as it is.
		return keyCode == SWT.INSERT;
	}

	public boolean isDelete(int keyCode) {
		return keyCode == SWT.DEL;
	}

	public boolean isBackSpace(int keyCode) {
		return keyCode == SWT.BS;
	}

	public boolean isDown(int keyCode) {
		return keyCode == SWT.ARROW_DOWN;
	}

	public boolean isUp(int keyCode) {
		return keyCode == SWT.ARROW_UP;
	}

	public boolean isPageUp(int keyCode) {
		return keyCode == SWT.PAGE_UP;
	}

	/**
	 * Compares only the key code, so it matches Page Up with or without Ctrl; callers check the
	 * modifier through isCtrl.
	 */
	public boolean isCtrlPageUp(int keyCode) {
		return keyCode == SWT.PAGE_UP;
	}

	public boolean isPageDown(int keyCode) {
		return keyCode == SWT.PAGE_DOWN;
	}

	public boolean isCtrlPageDown(int keyCode) {
		return keyCode == SWT.PAGE_DOWN;
	}

	public boolean isRight(int keyCode) {
		return keyCode == SWT.ARROW_RIGHT;
	}

	public boolean isLeft(int keyCode) {
		return keyCode == SWT.ARROW_LEFT;
	}

	public boolean isEscape(int keyCode) {
		return keyCode == SWT.ESC;
	}

	/**
	 * Carriage return, line feed and keypad Enter all count as Enter.
	 */
	public boolean isEnter(int keyCode) {
		return keyCode == SWT.CR || keyCode == SWT.LF || keyCode == SWT.KEYPAD_CR ;
	}
	
	public boolean isHome(int keyCode) {
		return keyCode == SWT.HOME;
	}

	public boolean isEnd(int keyCode) {
		return keyCode == SWT.END;
	}

	public boolean isTab(int keyCode) {
		return keyCode == SWT.TAB;
	}

	public boolean isAdd(int keyCode) {
		return keyCode == SWT.KEYPAD_ADD;
	}

	/**
	 * Tests a modifier mask, not a key code: a mask holding CTRL and SHIFT makes both isCtrl and
	 * isShift true.
	 */
	public boolean isCtrl(int modifiers) {

		return (modifiers & SWT.CTRL) != 0;
	}

	public boolean isShift(int modifiers) {
		return (modifiers & SWT.SHIFT) != 0;
	}

	/**
	 * getEnter gives carriage return only, while isEnter also accepts line feed and keypad Enter.
	 */
	public int getEnter() {
		return SWT.CR;
	}

	public int getKeypadEnter() {
		return SWT.KEYPAD_CR;
	}

	public int getAdd() {
		return SWT.KEYPAD_ADD;
	}

	public int getDown() {
		return SWT.ARROW_DOWN;
	}

	public int getUp() {
		return SWT.ARROW_UP;
	}

	public int getTab() {
		return SWT.TAB;
	}

	/**
	 * Returns the plain Tab code, so Shift+Tab can be told apart only through the Shift modifier.
	 */
	public int getShiftTab() {
		return getTab();
	}

	public int getF1() {
		return SWT.F1;
	}

	public int getF2() {
		return SWT.F2;
	}

	public int getF3() {
		return SWT.F3;
	}

	public int getF4() {
		return SWT.F4;
	}

	public int getF5() {
		return SWT.F5;
	}

	public int getF6() {
		return SWT.F6;
	}

	public int getF7() {
		return SWT.F7;
	}

	public int getF8() {
		return SWT.F8;
	}

	public int getF9() {
		return SWT.F9;
	}

	public int getF10() {
		return SWT.F10;
	}

	public int getF11() {
		return SWT.F11;
	}

	public int getF12() {
		return SWT.F12;
	}

	public int getF13() {
		return SWT.F13;
	}

	public int getF14() {
		return SWT.F14;
	}

	public int getF15() {
		return SWT.F15;
	}

	public int getF16() {
		return SWT.F16;
	}

	public int getF17() {
		return SWT.F17;
	}

	public int getF18() {
		return SWT.F18;
	}

	public int getF19() {
		return SWT.F19;
	}

	public int getF20() {
		return SWT.F20;
	}

	/**
	 * F21 to F23 return literal codes rather than SWT constants.
	 */
	public int getF21() {
		return 16777246;
	}

	public int getF22() {
		return 16777247;
	}

	public int getF23() {
		return 16777248;
	}

	public int getLeft() {

		return SWT.ARROW_LEFT;
	}

	public int getRight() {

		return SWT.ARROW_RIGHT;
	}
	
	public int getShiftMask() {
		return SWT.SHIFT;
	}

	public int getControlMask() {
		return SWT.CTRL;
	}

}
