package com.genexus.examples.ui;

import com.genexus.Application;
import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.db.Namespace;
import com.genexus.db.RemoteDataStoreProviderSkel;
import com.genexus.distributed.ApplicationServerConnectException;
import com.genexus.distributed.GXApplicationServer;
import com.genexus.distributed.ORBClientFactory;
import com.genexus.GXTypeConstants;
import com.genexus.ui.GUIObject;
import com.genexus.ui.GUIObjectDate;
import com.genexus.ui.GUIObjectDecimal;
import com.genexus.ui.GUIObjectString;
import com.genexus.ui.GXAsk;
import com.genexus.ui.GXAskObject;
import com.genexus.ui.GXComboBox;
import com.genexus.ui.GXEdit;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXTreeControl;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.wabout;
import com.genexus.ui.wcachestats;
import com.genexus.ui.wpasswordprompter;
import com.genexus.ui.wwindowselect;
import com.genexus.uifactory.IActionEvent;
import com.genexus.uifactory.IFrame;
import com.genexus.uifactory.IInitializable;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.UIFactory;
import com.genexus.util.IniFile;

import java.util.Vector;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;


/**
 * A client program that opens one of the runtime's dialogs, named by its first argument, and
 * prints what the dialog answers:
 * <ul>
 * <li>wmsg [tcp://host:port]: a stateless call to an application server, after the LDAP login
 * when client.cfg names an ldapHost; while the server can't be reached the error box asks to
 * retry or quit</li>
 * <li>wabout: the About window</li>
 * <li>wpasswordprompter: the user and password prompt</li>
 * <li>wwindowselect [title...]: the window list</li>
 * <li>customers [file.xlsx]: a grid of the example data store's customers; Excel writes it to
 * the file</li>
 * <li>wcachestats: reads customers 1 to 3 twice through the cached cursor of the example data
 * store (database of server.cfg's namespace example), then shows the result cache statistics</li>
 * <li>calculator [amount]: an amount field's calculator item; prints the amount it gets back</li>
 * <li>calendar [mm/dd/yyyy]: a date field's calendar item, while the About window is the calling
 * panel; prints the date it gets back</li>
 * <li>gxask: the prompt for a report's name and amount and its output</li>
 * <li>windows [count]: that many windows with the default menu bar (3 by default), in an MDI
 * frame where the toolkit has one; prints the windows still listed once all are closed</li>
 * <li>popup [text]: a window whose name field holds the text; the field's context menu edits it
 * and has a Close item that presses the window's Close button</li>
 * <li>tree [path...]: a window whose combo of the paths is shown as a tree of their folders</li>
 * </ul>
 */
public class ClientDialogs
{
	public static void main(String[] args) throws Exception
	{
		// Must come first: it makes the client context and routes runtime errors to the error box.
		Application.init(ClientDialogs.class);
		System.out.println(run(args));
		// exit ends the process whatever threads the toolkit left running.
		System.exit(0);
	}

