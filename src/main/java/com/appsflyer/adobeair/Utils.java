/*
 * Turns a JSON object into a map, one level deep.
 */
package com.appsflyer.adobeair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /** The object's top-level keys and values. */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Values are kept as org.json returns them, so nested objects stay JSONObject or
            // JSONArray and a JSON null stays JSONObject.NULL rather than Java null.
            map.put(key, json.get(key));
        }
        return map;
    }
}
