/*
 * Adapts the GeneXus status-bar API to the status bar owned by an MDI client. Colours, font,
 * visibility and message text are forwarded to that bar's SWT control, and the last colour and
 * font values set are kept in fields for the getters. The bar is fetched from the client once, in
 * the constructor, and reused by every method.
 */
package com.genexus.uifactory.swt;

import com.genexus.GXutil;
import com.genexus.platform.NativeFunctions;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXStatusBar;
import com.genexus.ui.GXWorkpanel;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.UIFactory;
import com.genexus.uifactory.swt.mdi.IStatusBar;
import com.genexus.uifactory.swt.mdi.MDIClient;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class GXStatusBarLightweight extends GXStatusBar
{
	private GXPanel panel;
	private MDIClient mdiClient;
	private ISWTMDIFrame instance;
	private IStatusBar statusBar;
	int background;
	int foreground;
	IFont font;

	public GXStatusBarLightweight(MDIClient mdiClient, GXWorkpanel workpanel)
	{
		this.mdiClient = mdiClient;
		panel = new GXPanel(UIFactory.getPanel(), 0, 0);
		instance = SWTUIFactory.getMDIInstance();

		// The default face depends on the workpanel's language, falling back to the name given
		// here, and is applied at style 0 and size 10.
		String name = GXutil.getDefaultFontName(workpanel.localUtil._language, "Arial");
		statusBar = mdiClient.getStatusBar();
		setTextFont(name, 0, 10);
	}

	public GXPanel getGXPanel()
	{
		return panel;
	}

	public Object getUIPeer()
	{
		// The peer handed out is the MDI desktop, not the status bar control.
		return mdiClient.getDesktop();
	}

	public void setIBackground(int bcol)
	{
		background = bcol;
		statusBar.getControl().setBackground(SWTUtil.getColor(bcol));
	}

	public int getIBackground()
	{
		return background;
	}

	public void setIForeground(int fcol)
	{
		foreground = fcol;
		statusBar.getControl().setForeground(SWTUtil.getColor(fcol));
	}

	public int getIForeground()
	{
		return foreground;
	}

	public void setIFont(IFont font)
	{
		this.font = font;
		setTextFont(font.getName(), 0, font.getGXSize());
	}
	
	public void setTextFont(String face, int style, int size)
	{
		// Only direct Text children of the bar receive the font, and the bar's control must be a
		// Composite or the cast fails.
		Font font = SWTUtil.getFont(face, style, size);
		Control[] children = ((Composite)statusBar.getControl()).getChildren();
		for(int i = 0; i < children.length; i++)
		{
			if( children[i] instanceof Text )
			{
				((Text)children[i]).setFont(font);
			}
		}
	}

	public IFont getIFont()
	{
		return font;
	}

	public void setVisible(boolean b)
	{
		statusBar.getControl().setVisible(b);
	}

	public boolean getVisible()
	{
		return statusBar.getControl().isVisible();
	}

	public void addStatusPanel(double align)
	{
	}

	public void setStatusPanelText(int pos, String formatted)
	{
		// Each call writes to the single message area whatever pos is. It then pumps pending
		// events through both the UI factory and the native layer before returning.
		statusBar.statusMsg(formatted);

		UIFactory.doEvents();
		NativeFunctions.getInstance().doEvents();
	}

	public void setWidth(int width)
	{
	}

	public void clear()
	{
		statusBar.statusMsg("");
	}
}
