package com.adobe.fre;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stand-in for the AIR runtime's ActionScript ByteArray: setting "length" sizes it, and
 * getBytes() is a buffer over its bytes between acquire() and release().
 */
public class FREByteArray extends FREObject
{
	private byte[]     _bytes = new byte[0];
	private ByteBuffer _buffer;

	private FREByteArray ()
	{
		super( null );
	}

	public static FREByteArray newByteArray ()
	{
		return new FREByteArray();
	}

	@Override
	public void setProperty (String name, FREObject value) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		if ("length".equals( name ))
			_bytes = Arrays.copyOf( _bytes, value.getAsInt() );
		else
			super.setProperty( name, value );
	}

	public void acquire ()
	{
		_buffer = ByteBuffer.wrap( _bytes );
	}

	public ByteBuffer getBytes ()
	{
		return _buffer;
	}

	public void release ()
	{
		_buffer = null;
	}

	public long getLength ()
	{
		return _bytes.length;
	}
}
