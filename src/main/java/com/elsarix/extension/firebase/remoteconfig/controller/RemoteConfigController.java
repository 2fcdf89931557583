package com.elsarix.extension.firebase.remoteconfig.controller;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.firebase.remoteconfig.events.FirebaseRemoteConfigEvent;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;
import com.elsarix.extension.firebase.remoteconfig.util.Logger;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * Wraps the default FirebaseRemoteConfig instance and reports async results as events through the
 * extension context.
 */
public class RemoteConfigController extends ActivityStateListener implements ConfigUpdateListener
{

	private static final String TAG = RemoteConfigController.class.getSimpleName();

	private IExtensionContext                _extContext;
	private ConfigUpdateListenerRegistration _configUpdateRegistration;

	/**
	 * Number of active "firebaseconfig:update" listeners sharing the single Firebase registration.
	 */
	private int _configUpdateRegistrationCount = 0;

	//
	//
	// INITIALISATION
	//
	//
	
	
	public RemoteConfigController (IExtensionContext context)
	{
		super();
		_extContext = context;
	}
	
	
	public String version ()
	{
		return "23.0.0";
	}






	//
	//
	// SETTINGS
	//
	//


	/**
	 * Applies the fetch timeout and minimum fetch interval settings to the
	 * default instance of {@link FirebaseRemoteConfig}.
	 *
	 * @param params
	 * @return true if called successfully, false otherwise
	 */
	public boolean setConfigSettings ( JSONObject params )
	{
		try
		{
			// Settings left out of params, or given as negative, keep the builder defaults.
			FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();

			if (params.has( "fetchTimeoutInSeconds" ))
			{
				// A non-numeric value throws here and the method returns false without applying
				// either setting.
				int time = params.getInt( "fetchTimeoutInSeconds" );
				if (time >= 0)
					builder.setFetchTimeoutInSeconds( time );
			}

			if (params.has( "minimumFetchInterval" ))
			{
				int time = params.getInt( "minimumFetchInterval" );
				if (time >= 0)
					builder.setMinimumFetchIntervalInSeconds( time );
			}

			// Not awaited: true means the request was issued, not that the settings are in effect.
			FirebaseRemoteConfig.getInstance().setConfigSettingsAsync( builder.build() );

			return true;
		}
		catch (Exception e)
		{
			Errors.handleException( null, e );
		}
		return false;
	}






	//
	//
	// DEFAULTS
	//
	//


	/**
	 * Sets default parameter values for the default instance of {@link FirebaseRemoteConfig}
	 * from a map of defaults.
	 *
	 * @return true if called successfully, false otherwise
	 */
	public boolean setDefaults ( Map<String, Object> defaults )
	{
		Logger.d( TAG, "setDefaults()" );
		try
		{
			// Only logs the keys; an empty map still reaches setDefaultsAsync.
			for (String k : defaults.keySet())
			{
				Logger.d( TAG, "setDefaults(): key: %s", k );
			}
			// Not awaited, so defaults may not be visible to an immediately following get call.
			FirebaseRemoteConfig.getInstance().setDefaultsAsync( defaults );
			return true;
		}
		catch (Exception e)
		{
			Errors.handleException( null, e );
		}
		return false;
	}








	//
	//
	// PARAMETERS
	//
	//


	/**
	 * Returns a set of parameter keys with the specified prefix.
	 * Returns an empty set if an error occurs.
	 *
	 * @param prefix Prefix to match.
	 * @return Set of parameter keys.
	 */
	public Set<String> getKeysByPrefix ( String prefix )
	{
		Logger.d( TAG, "getKeysByPrefix( %s )", prefix );
		try
		{
			return FirebaseRemoteConfig.getInstance().getKeysByPrefix( prefix );
		}
		catch (Exception e)
		{
			Errors.handleException( null, e );
		}
		return new HashSet<String>();
	}


	/**
	 * Returns the boolean value associated with the specified key,
	 * or false if an error occurs.
	 *
	 * @param key Key in the parameters map.
	 * @return Value associated with the key.
	 */
	public boolean getBoolean ( String key )
	{
		Logger.d( TAG, "getBoolean( %s )", key );
		try
		{
			return FirebaseRemoteConfig.getInstance().getBoolean( key );
		}
		catch (Exception e)
		{
			Errors.handleException( null, e );
		}
		return false;
	}

