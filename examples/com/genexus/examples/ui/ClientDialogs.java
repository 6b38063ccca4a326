package com.genexus.examples.ui;

import com.genexus.Application;
import com.genexus.distributed.stateless.client.StatelessApplicationClient;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.wabout;
import com.genexus.ui.wpasswordprompter;
import com.genexus.ui.wwindowselect;
import com.genexus.uifactory.UIFactory;

/**
 * A client program that opens one of the runtime's dialogs, named by its first argument, and
 * prints what the dialog answers:
 * <ul>
 * <li>wmsg [tcp://host:port]: a stateless call to an application server; while the server
 * can't be reached the error box asks to retry or quit</li>
 * <li>wabout: the About window</li>
 * <li>wpasswordprompter: the user and password prompt</li>
 * <li>wwindowselect [title...]: the window list</li>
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
		return "usage: ClientDialogs wmsg [tcp://host:port] | wabout | wpasswordprompter | wwindowselect [title...]";
	}
}
