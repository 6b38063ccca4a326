/*
 * Static marshalling support for the application-server exception. read and write define the wire
 * form: the repository id string followed by msg. insert and extract move the exception into and
 * out of a CORBA Any through the holder. type builds the exception TypeCode once and caches it. id
 * supplies the repository id that read checks and the exception constructors use.
 */
package com.genexus.distributed.visibroker.interfaces;

public final class GXCorbaApplicationServerExceptionHelper {
	
	private static org.omg.CORBA.TypeCode _type = null;
	/**
	 * Calling ORB.init() with no arguments returns the default singleton ORB, which is used here
	 * only to build TypeCodes.
	 */
	private static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }
	private static boolean _initializing = false;
	
	public static com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException read(org.omg.CORBA.portable.InputStream _is) {
		// The first string on the stream has to be this exception's repository id. Any other id
		// makes the read fail with MARSHAL before msg is read.
		if (!_is.read_string().equals(com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHelper.id())) 
			throw new org.omg.CORBA.MARSHAL("Mismatched repository id");
		
		com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException _v = new com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException();
		_v.msg = ((java.lang.String)_is.read_string());
		return _v;
	}
	
	public static void write(org.omg.CORBA.portable.OutputStream _os, com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException _v) {
		_os.write_string(com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHelper.id());
		
		// Writes in the same order that read expects: the id first, then msg.
		_os.write_string(_v.msg);
	}
	
	public static void insert(org.omg.CORBA.Any any, com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException _v) {
		
		any.insert_Streamable( new com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHolder(_v));
	}
	
	public static com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerException extract(org.omg.CORBA.Any any) {
		// A VisiBroker Any gives back the Streamable directly through a holder. Any other Any is
		// decoded from its input stream, which must begin with the repository id.
		if (any instanceof com.inprise.vbroker.CORBA.Any) {
			com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHolder _h = new com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHolder();
			((com.inprise.vbroker.CORBA.Any)any).extract_Streamable(_h);
			return _h.value;
		} else {
			
			return com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHelper.read(any.create_input_stream());
		}
	}
	public static org.omg.CORBA.TypeCode type() {
		// The TypeCode is built lazily. The check is repeated inside a lock on TypeCode.class, so
		// that concurrent first callers build it only once.
		if (_type == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (_type == null) {
					
					// Describes the exception as a struct with a single member, "msg", of the
					// primitive string TypeCode.
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[1];
					_members0[0] = new org.omg.CORBA.StructMember("msg",
						com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHelper._orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string), 
						null);
					_type = com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHelper._orb().create_exception_tc(com.genexus.distributed.visibroker.interfaces.GXCorbaApplicationServerExceptionHelper.id(), "GXCorbaApplicationServerException", _members0);
					
				}
			}
		}
		return _type;
	}
	
	public static java.lang.String id() {
		return "IDL:com/genexus/distributed/visibroker/interfaces/GXCorbaApplicationServerException:1.0";
	}
	
}
