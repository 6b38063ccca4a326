/*
 * Remote procedure: a byte stream in, a byte stream out, plus release.
 */
package com.genexus.distributed.corba.interfaces;

public interface IGXRemoteCorba extends org.omg.CORBA.Object
{
	byte[] execute(byte[] stream);
	void release();
}
