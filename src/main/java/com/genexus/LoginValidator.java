package com.genexus;

import java.util.Properties;

/**
 * Decides a login from a Properties set, with a message text alongside.
 */
public interface LoginValidator
{
	boolean login(Properties properties);
	String getMessage();
}
