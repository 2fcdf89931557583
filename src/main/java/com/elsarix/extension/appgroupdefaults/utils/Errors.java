/*
 * Reports an exception without rethrowing it.
 */
package com.elsarix.extension.appgroupdefaults.utils;

import android.util.Log;

/**
 * Logs an exception and its stack trace.
 */
public class Errors
{

    public static void handleException( Exception e )
    {
        // Passing the trace as an argument to "%s" stops percent signs inside it from being read
        // as format specifiers.
        Logger.d( "Errors", "%s", Log.getStackTraceString( e ) );
    }

}
