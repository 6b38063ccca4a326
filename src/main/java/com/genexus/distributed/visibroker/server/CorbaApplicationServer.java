package com.genexus.distributed.visibroker.server;

import com.genexus.ServerPreferences;
import com.genexus.distributed.visibroker.client.CorbaApplicationClient;

import org.omg.CosNaming.NameComponent;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Serves the application server to the VisiBroker client: its servants live in the root POA and
 * are registered in the naming service under the name the client binds, the bind prefix followed
 * by CORBA_SERVER_NAME.
 */
public class CorbaApplicationServer extends com.genexus.distributed.corba.server.CorbaApplicationServer
{
	protected NameComponent getName(ServerPreferences preferences)
	{
		// Must equal the name CorbaApplicationClient binds, or the client finds no server.
		return new NameComponent(CorbaApplicationClient.BIND_PREFIX + preferences.getCORBA_SERVER_NAME(), "");
	}

	protected org.omg.CORBA.Object getReference() throws Exception
	{
		POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
		// The POA holds incoming requests until its manager is activated, so this comes before
		// handing out the reference.
		poa.the_POAManager().activate();
		return poa.servant_to_reference(new CorbaApplicationServerSolis(poa));
	}
}
