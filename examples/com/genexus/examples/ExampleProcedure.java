package com.genexus.examples;

import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.db.ServerConnectionManager;
import com.genexus.distributed.IRemoteProcedureWrapper;

/**
 * A remote procedure in the form the application server loads: a public (int handle)
 * constructor, packed parameters in and out. It takes a name and answers a greeting, the
 * greeting word coming from the handle's property "Greeting" when the client set one.
 */
public class ExampleProcedure implements IRemoteProcedureWrapper
{
	/**
	 * The handle the server gave this instance; it selects whose user properties are read.
	 */
	private int handle;

	public ExampleProcedure(int handle)
	{
		this.handle = handle;
	}

	public byte[] execute_r(byte[] parms)
	{
		String name = new GXParameterUnpacker(parms).readString();
		// A null property means the client set no greeting, and the answer then uses "Hello".
		String greeting = ServerConnectionManager.getInstance().getUserInformation(handle).getProperty("Greeting");
		GXParameterPacker out = new GXParameterPacker();
		out.writeString((greeting == null ? "Hello" : greeting) + ", " + name.toUpperCase());
		// The length counts the name as sent, not the upper-cased text: "ann" answers "Hello, ANN"
		// and 3.
		out.writeInt(name.length());
		return out.toByteArray();
	}

	public void release()
	{
	}
}
