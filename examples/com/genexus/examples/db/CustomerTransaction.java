/*
 * Answers a client's customer screen on the server, keeping one current customer in id and name
 * between unpacking the request and packing the answer. Each get and navigation method ends in
 * load, which runs a one-parameter SELECT and keeps only its first row. Enter and delete go
 * through update and then commit, which commits when AnyError is 0 and rolls back otherwise.
 * AnyError and errorMsg, set by load, update or fail, reach the client through sendData.
 */
package com.genexus.examples.db;

import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.ModelContext;
import com.genexus.db.DBConnectionManager;
import com.genexus.distributed.GXServerTransaction;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The customer transaction. Key: int id; data: int id, String name. It answers int AnyError,
 * String errorMsg, int id, String name. Enter and delete commit their change.
 */
public class CustomerTransaction extends GXServerTransaction
{
	private static final String DATA_SOURCE = "DEFAULT";
	/**
	 * Each query appends its comparison and order to this prefix, so load always reads ID as
	 * column 1 and NAME as column 2.
	 */
	private static final String SELECT = "SELECT ID, NAME FROM CUSTOMER WHERE ID ";

	private int id;
	private String name = "";

	public CustomerTransaction(int handle)
	{
		super(handle, new ModelContext(CustomerTransaction.class), "");
	}

	protected void initialize()
	{
	}

	protected void getKey(GXParameterUnpacker p)
	{
		id = p.readInt();
	}

	protected void getData(GXParameterUnpacker p)
	{
		id = p.readInt();
		name = p.readString();
	}

	protected void sendData(GXParameterPacker p)
	{
		p.writeInt(AnyError);
		p.writeString(errorMsg);
		p.writeInt(id);
		p.writeString(name);
	}

	protected void btn_get()
	{
		load(SELECT + "= ?", id);
	}

	protected void getByPrimaryKey()
	{
		btn_get();
	}

	protected void getEqualNoModal()
	{
		btn_get();
	}

	protected void btn_first()
	{
		// Searching above Integer.MIN_VALUE in ascending order makes the first row the lowest id;
		// btn_last mirrors this, going down from Integer.MAX_VALUE.
		load(SELECT + "> ? ORDER BY ID", Integer.MIN_VALUE);
	}

	protected void btn_last()
	{
		load(SELECT + "< ? ORDER BY ID DESC", Integer.MAX_VALUE);
	}

	/**
	 * Next and previous search strictly past the current id: with ids 3, 5 and 9 and 5 current,
	 * next loads 9 and previous loads 3.
	 */
	protected void btn_next()
	{
		load(SELECT + "> ? ORDER BY ID", id);
	}

	protected void btn_previous()
	{
		load(SELECT + "< ? ORDER BY ID DESC", id);
	}

	protected void btn_enter()
	{
		// An UPDATE that matches no row returns 0 and falls through to the INSERT; a skipped or
		// failed update returns -1, so no insert is tried.
		if (update("UPDATE CUSTOMER SET NAME = ? WHERE ID = ?") == 0)
			update("INSERT INTO CUSTOMER (NAME, ID) VALUES (?, ?)");
		commit();
	}

	protected void delete()
	{
		if (update("DELETE FROM CUSTOMER WHERE ID = ?") == 0)
		{
			AnyError = 1;
			errorMsg = "No customer";
		}
		commit();
	}

	protected void standaloneNotModal()
	{
	}

	protected void standaloneModal()
	{
	}

	protected void standaloneStartupServer()
	{
	}

	private void load(String sql, int key)
	{
		try
		{
			PreparedStatement statement = DBConnectionManager.getInstance(context).getConnection(remoteHandle, DATA_SOURCE, true).getJDBCConnection().prepareStatement(sql);
			try
			{
				statement.setInt(1, key);
				ResultSet resultSet = statement.executeQuery();
				// When no row is found the id keeps its previous value and only the name is
				// cleared.
				if (resultSet.next())
				{
					id = resultSet.getInt(1);
					name = resultSet.getString(2);
				}
				else
				{
					AnyError = 1;
					errorMsg = "No customer";
					name = "";
				}
			}
			finally
			{
				statement.close();
			}
		}
		catch (SQLException e)
		{
			fail(e);
		}
	}

	private int update(String sql)
	{
		// Once an error is recorded no further statement runs, so the commit that follows rolls
		// back.
		if (AnyError != 0)
			return -1;
		try
		{
			PreparedStatement statement = DBConnectionManager.getInstance(context).getConnection(remoteHandle, DATA_SOURCE, false).getJDBCConnection().prepareStatement(sql);
			try
			{
				// UPDATE and INSERT both take NAME before ID, so they share the second binding;
				// DELETE binds only the id.
				if (sql.startsWith("DELETE"))
					statement.setInt(1, id);
				else
				{
					statement.setString(1, name);
					statement.setInt(2, id);
				}
				return statement.executeUpdate();
			}
			finally
			{
				statement.close();
			}
		}
		catch (SQLException e)
		{
			fail(e);
			return -1;
		}
	}

	private void commit()
	{
		try
		{
			if (AnyError == 0)
				DBConnectionManager.getInstance(context).commit(context, remoteHandle, DATA_SOURCE);
			else
				DBConnectionManager.getInstance(context).rollback(context, remoteHandle, DATA_SOURCE);
		}
		catch (SQLException e)
		{
			fail(e);
		}
	}

	private void fail(SQLException e)
	{
		AnyError = 1;
		errorMsg = e.getMessage();
	}
}