	/**
	 * Opens the dialog and gives back what it answered.
	 */
	public static String run(String[] args) throws Exception
	{
		// With no argument the About window opens.
		String job = args.length > 0 ? args[0] : "wabout";
		if (job.equals("wmsg"))
		{
			try
			{
				// Returns the handle the server gave; a refused connection answers "refused" with
				// the message instead of throwing.
				return "handle " + ORBClientFactory.getORBClient(args.length > 1 ? args[1] : "tcp://127.0.0.1:1", 9, "example", 0).getNewHandle("example", false);
			}
			catch (ApplicationServerConnectException e)
			{
				return "refused " + e.getMessage();
			}
		}
		if (job.equals("wabout"))
		{
			new wabout(-1).execute();
			// lastCaller stays set while a work panel is open; polling it every 100 ms waits for
			// the window to close.
			UIFactory.loopEvents(GXWorkpanel.lastCaller());
			while (GXWorkpanel.lastCaller() != null)
				Thread.sleep(100);
			return "closed";
		}
		if (job.equals("wpasswordprompter"))
		{
			wpasswordprompter prompter = UIFactory.promptPassword(-1);
			return "ok " + prompter.pressedOk() + " user " + prompter.getUser() + " password " + prompter.getPassword();
		}
		if (job.equals("wwindowselect"))
		{
			String[] titles = {"Customers", "Invoices", "Products"};
			if (args.length > 1)
			{
				// Titles given on the command line replace the default three.
				titles = new String[args.length - 1];
				System.arraycopy(args, 1, titles, 0, titles.length);
			}
			wwindowselect.setData(titles);
			wwindowselect.selectWindow();
			return "done " + wwindowselect.getDone() + " index " + wwindowselect.getSelectedIndex() + " window " + wwindowselect.getSelectedWindow();
		}
		if (job.equals("customers"))
		{
			wcustomers panel = new wcustomers(-1, args.length > 1 ? args[1] : "customers.xlsx");
			panel.execute();
			UIFactory.loopEvents(panel);
			while (GXWorkpanel.lastCaller() != null)
				Thread.sleep(100);
			// The grid is read after close, so the count includes rows the user loaded while it
			// was open.
			return "closed " + panel.getGrid().getSize() + " rows";
		}
		if (job.equals("wcachestats"))
		{
			// i % 3 + 1 gives 1, 2, 3, 1, 2, 3: each id is read twice through cursor 1, so the
			// second read can come from its cache.
			for (int i = 0; i < 6; i++)
				readCustomers(1, i % 3 + 1);
			wcachestats.openWindow();
			UIFactory.loopEvents(GXWorkpanel.lastCaller());
			while (GXWorkpanel.lastCaller() != null)
				Thread.sleep(100);
			return "closed";
		}
		if (job.equals("windows"))
		{
			// The first child frame starts the MDI frame; the windows then open inside it.
			IFrame first = UIFactory.getFrame(false, true);
			// Only frames that are IInitializable need initialize; the frame itself is not kept.
			if (first instanceof IInitializable)
				((IInitializable) first).initialize(null);
			first.dispose();
			// Counts down, so with 3 the windows are titled Window 3, Window 2, Window 1.
			for (int i = args.length > 1 ? Integer.parseInt(args[1]) : 3; i > 0; i--)
				new wwindow(-1, "Window " + i).execute();
			// Any open window can be the last caller, so events are looped for each in turn until
			// none is left.
			while (GXWorkpanel.lastCaller() != null)
			{
				UIFactory.loopEvents(GXWorkpanel.lastCaller());
				Thread.sleep(100);
			}
			// Without an MDI container nothing is listed and the answer is 0.
			return "closed " + (UIFactory.hasMDIContainer() ? UIFactory.getMDIFrame().listWindows().length : 0) + " listed";
		}
		if (job.equals("popup"))
		{
			wwindow window = new wwindow(-1, "Popup");
			window.execute();
			// Twenty X's in the picture for a twenty-character field.
			GUIObjectString name = new GUIObjectString(edit(window.GXPanel1, 20, "XXXXXXXXXXXXXXXXXXXX", GXTypeConstants.CHAR));
			// Added after execute, once GXPanel1 exists.
			window.GXPanel1.add(name.getIComponent(), 80, 5, 150, 21);
			name.setValue(args.length > 1 ? args[1] : "");
			// The context menu's Close item presses the window's own Close button.
			name.addContextAction(window, window.bttClose, "Close");
			UIFactory.loopEvents(window);
			while (GXWorkpanel.lastCaller() != null)
				Thread.sleep(100);
			return "closed";
		}
		if (job.equals("tree"))
		{
			wwindow window = new wwindow(-1, "Tree");
			window.execute();
			GXComboBox combo = new GXComboBox(window.GXPanel1);
			// Paths start at args[1]; each item shows the last name of the path and keeps the full
			// path as value.
			for (int i = 1; i < args.length; i++)
				combo.addItem(args[i], new File(args[i]).getName());
			GUIObjectString files = new GUIObjectString(combo, window.GXPanel1, 80, 5, 150, 21, UIFactory.getColor(15), UIFactory.getColor(6), null, true, "");
			files = GXTreeControl.setTreeControl(files, "Files", 50, null, window);
			GXTreeControl.load(files);
			UIFactory.loopEvents(window);
			while (GXWorkpanel.lastCaller() != null)
				Thread.sleep(100);
			return "closed";
		}
		// The remaining jobs share this prompt: the amount is built first, then the date, then the
		// name, and each job returns once its field exists.
		GXAsk ask = new GXAsk("Report", true);
		GUIObjectDecimal amount = new GUIObjectDecimal(edit(ask.getGXPanel(), 10, "ZZZZZ9", GXTypeConstants.NUMERIC));
		// The argument is used only by the calculator; other jobs start at 0. A malformed number
		// throws.
		amount.setValue(new BigDecimal(args.length > 1 && job.equals("calculator") ? args[1] : "0"));
		if (job.equals("calculator"))
		{
			chooseContextItem(amount, "CALCULATOR");
			return "amount " + amount.getValue();
		}
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
		GUIObjectDate date = new GUIObjectDate(edit(ask.getGXPanel(), 10, "99/99/9999", GXTypeConstants.DATE));
		// A date that does not match MM/dd/yyyy throws.
		date.setValue(format.parse(args.length > 1 && job.equals("calendar") ? args[1] : "01/02/2003"));
		if (job.equals("calendar"))
		{
			// The calendar is chosen while the About window is open as the calling panel; it is
			// closed right after.
			wabout about = new wabout(-1);
			about.execute();
			chooseContextItem(date, "CALENDAR");
			about.windowClosing(null);
			return "date " + format.format(date.getValue());
		}
		if (job.equals("gxask"))
		{
			GUIObjectString name = new GUIObjectString(edit(ask.getGXPanel(), 10, "!!!!!!!!!!", GXTypeConstants.CHAR));
			ask.setInputs(new GXAskObject[] {new GXAskObject(name, "Name", 10), new GXAskObject(amount, "Amount", 10), new GXAskObject(date, "Date", 10)});
			ask.show();
			return "confirmed " + ask.getConfirmed() + " output " + ask.getOutput() + " name " + name.getValue().trim() + " amount " + amount.getValue() + " date " + format.format(date.getValue());
		}
		// Any other job reaches this after building the prompt's fields.
		return "usage: ClientDialogs wmsg [tcp://host:port] | wabout | wpasswordprompter | wwindowselect [title...] | calculator [amount] | calendar [mm/dd/yyyy] | gxask | windows [count] | popup [text] | tree [path...] | wcachestats | customers [file.xlsx]";
	}

