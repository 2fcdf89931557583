/*
 * Reads an event type string from the first argument and unregisters it with the context's
 * controller. The function always returns null; any failure, including a missing argument, goes to
 * the error handler without the context.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.RemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;

public class RemoveEventListenerFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
		    RemoteConfigContext ctx = (RemoteConfigContext) context;

            final String eventType = args[0].getAsString();

            ctx.controller().removeEventListener( eventType );
		}
		catch (Exception e)
		{
            Errors.handleException( e );
		}
		return null;
	} 
}
