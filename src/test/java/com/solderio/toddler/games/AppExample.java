/*
 * Runs all three extensions in one pass, playing the AIR runtime and printing each result: first
 * remote config with defaults, fetches and an update listener, then a purchase log, then a plain
 * and a salted group store. The context field is shared by call() and replaced by each section.
 * The main looper is idled after every call so that asynchronous status events print next to the
 * call that caused them. The activity is torn down only after every extension has finished.
 */
package com.solderio.toddler.games;

import android.content.Intent;
import android.os.Environment;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appsflyer.adobeair.AppsFlyerExtension;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.appgroupdefaults.controller.file.FileSharedPreferences;
import com.elsarix.extension.firebase.remoteconfig.RemoteConfigExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: does the AIR runtime's part. It launches the app from its launcher intent, creates each
 * extension and its context, calls their functions by name with ActionScript values, and prints each
 * result; status events show in the log as "I/StatusEvent: code level".
 * Run: mvn -q test -Dtest=AppExample -Dfirebase.remoteconfig.url=file:example/remoteconfig.json
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample
{
	private FREContext context;

	@Test
	public void run () throws Exception
	{
		// Sends Robolectric's log output to standard out, so status events print alongside the
		// results.
		ShadowLog.stream = System.out;
		// The package manager returns null when no launcher activity is declared, and the next
		// line would then throw.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage( "com.solderio.toddler.games" );
		System.out.println( "launching " + launch.getComponent().getClassName() );
		// setup takes the activity through create, start and resume.
		ActivityController<AIRAppEntry> app = Robolectric.buildActivity( AIRAppEntry.class, launch ).setup();

		remoteConfig();
		appsFlyer();
		appGroupDefaults();

		app.pause().stop().destroy();
	}

	private void remoteConfig () throws Exception
	{
		FREExtension extension = new RemoteConfigExtension();
		// Calls initialize before createContext, the order AIR uses.
		extension.initialize();
		context = extension.createContext( null );

		call( "isSupported" );
		call( "version" );
		call( "implementation" );
		// A minimumFetchInterval of 0 lets every fetch in this run reach the template.
		call( "setConfigSettings", FREObject.newObject( "{\"fetchTimeoutInSeconds\":10,\"minimumFetchInterval\":0}" ) );

		// ActionScript names the properties of the defaults, since FRE cannot list them.
		String[] names = { "welcome_message", "level_count", "speed", "sound_on" };
		FREObject value = FREObject.newObject( "Object", null );
		value.setProperty( names[0], FREObject.newObject( "Hello" ) );
		value.setProperty( names[1], FREObject.newObject( 12 ) );
		value.setProperty( names[2], FREObject.newObject( 1.5 ) );
		value.setProperty( names[3], FREObject.newObject( true ) );
		FREArray properties = FREArray.newArray( names.length );
		for (int i = 0; i < names.length; i++)
			properties.setObjectAt( i, FREObject.newObject( names[i] ) );
		FREObject defaults = FREObject.newObject( "Object", null );
		defaults.setProperty( "value", value );
		defaults.setProperty( "properties", properties );
		call( "setDefaults", defaults );
		// Before any fetch, the getters return the defaults.
		getters();

		// Listening starts before the fetch, so changed keys are reported by update events.
		call( "addEventListener", FREObject.newObject( "firebaseconfig:update" ) );
		call( "fetch" );
		call( "activate" );
		// After activate, the getters return fetched values wherever the template has them.
		getters();
		call( "fetchAndActivate" );
		FREObject info = call( "getInfo" );
		FREObject settings = info.getProperty( "settings" );
		// fetchTimestamp arrives as a Number of milliseconds and is cast to long only for
		// printing.
		System.out.println( "  info: fetchTimestamp=" + (long) info.getProperty( "fetchTimestamp" ).getAsDouble()
				+ " lastFetchStatus=" + info.getProperty( "lastFetchStatus" )
				+ " settings: fetchTimeoutInSeconds=" + settings.getProperty( "fetchTimeoutInSeconds" )
				+ " minimumFetchInterval=" + settings.getProperty( "minimumFetchInterval" ) );
		call( "removeEventListener", FREObject.newObject( "firebaseconfig:update" ) );

		// The context is disposed before its extension, the same order the tests use.
		context.dispose();
		extension.dispose();
	}

	private void getters () throws Exception
	{
		call( "getString", FREObject.newObject( "welcome_message" ) );
		call( "getInt", FREObject.newObject( "level_count" ) );
		call( "getDouble", FREObject.newObject( "speed" ) );
		call( "getBoolean", FREObject.newObject( "sound_on" ) );
		call( "getByteArray", FREObject.newObject( "welcome_message" ) );
		// An empty prefix lists every key.
		call( "getKeysByPrefix", FREObject.newObject( "" ) );
	}

	private void appsFlyer () throws Exception
	{
		FREExtension extension = new AppsFlyerExtension();
		extension.initialize();
		context = extension.createContext( null );
		// Six arguments in order: public key, signature, purchase data, price, currency, and
		// additional parameters as a JSON string.
		call( "validateAndLogInAppPurchase", FREObject.newObject( "publicKey" ), FREObject.newObject( "signature" ),
				FREObject.newObject( "{\"orderId\":\"order-1\"}" ), FREObject.newObject( "4.99" ),
				FREObject.newObject( "USD" ), FREObject.newObject( "{\"level\":\"3\",\"source\":\"shop\"}" ) );
		context.dispose();
		extension.dispose();
	}

	/** Plays the extension context that hands itself to FileSharedPreferences. */
	private void appGroupDefaults ()
	{
		// The store writes only when external storage reports mounted.
		ShadowEnvironment.setExternalStorageState( Environment.MEDIA_MOUNTED );
		AppGroupDefaultsContext extContext = new AppGroupDefaultsContext();
		// Without a salt the file holds plain JSON; the salted store below encrypts its file.
		store( new FileSharedPreferences( extContext, null, "group.example" ), "group.example" );
		store( new FileSharedPreferences( extContext, "example salt", "group.secure" ), "group.secure (salted)" );
	}

	private void store (FileSharedPreferences preferences, String name)
	{
		// Lets work the constructor queued on the main looper run before the store is used.
		ShadowLooper.idleMainLooper();
		System.out.println( name + ": isSupported -> " + preferences.isSupported() );
		System.out.println( name + ": setValue(player, Ada) -> " + preferences.setValue( "player", "Ada" ) );
		System.out.println( name + ": setValue(stars, 7) -> " + preferences.setValue( "stars", "7" ) );
		System.out.println( name + ": getValue(player) -> " + preferences.getValue( "player" ) );
		System.out.println( name + ": getValue(stars) -> " + preferences.getValue( "stars" ) );
		System.out.println( name + ": getKeys -> " + preferences.getKeys() );
		preferences.remove( "player" );
		System.out.println( name + ": after remove(player), getKeys -> " + preferences.getKeys() );
		preferences.removeAll();
		System.out.println( name + ": after removeAll, getKeys -> " + preferences.getKeys() );
		preferences.dispose();
	}

	private FREObject call (String name, FREObject... args) throws Exception
	{
		FREObject result = context.getFunctions().get( name ).call( context, args );
		ShadowLooper.idleMainLooper();
		System.out.println( "  " + name + " -> " + show( result ) );
		return result;
	}

	/**
	 * Shows a ByteArray's bytes as text, an Array's elements as strings, and anything else through
	 * String.valueOf, which prints "null" for a failed call.
	 */
	private static String show (FREObject result) throws Exception
	{
		if (result instanceof FREByteArray)
		{
			FREByteArray bytes = (FREByteArray) result;
			bytes.acquire();
			// Reads getLength bytes from the buffer's backing array while the ByteArray is
			// acquired, and releases it right after.
			String text = new String( bytes.getBytes().array(), 0, (int) bytes.getLength() );
			bytes.release();
			return "ByteArray \"" + text + "\"";
		}
		if (result instanceof FREArray)
		{
			List<String> elements = new ArrayList<>();
			for (long i = 0; i < ((FREArray) result).getLength(); i++)
				elements.add( ((FREArray) result).getObjectAt( i ).getAsString() );
			return elements.toString();
		}
		return String.valueOf( result );
	}

	/**
	 * Serves as both the FRE context and the IExtensionContext; getActivity is inherited from
	 * FREContext, no functions are registered, and events go out as AIR status events that
	 * Robolectric logs under StatusEvent.
	 */
	private static class AppGroupDefaultsContext extends FREContext implements IExtensionContext
	{
		@Override
		public Map<String, FREFunction> getFunctions ()
		{
			return Map.of();
		}

		@Override
		public void dispose ()
		{
		}

		@Override
		public void dispatchEvent (String eventName, String eventData)
		{
			dispatchStatusEventAsync( eventName, eventData );
		}
	}
}
