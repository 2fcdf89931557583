package com.elsarix.extension.firebase.remoteconfig.util;

import com.elsarix.core.utils.LogUtil;

/**
 * Both levels pass to LogUtil under one fixed tag, with component, message and arguments
 * unchanged.
 */
public class Logger
{

    public static void d(final String component, final String message, final Object... optionalArgs)
    {
        LogUtil.d( "com.elsarix.firebase.RemoteConfig", component, message, optionalArgs );
    }


    public static void i(final String component, final String message, final Object... optionalArgs)
    {
        LogUtil.i( "com.elsarix.firebase.RemoteConfig", component, message, optionalArgs );
    }

}
