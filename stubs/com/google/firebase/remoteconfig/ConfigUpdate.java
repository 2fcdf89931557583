package com.google.firebase.remoteconfig;

import java.util.Set;

/** Replacement for Firebase's config update: the keys that a fetch added, removed or changed. */
public class ConfigUpdate
{
	private final Set<String> _updatedKeys;

	public ConfigUpdate (Set<String> updatedKeys)
	{
		_updatedKeys = updatedKeys;
	}

	public Set<String> getUpdatedKeys ()
	{
		return _updatedKeys;
	}
}
