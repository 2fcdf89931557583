/*
 * Native side of the AIR extension: getFunctions exposes named FREFunction entries, and the
 * context lazily creates one RemoteConfigController that wraps Firebase Remote Config. From
 * construction, the context listens to the Android activity wrapper, and it forwards activity
 * results and lifecycle changes to the controller only once the controller exists. The controller
 * reports asynchronous outcomes back through dispatchEvent, which sends them to the runtime as
 * status events. dispose releases the controller first and then unregisters from the wrapper.
 */
package com.elsarix.extension.firebase.remoteconfig;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.firebase.remoteconfig.controller.RemoteConfigController;
import com.elsarix.extension.firebase.remoteconfig.functions.ActivateFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.AddEventListenerFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.FetchAndActivateFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.FetchFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetBooleanFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetByteArrayFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetDoubleFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetInfoFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetIntFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetKeysByPrefixFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetStringFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.ImplementationFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.IsSupportedFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.RemoveEventListenerFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.SetConfigSettingsFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.SetDefaultsFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.VersionFunction;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigContext
		extends FREContext
		implements IExtensionContext,
				   ActivityResultCallback,
				   StateChangeCallback
{

	public static final  String TAG     = "RemoteConfigContext";
	public              boolean v = true;
	private AndroidActivityWrapper _aaw;
	/**
	 * Stays null until controller() is first called; onActivityResult and onActivityStateChanged
	 * skip forwarding while it is null, so events before that point are dropped.
	 */
	private RemoteConfigController _controller = null;


	//
	//
	//
	//
	// INITIALISATION
	//
	//
	//
	//	
	
	public RemoteConfigContext ()
	{
		// Registers this context for activity results and state changes on the shared wrapper;
		// dispose undoes both registrations, otherwise the wrapper would keep calling into a
		// disposed context.
		_aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();	
		_aaw.addActivityResultListener( this );
		_aaw.addActivityStateChangeListner( this );

	}

	
	
	@Override
	public void dispose ()
	{
		// Disposing the controller removes its Firebase config update registration; resetting the
		// field to null means a later controller() call builds a fresh instance.
		if (_controller != null)
		{
			_controller.dispose();
			_controller = null;
		}
				
		// The null check and reset make a second dispose call a no-op for the wrapper listeners.
		if (_aaw != null)
		{
			_aaw.removeActivityResultListener( this );
			_aaw.removeActivityStateChangeListner( this );
			_aaw = null;
		}
	}
	
	
	
	
	//
	//
	//
	//
	// FUNCTIONS
	//
	//
	//
	//	
	
	@Override
	public Map<String, FREFunction> getFunctions () 
	{		
		// Each call builds a new map with new function objects; the keys are the names the
		// ActionScript side invokes, so renaming a key breaks that call.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction> ();

		functions.put( "isSupported", 	    new IsSupportedFunction() );
		functions.put( "version", 			new VersionFunction() );
		functions.put( "implementation",	new ImplementationFunction() );


		functions.put( "setConfigSettings", new SetConfigSettingsFunction() );
		functions.put( "setDefaults", new SetDefaultsFunction() );

		functions.put( "getKeysByPrefix", new GetKeysByPrefixFunction() );

		functions.put( "getBoolean", new GetBooleanFunction() ) ;
		functions.put( "getByteArray", new GetByteArrayFunction() ) ;
		functions.put( "getDouble", new GetDoubleFunction() ) ;
		functions.put( "getInt", new GetIntFunction() ) ;
		functions.put( "getString", new GetStringFunction() ) ;

		functions.put( "fetchAndActivate", new FetchAndActivateFunction() ) ;
		functions.put( "fetch", new FetchFunction() ) ;
		functions.put( "activate", new ActivateFunction() ) ;

		functions.put( "getInfo", new GetInfoFunction() ) ;


		functions.put( "addEventListener",		new AddEventListenerFunction() );
		functions.put( "removeEventListener",	new RemoveEventListenerFunction() );

		return functions;
	}
	//
	//
	//
	//
	// CONTROLLER
	//
	//
	//
	//




	public RemoteConfigController controller ()
	{
		// The first call constructs the controller with this context as its event sink; later
		// calls return the same instance until dispose clears it.
		if (_controller == null)
			_controller = new RemoteConfigController( this );
		return _controller;
	}

	
	
		
	//
	//
	//
	//
	// INTERFACE FUNCTIONS
	//
	//
	//
	
	
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		if (_controller != null)
			_controller.onActivityResult( requestCode, resultCode, data );
	}

    /**
     * Required by one of the implemented callbacks; configuration changes are ignored and not
     * forwarded to the controller.
     */
    @Override
    public void onConfigurationChanged (Configuration newConfig)
    {

    }

	@Override
	public void onActivityStateChanged ( AndroidActivityWrapper.ActivityState state)
	{
		if (_controller != null)
		{
			// Each wrapper state maps to the matching controller hook, for example RESUMED calls
			// onResume; a state not listed here falls through with no action.
			switch (state)
			{
				case STARTED:
					_controller.onStart();
					break;
				case STOPPED:
					_controller.onStop();
					break;
				case PAUSED:
					_controller.onPause();
					break;
				case RESTARTED:
					_controller.onRestart();
					break;
				case DESTROYED:
					_controller.onDestroy();
					break;
				case RESUMED:
					_controller.onResume();
					break;
			}
		}
	}

    //
    //
    // DISPATCH EVENT
    //
    //

    @Override
    public void dispatchEvent (String eventName, String eventData)
    {
	    try
		{
			// Sends the event to the runtime asynchronously; any exception is caught and dropped,
			// so the Firebase completion callbacks in the controller that call this never see a
			// failure.
			dispatchStatusEventAsync( eventName, eventData );
	    }
	    catch (Exception e)
	    {
	    }
    }

}
