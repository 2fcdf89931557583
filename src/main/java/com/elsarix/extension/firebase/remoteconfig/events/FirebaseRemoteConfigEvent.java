/*
 * Defines the event-name strings used for fetch, activate and config-update notifications, and
 * builds the JSON payload strings sent with them. Both formatters start from the text "{}" and
 * replace it only once the JSON object has been built, so any exception yields "{}" instead of
 * propagating.
 */
package com.elsarix.extension.firebase.remoteconfig.events;

import com.google.firebase.remoteconfig.ConfigUpdate;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseRemoteConfigEvent
{

    public static final String FETCH_COMPLETE		= "firebaseconfig:fetch:complete";
    public static final String FETCH_ERROR		    = "firebaseconfig:fetch:error";

    public static final String ACTIVATE_COMPLETE	= "firebaseconfig:activate:complete";
    public static final String ACTIVATE_ERROR       = "firebaseconfig:activate:error";

    public static final String CONFIG_UPDATE        = "firebaseconfig:update";


    //
    //  Formatters

    public static String formatForEvent( int status )
    {
        String json = "{}";
        try
        {
            JSONObject o = new JSONObject();
            o.put( "status", status );
            json = o.toString();
        }
        catch (Exception e)
        {
        }
        return json;
    }

    public static String formatForUpdateEvent( ConfigUpdate configUpdate )
    {
        String json = "{}";
        try
        {
            Set<String> keys = configUpdate.getUpdatedKeys();

            JSONObject o = new JSONObject();
            // The updated keys become a JSON array in the set's iteration order, e.g. keys a and b
            // give {"updatedKeys":["a","b"]}.
            o.putOpt( "updatedKeys", new JSONArray( keys ) );

            json = o.toString();
        }
        catch (Exception e)
        {
        }
        return json;
    }

}