	/**
	 * An edit box of the prompt's font.
	 */
	public static GXEdit edit(GXPanel panel, int length, String picture, int gxType)
	{
		// Uses the prompt's edit font so the fields match GXAsk's own.
		return new GXEdit(length, picture, GXAsk.getdefaultEditFont(), 0, 0, 0, 0, panel, false, 2, gxType, false);
	}

	/**
	 * What choosing the field's context item does: the field gets the action of an item of that
	 * name, as from its context menu, which the AWT text field lacks.
	 */
	private static void chooseContextItem(GUIObject field, String command)
	{
		// A menu item with the command as its name; as event source it makes the field act as if
		// that item were chosen.
		final IMenuItem item = UIFactory.getMenuItem(command, command, "", 0, false, true, false, 0);
		field.actionPerformed(new IActionEvent()
		{
			public Object getSource()
			{
				return item;
			}
		});
	}

	/**
	 * Made on first use and shared by every call; readCustomers holds the class lock while using
	 * it.
	 */
	private static GXApplicationServer server;

	/**
	 * Runs a cursor of the example data store in this process with the id as parameter; its rows,
	 * each as an array of its columns.
	 */
	static synchronized Vector readCustomers(int cursor, int id) throws Exception
	{
		// The namespaces of server.cfg must exist before the server is built.
		if (server == null)
		{
			Namespace.createNamespaces(new IniFile("server.cfg"));
			server = new GXApplicationServer((byte) 9);
		}
		// Each call works on a handle of its own and gives it back at the end.
		int handle = server.getNewHandle("example", 9, "127.0.0.1", false);
		GXParameterPacker parms = new GXParameterPacker();
		// The data store reads the cursor index first, then its parameter.
		parms.writeInt(cursor);
		parms.writeInt(id);
		RemoteDataStoreProviderSkel provider = server.getDataStoreProvider("com.genexus.examples.db.CustomerDataStore", handle);
		Vector rows = new Vector();
		// execute gives the first block, readNext the following ones, and an empty block ends the
		// rows; cursor 0 sends two rows a block, so five customers come in three blocks.
		for (byte[] block = provider.execute(parms.toByteArray()); block.length > 0; block = provider.readNext(cursor))
		{
			GXParameterUnpacker up = new GXParameterUnpacker(block);
			while (!up.eof())
				rows.addElement(cursor == 0 ? new Object[] {new Integer(up.readInt()), up.readString()} : new Object[] {up.readString()});
		}
		server.disconnect(handle);
		return rows;
	}
}
