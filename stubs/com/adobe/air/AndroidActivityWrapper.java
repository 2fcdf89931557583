package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AIR runtime's activity wrapper: one per process, holding the running activity
 * and the extension contexts that listen to its results and lifecycle.
 */
public class AndroidActivityWrapper
{
	public enum ActivityState
	{
		STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
	}

	private static final AndroidActivityWrapper INSTANCE = new AndroidActivityWrapper();

	private final List<ActivityResultCallback> _resultListeners = new ArrayList<>();
	private final List<StateChangeCallback>    _stateListeners  = new ArrayList<>();
	private Activity _activity;

	public static AndroidActivityWrapper GetAndroidActivityWrapper ()
	{
		return INSTANCE;
	}

	public Activity getActivity ()
	{
		return _activity;
	}

	public void setActivity (Activity activity)
	{
		_activity = activity;
	}

	public void addActivityResultListener (ActivityResultCallback listener)
	{
		_resultListeners.add( listener );
	}

	public void removeActivityResultListener (ActivityResultCallback listener)
	{
		_resultListeners.remove( listener );
	}

	public void addActivityStateChangeListner (StateChangeCallback listener)
	{
		_stateListeners.add( listener );
	}

	public void removeActivityStateChangeListner (StateChangeCallback listener)
	{
		_stateListeners.remove( listener );
	}

	public void onActivityStateChanged (ActivityState state)
	{
		for (StateChangeCallback listener : new ArrayList<>( _stateListeners ))
			listener.onActivityStateChanged( state );
	}

	public void onConfigurationChanged (Configuration newConfig)
	{
		for (StateChangeCallback listener : new ArrayList<>( _stateListeners ))
			listener.onConfigurationChanged( newConfig );
	}

	public void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		for (ActivityResultCallback listener : new ArrayList<>( _resultListeners ))
			listener.onActivityResult( requestCode, resultCode, data );
	}
}
