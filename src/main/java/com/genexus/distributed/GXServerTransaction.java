/*
 * Base for server-side transaction objects that a client drives through execute_r. Each request
 * starts with a mode byte that picks a hook, for example saving, deleting, navigating or fetching.
 * Before the hook runs, the request reads either the form data with getData or the key with
 * getKey. The per-request message, error and focus state is reset at the start, and set_caption
 * runs after the hook. Unless the request is a cleanup, sendData packs the reply.
 */
package com.genexus.distributed;

import com.genexus.Application;
import com.genexus.DefaultErrorHandler;
import com.genexus.GXParameterPacker;
import com.genexus.GXParameterUnpacker;
import com.genexus.GXTransactionMethods;
import com.genexus.IErrorHandler;
import com.genexus.IGetSubfileElement;
import com.genexus.LocalUtil;
import com.genexus.ModelContext;
import com.genexus.ui.GXSubfileElement;

public abstract class GXServerTransaction implements IRemoteProcedureWrapper, GXTransactionMethods, IGetSubfileElement, IErrorHandler
{
	public String GX_FocusControl = "";
	public LocalUtil localUtil;

	public String msgStatus = "";
	public String errorMsg = "";
	public String msgMsg = "";
    public ModelContext context;
	public int remoteHandle;
    public boolean cleanedUp = false;
	protected String location;
	private boolean keepFocus = false;
	public boolean loopOnce = false;
    protected boolean exitExecuted = false;
	static int transacctionRequestNumber = 0;

	public String Gx_mode="   ";
	public int AnyError=0;
    protected int sanomodError=0;

	/**
	 * initialize is called from this constructor, so a subclass override runs before that
	 * subclass's field initializers and constructor body.
	 */
	public GXServerTransaction(int handle, ModelContext context, String ApplicationLocation)
    {
        this.remoteHandle = handle;
		this.context = context;
		location = ApplicationLocation;
        // The local formatting utility comes from the connection manager's user information for
        // this handle, so the handle must already exist.
        localUtil = Application.getConnectionManager().getUserInformation(remoteHandle).getLocalUtil();
		initialize();
	}

	public void VariablesToControls()
    {
    }


	protected void setFocusNext(){};


	public void keepFocus()
	{
		this.keepFocus = true;
	}

	/**
	 * Only the first candidate in a request is kept: after setNextFocus("A") and
	 * setNextFocus("B"), GX_FocusControl is "A". After keepFocus(), no candidate is stored.
	 */
	protected void setNextFocus(String nextControl)
	{
		if(GX_FocusControl.equals("") && !keepFocus)
			GX_FocusControl = nextControl;
	}



	protected abstract void initialize();
	protected void cleanup(){};


	protected abstract void sendData(GXParameterPacker p);
	protected abstract void getData(GXParameterUnpacker p);
	protected abstract void getKey(GXParameterUnpacker p);

	protected abstract void btn_get();
	protected abstract void btn_enter();
	protected abstract void btn_last();
	protected abstract void btn_first();
	protected abstract void btn_next();
	protected abstract void btn_previous();
	protected abstract void delete();

	protected abstract void getByPrimaryKey();
	protected abstract void getEqualNoModal();

	protected abstract void standaloneNotModal();
	protected abstract void standaloneModal();
	protected abstract void standaloneStartupServer();


	protected void btn_back(){};
	protected void afterLevel(){};

 	/**
 	 * Decodes one request and returns the packed reply. An unrecognized mode runs no hook, but
 	 * set_caption and sendData still run.
 	 */
 	public byte[] execute_r(byte[] parameters)
	{
		GXParameterUnpacker p = new GXParameterUnpacker(parameters);
		GXParameterPacker o = new GXParameterPacker();
		boolean sendPackage = true;
		// Message, error and focus state carry over between calls on the same object, so they are
		// cleared here before each request.
		msgStatus = "";
		errorMsg = "" ;
		msgMsg = "";
		AnyError=0;
		GX_FocusControl = "";
		keepFocus 	= false;
		loopOnce	= false;

		byte mode = p.readByte();

		// Counted for every request, including cleanup and unrecognized modes.
		transacctionRequestNumber++;
		switch(mode)
		{
			// Transaction
			// -----------
			case 5:
				getData(p);
				btn_enter();
				break;
			case 12:
				getKey(p);
				btn_get();
				break;

			// Delete
			case 6:
				getData(p);
				delete();
				break;

			// Standalone
			// ----------
			case 13:
				getData(p);
				standaloneModal();
				break;
			case 10:
				getData(p);
				standaloneNotModal();
				break;
			case 7:
				getData(p);
				standaloneStartupServer();
				break;

			// Navegacion sobre registros
			// --------------------------
			case 1:
				// Modes 1 and 4 read nothing beyond the mode byte.
				btn_first();
				break;
			case 4:
				btn_last();
				break;
			case 3:
				getKey(p);
				btn_next();
				break;
			case 11:
				getKey(p);
				btn_previous();
				break;
			case 2 :
				getKey(p);
				btn_back();
				break;

			// Obtencíon de registros
			// ----------------------
			case 8:
				getKey(p);
				getByPrimaryKey();
				break;
			case 9:
				getKey(p);
				getEqualNoModal();
				break;

			// Others
			// ------
			case 20:
				getData(p);
				afterLevel();
				break;
			// Cleanup skips sendData, so the reply holds only what an empty packer produces.
			case 30 :
				cleanup();
				sendPackage = false;
				break;
		}

        // Runs for every mode, including cleanup, before the reply is packed.
        set_caption();
		if (sendPackage)
			sendData(o);

		return o.toByteArray();
	}

	protected void set_caption()
    {
    }

 	/**
 	 * Any control id is rejected unless a subclass overrides this method.
 	 */
 	public GXSubfileElement getSubfileElement(int controlID)
	{
		throw new IllegalArgumentException();
	}

	public void release()
    {
	}

    /**
     * Delegates to a new DefaultErrorHandler bound to this transaction's context and handle.
     */
    public void handleError()
    {
        (new DefaultErrorHandler()).handleError(context, remoteHandle);
    }

    protected void GXExit()
    {
	}


    public static int getTransacctionRequestNumber()
    {
        return transacctionRequestNumber;
    }

}
