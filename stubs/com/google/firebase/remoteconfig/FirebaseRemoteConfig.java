/*
 * In this stub fetch is synchronous: it reads the URL on the calling thread and returns an already
 * completed Task, unlike Firebase, which fetches in the background.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Replacement for Firebase Remote Config and its server: one instance per process holding default,
 * fetched and active values as strings. The server is the JSON object of key to value read from
 * the URL in the system property "firebase.remoteconfig.url".
 */
public class FirebaseRemoteConfig
{
	public static final int LAST_FETCH_STATUS_SUCCESS      = -1;
	public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
	public static final int LAST_FETCH_STATUS_FAILURE      = 1;

	private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
	private static final Pattern TRUE = Pattern.compile( "1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE );

	private final List<ConfigUpdateListener> _listeners = new ArrayList<>();
	private FirebaseRemoteConfigSettings _settings = new FirebaseRemoteConfigSettings.Builder().build();
	private Map<String, String> _defaults = new HashMap<>();
	private Map<String, String> _active = new HashMap<>();
	private Map<String, String> _fetched;
	private long _fetchTimeMillis = -1;
	private int  _lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;

	public static FirebaseRemoteConfig getInstance ()
	{
		return INSTANCE;
	}

	public Task<Void> setConfigSettingsAsync (FirebaseRemoteConfigSettings settings)
	{
		_settings = settings;
		return new Task<>( null, null );
	}

	public Task<Void> setDefaultsAsync (Map<String, Object> defaults)
	{
		Map<String, String> values = new HashMap<>();
		for (Map.Entry<String, Object> entry : defaults.entrySet())
			values.put( entry.getKey(), String.valueOf( entry.getValue() ) );
		_defaults = values;
		return new Task<>( null, null );
	}

	public String getString (String key)
	{
		return _active.getOrDefault( key, _defaults.getOrDefault( key, "" ) );
	}

	public long getLong (String key)
	{
		try
		{
			return Long.parseLong( getString( key ) );
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public double getDouble (String key)
	{
		try
		{
			return Double.parseDouble( getString( key ) );
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public boolean getBoolean (String key)
	{
		return TRUE.matcher( getString( key ) ).matches();
	}

	public FirebaseRemoteConfigValue getValue (String key)
	{
		String value = getString( key );
		return () -> value.getBytes( StandardCharsets.UTF_8 );
	}

	public Set<String> getKeysByPrefix (String prefix)
	{
		Set<String> keys = new TreeSet<>( _active.keySet() );
		keys.addAll( _defaults.keySet() );
		keys.removeIf( key -> !key.startsWith( prefix ) );
		return keys;
	}

	public FirebaseRemoteConfigInfo getInfo ()
	{
		return new FirebaseRemoteConfigInfo( _fetchTimeMillis, _lastFetchStatus, _settings );
	}

	/** Reads the template, unless the last successful fetch is within the minimum fetch interval. */
	public Task<Void> fetch ()
	{
		long now = System.currentTimeMillis();
		if (_lastFetchStatus == LAST_FETCH_STATUS_SUCCESS
				&& now - _fetchTimeMillis < _settings.getMinimumFetchIntervalInSeconds() * 1000)
			return new Task<>( null, null );
		try
		{
			URLConnection connection = new URL( System.getProperty( "firebase.remoteconfig.url" ) ).openConnection();
			int timeout = (int) (_settings.getFetchTimeoutInSeconds() * 1000);
			connection.setConnectTimeout( timeout );
			connection.setReadTimeout( timeout );
			JSONObject template;
			try (InputStream in = connection.getInputStream())
			{
				template = new JSONObject( new String( in.readAllBytes(), StandardCharsets.UTF_8 ) );
			}
			Map<String, String> fetched = new HashMap<>();
			for (Iterator<String> keys = template.keys(); keys.hasNext(); )
			{
				String key = keys.next();
				fetched.put( key, template.getString( key ) );
			}
			_fetched = fetched;
			_fetchTimeMillis = now;
			_lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;

			Set<String> updatedKeys = new TreeSet<>( fetched.keySet() );
			updatedKeys.addAll( _active.keySet() );
			updatedKeys.removeIf( key -> Objects.equals( fetched.get( key ), _active.get( key ) ) );
			// In this stub update listeners fire synchronously inside fetch(), unlike Firebase,
			// which calls them from its real-time connection rather than from fetch().
			if (!updatedKeys.isEmpty())
				for (ConfigUpdateListener listener : new ArrayList<>( _listeners ))
					listener.onUpdate( new ConfigUpdate( updatedKeys ) );
			return new Task<>( null, null );
		}
		catch (Exception e)
		{
			_lastFetchStatus = LAST_FETCH_STATUS_FAILURE;
			return new Task<>( null, new FirebaseRemoteConfigException( "fetch failed", e ) );
		}
	}

	/** True when fetched values not yet active become active. */
	public Task<Boolean> activate ()
	{
		boolean changed = _fetched != null && !_fetched.equals( _active );
		if (changed)
			_active = _fetched;
		return new Task<>( changed, null );
	}

	public Task<Boolean> fetchAndActivate ()
	{
		Task<Void> fetch = fetch();
		return fetch.isSuccessful() ? activate() : new Task<>( null, fetch.getException() );
	}

	public ConfigUpdateListenerRegistration addOnConfigUpdateListener (ConfigUpdateListener listener)
	{
		_listeners.add( listener );
		return () -> _listeners.remove( listener );
	}
}
