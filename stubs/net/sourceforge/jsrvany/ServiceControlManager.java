// Stand-in for net.sourceforge.jsrvany.ServiceControlManager of the jsrvany Windows service wrapper (no registry serves it).
// Outside a Windows service the only control that arrives is the end of the process: a shutdown hook
// delivers it to each listener as a stop event.
package net.sourceforge.jsrvany;

public class ServiceControlManager
{
	private static ServiceControlManager instance = new ServiceControlManager();

	public static ServiceControlManager getInstance()
	{
		return instance;
	}

	public void addServiceControlListener(final ServiceControlListener listener)
	{
		Runtime.getRuntime().addShutdownHook(new Thread("Service stop")
		{
			public void run()
			{
				try
				{
					listener.handleServiceControlEvent(new StopServiceControlEvent());
				}
				catch (ServiceControlException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
}
