/*
 * Default lifecycle callbacks for controllers to subclass, with no state of their own.
 */
package com.elsarix.core;

import android.content.Intent;

/**
 * Base of the extension controllers: the context forwards the activity's lifecycle and results
 * here, and each does nothing unless a controller overrides it.
 */
public class ActivityStateListener
{

	public void onStart ()
	{
	}

	public void onStop ()
	{
	}

	public void onPause ()
	{
	}

	public void onRestart ()
	{
	}

	public void onDestroy ()
	{
	}

	public void onResume ()
	{
	}

	/**
	 * Receives the request and result codes and the returned Intent as the activity got them; on
	 * Android that Intent may be null.
	 */
	public void onActivityResult (int requestCode, int resultCode, Intent data)
	{
	}

}
