/*
 * Builds the event payload sent to ActionScript, which is always the empty JSON object {}.
 */
package com.elsarix.extension.appgroupdefaults.events;

import org.json.JSONObject;

public class AppGroupDefaultsEvent
{

    //
    //  Formatters

    public static String formatForEvent()
    {
        return new JSONObject().toString();
    }

}