	/**
	 * Returns the String value associated with the specified key,
	 * or null if an error occurs.
	 *
	 * @param key Key in the parameters map.
	 * @return Value associated with the key.
	 */
	public String getString ( String key )
	{
		Logger.d( TAG, "getString( %s )", key );
		try
		{
			return FirebaseRemoteConfig.getInstance().getString( key );
		}
		catch (Exception e)
		{
			Errors.handleException( null, e );
		}
		return null;
	}

	/**
	 * Returns the number (double) value associated with the specified key,
	 * or -1 if an error occurs.
	 *
	 * @param key Key in the parameters map.
	 * @return Value associated with the key.
	 */
	public double getDouble ( String key )
	{
		Logger.d( TAG, "getDouble( %s )", key );
		try
		{
			return FirebaseRemoteConfig.getInstance().getDouble( key );
		}
		catch (Exception e)
		{
			Errors.handleException( null, e );
		}
		return -1;
	}

	/**
	 * Returns the whole number (int) value associated with the specified key,
	 * or -1 if an error occurs.
	 *
	 * @param key Key in the parameters map.
	 * @return Value associated with the key.
	 */
	public int getInt ( String key )
	{
		Logger.d( TAG, "getInt( %s )", key );
		try
		{
			// The long is narrowed to int, keeping only the low 32 bits, e.g. 4294967297 becomes
			// 1.
			return (int) FirebaseRemoteConfig.getInstance().getLong( key );
		}
		catch (Exception e)
		{
			Errors.handleException( null, e );
		}
		return -1;
	}

