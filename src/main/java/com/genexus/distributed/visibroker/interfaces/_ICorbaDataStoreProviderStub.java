package com.genexus.distributed.visibroker.interfaces;

import com.inprise.vbroker.CORBA.portable.ObjectImpl;

/**
 * Client-side proxy for ICorbaDataStoreProvider; each operation either marshals a remote request
 * or calls the collocated servant directly, looping until one path completes.
 */
public class _ICorbaDataStoreProviderStub extends ObjectImpl implements com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProvider
 {

	/**
	 * Passed to _servant_preinvoke so the ORB can check that a collocated servant implements these
	 * operations before it is cast.
	 */
	public final static java.lang.Class _opsClass = com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderOperations.class;

	/**
	 * The repository ID for this class
	 */
	private static String __ids[] = { "IDL:com/genexus/distributed/visibroker/interfaces/ICorbaDataStoreProvider:1.0" };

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
	public byte[] execute(byte[] _inputs) throws GXCorbaApplicationServerException {
		// Save the result variable
		byte[] result = null;

		// Loops only when a remote call gets a RemarshalException or no local servant is handed
		// out; every other path breaks or throws.
		while (true) {
			if (!(this._is_local())) {
				org.omg.CORBA.portable.InputStream in = null;

				org.omg.CORBA.portable.OutputStream out = null;
				try {
					// The true flag asks for a reply, so _invoke blocks until the result or an
					// exception comes back.
					out = this._request("execute", true);

					// Writes a length prefix then the bytes; a null _inputs fails here with a
					// NullPointerException before anything is sent.
					bytearrayHelper.write(out, _inputs);

					in = this._invoke(out);

					result = bytearrayHelper.read(in);
					break;

				} catch (org.omg.CORBA.portable.ApplicationException ex) {
					// The stream is read again below when the exception is decoded.
					ex.getInputStream();

					String id = ex.getId();

					// Only the declared GXCorbaApplicationServerException is rebuilt from the
					// reply; any other user exception id becomes UNKNOWN carrying that id.
					if (id.equals(GXCorbaApplicationServerExceptionHelper.id())) {
						throw GXCorbaApplicationServerExceptionHelper.read(ex.getInputStream());
					} else {
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + id);
					}
				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					// Remarshal means the ORB wants the request sent again, so the loop repeats
					// with a fresh request.
					; // fall through
				} finally {
					// Runs on every exit, including a retry, so each attempt's reply stream is
					// given back; in is still null if the failure came before _invoke.
					this._releaseReply(in);
				}
			}

			else {
				// A null result means the servant is not available locally for this call, and the
				// loop retries, possibly taking the remote path.
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("execute", _opsClass);
				if (so == null)
					continue;

				com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderOperations servant = (com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderOperations) so.servant;

				try {
					result = servant.execute(_inputs);
					break;
				} finally {
					// Must pair with the successful preinvoke even when the servant throws.
					this._servant_postinvoke(so);
				}

			}

		} // retry until the call goes through

		return result;
	}

	/**
	 * Calls readNext on the remote object, or directly on the servant when it is collocated.
	 *
	 * @param cursor
	 *          The cursor to read from
	 *
	 * @return byte[]
	 */
	public byte[] readNext(int cursor) throws GXCorbaApplicationServerException {
		// Save the result variable
		byte[] result = null;

		while (true) {
			if (!(this._is_local())) {
				org.omg.CORBA.portable.InputStream in = null;

				org.omg.CORBA.portable.OutputStream out = null;
				try {
					out = this._request("readNext", true);

					// The int goes out as a CORBA long, which is 32 bits.
					out.write_long(cursor);

					in = this._invoke(out);

					result = bytearrayHelper.read(in);
					break;

				} catch (org.omg.CORBA.portable.ApplicationException ex) {
					ex.getInputStream();

					String id = ex.getId();

					if (id.equals(GXCorbaApplicationServerExceptionHelper.id())) {
						throw GXCorbaApplicationServerExceptionHelper.read(ex.getInputStream());
					} else {
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + id);
					}
				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					; // fall through
				} finally {
					this._releaseReply(in);
				}
			}

			else {
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("readNext", _opsClass);
				if (so == null)
					continue;

				com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderOperations servant = (com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderOperations) so.servant;

				try {
					result = servant.readNext(cursor);
					break;
				} finally {
					this._servant_postinvoke(so);
				}

			}

		} // retry until the call goes through

		return result;
	}

	/**
	 * Calls close on the remote object, or directly on the servant when it is collocated.
	 *
	 * @param cursor
	 *          The cursor to close
	 *
	 */
	public void close(int cursor) throws GXCorbaApplicationServerException {

		while (true) {
			if (!(this._is_local())) {
				org.omg.CORBA.portable.InputStream in = null;

				org.omg.CORBA.portable.OutputStream out = null;
				try {
					out = this._request("close", true);

					out.write_long(cursor);

					in = this._invoke(out);

					// No result is read, but the reply is still awaited so server exceptions reach
					// the caller.
					break;

				} catch (org.omg.CORBA.portable.ApplicationException ex) {
					ex.getInputStream();

					String id = ex.getId();

					if (id.equals(GXCorbaApplicationServerExceptionHelper.id())) {
						throw GXCorbaApplicationServerExceptionHelper.read(ex.getInputStream());
					} else {
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + id);
					}
				} catch (org.omg.CORBA.portable.RemarshalException ex) {
					; // fall through
				} finally {
					this._releaseReply(in);
				}
			}

			else {
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("close", _opsClass);
				if (so == null)
					continue;

				com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderOperations servant = (com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderOperations) so.servant;

				try {
					servant.close(cursor);
					break;
				} finally {
					this._servant_postinvoke(so);
				}

			}

		} // retry until the call goes through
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

					// release declares no user exceptions, so any user exception reply is reported
					// as UNKNOWN.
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

				com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderOperations servant = (com.genexus.distributed.visibroker.interfaces.ICorbaDataStoreProviderOperations) so.servant;

				try {
					servant.release();
					break;
				} finally {
					this._servant_postinvoke(so);
				}

			}

		} // retry until the call goes through
	}

}
