/*
 * Asks the context's controller to fetch and then activate remote config, and returns its result
 * wrapped as a runtime object. Any exception is passed to the error handler with the context, and
 * null is returned.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.RemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;

public class FetchAndActivateFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
        FREObject result = null;
		try
		{
            RemoteConfigContext ctx = (RemoteConfigContext) context;

            result = FREObject.newObject( ctx.controller().fetchAndActivate() );
		}
		catch (Exception e)
		{
            Errors.handleException(context, e);
		}
		return result;
	} 
}
