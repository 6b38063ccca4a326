package com.genexus.distributed.visibroker.interfaces;

import com.inprise.vbroker.CORBA.portable.ObjectImpl;

/**
 * Client-side proxy for IGXRemoteCorba; same remote-or-collocated retry loop as the data store
 * stub, but no operation declares a user exception.
 */
public class _IGXRemoteCorbaStub extends ObjectImpl implements com.genexus.distributed.visibroker.interfaces.IGXRemoteCorba
 {

	public final static java.lang.Class _opsClass = com.genexus.distributed.visibroker.interfaces.IGXRemoteCorbaOperations.class;

	/**
	 * The repository ID for this class
	 */
	private static String __ids[] = { "IDL:com/genexus/distributed/visibroker/interfaces/IGXRemoteCorba:1.0" };

	/**
	 * Returns a String[] containing all of the repository IDs supported by this class
	 * 
	 * @return java.lang.String[]
	 */
	public java.lang.String[] _ids() {
		return __ids;
	}

	/**
	 * Calls execute on the remote object, or directly on the servant when it is collocated.
	 *
	 * @param _inputs
	 *          The input data
	 *
	 * @return byte[]
	 */
	public byte[] execute(byte[] _inputs) {
		// Save the result variable
		byte[] result = null;

		// Repeats only after a RemarshalException or when no collocated servant is handed out.
		while (true) {
			if (!(this._is_local())) {
				org.omg.CORBA.portable.InputStream in = null;

				org.omg.CORBA.portable.OutputStream out = null;
				try {
					out = this._request("execute", true);

					bytearrayHelper.write(out, _inputs);

					in = this._invoke(out);

					result = bytearrayHelper.read(in);
					break;

				} catch (org.omg.CORBA.portable.ApplicationException ex) {
					ex.getInputStream();

					String id = ex.getId();

					// No user exceptions are declared, so every one arrives as UNKNOWN with its
					// repository id.
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + id);
				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					// The ORB asked for the request to be sent again; loop back and rebuild it.
					; // fall through
				} finally {
					// Releases this attempt's reply even on retry; in stays null if _invoke never
					// returned.
					this._releaseReply(in);
				}
			}

			else {
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("execute", _opsClass);
				// No servant available locally this time; loop and try again.
				if (so == null)
					continue;

				com.genexus.distributed.visibroker.interfaces.IGXRemoteCorbaOperations servant = (com.genexus.distributed.visibroker.interfaces.IGXRemoteCorbaOperations) so.servant;

				try {
					result = servant.execute(_inputs);
					break;
				} finally {
					this._servant_postinvoke(so);
				}

			}

		} // retry until the call goes through

		return result;
	}

	/**
	 * Calls release on the remote object, or directly on the servant when it is collocated.
	 *
	 */
	public void release() {

		while (true) {
			if (!(this._is_local())) {
				org.omg.CORBA.portable.InputStream in = null;

				org.omg.CORBA.portable.OutputStream out = null;
				try {
					out = this._request("release", true);

					in = this._invoke(out);

					break;

				} catch (org.omg.CORBA.portable.ApplicationException ex) {
					ex.getInputStream();

					String id = ex.getId();

					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + id);
				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					; // fall through
				} finally {
					this._releaseReply(in);
				}
			}

			else {
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("release", _opsClass);
				if (so == null)
					continue;

				com.genexus.distributed.visibroker.interfaces.IGXRemoteCorbaOperations servant = (com.genexus.distributed.visibroker.interfaces.IGXRemoteCorbaOperations) so.servant;

				try {
					servant.release();
					break;
				} finally {
					// Always paired with the successful preinvoke, even if the servant throws.
					this._servant_postinvoke(so);
				}

			}

		} // retry until the call goes through
	}

}
