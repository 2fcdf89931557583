package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' Task: complete when it is returned, with a result or an exception;
 * a completion listener is posted to the main looper.
 */
public class Task<TResult>
{
	private final TResult   _result;
	private final Exception _exception;

	public Task (TResult result, Exception exception)
	{
		_result = result;
		_exception = exception;
	}

	public Task<TResult> addOnCompleteListener (OnCompleteListener<TResult> listener)
	{
		new Handler( Looper.getMainLooper() ).post( () -> listener.onComplete( this ) );
		return this;
	}

	public boolean isSuccessful ()
	{
		return _exception == null;
	}

	/**
	 * A failed task gives null here, unlike Play services, whose getResult throws
	 * RuntimeExecutionException.
	 */
	public TResult getResult ()
	{
		return _result;
	}

	public Exception getException ()
	{
		return _exception;
	}
}
