/*
 * AIR entry point: every createContext call, whatever the type passed, yields a new
 * AppsFlyerContext, while initialize and dispose do nothing.
 */
package com.appsflyer.adobeair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AppsFlyerExtension implements FREExtension {

    @Override
    public FREContext createContext(String contextType) {
        return new AppsFlyerContext();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }
}
