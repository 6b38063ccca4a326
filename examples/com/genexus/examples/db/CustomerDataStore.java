package com.genexus.examples.db;

import com.genexus.db.Cursor;
import com.genexus.db.IRemoteDataStoreHelper;

/**
 * Cursor 0 lists the customers from an id on, two rows a block (parameter: int id; columns:
 * int id, String name). Cursor 1 gives a customer's name (parameter: int id) and keeps it in
 * the result cache for a minute.
 */
public class CustomerDataStore implements IRemoteDataStoreHelper
{
	/**
	 * Clients name a cursor by its index, as readCustomers sends 0 or 1, so the order must not
	 * change.
	 */
	private static final Cursor[] CURSORS = {
		new Cursor("SELECT ID, NAME FROM CUSTOMER WHERE ID >= ? ORDER BY ID", "I", "IS", 2),
		new Cursor("SELECT NAME FROM CUSTOMER WHERE ID = ?", "I", "S", 1, 60)
	};

	public String getDataSourceName()
	{
		return "DEFAULT";
	}

	public Cursor[] getCursors()
	{
		return CURSORS;
	}
}
