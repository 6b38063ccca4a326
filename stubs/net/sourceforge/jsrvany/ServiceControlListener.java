// Stand-in for net.sourceforge.jsrvany.ServiceControlListener of the jsrvany Windows service wrapper (no registry serves it).
package net.sourceforge.jsrvany;

public interface ServiceControlListener
{
	void handleServiceControlEvent(StartServiceControlEvent event) throws ServiceControlException;
	void handleServiceControlEvent(StopServiceControlEvent event) throws ServiceControlException;
	void handleServiceControlEvent(PauseServiceControlEvent event) throws ServiceControlException;
	void handleServiceControlEvent(ContinueServiceControlEvent event) throws ServiceControlException;
	void handleServiceControlEvent(TerminateServiceControlEvent event) throws ServiceControlException;
	void handleServiceControlEvent(InterrogateServiceControlEvent event) throws ServiceControlException;
}
