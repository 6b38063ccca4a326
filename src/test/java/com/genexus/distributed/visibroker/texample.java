package com.genexus.distributed.visibroker;

import com.genexus.examples.ExampleProcedure;

/** The example procedure under a name whose first letter picks a VisiBroker dispatch form. */
public class texample extends ExampleProcedure
{
	/**
	 * The handle is passed straight on; this class adds only its name.
	 */
	public texample(int handle)
	{
		super(handle);
	}
}
