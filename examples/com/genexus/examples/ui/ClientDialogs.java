package com.genexus.examples.ui;

import com.genexus.Application;
import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.db.Namespace;
import com.genexus.db.RemoteDataStoreProviderSkel;
import com.genexus.distributed.GXApplicationServer;
import com.genexus.GXTypeConstants;
import com.genexus.distributed.stateless.client.StatelessApplicationClient;
import com.genexus.ui.GUIObject;
import com.genexus.ui.GUIObjectDate;
import com.genexus.ui.GUIObjectDecimal;
import com.genexus.ui.GUIObjectString;
import com.genexus.ui.GXAsk;
import com.genexus.ui.GXAskObject;
import com.genexus.ui.GXEdit;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.wabout;
import com.genexus.ui.wcachestats;
import com.genexus.ui.wpasswordprompter;
import com.genexus.ui.wwindowselect;
import com.genexus.uifactory.IMenuItem;
import com.genexus.uifactory.UIFactory;
import com.genexus.util.IniFile;

import java.util.Vector;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/**
 * A client program that opens one of the runtime's dialogs, named by its first argument, and
 * prints what the dialog answers:
 * <ul>
 * <li>wmsg [tcp://host:port]: a stateless call to an application server; while the server
 * can't be reached the error box asks to retry or quit</li>
 * <li>wabout: the About window</li>
 * <li>wpasswordprompter: the user and password prompt</li>
 * <li>wwindowselect [title...]: the window list</li>
 * <li>wcachestats: reads customers 1 to 3 twice through the cached cursor of the example data
 * store (database of server.cfg's namespace example), then shows the result cache statistics</li>
 * <li>calculator [amount]: an amount field's calculator item; prints the amount it gets back</li>
 * <li>calendar [dd/mm/yyyy]: a date field's calendar item, while the About window is the calling
 * panel; prints the date it gets back</li>
 * <li>gxask: the prompt for a report's name and amount and its output</li>
 * </ul>
 */
public class ClientDialogs
{
	public static void main(String[] args) throws Exception
	{
		Application.init(ClientDialogs.class);
		System.out.println(run(args));
		System.exit(0);
	}

	/**
	 * Opens the dialog and gives back what it answered.
	 */
	public static String run(String[] args) throws Exception
	{
		String job = args.length > 0 ? args[0] : "wabout";
		if (job.equals("wmsg"))
		{
			StatelessApplicationClient client = new StatelessApplicationClient(args.length > 1 ? args[1] : "tcp://127.0.0.1:1", "");
			return "handle " + client.getNewHandle("examples", false);
		}
		if (job.equals("wabout"))
		{
			new wabout(-1).execute();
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
				titles = new String[args.length - 1];
				System.arraycopy(args, 1, titles, 0, titles.length);
			}
			wwindowselect.setData(titles);
			wwindowselect.selectWindow();
			return "done " + wwindowselect.getDone() + " index " + wwindowselect.getSelectedIndex() + " window " + wwindowselect.getSelectedWindow();
		}
		GXAsk ask = new GXAsk("Report", true);
		GUIObjectDecimal amount = new GUIObjectDecimal(new GXEdit(ask.getGXPanel(), 10, "ZZZZZ9.99", GXTypeConstants.NUMERIC));
		amount.setValue(new BigDecimal(args.length > 1 && job.equals("calculator") ? args[1] : "0"));
		if (job.equals("calculator"))
		{
			chooseContextItem(amount, "CALCULATOR");
			return "amount " + amount.getValue();
		}
		if (job.equals("calendar"))
		{
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			GUIObjectDate date = new GUIObjectDate(new GXEdit(ask.getGXPanel(), 10, "99/99/9999", GXTypeConstants.DATE));
			date.setValue(format.parse(args.length > 1 ? args[1] : "01/02/2003"));
			wabout about = new wabout(-1);
			about.execute();
			chooseContextItem(date, "CALENDAR");
			about.windowClosing(null);
			return "date " + format.format(date.getValue());
		}
		if (job.equals("gxask"))
		{
			GUIObjectString name = new GUIObjectString(new GXEdit(ask.getGXPanel(), 20, "@!", GXTypeConstants.CHAR));
			ask.setInputs(new GXAskObject[] {new GXAskObject(name, "Name", 20), new GXAskObject(amount, "Amount", 10)});
			ask.show();
			return "confirmed " + ask.getConfirmed() + " output " + ask.getOutput() + " name " + name.getValue().trim() + " amount " + amount.getValue();
		}
		return "usage: ClientDialogs wmsg [tcp://host:port] | wabout | wpasswordprompter | wwindowselect [title...] | calculator [amount] | calendar [dd/mm/yyyy] | gxask";
	}

	/**
	 * What choosing the field's context item does; the AWT text field has no context menu to
	 * choose it from.
	 */
	private static void chooseContextItem(GUIObject field, String command)
	{
		IMenuItem item = UIFactory.getMenuItem(command, command, "", 0, false, true, false, 0);
		item.addActionListener(field);
		MenuItem peer = (MenuItem) item.getUIPeer();
		peer.dispatchEvent(new ActionEvent(peer, ActionEvent.ACTION_PERFORMED, command));
	}
}
