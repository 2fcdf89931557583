/*
 * Passes the settings JSON from ActionScript to the context's controller and returns its boolean
 * answer; any failure, from the cast to the parse, is logged and gives null.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.RemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;

import org.json.JSONObject;

public class SetConfigSettingsFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
        FREObject result = null;
		try
		{
		    // With no argument, args[0] throws and the caller gets null, as the tests expect;
		    // malformed JSON throws JSONException and ends the same way.
		    RemoteConfigContext ctx = (RemoteConfigContext) context;

            // The settings are the first argument, as a JSON string.
            JSONObject settings = new JSONObject( args[0].getAsString() );

            result = FREObject.newObject( ctx.controller().setConfigSettings( settings ) );
		}
		catch (Exception e)
		{
            Errors.handleException(context, e);
		}
		return result;
	} 
}
