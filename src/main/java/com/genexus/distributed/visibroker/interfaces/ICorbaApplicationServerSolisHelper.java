/*
 * Narrows, binds and marshals references to the application-server object. narrow turns a generic
 * CORBA object into the typed interface by wrapping its delegate in a generated stub. Every bind
 * overload asks the VisiBroker ORB for a reference and then narrows it without a remote type
 * check. read, write, insert and extract move references over streams and Anys, and type lazily
 * caches the interface TypeCode under the repository id from id.
 */
package com.genexus.distributed.visibroker.interfaces;

public final class ICorbaApplicationServerSolisHelper {
	
	private static org.omg.CORBA.TypeCode _type = null;
	
	public static com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis narrow( final org.omg.CORBA.Object o) {
		return narrow(o, false);
	}
	
	public static com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis unchecked_narrow(final org.omg.CORBA.Object o ) {
		return narrow( o, true );
	}
	
	/**
	 * A null object gives null. An object that already implements the interface is returned as it
	 * is. Otherwise, a checked narrow first asks the remote object, through _is_a, whether it
	 * supports this repository id, and throws BAD_PARAM if it does not. An unchecked narrow skips
	 * that round trip.
	 */
	private static com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis narrow(final org.omg.CORBA.Object o, boolean un) {
		if( o == null )
			return null;
		
		if( o instanceof com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis )
			return (com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis)o;
		
		if( !un && !o._is_a(com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisHelper.id()) )
			throw new org.omg.CORBA.BAD_PARAM();
		
		// The object must be an ObjectImpl. The new stub shares its delegate, so both refer to the
		// same remote object.
		org.omg.CORBA.portable.ObjectImpl obj = (org.omg.CORBA.portable.ObjectImpl) o;
		com.genexus.distributed.visibroker.interfaces._ICorbaApplicationServerSolisStub stub = new com.genexus.distributed.visibroker.interfaces._ICorbaApplicationServerSolisStub();
		stub._set_delegate(obj._get_delegate());
		return (com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis)stub;
	}
	
	public static com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis bind(org.omg.CORBA.ORB orb) {
		return bind(orb, null,null,null);
	}
	
	public static com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis bind(org.omg.CORBA.ORB orb, final java.lang.String name) {
		return bind(orb, name,null,null);
	}
	
	/**
	 * Only a VisiBroker ORB can bind. Any other ORB is rejected with BAD_PARAM. The name, host and
	 * options may all be null, as the shorter overloads pass them.
	 */
	public static com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis bind(org.omg.CORBA.ORB orb, final java.lang.String name, final java.lang.String host, final com.inprise.vbroker.CORBA.BindOptions options) {
		if (!(orb instanceof com.inprise.vbroker.CORBA.ORB))
			throw new org.omg.CORBA.BAD_PARAM();
		return narrow(((com.inprise.vbroker.CORBA.ORB)orb).bind(com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisHelper.id(),name,host,options), true);
	}
	
	public static com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis bind(org.omg.CORBA.ORB orb, final java.lang.String repositoryId, final byte[] object_key) {
		return bind(orb, repositoryId, object_key, null, null);
	}
	
	public static com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis bind(org.omg.CORBA.ORB orb, final java.lang.String repositoryId, final byte[] object_key, final java.lang.String host, final com.inprise.vbroker.CORBA.BindOptions options) {
		if ( !(orb instanceof com.inprise.vbroker.CORBA.ORB) )
			throw new org.omg.CORBA.BAD_PARAM();
		// Binding by object key uses the given repository id rather than id(), and the result is
		// still narrowed without a type check.
		return narrow(((com.inprise.vbroker.CORBA.ORB)orb).bind(repositoryId,object_key,host,options), true);
	}
	
	/**
	 * These instance methods let the helper itself act as a generic reader and writer.
	 * write_Object rejects any value that is not this interface with BAD_PARAM.
	 */
	public java.lang.Object read_Object( final org.omg.CORBA.portable.InputStream _is ) {
		return read(_is);
	}
	
	public void write_Object( final org.omg.CORBA.portable.OutputStream _os, final java.lang.Object _v) {
		if (!(_v instanceof com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis))
			throw new org.omg.CORBA.BAD_PARAM();
		write(_os,(com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis)_v);
	}
	
	public java.lang.String get_id() {
		return com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisHelper.id();
	}
	
	public org.omg.CORBA.TypeCode get_type() {
		return com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisHelper.type();
	}
	
	private static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }
	private static boolean _initializing = false;
	
	public static com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis read(final org.omg.CORBA.portable.InputStream _is) {
		// The stream builds the reference as this interface's stub class. The unchecked narrow
		// then returns it without a remote call.
		return narrow(_is.read_Object( com.genexus.distributed.visibroker.interfaces._ICorbaApplicationServerSolisStub.class ), true);
	}
	
	public static void write(final org.omg.CORBA.portable.OutputStream _os, final com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis _v) {
		// Only CORBA 2.3 output streams are accepted. A null reference is allowed, while a
		// non-null one has to be an ObjectImpl.
		if (!(_os instanceof org.omg.CORBA_2_3.portable.OutputStream))
			throw new org.omg.CORBA.BAD_PARAM();
		if (_v!=null && !(_v instanceof org.omg.CORBA.portable.ObjectImpl))
			throw new org.omg.CORBA.BAD_PARAM();
		_os.write_Object( (org.omg.CORBA.Object)_v);
	}
	
	public static void insert(final org.omg.CORBA.Any any, final com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis _v) {
		
		any.insert_Object(_v, type());
		
	}
	/**
	 * Unlike read, extraction uses the checked narrow, so a reference of the wrong remote type
	 * ends in BAD_PARAM.
	 */
	public static com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolis extract(final org.omg.CORBA.Any any) {
		return narrow(any.extract_Object());
	}
	
	/**
	 * Built once under a lock on TypeCode.class, as an interface TypeCode named
	 * "ICorbaApplicationServerSolis".
	 */
	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (_type == null) {
					
					_type = com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisHelper._orb().create_interface_tc(com.genexus.distributed.visibroker.interfaces.ICorbaApplicationServerSolisHelper.id(), "ICorbaApplicationServerSolis");
					
				}
			}
		}
		return _type;
	}
	
	public static java.lang.String id() {
		return "IDL:com/genexus/distributed/visibroker/interfaces/ICorbaApplicationServerSolis:1.0";
	}
	
}
