package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

/**
 * Stand-in for the AIR runtime's extension context. Status events go to ActionScript, which here
 * is the log: tag "StatusEvent", message "code level".
 */
public abstract class FREContext
{
	public abstract Map<String, FREFunction> getFunctions ();

	public abstract void dispose ();

	public Activity getActivity ()
	{
		return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
	}

	public void dispatchStatusEventAsync (String code, String level)
	{
		Log.i( "StatusEvent", code + " " + level );
	}
}
