/*
 * A checked database error. When a SQLException is given, the message ends with that exception's
 * message, its SQLState and its vendor error code.
 */
package com.genexus;

import java.sql.SQLException;

public class GXDBException extends Exception
{
	public GXDBException(ModelContext context, int handle, String message)
	{
		super(message);
	}

	public GXDBException(ModelContext context, int handle, String message, SQLException cause)
	{
		super(message + ": " + parseSQLException(cause), cause);
	}

	public static String parseSQLException(SQLException e)
	{
		return e.getMessage() + " (SQLState: " + e.getSQLState() + ", error code: " + e.getErrorCode() + ")";
	}
}
