/*
 * Copies the controller's set of config keys that start with the prefix given as the first
 * argument into a runtime Array of strings.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.RemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;

import java.util.Iterator;
import java.util.Set;

public class GetKeysByPrefixFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
        FREArray result = null;
		try
		{
		    RemoteConfigContext ctx = (RemoteConfigContext) context;

            final String prefix = args[0].getAsString();

            Set<String> keys = ctx.controller().getKeysByPrefix( prefix );

            // The array is sized up front and filled by index, so p runs from 0 to size minus 1.
            // For example, three keys fill slots 0, 1 and 2 in the set's iteration order.
            result = FREArray.newArray( keys.size() );
            Iterator<String> i = keys.iterator();
            int p = 0;
            while (i.hasNext())
            {
                result.setObjectAt( p, FREObject.newObject( i.next() ) );
                p++;
            }
		}
		catch (Exception e)
		{
            Errors.handleException(context, e);
            // Resetting to null keeps a partly filled array from being returned after a failure.
            result = null;
		}
		return result;
	} 
}
