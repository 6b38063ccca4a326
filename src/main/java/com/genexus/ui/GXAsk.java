/*
 * Builds and runs a modal dialog that asks for labelled inputs, optionally followed by a
 * print-destination combo, with OK and Cancel buttons. setInputs takes the GXAskObject rows and
 * sizes a two-column form. show then lays out the controls, sets up a FocusManager and displays
 * the frame, either on the caller's thread or on a new thread that the caller waits on until
 * cleanup releases it. Afterwards getConfirmed and getOutput report how the dialog ended.
 */
package com.genexus.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import com.genexus.Application;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IActionListener;
import com.genexus.uifactory.IComponent;
import com.genexus.uifactory.IFont;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IInitializable;
import com.genexus.uifactory.IKeyEvent;
import com.genexus.uifactory.IKeyListener;
import com.genexus.uifactory.IPanel;
import com.genexus.uifactory.IWindowEvent;
import com.genexus.uifactory.IWindowListener;
import com.genexus.uifactory.UIFactory;

public class GXAsk implements Runnable, IKeyListener, IWindowListener, IActionListener
{

	private static IFont defaultButtonFont = Application.getClientPreferences().getLANGUAGE().equals("jap") ? UIFactory.getFont("MS Mincho", Font.PLAIN, 8) : UIFactory.getFont("MS Sans Serif", Font.PLAIN, 8);
	private static IFont defaultTextFont = getdefaultTextFont();
	private static IFont defaultEditFont  = getdefaultEditFont();

	private static int defaultTextFontHeight = UIFactory.getFontHeight(defaultTextFont);
	private static int defaultEditFontHeight = UIFactory.getFontHeight(defaultEditFont);

	/**
	 * Per-character widths are multiplied by text lengths to size labels and fields; "jap" adds 4
	 * to the text width, and "chs" or "jap" add 5 to the edit width.
	 */
	private static int defaultTextFontWidth = Application.getClientPreferences().getLANGUAGE().equals("jap") ? UIFactory.getFontWidth(defaultTextFont)+4 : UIFactory.getFontWidth(defaultTextFont);
	private static int defaultEditFontWidth = Application.getClientPreferences().getLANGUAGE().equals("chs") || Application.getClientPreferences().getLANGUAGE().equals("jap") ? UIFactory.getFontWidth(defaultEditFont)+5 : UIFactory.getFontWidth(defaultEditFont);

	/**
	 * Every row is as tall as the taller of the two fonts, so labels and fields share one row
	 * pitch.
	 */
	private static int highestFontHeight = defaultTextFontHeight > defaultEditFontHeight ? defaultTextFontHeight : defaultEditFontHeight;
	private static final int buttonWidth = 73;
	private static final int buttonHeight = 23;
	private static final int rightMargin = 30;
	private static final int topMargin = 40;
	private static final int leftMargin = 30;
	private static final int bottomMargin = 60;
	private static final int hgap = 30;
	private static final int vgap = 15;

	private String printOutputText = Application.getClientMessages().getMessage("GXM_reportdest");
	private String printOutputPrinter = Application.getClientMessages().getMessage("GXM_reportdest_printer");
	private String printOutputScreen = Application.getClientMessages().getMessage("GXM_reportdest_screen");
	private String printOutputFile = Application.getClientMessages().getMessage("GXM_reportdest_file");

	private IFrame m_Frame;
	private IPanel m_Panel;

	protected IGXButton bok;
	private IGXButton bcancel;
	protected FocusManager focusManager;
	protected IFocusableControl[] focusList;

	private Thread thread;
	private Thread parentThread;
	/**
	 * Starts true so that a modal caller in show() waits until cleanup clears it; it is read and
	 * written under this object's monitor.
	 */
	private boolean threadSuspended = true;
	private boolean confirmed;
	private String title;
	/**
	 * Stays null unless a print dialog ends without an abort.
	 */
	private String outputValue;

	private boolean printDialog;
	protected GXAskObject[] inputs;

	private GXPanel gxPanel;
	private int formHeight;
	private int formWidth;

	private int leftColumnWidth;
	private int rightColumnWidth;

	private GXComboBox comboPrint;
	private GUIObjectString GUIPrint;
	/**
	 * Character count of the longer of the printer and screen labels; the file label is not
	 * counted.
	 */
	private int printTextLength;

