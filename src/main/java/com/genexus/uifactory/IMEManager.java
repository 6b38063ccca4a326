/*
 * Switches an input method editor on, off or into a conversion mode for one component, reaching
 * the platform through abstract context hooks that a subclass implements. SetIMEMode stores the
 * wanted mode. StartIMEMode saves the editor's current open status and then applies the mode.
 * StopIMEMode writes that saved status back, so Start must run before Stop. A context handle of 0
 * from GetContext is treated as no context, and the helpers then skip their calls.
 */
package com.genexus.uifactory;

import com.genexus.ui.GXEdit;

public abstract class IMEManager
{

	private int IME_SMODE_NONE;
	private int IME_SMODE_PLAURALCLAUSE;
	private int IME_SMODE_SINGLECONVERT;
	private int IME_SMODE_AUTOMATIC;
	private int IME_SMODE_PHRASEPREDICT;
	private int imeMode;
	/**
	 * Open status saved by StartIMEMode and restored by StopIMEMode; false until a start runs, and
	 * also false when no context was available.
	 */
	private boolean imePreviousValue;
	
	protected abstract int GetContext(int component);
	protected abstract void ReleaseContext(int component, int context);
	protected abstract boolean SetOpenStatus (int context, boolean open);
	protected abstract boolean GetOpenStatus (int context);
	protected abstract boolean SetConversionStatus (int context, int conversion, int sentence);
	protected abstract int AssociateContext(int component, int context);
	
	public IMEManager() 
	{
		IME_SMODE_NONE          = 0x0000;
		IME_SMODE_PLAURALCLAUSE = 0x0001;
		IME_SMODE_SINGLECONVERT = 0x0002;
		IME_SMODE_AUTOMATIC     = 0x0004;
		IME_SMODE_PHRASEPREDICT = 0x0008;
		// -1 means no mode has been set, and in that case StartIMEMode and StopIMEMode do nothing.
		imeMode = -1;
		imePreviousValue = false;
	}

	public void SetIMEMode(int mode)
	{
		imeMode = mode;
	}
	
	public void StartIMEMode(int component)
	{
		if (imeMode != -1)
		{
			imePreviousValue = IMEGetOpenStatus(component);
			// IME_INACTIVE only closes the editor. IME_DISABLED also associates context 0 with the
			// component. Any other mode opens the editor and uses the mode as the conversion
			// value.
			if(imeMode == GXEdit.IME_INACTIVE)
			{
				IMESetOpenStatus(false, component);
			}
			else if(imeMode == GXEdit.IME_DISABLED)
			{
				IMESetOpenStatus(false, component);
				AssociateContext(component, 0);
			}
			else
			{
				ChangeIMEMode(true, component, imeMode);
			}
		}
	}
	
	public void StopIMEMode(int component)
	{
		if (imeMode != -1)
		{
			IMESetOpenStatus(imePreviousValue, component);
		}
	}
	
	private boolean ChangeIMEMode(boolean status, int component, int conversion)
	{
		int hIMC = GetContext(component);
		if(hIMC == 0)
		{
			return false;
		}
		if (!SetOpenStatus(hIMC, status))
		{
			return false;
		}
		// The sentence mode passed here is always IME_SMODE_AUTOMATIC.
		if (!SetConversionStatus(hIMC, conversion, IME_SMODE_AUTOMATIC))
		{
			return false;
		}
		ReleaseContext(component, hIMC);
		return true;
	}
	
	private boolean IMEGetOpenStatus(int component)
	{
		int hIMC = GetContext(component);
		if(hIMC == 0)
		{
			return false;
		}
		boolean status = GetOpenStatus(hIMC);
		ReleaseContext(component, hIMC);
		return status;
	}
	
	private void IMESetOpenStatus(boolean value, int component)
	{
		int hIMC = GetContext(component);
		if(hIMC == 0)
		{
			return;
		}
		SetOpenStatus(hIMC, value);
		ReleaseContext(component, hIMC);
	}
	
	
}
