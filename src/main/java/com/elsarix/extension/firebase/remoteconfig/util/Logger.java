/*
 * Forwards debug and info log messages to LogUtil, adding RemoteConfig.ID as the first argument so
 * each entry is tagged with this extension's identifier.
 */
package com.elsarix.extension.firebase.remoteconfig.util;

import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.firebase.remoteconfig.RemoteConfig;

public class Logger
{

    /**
     * Component, message and optional arguments are passed through unchanged.
     */
    public static void d(final String component, final String message, final Object... optionalArgs)
    {
        LogUtil.d( RemoteConfig.ID, component, message, optionalArgs );
    }


    public static void i(final String component, final String message, final Object... optionalArgs)
    {
        LogUtil.i( RemoteConfig.ID, component, message, optionalArgs );
    }

}
