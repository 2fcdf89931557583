/*
 * Implemented by an FREContext in the example run and by a plain recording object in the tests.
 */
package com.elsarix.core.utils;

import android.app.Activity;

/**
 * What a controller needs from its extension context: the running activity and a way to send
 * events to ActionScript.
 */
public interface IExtensionContext
{

	Activity getActivity ();

	void dispatchEvent (String eventName, String eventData);

}
