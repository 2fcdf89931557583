package com.google.firebase.remoteconfig;

/** Replacement for Firebase's listener registration: remove() ends it. */
public interface ConfigUpdateListenerRegistration
{
	void remove ();
}
