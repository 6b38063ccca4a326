/*
 * Resolves the CORBA application server through the CORBA naming service. bind records the address
 * and clears the previous failure, then runs the lookup inside
 * NativeFunctions.executeWithPermissions. The lookup starts an ORB, asks for the root naming
 * context, resolves one name built from the address and narrows the result. The Runnable cannot
 * assign bind's locals, so it reports back through the ex and appServer fields, which bind reads
 * after the call returns.
 */
package com.genexus.distributed.corba.client;

import com.genexus.Application;
import com.genexus.distributed.ApplicationServerConnectException;
import com.genexus.distributed.corba.interfaces.ICorbaApplicationServerSolis;
import com.genexus.distributed.corba.interfaces.ICorbaApplicationServerSolisHelper;
import com.genexus.platform.NativeFunctions;

import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

class CosNamingBind implements INameService	
{
	

	/**
	 * Set only by the Runnable when the lookup throws a UserException; bind throws it after
	 * executeWithPermissions returns.
	 */
	protected ApplicationServerConnectException ex;
	protected String _address;
	protected ICorbaApplicationServerSolis appServer;

	public ICorbaApplicationServerSolis bind(String address) throws ApplicationServerConnectException
	{
		_address = address;
		ex = null;
		// The 6 is passed through unchanged; what it selects is decided by NativeFunctions.
		NativeFunctions.getInstance().executeWithPermissions(new Runnable()
		{
			public void run()
			{
				try
				{
					ORB orb;
					// Inside an applet the ORB is started from the applet; otherwise it is started
					// with no command-line arguments. Both use the application's ORB properties.
					if (Application.getApplet() != null)
						orb= ORB.init(Application.getApplet(), Application.getORBProperties());
					else
						orb=ORB.init((String[])null, Application.getORBProperties());

					NamingContext root= NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
		  
					NameComponent[] names= new NameComponent[1];
					// One name component: address "Host" gives id "host/GXApplicationServerSolis"
					// with kind "appserver". Lower-casing makes the address match regardless of
					// case.
					names[0]= new NameComponent(_address.toLowerCase() + "/GXApplicationServerSolis", "appserver");
					org.omg.CORBA.Object ref= root.resolve(names);
					// narrow returns null for a null reference and throws BAD_PARAM if the object
					// is not this interface.
					appServer= ICorbaApplicationServerSolisHelper.narrow(ref);
				}
				catch(UserException ue)
				{
					ex= new ApplicationServerConnectException("UserException " + ue.getMessage());
				}
			}
		}
		, 6);
		// ex is cleared at the start of each call, so only this call's failure is thrown.
		if (ex!=null)
			throw ex;
		return appServer;
	}
}
