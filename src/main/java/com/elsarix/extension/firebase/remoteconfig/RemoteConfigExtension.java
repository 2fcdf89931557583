/*
 * Entry point the AIR runtime uses to create contexts: each createContext call builds a new
 * RemoteConfigContext and stores it in RemoteConfig.context, which dispose clears.
 */
package com.elsarix.extension.firebase.remoteconfig;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class RemoteConfigExtension implements FREExtension
{
    @Override
    public FREContext createContext (String contextType)
    {
		RemoteConfig.context = new RemoteConfigContext();
		return (FREContext) RemoteConfig.context;
    }

    @Override
    public void dispose ()
    {
		RemoteConfig.context = null;
    }

    @Override
    public void initialize ()
    {

    }
}
