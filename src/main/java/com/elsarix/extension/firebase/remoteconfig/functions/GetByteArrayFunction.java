/*
 * Returns the bytes stored under the key given as the first argument, copied into a new runtime
 * ByteArray. If the controller returns null, or an exception occurs, the function returns null.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.RemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;

public class GetByteArrayFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
        FREByteArray result = null;
		try
		{
		    RemoteConfigContext ctx = (RemoteConfigContext) context;

            final String key = args[0].getAsString();

            byte b[] = ctx.controller().getByteArray( key );
            if (b != null)
            {
                FREByteArray bytes = FREByteArray.newByteArray();
                // The length is set before acquiring the array, so the buffer from getBytes can
                // hold all b.length bytes.
                bytes.setProperty( "length", FREObject.newObject( b.length ) );
                // The underlying buffer can be used only between acquire and release, so the copy
                // must happen between those two calls.
                bytes.acquire();
                bytes.getBytes().put( b );
                bytes.release();
                result = bytes;
            }
		}
		catch (Exception e)
		{
            Errors.handleException(context, e);
		}
		return result;
	} 
}
