package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Plain stand-in for the AppsFlyer SDK: it logs the purchase and its parameters under the tag
 * "AppsFlyer". It validates nothing and never reports a purchase as valid.
 */
public class AppsFlyerLib
{
	private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

	public static AppsFlyerLib getInstance ()
	{
		return INSTANCE;
	}

	public void validateAndLogInAppPurchase (Context context, String publicKey, String signature, String purchaseData,
			String price, String currency, Map<String, String> additionalParameters)
	{
		Log.i( "AppsFlyer", "validateAndLogInAppPurchase: publicKey=" + publicKey + " signature=" + signature
				+ " purchaseData=" + purchaseData + " price=" + price + " currency=" + currency
				+ " parameters=" + additionalParameters );
	}
}
