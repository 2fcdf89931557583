/*
 * Bridges an in-app purchase from the AIR side to AppsFlyerLib for receipt validation and logging.
 * The first five arguments are read as strings: public key, signature, purchase data, price and
 * currency. An optional sixth argument holds a JSON object whose entries become extra string
 * parameters. Everything is passed with the application context to `validateAndLogInAppPurchase`.
 * Every failure is printed and swallowed, and the function always returns null.
 */
package com.appsflyer.adobeair.functions;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adobeair.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ValidateAndLogInAppPurchaseFunction implements FREFunction {

    private static final String LOG = "AppsFlyer";


    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // This runs before the try block, so an exception here is not caught by the handlers
        // below.
        Context c = context.getActivity().getApplicationContext();

        try{

            // Arguments 0–4 are required. With fewer than five, the index error lands in the
            // Throwable handler, and no purchase is logged.
            String publicKey = args[0].getAsString();
            String signature = args[1].getAsString();
            String purchaseData = args[2].getAsString();
            String price = args[3].getAsString();
            String currency = args[4].getAsString();

            HashMap<String, String> additionalParams = new HashMap<String, String>();

            // The sixth argument is optional. A missing argument, a null object or an empty string
            // all leave the extra parameters empty.
            if(args.length > 5){
                String additionalJson = null;
                if(args[5] != null){
                    additionalJson = args[5].getAsString();
                }
                if(additionalJson != null && !additionalJson.isEmpty()){
                    try {
                        Map<String, Object> json = Utils.jsonToMap(new JSONObject(additionalJson));
                        for (Map.Entry<String, Object> entry : json.entrySet())
                        {
                            String objKey = entry.getKey();
                            Object objVal = entry.getValue();
                            // Each value is flattened with `toString()`. A null value throws here
                            // and is caught by the outer NullPointerException handler, which drops
                            // the whole purchase.
                            additionalParams.put(objKey, objVal.toString());
                        }

                    } catch (JSONException e) {
                        // Malformed JSON fails before any entry is copied, so the purchase is
                        // still sent, with an empty map.
                        e.printStackTrace();
                    }
                }
            }

            AppsFlyerLib.getInstance().validateAndLogInAppPurchase(c, publicKey, signature, purchaseData, price, currency, additionalParams);

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        } catch(NullPointerException e){
            e.printStackTrace();
        } catch(Throwable e){
            e.printStackTrace();
        }

        // The result is always null, so the caller gets no success signal.
        return null;
    }
}
