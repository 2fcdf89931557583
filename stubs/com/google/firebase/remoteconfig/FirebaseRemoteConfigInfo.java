package com.google.firebase.remoteconfig;

/** Replacement for Firebase's config info: the last fetch and the settings in force. */
public class FirebaseRemoteConfigInfo
{
	private final long                         _fetchTimeMillis;
	private final int                          _lastFetchStatus;
	private final FirebaseRemoteConfigSettings _configSettings;

	FirebaseRemoteConfigInfo (long fetchTimeMillis, int lastFetchStatus, FirebaseRemoteConfigSettings configSettings)
	{
		_fetchTimeMillis = fetchTimeMillis;
		_lastFetchStatus = lastFetchStatus;
		_configSettings = configSettings;
	}

	public long getFetchTimeMillis ()
	{
		return _fetchTimeMillis;
	}

	public int getLastFetchStatus ()
	{
		return _lastFetchStatus;
	}

	public FirebaseRemoteConfigSettings getConfigSettings ()
	{
		return _configSettings;
	}
}
