package com.google.firebase.remoteconfig;

/** Replacement for Firebase's settings: fetch timeout 60 s and minimum fetch interval 43200 s unless set. */
public class FirebaseRemoteConfigSettings
{
	private final long _fetchTimeoutInSeconds;
	private final long _minimumFetchIntervalInSeconds;

	private FirebaseRemoteConfigSettings (Builder builder)
	{
		_fetchTimeoutInSeconds = builder._fetchTimeoutInSeconds;
		_minimumFetchIntervalInSeconds = builder._minimumFetchIntervalInSeconds;
	}

	public long getFetchTimeoutInSeconds ()
	{
		return _fetchTimeoutInSeconds;
	}

	public long getMinimumFetchIntervalInSeconds ()
	{
		return _minimumFetchIntervalInSeconds;
	}

	public static class Builder
	{
		private long _fetchTimeoutInSeconds = 60;
		private long _minimumFetchIntervalInSeconds = 43200;

		public Builder setFetchTimeoutInSeconds (long duration)
		{
			// Unlike Firebase, which throws IllegalArgumentException for a negative duration, this
			// stub keeps the value.
			_fetchTimeoutInSeconds = duration;
			return this;
		}

		public Builder setMinimumFetchIntervalInSeconds (long duration)
		{
			// A negative interval is kept here, while Firebase throws IllegalArgumentException for
			// it.
			_minimumFetchIntervalInSeconds = duration;
			return this;
		}

		public FirebaseRemoteConfigSettings build ()
		{
			return new FirebaseRemoteConfigSettings( this );
		}
	}
}
