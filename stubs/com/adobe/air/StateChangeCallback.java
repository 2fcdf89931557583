package com.adobe.air;

import android.content.res.Configuration;

/** Stand-in for the AIR runtime's activity lifecycle listener. */
public interface StateChangeCallback
{
	void onActivityStateChanged (AndroidActivityWrapper.ActivityState state);

	void onConfigurationChanged (Configuration newConfig);
}
