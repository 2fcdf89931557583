/*
 * Gives this extension debug-level logging under one fixed tag, so every line it logs carries that
 * same tag.
 */
package com.elsarix.extension.appgroupdefaults.utils;

import com.elsarix.core.utils.LogUtil;

/**
 * Passes to LogUtil under one fixed tag, with component, message and arguments unchanged.
 */
public class Logger
{

    public static void d(final String component, final String message, final Object... optionalArgs)
    {
        LogUtil.d( "com.elsarix.AppGroupDefaults", component, message, optionalArgs );
    }

}
