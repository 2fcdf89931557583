/*
 * Logs at info level through Logger under component "Errors"; the one-argument form passes a null
 * context, and the two-argument form does not use the context at all.
 */
package com.elsarix.extension.firebase.remoteconfig.util;

import android.util.Log;

import com.adobe.fre.FREContext;

/**
 * Logs an exception and its stack trace; the context, which may be null, is the one the call
 * came through.
 */
public class Errors
{

    public static void handleException( Exception e )
    {
        handleException( null, e );
    }


    public static void handleException( FREContext context, Exception e )
    {
        Logger.i( "Errors", "%s", Log.getStackTraceString( e ) );
    }

}
