/*
 * Two static log helpers that differ only in level: debug and info.
 */
package com.elsarix.core.utils;

import android.util.Log;

/**
 * Formats the message with its arguments and logs it as "component: message" under the tag.
 */
public class LogUtil
{

    public static void d(final String tag, final String component, final String message, final Object... optionalArgs)
    {
        // String.format throws IllegalFormatException when the specifiers in message do not match
        // the arguments, and a literal percent sign must be written as %%.
        Log.d( tag, component + ": " + String.format( message, optionalArgs ) );
    }


    public static void i(final String tag, final String component, final String message, final Object... optionalArgs)
    {
        Log.i( tag, component + ": " + String.format( message, optionalArgs ) );
    }

}
