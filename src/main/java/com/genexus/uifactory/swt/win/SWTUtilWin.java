/*
 * Gives SWTUtil Windows-specific behaviour through SWT's internal win32 bindings. It reads each
 * Control's private handle field by reflection and brings windows to the foreground. It also shows
 * a frame for the first time, with a one-off sequence for the first MDI frame. Finally, it flushes
 * pending paint messages. The static mdiJustOpened flag ensures that the one-off sequence runs
 * only once per class load.
 */
package com.genexus.uifactory.swt.win;

import com.genexus.uifactory.swt.SWTFrame;
import com.genexus.uifactory.swt.SWTUIFactory;
import com.genexus.uifactory.swt.SWTUtil;

import java.lang.reflect.Field;

import org.eclipse.swt.internal.win32.MSG;
import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class SWTUtilWin extends SWTUtil {
	/**
	 * Looked up once when the class loads; it stays null if Control declares no field named
	 * handle.
	 */
	static Field fldHandle = null;
	static {
		try {
			Field[] declaredFields = Control.class.getDeclaredFields();
			for(int i = 0; i < declaredFields.length; i++) {
				if(declaredFields[i].getName().equals("handle")) {
					declaredFields[i].setAccessible(true);
					fldHandle = declaredFields[i];
				}
			}
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}
	private static boolean mdiJustOpened = true;
	
	public SWTUtilWin() {
	}

	public int getNativeHandle(Control peer) {
		try {			
			return fldHandle.getInt(peer);
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Reached only when reflective access is refused.
		return 0;
	}

	public void nativeSetDesktopWindowActive() {
		OS.SetForegroundWindow(OS.GetDesktopWindow());
	}	

	public void nativeSetFrameVisibleFirstTime(SWTFrame frame) {
		Control mainShell = (Control) frame.getUIPeer();
		if (frame.isMdi()) {
			Shell mdiInstance = SWTUIFactory.getMDIInstance().getUIPeer();
			// Later MDI frames: the desktop takes the foreground first, then the MDI window is
			// activated, then the frame is raised and restored.
			if (!mdiJustOpened) {
				setDesktopWindowActive();
				mdiInstance.setActive();
				OS.SetForegroundWindow(getHandle(mainShell));
				OS.ShowWindow(getHandle(mainShell), OS.SW_RESTORE);
			}
			else {
				// First MDI frame: minimize the MDI window together with a temporary shell, then restore it
				Shell tempShell = new Shell(SWTUIFactory.getDisplay(), 4);
				OS.ShowWindow(getHandle(tempShell), 6);
				OS.ShowWindow(getHandle(mdiInstance), 6);
				OS.ShowWindow(getHandle(tempShell), OS.SW_HIDE);
				OS.ShowWindow(getHandle(mdiInstance), OS.SW_RESTORE);
				OS.ShowWindow(getHandle(mainShell), OS.SW_RESTORE);
				OS.SetForegroundWindow(getHandle(mainShell));
				// Cleared so that every later MDI frame takes the other branch; the temporary
				// shell is disposed once the windows are shown.
				mdiJustOpened = false;
				tempShell.dispose();				
			}
		}
		else {
			OS.ShowWindow(getHandle(mainShell), OS.SW_RESTORE);
		}
	}

	/**
	 * Drains at most 19 queued WM_PAINT messages, stopping early when none remain. Other messages
	 * are left in the queue.
	 */
	public void nativeProcessPaintMessages() {
		int count = 0;
		MSG msg = new MSG();
		while (count++ < 19) {
			// The WM_PAINT-only filter leaves all other messages queued; each removed message is
			// translated before being dispatched.
			if (OS.PeekMessage(msg, 0, OS.WM_PAINT, OS.WM_PAINT, OS.PM_REMOVE)) {
				OS.TranslateMessage(msg);
				switch (msg.message) {
					case OS.WM_PAINT:
						OS.DispatchMessage(msg);
						break;
				}
			}
			else {
				return;
			}
		}		
	}
}
