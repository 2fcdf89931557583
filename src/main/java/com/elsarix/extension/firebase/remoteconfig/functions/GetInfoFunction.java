/*
 * Builds a plain runtime Object from the controller's remote config info. The object holds the
 * fetch timestamp, the last fetch status and a nested settings object. The settings object carries
 * the fetch timeout and the minimum fetch interval, both in seconds. Any exception while the
 * objects are built goes to the error handler with the context.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.RemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

public class GetInfoFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            RemoteConfigContext ctx = (RemoteConfigContext) context;
            FirebaseRemoteConfigInfo info = ctx.controller().getInfo();

            // The nested settings object is filled in first, so it can be attached to the result
            // as a single property at the end.
            FREObject settings = FREObject.newObject( "Object", null );
            settings.setProperty( "fetchTimeoutInSeconds", FREObject.newObject( info.getConfigSettings().getFetchTimeoutInSeconds() )  );
            settings.setProperty( "minimumFetchInterval",  FREObject.newObject( info.getConfigSettings().getMinimumFetchIntervalInSeconds() )  );

            result = FREObject.newObject( "Object", null );
            // Firebase reports the fetch time in milliseconds since the epoch.
            result.setProperty("fetchTimestamp", FREObject.newObject( info.getFetchTimeMillis() ) );
            result.setProperty("lastFetchStatus",FREObject.newObject( info.getLastFetchStatus() ) );
            result.setProperty("settings", settings);
        }
        catch (Exception e)
        {
            Errors.handleException(context, e);
        }
        return result;
    }
}
