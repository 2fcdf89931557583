/*
 * Returns RemoteConfig.VERSION to ActionScript as the string the tests check, and ignores the
 * arguments; if the FRE value cannot be created, the exception is logged and null is returned.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.RemoteConfig;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;

public class VersionFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
        FREObject result = null;
		try
		{
            result = FREObject.newObject( RemoteConfig.VERSION );
		}
		catch (Exception e)
		{
            Errors.handleException(context, e);
		}
		return result;
	} 
}
