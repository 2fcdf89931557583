package com.google.firebase.remoteconfig;

/** Replacement for Firebase's config value. */
public interface FirebaseRemoteConfigValue
{
	byte[] asByteArray ();
}
