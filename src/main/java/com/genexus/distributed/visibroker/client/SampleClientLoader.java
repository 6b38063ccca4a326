/*
 * A VisiBroker service loader that the ORB calls at startup. It fetches the interceptor control
 * and adds a SampleBindInterceptor to the "Bind" manager, and that interceptor then sets up client
 * request interceptors on each bind.
 */
package com.genexus.distributed.visibroker.client;

import com.inprise.vbroker.interceptor.BindInterceptorManager;
import com.inprise.vbroker.interceptor.InterceptorManagerControl;
import com.inprise.vbroker.interceptor.InterceptorManagerControlHelper;
import com.inprise.vbroker.interceptor.ServiceLoader;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;

public class SampleClientLoader implements ServiceLoader {

	public void init(ORB orb)
	{
		try
		{
			
			InterceptorManagerControl managerControl = InterceptorManagerControlHelper.narrow(orb.resolve_initial_references("VisiBrokerInterceptorControl"));

			((BindInterceptorManager)managerControl.get_manager("Bind")).add(new SampleBindInterceptor());

		} catch(Exception e)
		{
			e.printStackTrace();
			// Any failure is printed and then rethrown as the CORBA INITIALIZE system exception,
			// so ORB startup fails instead of running without the interceptor.
			throw new INITIALIZE(e.toString());
		}
	}
	public void shutdown(ORB arg0) {

	}

	public void init_complete(ORB arg0) {

	}
}
