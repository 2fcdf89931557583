package com.adobe.fre;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AIR runtime's ActionScript value: an int, a Number, a Boolean, a String, or an
 * instance with named properties (which holds no plain value). A getter for another type throws
 * FRETypeMismatchException; an int is a Number too.
 */
public class FREObject
{
	private final Object                 _value;
	private final Map<String, FREObject> _properties = new HashMap<>();

	FREObject (Object value)
	{
		_value = value;
	}

	public static FREObject newObject (int value)
	{
		return new FREObject( value );
	}

	public static FREObject newObject (double value)
	{
		return new FREObject( value );
	}

	public static FREObject newObject (boolean value)
	{
		return new FREObject( value );
	}

	public static FREObject newObject (String value)
	{
		return new FREObject( value );
	}

	/**
	 * In this stub both arguments are ignored and a plain property holder is returned, unlike the
	 * AIR runtime, which constructs an instance of the named ActionScript class.
	 */
	public static FREObject newObject (String className, FREObject[] constructorArgs)
	{
		return new FREObject( null );
	}

	public int getAsInt () throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		return as( Integer.class );
	}

	public double getAsDouble () throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		return as( Number.class ).doubleValue();
	}

	public boolean getAsBool () throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		return as( Boolean.class );
	}

	public String getAsString () throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		return as( String.class );
	}

	public FREObject getProperty (String name)
	{
		return _properties.get( name );
	}

	public void setProperty (String name, FREObject value) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		_properties.put( name, value );
	}

	@Override
	public String toString ()
	{
		return _value == null ? "[object Object]" : _value.toString();
	}

	private <T> T as (Class<T> type) throws FRETypeMismatchException
	{
		if (!type.isInstance( _value ))
			throw new FRETypeMismatchException();
		return type.cast( _value );
	}
}
