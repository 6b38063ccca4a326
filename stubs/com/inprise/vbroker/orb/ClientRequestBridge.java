// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// it hands each request of a stand-in ORB to the client request interceptors added to that
// ORB's "ClientRequest" manager, through the portable interceptors of the glassfish ORB.
package com.inprise.vbroker.orb;

import com.inprise.vbroker.IOP.ServiceContext;
import com.inprise.vbroker.IOP.ServiceContextListHolder;
import com.inprise.vbroker.interceptor.ExtendedClosure;

import java.util.Vector;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;

/**
 * Relays each glassfish client request to the VisiBroker client interceptors; unlike VisiBroker,
 * which keeps one closure per request, every call gets a new ExtendedClosure, and postinvoke
 * receives null input and environment.
 */
public class ClientRequestBridge extends LocalObject implements ORBInitializer, ClientRequestInterceptor
{
	public void pre_init(ORBInitInfo info)
	{
		try
		{
			info.add_client_request_interceptor(this);
		}
		catch (DuplicateName e)
		{
		}
	}

	public void post_init(ORBInitInfo info)
	{
	}

	public String name()
	{
		return "ClientRequestBridge";
	}

	public void destroy()
	{
	}

	private static Vector interceptors(ClientRequestInfo info)
	{
		org.omg.CORBA.ORB orb = ((org.omg.CORBA.portable.ObjectImpl) info.target())._orb();
		return orb instanceof ORB ? ((ORB) orb).managers.clientInterceptors : new Vector();
	}

	public void send_request(ClientRequestInfo info)
	{
		Vector list = interceptors(info);
		for (int i = 0; i < list.size(); i++)
			((com.inprise.vbroker.interceptor.ClientRequestInterceptor) list.elementAt(i)).preinvoke_premarshal(info.target(), info.operation(), new ServiceContextListHolder(), new ExtendedClosure(info.request_id()));
	}

	public void send_poll(ClientRequestInfo info)
	{
	}

	public void receive_reply(ClientRequestInfo info)
	{
		Vector list = interceptors(info);
		for (int i = 0; i < list.size(); i++)
			((com.inprise.vbroker.interceptor.ClientRequestInterceptor) list.elementAt(i)).postinvoke(info.target(), new ServiceContext[0], null, null, new ExtendedClosure(info.request_id()));
	}

	public void receive_exception(ClientRequestInfo info)
	{
		Vector list = interceptors(info);
		for (int i = 0; i < list.size(); i++)
			((com.inprise.vbroker.interceptor.ClientRequestInterceptor) list.elementAt(i)).exception_occurred(info.target(), null, new ExtendedClosure(info.request_id()));
	}

	public void receive_other(ClientRequestInfo info)
	{
	}
}
