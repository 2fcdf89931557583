/*
 * Calls the purchase function through the context the extension creates, then checks the single
 * line it logs under tag AppsFlyer, which holds the purchase fields and the parsed extra
 * parameters.
 */
package com.appsflyer.adobeair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.solderio.toddler.games.AIRAppEntry;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ValidateAndLogInAppPurchaseTest
{
	private String purchase (String additionalJson)
	{
		// Sets up the app's entry activity before the context is created and the function is
		// called.
		Robolectric.buildActivity( AIRAppEntry.class ).setup();
		FREContext context = new AppsFlyerExtension().createContext( null );
		context.getFunctions().get( "validateAndLogInAppPurchase" ).call( context, new FREObject[] {
				FREObject.newObject( "key" ), FREObject.newObject( "sig" ), FREObject.newObject( "data" ),
				FREObject.newObject( "0.99" ), FREObject.newObject( "EUR" ), FREObject.newObject( additionalJson ) } );
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag( "AppsFlyer" );
		// Exactly one line must be logged, so an extra message or a repeated call fails both
		// tests.
		assertEquals( 1, logs.size() );
		return logs.get( 0 ).msg;
	}

	@Test
	public void purchaseReachesAppsFlyerWithTheAdditionalParameters ()
	{
		String logged = purchase( "{\"level\":3,\"source\":\"shop\"}" );
		// The five purchase arguments must appear in order, space-separated, as name=value pairs.
		assertTrue( logged, logged.contains( "publicKey=key signature=sig purchaseData=data price=0.99 currency=EUR" ) );
		assertTrue( logged, logged.contains( "level=3" ) && logged.contains( "source=shop" ) );
	}

	@Test
	public void malformedAdditionalJsonStillMakesTheCallWithoutParameters ()
	{
		// "{level" is not valid JSON, yet the call is still made, and its parameters are logged as
		// the empty map {}.
		assertTrue( purchase( "{level" ).endsWith( "currency=EUR parameters={}" ) );
	}
}
