package com.google.firebase.remoteconfig;

/** Replacement for Firebase's Remote Config exception. */
public class FirebaseRemoteConfigException extends Exception
{
	public FirebaseRemoteConfigException (String message, Throwable cause)
	{
		super( message, cause );
	}
}
