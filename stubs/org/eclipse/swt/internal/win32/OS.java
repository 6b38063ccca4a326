// Compile-only stand-in for org.eclipse.swt.internal.win32.OS of the Windows SWT jar, with the
// members SWTUtilWin and SWTIMEManager call. The Imm calls keep the int handles those callers use,
// and ImmAssociateContext is in no SWT 3.132 jar. Every call sits behind isWindows(); nothing here
// runs on other platforms.
package org.eclipse.swt.internal.win32;

public class OS
{
	public static final int SW_HIDE = 0;
	public static final int PM_REMOVE = 1;
	public static final int SW_RESTORE = 9;
	public static final int WM_PAINT = 15;

	/**
	 * Every method here throws UnsupportedOperationException, unlike SWT, whose OS methods of
	 * these names call the Win32 functions.
	 */
	public static boolean SetForegroundWindow(long hWnd)
	{
		throw new UnsupportedOperationException();
	}

	public static long GetDesktopWindow()
	{
		throw new UnsupportedOperationException();
	}

	public static boolean ShowWindow(long hWnd, int nCmdShow)
	{
		throw new UnsupportedOperationException();
	}

	public static boolean PeekMessage(MSG lpMsg, long hWnd, int wMsgFilterMin, int wMsgFilterMax, int wRemoveMsg)
	{
		throw new UnsupportedOperationException();
	}

	public static boolean TranslateMessage(MSG lpmsg)
	{
		throw new UnsupportedOperationException();
	}

	public static long DispatchMessage(MSG lpmsg)
	{
		throw new UnsupportedOperationException();
	}

	public static int ImmGetContext(int hWnd)
	{
		throw new UnsupportedOperationException();
	}

	public static boolean ImmReleaseContext(int hWnd, int hIMC)
	{
		throw new UnsupportedOperationException();
	}

	public static boolean ImmSetOpenStatus(int hIMC, boolean fOpen)
	{
		throw new UnsupportedOperationException();
	}

	public static boolean ImmGetOpenStatus(int hIMC)
	{
		throw new UnsupportedOperationException();
	}

	public static boolean ImmSetConversionStatus(int hIMC, int fdwConversion, int fdwSentence)
	{
		throw new UnsupportedOperationException();
	}

	public static int ImmAssociateContext(int hWnd, int hIMC)
	{
		throw new UnsupportedOperationException();
	}
}
