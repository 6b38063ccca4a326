// Stand-in for the commercial VisiBroker ORB (no registry serves it), built on the glassfish ORB:
// the ORB class. It binds a name by resolving it in the naming service (the server registers
// each object there under its bind name), loads the services named in vbroker.orb.dynamicLibs and
// runs their bind and client request interceptors. ORBagentAddr, when set, is the naming host.
package com.inprise.vbroker.orb;

import com.inprise.vbroker.CORBA.BindOptions;
import com.inprise.vbroker.interceptor.BindInterceptor;
import com.inprise.vbroker.interceptor.Closure;
import com.inprise.vbroker.interceptor.ServiceLoader;

import com.sun.corba.ee.impl.orb.ORBImpl;

import java.util.Properties;
import java.util.StringTokenizer;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;

public class ORB extends ORBImpl implements com.inprise.vbroker.CORBA.ORB
{
	InterceptorManagers managers = new InterceptorManagers();

	protected void set_parameters(String[] args, Properties properties)
	{
		Properties all = new Properties();
		if (properties != null)
			all.putAll(properties);
		if (all.getProperty("org.omg.CORBA.ORBInitialHost") == null && System.getProperty("ORBagentAddr") != null)
			all.put("org.omg.CORBA.ORBInitialHost", System.getProperty("ORBagentAddr"));
		all.put("org.omg.PortableInterceptor.ORBInitializerClass." + ClientRequestBridge.class.getName(), "");
		super.set_parameters(args, all);
		try
		{
			register_initial_reference("VisiBrokerInterceptorControl", managers);
			StringTokenizer loaders = new StringTokenizer(all.getProperty("vbroker.orb.dynamicLibs", System.getProperty("vbroker.orb.dynamicLibs", "")), ",");
			while (loaders.hasMoreTokens())
			{
				ServiceLoader loader = (ServiceLoader) Class.forName(loaders.nextToken().trim()).getConstructor().newInstance();
				loader.init(this);
				loader.init_complete(this);
			}
		}
		catch (Exception e)
		{
			throw new INITIALIZE(e.toString());
		}
	}

	public com.inprise.vbroker.CORBA.Object bind(String repositoryId, String objectName, String host, BindOptions options)
	{
		BoundObject object = new BoundObject(repositoryId);
		try
		{
			org.omg.CORBA.Object found = NamingContextHelper.narrow(resolve_initial_references("NameService")).resolve(new NameComponent[] { new NameComponent(objectName, "") });
			object._set_delegate(((org.omg.CORBA.portable.ObjectImpl) found)._get_delegate());
		}
		catch (UserException e)
		{
			throw new OBJECT_NOT_EXIST(objectName + ": " + e);
		}
		for (int i = 0; i < managers.bindInterceptors.size(); i++)
			((BindInterceptor) managers.bindInterceptors.elementAt(i)).bind_succeeded(null, object, 0, managers, new Closure());
		return object;
	}

	public com.inprise.vbroker.CORBA.Object bind(String repositoryId, byte[] objectId, String host, BindOptions options)
	{
		// Always throws in this stub; VisiBroker's ORB binds by object id.
		throw new NO_IMPLEMENT("bind by object id");
	}

	static class BoundObject extends com.inprise.vbroker.CORBA.portable.ObjectImpl
	{
		private String[] ids;

		BoundObject(String repositoryId)
		{
			ids = new String[] { repositoryId };
		}

		public String[] _ids()
		{
			return ids;
		}
	}
}
