/*
 * Reads a config key from the first argument, asks the controller for its boolean value and
 * returns that value wrapped for the runtime. A missing argument or any other exception goes to
 * the error handler with the context, and null is returned.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.RemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;

public class GetBooleanFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
        FREObject result = null;
		try
		{
		    RemoteConfigContext ctx = (RemoteConfigContext) context;

            final String key = args[0].getAsString();

            result = FREObject.newObject( ctx.controller().getBoolean( key ) );
		}
		catch (Exception e)
		{
            Errors.handleException(context, e);
		}
		return result;
	} 
}
