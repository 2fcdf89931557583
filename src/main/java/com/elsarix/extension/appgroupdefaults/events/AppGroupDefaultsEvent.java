package com.elsarix.extension.appgroupdefaults.events;

import org.json.JSONObject;

public class AppGroupDefaultsEvent
{

    //
    //  Formatters

    public static String formatForEvent()
    {
        String json = "{}";
        try
        {
            JSONObject o = new JSONObject();
            json = o.toString();
        }
        catch (Exception e)
        {
        }
        return json;
    }

}