	/**
	 * Creates the frame, panel and GXPanel and records the calling thread, but sizes and shows
	 * nothing; setInputs and then show must follow.
	 */
	public GXAsk(String title, boolean printDialog) {
		m_Frame = UIFactory.getFrame(isModal());
		m_Frame.addKeyListener(this);

		m_Panel = UIFactory.getPanel();
		if (UIFactory.isSWT())
			((IInitializable)m_Panel).initialize(m_Frame.getUIPeer());
		m_Panel.addKeyListener(this);

		gxPanel = new GXPanel(m_Panel);
		gxPanel.addKeyListener(this);

		parentThread = Thread.currentThread();
		this.title = title;
		this.printDialog = printDialog;
	}
	public GXAsk(String title, boolean printDialog, GXAskObject[] inputs) {
		this(title, printDialog);
		setInputs(inputs);
		show();
	}
	/**
	 * Must run before show(): run() reads inputs, the widths from setDimensions and, with
	 * printDialog, the combo made in addPrintDialog.
	 */
	public void setInputs(GXAskObject[] inputs)
	{
		this.inputs = inputs;
		addPrintDialog();
		setDimensions();
		m_Frame.setModal(isModal());
		m_Frame.setTitle(title);
		if (!UIFactory.isSWT())
			m_Frame.add(m_Panel, BorderLayout.CENTER);
		m_Frame.addWindowListener(this);
		m_Frame.setIBackground(UIFactory.getColor(15));
		m_Panel.setIBackground(UIFactory.getColor(15));
		m_Frame.setIForeground(UIFactory.getColor(6));
		m_Panel.setIForeground(UIFactory.getColor(6));
		gxPanel.refreshFrame();
	}
	public void show()
	{
		// With native modality the dialog runs on the caller's thread; otherwise a new thread does
		// the layout and the display.
		if (UIFactory.isNativeModal())
			run();
		else
		{
			thread = new Thread(this);
			thread.start();
		}

		// The loop rechecks threadSuspended, so a cleanup that ran before the wait, or a spurious
		// wakeup, does not leave the caller stuck.
		if (isModal() && !UIFactory.isNativeModal() && UIFactory.isEventsNewThread())
		{
			try
			{
				synchronized (this)
				{
					while (threadSuspended)
					{
						wait();
					}
				}
			}
			catch (InterruptedException e)
			{
				System.err.println("interrupted");
			}
		}
	}
	public GXPanel getGXPanel()
	{
		return gxPanel;
	}
	public void run()
	{
		// Order matters: screen creates the buttons that setFocusManager lists, and
		// paintFirstTime's deferred focus call needs that manager.
		reLayout();
		screen();
		setFocusManager();
		paintFirstTime();

		if (isModal())
			m_Frame.showModal();
	}
	private void reLayout()
	{
		m_Panel.setBounds(0, 0, getFrmWidth(), getFrmHeight());
		m_Frame.setSizeAndPosition(0, 0, getFrmWidth(), getFrmHeight(), null);
	}
	private void setFocusManager()
	{
		// There is one slot per input, one for the print combo and two for the buttons. For
		// example, 3 inputs with printDialog give 6 slots: inputs 0-2, combo 3, OK 4, Cancel 5,
		// which is also the focus order.
		focusList = new IFocusableControl[inputs.length + ((printDialog)?1:0) + 2];

		int index;
		for(index = 0; index<inputs.length; index++)
		{
			// Each input is attached to the dialog panel and reports its keys here, so Enter and
			// Escape work from any field.
			inputs[index].getGUIObject().setPanel(gxPanel);
			inputs[index].getGUIObject().getIComponent().addKeyListener(this);
			focusList[index] = inputs[index].getGUIObject();
		}

		if(printDialog)
			focusList[index++] = GUIPrint;

		focusList[index++] = bok;
		focusList[index++] = bcancel;

		focusManager = new FocusManager(focusList);
	}
	public String getOutput()
	{
		return this.outputValue;
	}
	public boolean getConfirmed()
	{
		return confirmed;
	}
	private void addPrintDialog()
	{
		if (!printDialog)
			return;

		printTextLength = printOutputPrinter.length() > printOutputScreen.length() ? printOutputPrinter.length() : printOutputScreen.length();
		comboPrint = new GXComboBox(gxPanel);
		// The combo starts on the SCR entry, and cleanup reads its string value into outputValue.
		comboPrint.addItem("SCR", printOutputScreen);
		comboPrint.addItem("PRN", printOutputPrinter);
		comboPrint.addItem("FIL", printOutputFile);
		comboPrint.getIComponent().setIFont(defaultEditFont);

		GUIPrint = new GUIObjectString(comboPrint);
		GUIPrint.setValue("SCR");
		GUIPrint.getIComponent().addKeyListener(this);
	}
	private void setDimensions()
	{
		int textWidth, editWidth, minWidth ;

		leftColumnWidth = buttonWidth;
		rightColumnWidth = buttonWidth;

		for(int i = 0 ; i<inputs.length ; i++){

			formHeight += (vgap + highestFontHeight);

			// Example: at 7 per edit character, an input of length 10 needs 7*11 = 77, which
			// widens the right column from 73. A 4-character label at 6 per character needs 24 and
			// leaves the left column at 73.
			textWidth = inputs[i].getText().length()*defaultTextFontWidth;
			editWidth = defaultEditFontWidth*(inputs[i].getLength()+1);

			if (editWidth > rightColumnWidth)
				rightColumnWidth = editWidth;

			if (textWidth > leftColumnWidth)
				leftColumnWidth = textWidth;

		}
		if(printDialog)
		{
			formHeight += ((vgap + highestFontHeight) + 4);
			textWidth = printOutputText.length()*defaultEditFontWidth;
			minWidth = 50;

			if (minWidth > rightColumnWidth)
				rightColumnWidth = minWidth;
			if (textWidth > leftColumnWidth)
				leftColumnWidth = textWidth;
		}

		formWidth = leftColumnWidth + hgap + rightColumnWidth;
		if (UIFactory.isSWT())
			formWidth += 50;

		gxPanel.setLayout(leftMargin + rightMargin + formWidth, topMargin + bottomMargin + formHeight);
	}
	private void screen() {

		// Rows start at topMargin and advance by highestFontHeight + vgap, the same step
		// setDimensions used for formHeight.
		int top = topMargin;

		for(int i = 0; i<inputs.length; i++)
		{
			IComponent labelInput = UIFactory.getLabel(gxPanel, inputs[i].getText(), 0, false, 0);

			labelInput.setIFont(defaultTextFont);
			labelInput.setIForeground(0);

			gxPanel.setShape(labelInput, leftMargin,top + 2, leftMargin + defaultTextFontWidth*inputs[i].getText().length() - 1, defaultTextFontHeight + 15 - 1);

			// Fields sit in the right column, one hgap past the widest label, and are as wide as
			// setDimensions assumed.
			gxPanel.add(inputs[i].getGUIObject().getIComponent(), leftMargin + leftColumnWidth + hgap, top,
					(defaultEditFontWidth*(inputs[i].getLength()+1)) , defaultEditFontHeight+5);

			inputs[i].getGUIObject().setIFont(defaultEditFont);
			top = (top + highestFontHeight + vgap);
		}
		if(printDialog){

			IComponent printLabel = UIFactory.getLabel(gxPanel, printOutputText, 0, false, 0);
			printLabel.setIFont(defaultTextFont);
			printLabel.setIForeground(0);

			gxPanel.setShape(printLabel, leftMargin,top + 2, leftMargin + defaultTextFontWidth*printOutputText.length() - 1, defaultTextFontHeight + 15 - 1);

			gxPanel.add(GUIPrint.getIComponent(), leftMargin + leftColumnWidth + hgap, top,
					20 +(defaultEditFontWidth*(printTextLength + 1)) , defaultEditFontHeight+5);

			top = (top + highestFontHeight + vgap);
		}

		// OK is centred in the left column and Cancel in the right, one vgap below the last row;
		// with a left column of 120, OK starts at 30 + (120-73)/2 = 53.
		bok = UIFactory.getGXButton(gxPanel, Application.getClientMessages().getMessage("GXM_button_ok"), (leftMargin + (leftColumnWidth-buttonWidth)/2), top + vgap, buttonWidth, buttonHeight, defaultButtonFont);
		bok.addActionListener(this);
		bok.getIComponent().addKeyListener(this);

		bcancel = UIFactory.getGXButton(gxPanel, Application.getClientMessages().getMessage("GXM_button_cancel"), (leftMargin + leftColumnWidth + hgap + (rightColumnWidth-buttonWidth)/2), top + vgap, buttonWidth, buttonHeight, defaultButtonFont);
		bcancel.addActionListener(this);
		bcancel.getIComponent().addKeyListener(this);
	}
	/**
	 * Reached from OK or Cancel, Enter, Escape and window close. Clearing threadSuspended releases
	 * the thread waiting in show(), or keeps a later show() from waiting. On an abort the output is not read, so getOutput() stays null.
	 */
	private synchronized void cleanup(boolean aborted)
	{
		if (!UIFactory.isNativeModal() && UIFactory.isEventsNewThread())
		{
			threadSuspended = false;
			notifyAll();
		}

		if (printDialog && !aborted)
			outputValue = GUIPrint.getValue();

		m_Frame.dispose();
		if (GXWorkpanel.lastCaller() != null)
			GXWorkpanel.lastCaller().setFocus();
	}
	/**
	 * Fixed to true, so the modal branches of show and run are always taken.
	 */
	private boolean isModal()
	{
		return true;
	}
	private void paintFirstTime()
	{
		m_Panel.validate();
		m_Panel.repaint();
		m_Panel.setVisible(true);
		// Focus is set only after pending events, and only if the panel has not been disposed by
		// then; with no inputs, focus goes to OK.
		UIFactory.invokeLater(new Runnable(){
			public void run()
			{
				if (UIFactory.isDisposed(m_Panel))
					return;

				if(inputs.length == 0)
					focusManager.setFocus(bok);
				else
					focusManager.setFocus(focusList[0]);
			}
		});
		m_Frame.showFrame(null);
	}
	private int getFrmWidth() {
		return leftMargin + rightMargin + formWidth;
	}
	private int getFrmHeight() {
		return topMargin + bottomMargin + formHeight;
	}
	
