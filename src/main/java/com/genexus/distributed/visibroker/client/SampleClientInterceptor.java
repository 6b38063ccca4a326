/*
 * A VisiBroker client request interceptor that follows each request on a bound object. Before
 * marshalling, it stores its id string in the request closure and builds a message with the
 * operation name and request id. It builds similar messages after the reply and when an exception
 * occurs. Every hook casts the closure to ExtendedClosure to read reqInfo.request_id, so a closure
 * of any other type raises ClassCastException.
 */
package com.genexus.distributed.visibroker.client;

import com.genexus.GXutil;
import com.inprise.vbroker.CORBA.portable.InputStream;
import com.inprise.vbroker.CORBA.portable.OutputStream;
import com.inprise.vbroker.IOP.ServiceContext;
import com.inprise.vbroker.IOP.ServiceContextListHolder;
import com.inprise.vbroker.interceptor.ClientRequestInterceptor;
import com.inprise.vbroker.interceptor.Closure;
import com.inprise.vbroker.interceptor.ExtendedClosure;

import java.util.Date;
import java.util.GregorianCalendar;

import org.omg.CORBA.Environment;

public class SampleClientInterceptor implements ClientRequestInterceptor{

	private String _id = null;

	public SampleClientInterceptor(String id) {
		super();
		_id = id;
	}

	public void preinvoke_premarshal(org.omg.CORBA.Object target, String operation, ServiceContextListHolder svcctx, Closure closure) {
		// A new String copy is stored, so each request's closure holds its own instance of the id.
		closure.object = new String(_id);

		log("preinvoke => " + operation + ": RequestInfo = " + ((ExtendedClosure)closure).reqInfo.request_id);
	}

	private void log(String str)
	{
		// Reads the current time of day and pads hours, minutes and seconds to two places each
		// with GXutil.padstr.
		GregorianCalendar cl = new GregorianCalendar();
		cl.setTime(new Date(System.currentTimeMillis()));
		String timeStr = GXutil.padstr(cl.get(cl.HOUR_OF_DAY), 2) + ":" +
						GXutil.padstr(cl.get(cl.MINUTE), 2) + ":" +
						GXutil.padstr(cl.get(cl.SECOND), 2);

	}
	public void preinvoke_postmarshal(org.omg.CORBA.Object target, OutputStream ostream, Closure closure) {
	}

	public void postinvoke(org.omg.CORBA.Object target, ServiceContext svcctx[], InputStream istream, Environment env, Closure closure) {
		log("post invoke => RequestInfo = " + ((ExtendedClosure)closure).reqInfo.request_id);
	}

	public void exception_occurred(org.omg.CORBA.Object target, Environment env, Closure closure) {
		log("exception_occured => RequestInfo = " + ((ExtendedClosure)closure).reqInfo.request_id);
	}

}
