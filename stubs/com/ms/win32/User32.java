// Stand-in for com.ms.win32.User32 of the Microsoft Java VM (no registry serves it): the one
// Windows call the report viewer makes. It is bound by that VM only, so elsewhere calling it
// throws UnsatisfiedLinkError.
package com.ms.win32;

public class User32
{
	public static native boolean SetWindowPos(int hWnd, int hWndInsertAfter, int X, int Y, int cx, int cy, int uFlags);
}
