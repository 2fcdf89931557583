/*
 * Converts the first argument, a runtime object with properties, into a Java map of key to value.
 * It passes that map to the controller as the config defaults and returns the controller's result
 * wrapped for the runtime.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.RemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;
import com.elsarix.extension.firebase.remoteconfig.util.ObjectTypeUtils;

import java.util.Map;

public class SetDefaultsFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
        FREObject result = null;
		try
		{
		    RemoteConfigContext ctx = (RemoteConfigContext) context;

            // The cast checks only that the value is a Map; anything else throws
            // ClassCastException, which goes to the error handler.
            Map<String,Object> defaults = (Map<String,Object>) ObjectTypeUtils.valueFromValueWithProperties( args[0] );
            result = FREObject.newObject( ctx.controller().setDefaults( defaults ) );
		}
		catch (Exception e)
		{
            Errors.handleException(context, e);
		}
		return result;
	} 
}
