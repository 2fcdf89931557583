/*
 * Exposes one function to ActionScript by name, validateAndLogInAppPurchase; getFunctions builds a
 * fresh map on every call, and the context keeps no state, so dispose releases nothing.
 */
package com.appsflyer.adobeair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.appsflyer.adobeair.functions.ValidateAndLogInAppPurchaseFunction;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerContext extends FREContext {

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put("validateAndLogInAppPurchase", new ValidateAndLogInAppPurchaseFunction());
        return functions;
    }

    @Override
    public void dispose() {
    }
}
