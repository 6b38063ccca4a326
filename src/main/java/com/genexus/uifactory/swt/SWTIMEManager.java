/*
 * Implements the IME manager hooks by calling the Win32 input method functions exposed by SWT's
 * internal OS class, passing window and context handles through unchanged. Each call runs only on
 * Windows; on other platforms the getters return 0 or false and release does nothing.
 */
package com.genexus.uifactory.swt;

import com.genexus.platform.NativeFunctions;
import com.genexus.uifactory.IMEManager;

import org.eclipse.swt.internal.win32.OS;

public class SWTIMEManager extends IMEManager {

	/**
	 * A result of 0 on other platforms means no context was obtained.
	 */
	protected int GetContext(int hwnd)
	{
		int context = 0;
		if (NativeFunctions.isWindows())
			context = OS.ImmGetContext(hwnd);
		return context;		
	}
	
	protected void ReleaseContext(int hwnd, int context)
	{
		if (NativeFunctions.isWindows())
 			OS.ImmReleaseContext(hwnd, context); 
	}

	protected boolean SetOpenStatus(int hwnd, boolean open)
	{
		boolean retval = false;
		if (NativeFunctions.isWindows())
 			retval = OS.ImmSetOpenStatus(hwnd, open);
		return retval;
	}

	protected boolean GetOpenStatus(int hwnd)
	{
		boolean retval = false;
		if (NativeFunctions.isWindows())
 			retval = OS.ImmGetOpenStatus(hwnd);
		return retval;
	}

	protected boolean SetConversionStatus(int hwnd, int imemode, int conversion)
	{
		boolean retval = false;
		if (NativeFunctions.isWindows())
 			retval = OS.ImmSetConversionStatus(hwnd, imemode, conversion);
		return retval;
	}

	protected int AssociateContext(int hwnd, int context)
	{
		int retval = 0;
		if (NativeFunctions.isWindows())
 			retval = OS.ImmAssociateContext(hwnd, context);
		return retval;
	}
}
