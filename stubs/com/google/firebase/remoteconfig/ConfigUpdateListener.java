package com.google.firebase.remoteconfig;

/** Replacement for Firebase's config update listener. */
public interface ConfigUpdateListener
{
	void onUpdate (ConfigUpdate configUpdate);

	void onError (FirebaseRemoteConfigException error);
}
