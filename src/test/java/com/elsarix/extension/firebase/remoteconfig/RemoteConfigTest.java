/*
 * Drives the remote config extension end to end: functions are looked up by name on the created
 * context, fetch templates are served from temporary files named in a system property, and status
 * events are read back from Robolectric's log under tag StatusEvent.
 */
package com.elsarix.extension.firebase.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Each function is called by name through the context the extension creates, as AIR does. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final RemoteConfigExtension extension = new RemoteConfigExtension();
	private FREContext context;

	@Before
	public void createContext ()
	{
		context = extension.createContext( null );
		// Firebase keeps its state for the process: let every fetch read the template.
		call( "setConfigSettings", FREObject.newObject( "{\"minimumFetchInterval\":0}" ) );
	}

	@After
	public void dispose ()
	{
		context.dispose();
		extension.dispose();
	}

	private FREObject call (String name, FREObject... args)
	{
		// A name the context does not register gives null from the map and a NullPointerException,
		// so the test fails at once.
		return context.getFunctions().get( name ).call( context, args );
	}

	private FREObject call (String name, String arg)
	{
		return call( name, FREObject.newObject( arg ) );
	}

	private void serve (String template) throws Exception
	{
		File file = folder.newFile();
		Files.writeString( file.toPath(), template );
		// Points the fetch at the file through this system property, which stays set for later
		// tests until one clears it.
		System.setProperty( "firebase.remoteconfig.url", file.toURI().toString() );
	}

	private List<String> events ()
	{
		// Status events arrive asynchronously, so the looper is idled first; the log is cleared
		// after reading, so each call returns only the events since the previous call.
		ShadowLooper.idleMainLooper();
		List<String> events = ShadowLog.getLogsForTag( "StatusEvent" ).stream().map( log -> log.msg ).collect( Collectors.toList() );
		ShadowLog.clear();
		return events;
	}

	private FREObject info (String property)
	{
		// getInfo returns an object with fetchTimestamp, lastFetchStatus and a settings object.
		return call( "getInfo" ).getProperty( property );
	}

	private double setting (String name) throws Exception
	{
		return info( "settings" ).getProperty( name ).getAsDouble();
	}

	@Test
	public void extensionSharesItsContextWithEveryFunctionUntilDisposed ()
	{
		// The extension publishes the context it created in a static field that the functions
		// share.
		assertSame( context, RemoteConfig.context );
		// The exact set of registered names, so any function that is added or renamed must be
		// updated here as well.
		assertEquals( Set.of( "isSupported", "version", "implementation", "setConfigSettings", "setDefaults",
				"getKeysByPrefix", "getBoolean", "getByteArray", "getDouble", "getInt", "getString", "fetchAndActivate",
				"fetch", "activate", "getInfo", "addEventListener", "removeEventListener" ), context.getFunctions().keySet() );
		extension.dispose();
		assertNull( RemoteConfig.context );
	}

	@Test
	public void describesItself () throws Exception
	{
		assertTrue( call( "isSupported" ).getAsBool() );
		assertEquals( "1.0", call( "version" ).getAsString() );
		assertEquals( "Android", call( "implementation" ).getAsString() );
	}

	@Test
	public void settingsShowInInfoAndANonNumericSettingAppliesNone () throws Exception
	{
		assertTrue( call( "setConfigSettings", "{\"fetchTimeoutInSeconds\":5,\"minimumFetchInterval\":0}" ).getAsBool() );
		assertEquals( 5, setting( "fetchTimeoutInSeconds" ), 0 );
		assertEquals( 0, setting( "minimumFetchInterval" ), 0 );

		// A non-numeric timeout makes the whole call return false, and minimumFetchInterval stays
		// 0 instead of becoming 9, so the settings are applied all together or not at all.
		assertFalse( call( "setConfigSettings", "{\"fetchTimeoutInSeconds\":\"soon\",\"minimumFetchInterval\":9}" ).getAsBool() );
		assertEquals( 0, setting( "minimumFetchInterval" ), 0 );
	}

	@Test
	public void defaultsReachEveryGetter () throws Exception
	{
		// Builds the {value, properties} pair that ObjectTypeUtils reads: value carries the
		// defaults and properties names them.
		FREObject value = FREObject.newObject( "Object", null );
		value.setProperty( "default_string", FREObject.newObject( "text" ) );
		value.setProperty( "default_int", FREObject.newObject( 42 ) );
		value.setProperty( "default_number", FREObject.newObject( 2.5 ) );
		value.setProperty( "default_boolean", FREObject.newObject( true ) );
		FREArray properties = FREArray.newArray( 4 );
		properties.setObjectAt( 0, FREObject.newObject( "default_string" ) );
		properties.setObjectAt( 1, FREObject.newObject( "default_int" ) );
		properties.setObjectAt( 2, FREObject.newObject( "default_number" ) );
		properties.setObjectAt( 3, FREObject.newObject( "default_boolean" ) );
		FREObject defaults = FREObject.newObject( "Object", null );
		defaults.setProperty( "value", value );
		defaults.setProperty( "properties", properties );

		assertTrue( call( "setDefaults", defaults ).getAsBool() );
		assertEquals( "text", call( "getString", "default_string" ).getAsString() );
		assertEquals( 42, call( "getInt", "default_int" ).getAsInt() );
		assertEquals( 2.5, call( "getDouble", "default_number" ).getAsDouble(), 0 );
		assertTrue( call( "getBoolean", "default_boolean" ).getAsBool() );
		// getByteArray returns the string's UTF-8 bytes; the ByteArray must be acquired before it
		// is read and released afterwards.
		FREByteArray bytes = (FREByteArray) call( "getByteArray", "default_string" );
		bytes.acquire();
		assertEquals( "text", new String( bytes.getBytes().array(), 0, (int) bytes.getLength() ) );
		bytes.release();
		FREArray keys = (FREArray) call( "getKeysByPrefix", "default_" );
		assertEquals( 4, keys.getLength() );
		// All four keys match the prefix, and default_boolean, first in alphabetical order, is
		// expected at index 0.
		assertEquals( "default_boolean", keys.getObjectAt( 0 ).getAsString() );
	}

	@Test
	public void gettersOfAMissingKeyGiveEmptyValues () throws Exception
	{
		// A missing key gives "", 0, 0.0, false and an empty ByteArray, never null.
		assertEquals( "", call( "getString", "missing_key" ).getAsString() );
		assertEquals( 0, call( "getInt", "missing_key" ).getAsInt() );
		assertEquals( 0, call( "getDouble", "missing_key" ).getAsDouble(), 0 );
		assertFalse( call( "getBoolean", "missing_key" ).getAsBool() );
		assertEquals( 0, ((FREByteArray) call( "getByteArray", "missing_key" )).getLength() );
	}

	@Test
	public void aFunctionCalledWithoutItsArgumentReturnsNull ()
	{
		// Each call with a missing argument throws inside the function, which logs the error and
		// returns null.
		assertNull( call( "getString" ) );
		assertNull( call( "setDefaults" ) );
		assertNull( call( "setConfigSettings" ) );
	}

	@Test
	public void fetchCompletes () throws Exception
	{
		serve( "{\"fetch_key\":\"fetched\"}" );
		assertTrue( call( "fetch" ).getAsBool() );
		assertEquals( List.of( "firebaseconfig:fetch:complete {\"status\":1}" ), events() );
	}

	@Test
	public void fetchWithoutSourceOrWithABadTemplateSendsErrorEvents () throws Exception
	{
		System.clearProperty( "firebase.remoteconfig.url" );
		// With no source set, fetch still returns true; the failure arrives later as an error
		// event with status 0.
		assertTrue( call( "fetch" ).getAsBool() );
		assertEquals( List.of( "firebaseconfig:fetch:error {\"status\":0}" ), events() );
		// 1 is the library's code for a failed last fetch.
		assertEquals( 1, info( "lastFetchStatus" ).getAsInt() );

		serve( "not a template" );
		// fetchAndActivate reports its failure through the same fetch error event.
		call( "fetchAndActivate" );
		assertEquals( List.of( "firebaseconfig:fetch:error {\"status\":0}" ), events() );
	}

	@Test
	public void activateReportsWhetherValuesChanged () throws Exception
	{
		serve( "{\"activate_key\":\"fetched\"}" );
		call( "fetch" );
		events();
		assertTrue( call( "activate" ).getAsBool() );
		// Status 1 means the activation changed values.
		assertEquals( List.of( "firebaseconfig:activate:complete {\"status\":1}" ), events() );
		call( "activate" );
		// A second activate with nothing new fetched reports status 2 instead.
		assertEquals( List.of( "firebaseconfig:activate:complete {\"status\":2}" ), events() );
		assertEquals( "fetched", call( "getString", "activate_key" ).getAsString() );
	}

	@Test
	public void fetchAndActivateBringsFetchedValuesToTheGetters () throws Exception
	{
		serve( "{\"both_key\":\"7\"}" );
		assertTrue( call( "fetchAndActivate" ).getAsBool() );
		assertEquals( List.of( "firebaseconfig:fetch:complete {\"status\":1}" ), events() );
		// The template holds the string "7", and getInt converts it to 7.
		assertEquals( 7, call( "getInt", "both_key" ).getAsInt() );
		call( "fetchAndActivate" );
		// Fetching and activating the same template again completes with status 2.
		assertEquals( List.of( "firebaseconfig:fetch:complete {\"status\":2}" ), events() );
	}

	@Test
	public void infoTellsOfTheLastFetch () throws Exception
	{
		serve( "{\"info_key\":\"fetched\"}" );
		long before = System.currentTimeMillis();
		call( "fetch" );
		// -1 is the library's code for a successful last fetch, and the timestamp is in
		// milliseconds since the epoch.
		assertEquals( -1, info( "lastFetchStatus" ).getAsInt() );
		assertTrue( info( "fetchTimestamp" ).getAsDouble() >= before );
		// 60 is the default fetch timeout, since @Before sets only minimumFetchInterval.
		assertEquals( 60, setting( "fetchTimeoutInSeconds" ), 0 );
	}

	@Test
	public void updatesReachListenersUntilEachIsRemoved () throws Exception
	{
		call( "addEventListener", "firebaseconfig:update" );
		// The listener is registered twice, so removing it once is not enough to stop updates.
		call( "addEventListener", "firebaseconfig:update" );
		serve( "{\"update_key\":\"1\"}" );
		call( "fetch" );
		List<String> events = events();
		assertEquals( "firebaseconfig:update", events.get( 0 ).split( " " )[0] );
		// The update event comes first, and its JSON payload lists the changed keys under
		// updatedKeys.
		assertTrue( new JSONObject( events.get( 0 ).split( " ", 2 )[1] ).getJSONArray( "updatedKeys" ).toString().contains( "\"update_key\"" ) );

		call( "removeEventListener", "firebaseconfig:update" );
		serve( "{\"update_key\":\"2\"}" );
		call( "fetch" );
		// After one removal the update still arrives, next to the fetch complete event, which
		// makes two events.
		assertEquals( 2, events().size() );

		call( "removeEventListener", "firebaseconfig:update" );
		serve( "{\"update_key\":\"3\"}" );
		call( "fetch" );
		// Only after the second removal does the fetch produce its complete event alone.
		assertEquals( List.of( "firebaseconfig:fetch:complete {\"status\":1}" ), events() );
	}
}
