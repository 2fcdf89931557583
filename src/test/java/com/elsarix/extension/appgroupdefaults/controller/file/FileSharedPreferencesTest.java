/*
 * Exercises the group store against Robolectric's emulated external storage: plain and salted
 * files, a salt that cannot read another salt's file, a path that cannot be written, and unmounted
 * storage.
 */
package com.elsarix.extension.appgroupdefaults.controller.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.elsarix.core.utils.IExtensionContext;
import com.solderio.toddler.games.AIRAppEntry;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The test plays the extension context that hands its IExtensionContext to the store. */
@RunWith(RobolectricTestRunner.class)
public class FileSharedPreferencesTest
{
	/**
	 * Records each dispatched event as "name data", so a test can compare the whole list at once.
	 */
	private final List<String> events = new ArrayList<>();
	private IExtensionContext extContext;

	@Before
	public void start ()
	{
		Activity activity = Robolectric.buildActivity( AIRAppEntry.class ).setup().get();
		extContext = new IExtensionContext()
		{
			@Override
			public Activity getActivity ()
			{
				return activity;
			}

			@Override
			public void dispatchEvent (String eventName, String eventData)
			{
				events.add( eventName + " " + eventData );
			}
		};
		// Every test starts with storage mounted, and the unmounted test changes this for itself.
		ShadowEnvironment.setExternalStorageState( Environment.MEDIA_MOUNTED );
	}

	private File file (String group)
	{
		// The file each test reads directly, Documents/.<group>.dtc under external storage, for
		// example Documents/.plain.dtc.
		return new File( Environment.getExternalStorageDirectory(), "Documents/." + group + ".dtc" );
	}

	private FileSharedPreferences store (String salt, String group)
	{
		FileSharedPreferences preferences = new FileSharedPreferences( extContext, salt, group );
		// Idles the main looper so that anything the constructor queued there has run before the
		// store is used.
		ShadowLooper.idleMainLooper();
		return preferences;
	}

	@Test
	public void storesReadsListsAndRemovesValues () throws Exception
	{
		FileSharedPreferences preferences = store( null, "plain" );
		assertTrue( preferences.setValue( "a", "1" ) );
		assertTrue( preferences.setValue( "b", "2" ) );
		assertEquals( "1", preferences.getValue( "a" ) );
		// Keys come back in the order they were inserted here: "a", then "b".
		assertEquals( List.of( "a", "b" ), preferences.getKeys() );

		preferences.remove( "a" );
		// Without a salt the file holds plain JSON, so after "a" is removed it contains exactly
		// {"b":"2"}.
		assertEquals( "{\"b\":\"2\"}", Files.readString( file( "plain" ).toPath() ) );
		preferences.removeAll();
		assertEquals( List.of(), preferences.getKeys() );
		// A store without a salt sent no events at all.
		assertTrue( events.isEmpty() );
	}

	@Test
	public void aSaltEncryptsTheFileForTheGroupsThatShareIt () throws Exception
	{
		store( "group salt", "shared" ).setValue( "k", "v" );
		// Only the salted store sent an event: initialised, with the empty payload {}.
		assertEquals( List.of( "appgroupdefaults:initialised {}" ), events );
		// The encrypted file must not show the key in readable form.
		assertFalse( new String( Files.readAllBytes( file( "shared" ).toPath() ) ).contains( "\"k\"" ) );

		assertEquals( "v", store( "group salt", "shared" ).getValue( "k" ) );
		// Another salt derives another key, so the GCM tag check fails and the value reads as null
		// rather than garbage.
		assertNull( store( "another salt", "shared" ).getValue( "k" ) );
	}

	@Test
	public void aFileThatCannotBeWrittenOrReadIsReportedAndKept () throws Exception
	{
		File documents = file( "kept" ).getParentFile();
		// A plain file stands where the Documents folder should be, so nothing can be written and
		// setValue returns false; deleting the file frees the path again.
		Files.write( documents.toPath(), new byte[0] );
		assertFalse( store( null, "kept" ).setValue( "k", "v" ) );
		assertTrue( documents.delete() );

		store( "group salt", "kept" ).setValue( "k", "v" );
		// A salt that cannot decrypt the existing file refuses to write, and the next line checks
		// that the original value survived.
		assertFalse( store( "another salt", "kept" ).setValue( "x", "y" ) );
		assertEquals( "v", store( "group salt", "kept" ).getValue( "k" ) );
	}

	@Test
	public void withoutMountedStorageNothingIsWritten ()
	{
		ShadowEnvironment.setExternalStorageState( Environment.MEDIA_UNMOUNTED );
		FileSharedPreferences preferences = store( null, "unmounted" );
		assertFalse( preferences.isSupported() );
		assertFalse( preferences.setValue( "k", "v" ) );
		assertNull( preferences.getValue( "k" ) );
		// Nothing was created on disk either.
		assertFalse( file( "unmounted" ).exists() );
	}
}
