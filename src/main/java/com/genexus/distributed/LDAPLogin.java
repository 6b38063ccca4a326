/*
 * Validates a user against an LDAP directory by trying one or more principal templates and
 * succeeding on the first bind that works. The "principal" property holds a list separated by ';',
 * where "\;" stays inside a template. Each template has "<User>" replaced by the upper-cased user
 * name. Naming errors are collected and printed only when every template fails.
 */
package com.genexus.distributed;

import com.genexus.Application;
import com.genexus.LoginValidator;
import com.genexus.PrivateUtilities;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

public class LDAPLogin implements LoginValidator
{
	private String formatPrincipal(String source, String user)
	{
		return PrivateUtilities.replaceString(source,"<User>",user);
	}
	public String getMessage()
	{
		return Application.getClientMessages().getMessage("GXM_err_login_ldap");
	}
	public boolean login(Properties props)
	{
		// A trailing ';' is appended so the last template is also ended by a separator. For
		// "a\;b;c", the first cut "a\" ends with a backslash, so start stays put and the next cut
		// "a\;b" becomes "a;b" and is tried. Then "c" is tried.
		String principal = (String)props.get("principal") + ";";
		Vector<NamingException> v = new Vector<NamingException>();
		int index2 = 0, index1 = 0, start =0;
		// Principals are separated by ';', an escaped "\;" belongs to the principal
		while ((index2 = principal.indexOf(';',index1))!=-1)
		{
			String token = principal.substring(start, index2);
			// start differs from index1 only after an escaped separator was skipped, so only then
			// is "\;" unescaped.
			if (start!=index1)
				token = PrivateUtilities.replaceString(token,"\\;",";");
			// Blank pieces, for example from ";;", are skipped without an attempt.
			if (token.trim().equals(""))
			{
				index1 = index2+1;
				start = index1;
				continue;
			}
			if (token.endsWith("\\"))
			{
				index1 = index2+1;
				continue;
			}
			else
			{
				try
				{
					if (login(props, token))
						return true;
				}
				catch (NamingException e)
				{v.addElement(e);}
				index1 = index2+1;
				start = index1;
			}
		}
		Enumeration<NamingException> e = v.elements();
		while(e.hasMoreElements())
		{
			NamingException ex = e.nextElement();
			System.err.println(ex.toString());
		}
		return false;
	}
	/**
	 * Binds with one principal template and returns true when the directory context can be
	 * created. An empty password or template returns false without contacting the server, and a
	 * failed bind throws NamingException.
	 */
	public boolean login(Properties props, String principal) throws NamingException
	{
		String user, password, authentication, ldapURL;
		// The stored user name is upper-cased in props itself, so later calls and callers see the
		// upper-cased value.
		props.put("user",((String)props.get("user")).toUpperCase());

		ldapURL = (String)props.get("ldapHost");
		authentication = (String)props.get("autentication");
		user = (String)props.get("user");
		password = (String)props.get("password");
		if (password.trim().length() == 0){
			return false;
		}
		if (principal.trim().length() == 0){
			return false;
		}

		Hashtable<String, Object> env = new Hashtable<String,Object>(5);
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, ldapURL);
		// With no "autentication" property, the JNDI provider's default authentication applies.
		if (authentication != null)
			env.put(Context.SECURITY_AUTHENTICATION, authentication);
		env.put(Context.SECURITY_PRINCIPAL, formatPrincipal(principal, user));
		env.put(Context.SECURITY_CREDENTIALS, password);
		InitialDirContext ctx = new InitialDirContext(env);
		ctx.close();
		return true;

	}
}