	public void actionPerformed(IActionEvent e)
	{
		// Cancel sets confirmed to false but still calls cleanup with aborted false, so the print
		// output is read either way.
		confirmed = bok.isEventSource(e.getSource());
		cleanup(false);
	}
	public void keyTyped(IKeyEvent e)
	{ }
	public void keyPressed(IKeyEvent e) {
		// Enter confirms unless the FIELD_EXIT preference is 1; in that case it goes to the focus
		// manager like any other key.
		if (!e.isConsumed() && UIFactory.getKeyCodes().isEnter(e.getKeyCode()) && UIFactory.getClientPreferences().getFIELD_EXIT()!= 1)
		{
			confirmed = true;
			cleanup(false);
		}
		else
			focusManager.keyPressed(e);
		// This check runs after either branch, so Escape is passed to the focus manager and then
		// aborts the dialog.
		if (UIFactory.getKeyCodes().isEscape(e.getKeyCode()))
			cleanup(true);
	}
	public void keyReleased(IKeyEvent e)
	{ }
	public void windowOpened(IWindowEvent e)
	{ }
	public void windowClosing(IWindowEvent e)
	{
		// Closing the window aborts; confirmed keeps its last value, which is false unless set
		// earlier.
		cleanup(true);
	}
	public void windowClosed(IWindowEvent e)
	{ }
	public void windowIconified(IWindowEvent e)
	{ }
	public void windowDeiconified(IWindowEvent e)
	{ }
	public void windowActivated(IWindowEvent e)
	{ }
	public void windowDeactivated(IWindowEvent e)
	{ }

	/**
	 * Bold label font, size 9. "chs" and "jap" each get their own face, and all other languages
	 * share one.
	 */
	public static IFont getdefaultTextFont()
	{
		if(Application.getClientPreferences().getLANGUAGE().equals("chs"))
			return UIFactory.getFont("MingLiU", Font.BOLD, 9);
		else if(Application.getClientPreferences().getLANGUAGE().equals("jap"))
			return UIFactory.getFont("MS Mincho", Font.BOLD, 9);
		else
			return UIFactory.getFont("MS Sans Serif", Font.BOLD, 9);
	}

	/**
	 * Plain edit font chosen the same way; the monospaced fallback is size 9, while the two
	 * language-specific fonts are size 10.
	 */
	public static IFont getdefaultEditFont()
	{
		if(Application.getClientPreferences().getLANGUAGE().equals("chs"))
			return UIFactory.getFont("MingLiU", Font.PLAIN, 10);
		else if (Application.getClientPreferences().getLANGUAGE().equals("jap"))
			return UIFactory.getFont("MS Mincho", Font.PLAIN, 10);
		else
			return UIFactory.getFont("Courier New", Font.PLAIN, 9);

	}
}
