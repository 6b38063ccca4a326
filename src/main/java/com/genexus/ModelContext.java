package com.genexus;

/**
 * Keeps a package class and hands out what Application holds. getPreferences and
 * getClientPreferences both return Application's client preferences.
 */
public class ModelContext
{
	private Class packageClass;

	public ModelContext(Class packageClass)
	{
		this.packageClass = packageClass;
	}

	public ClientPreferences getClientPreferences()
	{
		return Application.getClientPreferences();
	}

	public static ModelContext getModelContext()
	{
		return Application.getClientContext();
	}

	public ClientPreferences getPreferences()
	{
		return getClientPreferences();
	}
}
