/*
 * Holds the extension's ID, version and implementation strings, plus a static context that
 * RemoteConfigExtension sets and clears.
 */
package com.elsarix.extension.firebase.remoteconfig;

import com.elsarix.core.utils.IExtensionContext;

public class RemoteConfig
{
	public static IExtensionContext context;
	
	public static final String ID = "com.elsarix.firebase.RemoteConfig";
	public static final String VERSION = "1.0";
	public static final String IMPLEMENTATION = "Android";
	
}
