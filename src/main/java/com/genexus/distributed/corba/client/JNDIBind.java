/*
 * Looks up the application server through JNDI. It uses a fixed IIOP session URL and login
 * settings, and the address passed in does not change the URL. A naming failure is rethrown as an
 * ApplicationServerConnectException.
 */
package com.genexus.distributed.corba.client;

import com.genexus.distributed.ApplicationServerConnectException;
import com.genexus.distributed.corba.interfaces.ICorbaApplicationServerSolis;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

class JNDIBind implements INameService	
{
	public ICorbaApplicationServerSolis bind(String address) throws ApplicationServerConnectException
	{
		String jndibase="sess_iiop://localhost:2481:test";
		String serviceName="/test";
		String servicePrefix=  "/GXApplicationServerSolis";
		jndibase+=serviceName + servicePrefix;

		Hashtable env = new Hashtable();
      
		// Environment for InitialContext: the URL context package, the principal and credentials,
		// and a "Login" authentication style.
		env.put(Context.URL_PKG_PREFIXES,"oracle.aurora.jndi");
		env.put(Context.SECURITY_PRINCIPAL,"<user>");
		env.put(Context.SECURITY_CREDENTIALS,"<password>");    
		env.put(Context.SECURITY_AUTHENTICATION,"Login"); 

		try 
		{
			InitialContext ctx = new InitialContext(env); 
			// The object found is cast directly, not narrowed, so it must already implement the
			// interface.
			return (ICorbaApplicationServerSolis)ctx.lookup(jndibase); 
		}
		catch(NamingException ne)
		{
			throw new ApplicationServerConnectException("NamingException " + ne.getMessage());
		}
	}
}
