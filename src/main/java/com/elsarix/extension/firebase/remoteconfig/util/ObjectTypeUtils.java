/*
 * Reads an ActionScript object whose property names arrive in a separate array, and converts each
 * named value to a Java type by trying conversions in a fixed order.
 */
package com.elsarix.extension.firebase.remoteconfig.util;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;

import java.util.HashMap;
import java.util.Map;

/**
 * FRE cannot list an object's properties, so ActionScript passes {value: Object, properties: Array}
 * naming the properties of value to read.
 */
public class ObjectTypeUtils
{

    /**
     * Returns a Map of each named property of value to its Java value: a String, Boolean, Integer
     * for an int, or Double for another Number.
     */
    public static Object valueFromValueWithProperties( FREObject valueWithProperties ) throws Exception
    {
        FREObject value      = valueWithProperties.getProperty( "value" );
        // The cast throws ClassCastException if properties is not an ActionScript Array.
        FREArray  properties = (FREArray) valueWithProperties.getProperty( "properties" );

        Map<String, Object> result = new HashMap<String, Object>();
        // An empty properties array gives an empty map; if a name is listed twice, its single
        // value is simply put again.
        for (long i = 0; i < properties.getLength(); i++)
        {
            String name = properties.getObjectAt( i ).getAsString();
            result.put( name, javaValue( value.getProperty( name ) ) );
        }
        return result;
    }


    /**
     * Tries String, then Boolean, then int, then double; each getAs throws
     * FRETypeMismatchException on the wrong type, so the first match wins, and 42 becomes Integer
     * 42 while 2.5 fails getAsInt and becomes Double 2.5.
     */
    private static Object javaValue( FREObject object ) throws Exception
    {
        try
        {
            return object.getAsString();
        }
        catch (FRETypeMismatchException e)
        {
        }
        try
        {
            return object.getAsBool();
        }
        catch (FRETypeMismatchException e)
        {
        }
        try
        {
            return object.getAsInt();
        }
        catch (FRETypeMismatchException e)
        {
        }
        // A value that matches none of the four types throws here, and the exception goes to the
        // caller.
        return object.getAsDouble();
    }

}
