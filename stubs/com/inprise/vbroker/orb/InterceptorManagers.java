// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// its interceptor manager control, which is both the "Bind" and the "ClientRequest" manager.
package com.inprise.vbroker.orb;

import com.inprise.vbroker.interceptor.BindInterceptor;
import com.inprise.vbroker.interceptor.BindInterceptorManager;
import com.inprise.vbroker.interceptor.ClientRequestInterceptor;
import com.inprise.vbroker.interceptor.ClientRequestInterceptorManager;
import com.inprise.vbroker.interceptor.InterceptorManager;
import com.inprise.vbroker.interceptor.InterceptorManagerControl;

import java.util.Vector;

import org.omg.CORBA.LocalObject;

class InterceptorManagers extends LocalObject implements InterceptorManagerControl, BindInterceptorManager, ClientRequestInterceptorManager
{
	Vector bindInterceptors = new Vector();
	Vector clientInterceptors = new Vector();

	public InterceptorManager get_manager(String name)
	{
		return this;
	}

	public void add(BindInterceptor interceptor)
	{
		bindInterceptors.addElement(interceptor);
	}

	public void add(ClientRequestInterceptor interceptor)
	{
		clientInterceptors.addElement(interceptor);
	}
}