	/**
	 * Returns the byte[] value associated with the specified key,
	 * or null if an error occurs.
	 *
	 * @param key Key in the parameters map.
	 * @return Value associated with the key.
	 */
	public byte[] getByteArray ( String key )
	{
		Logger.d( TAG, "getByteArray( %s )", key );
		try
		{
			return FirebaseRemoteConfig.getInstance().getValue( key ).asByteArray();
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}




	//
	//
	// FETCH CONFIG
	//
	//

	/**
	 * Asynchronously fetches and activates the config within a single call,
	 * dispatching a fetch complete or fetch error event when done.
	 *
	 * @return true if this call is successful, false otherwise
	 */
	public boolean fetchAndActivate ()
	{
		Logger.d( TAG, "fetchAndActivate()" );

		try
		{
			// Returns true once the request is issued; the outcome arrives later as an event.
			FirebaseRemoteConfig.getInstance().fetchAndActivate()
					.addOnCompleteListener( task ->
					{
						Logger.d( TAG, "fetch: onComplete()" );

						if (task.isSuccessful())
						{
							Boolean result = task.getResult();
							// Code 1 means activation changed the active config, 2 means it
							// succeeded with nothing new; errors send 0.
							int     code   = result
									? 1
									: 2;

							Logger.d( TAG, "fetch: onComplete(): updated=%b", result );

							_extContext.dispatchEvent(
									FirebaseRemoteConfigEvent.FETCH_COMPLETE,
									FirebaseRemoteConfigEvent.formatForEvent( code )
							);
						}
						else
						{
							_extContext.dispatchEvent(
									FirebaseRemoteConfigEvent.FETCH_ERROR,
									FirebaseRemoteConfigEvent.formatForEvent( 0 )
							);
						}
					} );

			return true;
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return false;
	}




	/**
	 * Asynchronously fetch values from the Remote Config service,
	 * dispatching a fetch complete or fetch error event when done.
	 *
	 * @return true if this call is successful, false otherwise
	 */
	public boolean fetch ()
	{
		Logger.d( TAG, "fetch()" );

		try
		{
			FirebaseRemoteConfig.getInstance().fetch()
				.addOnCompleteListener( task ->
				{
					Logger.d( TAG, "fetch: onComplete()" );

					if (task.isSuccessful())
					{
						// Fetch success always reports code 1, whether or not the fetched values
						// differ.
						Logger.d( TAG, "fetch: onComplete(): updated=%b", task.getResult() );

						_extContext.dispatchEvent(
								FirebaseRemoteConfigEvent.FETCH_COMPLETE,
								FirebaseRemoteConfigEvent.formatForEvent( 1 )
						);
					}
					else
					{
						_extContext.dispatchEvent(
								FirebaseRemoteConfigEvent.FETCH_ERROR,
								FirebaseRemoteConfigEvent.formatForEvent( 0 )
						);
					}
				} );

			return true;
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}

		return false;
	}

	
	
	
	//
	//
	// ACTIVATE
	//
	//


	/**
	 * Make most recently fetched config available to your application,
	 * dispatching an activate complete or activate error event when done.
	 *
	 * @return true if this call is successful, false otherwise
	 */
	public boolean activate ()
	{
		Logger.d( TAG, "activate()" );
		try
		{
			FirebaseRemoteConfig.getInstance().activate().
				addOnCompleteListener( task ->
				{
					Logger.d( TAG, "activate: onComplete()" );

					if (task.isSuccessful())
					{
						Boolean result = task.getResult();
						// Same coding as fetchAndActivate: 1 changed, 2 unchanged, 0 on the error
						// event.
						int     code   = result
								? 1
								: 2;

						Logger.d( TAG, "activate: onComplete(): updated=%b", result );

						_extContext.dispatchEvent(
								FirebaseRemoteConfigEvent.ACTIVATE_COMPLETE,
								FirebaseRemoteConfigEvent.formatForEvent( code )
						);
					}
					else
					{
						_extContext.dispatchEvent(
								FirebaseRemoteConfigEvent.ACTIVATE_ERROR,
								FirebaseRemoteConfigEvent.formatForEvent( 0 )
						);
					}
				} );

			return true;
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}

		return false;
	}

	
	
	//
	//
	// INFO RETRIEVAL
	//
	//



	/**
	 * Gets the {@link FirebaseRemoteConfigInfo} for the default instance of {@link FirebaseRemoteConfig}.
	 *
	 * @return the config info.
	 */
	public FirebaseRemoteConfigInfo getInfo ()
	{
		Logger.d( TAG, "getInfo()" );
		try
		{
			// Logging only; the listed keys do not affect the returned info.
			for (String key : FirebaseRemoteConfig.getInstance().getKeysByPrefix( "elsarix" )) {
				Logger.d( TAG, "key: %s", key );
			}
			return FirebaseRemoteConfig.getInstance().getInfo();
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}





	//
	//
	// LISTENERS
	//
	//


	public void addEventListener (String type)
	{
		try
		{
			// Only this type is counted; other types are accepted and ignored.
			if (Objects.equals( type, FirebaseRemoteConfigEvent.CONFIG_UPDATE ))
			{
				//
				// Create the listener if required, otherwise just increment the 
				// registration count
				//
				if (_configUpdateRegistration == null)
				{
					_configUpdateRegistration =
							FirebaseRemoteConfig.getInstance().addOnConfigUpdateListener( this );
				}
				_configUpdateRegistrationCount++;
			}
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
	}

	public void removeEventListener (String type)
	{
		try
		{
			if (Objects.equals( type, FirebaseRemoteConfigEvent.CONFIG_UPDATE ))
			{
				//
				// Remove the listener if the count means we're no longer required
				//
				_configUpdateRegistrationCount--;
				// The registration is dropped once the count reaches zero or below, and a later
				// add creates a new one.
				if (_configUpdateRegistrationCount <= 0)
				{
					if (_configUpdateRegistration != null)
					{
						_configUpdateRegistration.remove();
						_configUpdateRegistration = null;
					}
				}
			}
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
	}

	@Override
	public void onUpdate ( ConfigUpdate configUpdate )
	{
		Logger.d( TAG, "onUpdate()" );
		try
		{
			// Delivered whenever the Firebase registration is active, i.e. while the listener
			// count is above zero.
			_extContext.dispatchEvent(
					FirebaseRemoteConfigEvent.CONFIG_UPDATE,
					FirebaseRemoteConfigEvent.formatForUpdateEvent( configUpdate )
			);
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
	}

	@Override
	public void onError ( FirebaseRemoteConfigException error )
	{
		// Errors from the update stream are only logged; no event is dispatched.
		Logger.d( TAG, "onError( %s )", error.getMessage() );
	}



	//
	//
	// DISPOSE
	//
	//
	
	
	public void dispose ()
	{
		if (_configUpdateRegistration != null)
		{
			_configUpdateRegistration.remove();
			_configUpdateRegistration = null;
		}
	}
	
}
