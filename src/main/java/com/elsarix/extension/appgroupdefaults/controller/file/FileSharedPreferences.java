/*
 * Keeps string key-value pairs as a single JSON object in a hidden file, one file per group, under
 * the external storage `Documents` directory. Every operation reads the whole file, changes the
 * parsed object and writes the whole object back. If a salt is given, the constructor posts key
 * generation to a Handler. Once that key exists, file contents are encrypted and decrypted with
 * EncryptUtil; before that, or with no salt, they are plain JSON text. Public operations do
 * nothing unless external storage is mounted. Their errors go to `Errors.handleException`, and the
 * method then returns its default (false, null or an empty list).
 */
package com.elsarix.extension.appgroupdefaults.controller.file;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.appgroupdefaults.controller.EncryptUtil;
import com.elsarix.extension.appgroupdefaults.controller.ISharedPreferences;
import com.elsarix.extension.appgroupdefaults.events.AppGroupDefaultsEvent;
import com.elsarix.extension.appgroupdefaults.utils.Errors;
import com.elsarix.extension.appgroupdefaults.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.SecretKey;

import org.json.JSONObject;

public class FileSharedPreferences
        implements ISharedPreferences
{

    public static final   String TAG  = "FileSharedPreferences";
    public static final   String TYPE = "file";
    /**
     * Null means the file is read and written as plain text. It stays null until the posted key
     * generation finishes.
     */
    private SecretKey            _secret;

    ///////////////////////////////////////////////////////
    //
    //	VARIABLES
    //
    ///////////////////////////////////////////////////////


    private IExtensionContext _extContext;
    private String            _salt;
    /**
     * Selects the backing file, e.g. group "abc" is stored in ".abc.dtc".
     */
    private String            _group;
    private Handler           _handler;


    ///////////////////////////////////////////////////////
    //
    //	INITIALISATION
    //
    ///////////////////////////////////////////////////////

    public static boolean isSupported( final Context context )
    {
        // Support depends only on external storage being mounted.
        boolean result = Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED );

        PackageManager packageManager = context.getPackageManager();
        try {

            ApplicationInfo ai = packageManager.getApplicationInfo( context.getPackageName(), 0 );

            if (ai != null) {
                int targetSdkVersion = ai.targetSdkVersion;
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

    public boolean isSupported()
    {
        // Reads the context that `dispose()` clears, so it must not be called after disposal.
        return isSupported( _extContext.getActivity() );
    }

    public FileSharedPreferences( IExtensionContext extContext, String salt, String group )
    {
        _secret = null;
        _extContext = extContext;
        _salt = salt;
        _group = group;

        // A Handler built with no arguments binds to the calling thread's Looper, so the
        // constructor must run on a thread that has one.
        _handler = new Handler();

        // This must come after `_handler` is set, because `generateKey` posts to it.
        generateKey( salt );
    }


    private void generateKey( String salt )
    {
        if (!TextUtils.isEmpty(salt)) {
            // The key is created later on the handler's thread, not inside the constructor. Until
            // then `_secret` is null, and reads and writes use plain text, so callers should wait
            // for the initialised event.
            _handler.post( new Runnable()
            {
                @Override
                public void run()
                {
                    try {
                        _secret = EncryptUtil.generateKey(_salt);
                        if (_secret==null) {
                            Logger.d( TAG, "generateKey(): ERROR GENERATING KEY" );
                        }
                    }
                    catch (Exception e) {
                        Errors.handleException( e );
                    }

                    // The event is sent even when key generation throws or returns null, so
                    // receiving it does not prove encryption is active.
                    _extContext.dispatchEvent( "appgroupdefaults:initialised", AppGroupDefaultsEvent.formatForEvent() );
                }
            } );
        } else {
            // With no salt, no initialised event is ever dispatched.
            Logger.d( TAG, "generateKey(): no salt provided" );
            _secret = null;
        }
    }


    @Override
    public void dispose()
    {
        _extContext = null;
    }


    ///////////////////////////////////////////////////////
    //
    //	PUBLIC API
    //
    ///////////////////////////////////////////////////////

    @Override
    public ArrayList<String> getKeys()
    {
        ArrayList<String> result = new ArrayList<String>();

        // If storage is unsupported, an empty list is returned.
        if (isSupported()) {
            try
            {
                JSONObject preferences = readPreferences();
                for (Iterator<String> it = preferences.keys(); it.hasNext(); ) {
                    result.add(it.next());
                }
            }
            catch (Exception e)
            {
                Errors.handleException(e);
            }
        }

        return result;
    }

    @Override
    public boolean setValue( String key, String value )
    {
        Logger.d( TAG, "setValue( %s, %s )", key, value );
        boolean result = false;

        if (isSupported()) {
            try {
                // Each call rewrites the entire file, so the cost grows with the number of stored
                // keys. Writing an existing key replaces its value.
                JSONObject preferences = readPreferences();
                preferences.put( key, value );
                writePreferences( preferences );
                result = true;
            }
            catch (Exception e) {
                Errors.handleException( e );
            }
        }

        return result;
    }


    @Override
    public String getValue( String key )
    {
        Logger.d( TAG, "getValue( %s )", key );
        String result = null;

        if (isSupported()) {
            try {
                JSONObject preferences = readPreferences();
                // A key that is absent yields null rather than an exception.
                if (preferences.has( key ))
                {
                    result = preferences.getString( key );
                }
            }
            catch (Exception e) {
                Errors.handleException( e );
            }
        }

        return result;
    }


    @Override
    public void remove( String key )
    {
        Logger.d( TAG, "remove( %s )", key );

        if (isSupported()) {
            try {
                JSONObject preferences = readPreferences();
                {
                    if (preferences.has( key ))
                    {
                        // The file is rewritten only when the key actually existed.
                        preferences.remove( key );
                        writePreferences( preferences );
                    }
                }
            }
            catch (Exception e)
            {
                Errors.handleException( e );
            }
        }
    }


    @Override
    public void removeAll()
    {
        Logger.d( TAG, "removeAll()" );

        if (isSupported()) {
            try {
                // Overwrites the file with an empty object ("{}") rather than deleting it. The
                // object is encrypted if a key exists.
                writePreferences( new JSONObject() );
            }
            catch (Exception e) {
                Errors.handleException( e );
            }
        }
    }


    ///////////////////////////////////////////////////////
    //
    //	INTERNAL
    //
    ///////////////////////////////////////////////////////

    private JSONObject readPreferences()
    {
        try
        {
            byte[] bytes = readBytes();
            String data = null;
            // A missing or empty file gives zero bytes. Those skip decryption, become an empty
            // string and produce an empty JSONObject.
            if (_secret != null && bytes.length > 0)
            {
                data = EncryptUtil.decrypt( bytes, _secret );
            }
            else
            {
                data = new String( bytes, Charset.forName( "UTF-8" ) );
            }

            if (data.length() > 0)
            {
                return new JSONObject( data );
            }
        }
        catch (Throwable e)
        {
            // Any failure, including bad JSON or a decryption error, is rethrown unchecked. The
            // public methods catch it and report it.
            throw new RuntimeException( e );
        }

        return new JSONObject();
    }


    private void writePreferences( JSONObject preferences )
    {
        try
        {
            String data = preferences.toString();
            // Encryption is applied only when a key exists. Otherwise the raw string bytes are
            // written.
            byte[] bytes = (_secret != null) ? EncryptUtil.encrypt( data, _secret ) : data.getBytes();
            writeBytes( bytes );
        }
        catch (Exception e)
        {
            throw new RuntimeException( e );
        }
    }





    /**
     * Concatenates the file's lines; errors are printed and leave the result as "".
     */
    private String readString()
    {
        String result = "";

        File file = getFile( _group );
        if (file.exists()) {
            try (FileInputStream fin = new FileInputStream( file );
                 BufferedReader reader = new BufferedReader( new InputStreamReader( fin ) )) {
                StringBuilder  sb     = new StringBuilder();
                // `readLine` strips line terminators, so line breaks are not kept in the result.
                for (String line = null; (line = reader.readLine()) != null; ) {
                    sb.append( line );
                }

                result = sb.toString();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    private void writeString( String data )
    {
        File file = getFile( _group );
        try (FileOutputStream       fOut         = new FileOutputStream( file );
             OutputStreamWriter     myOutWriter = new OutputStreamWriter( fOut )) {
            myOutWriter.write( data );
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    private byte[] readBytes() throws IOException
    {
        // A file that does not exist yields this empty array.
        byte[] result = {};

        File file = getFile( _group );
        if (file.exists()) {
            try (FileInputStream fin     = new FileInputStream( file )) {
                ByteArrayOutputStream bos     = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int      len;
                // Copies the file in 1024-byte chunks until end of stream.
                while ((len = fin.read( buffer )) != -1) {
                    bos.write( buffer, 0, len );
                }
                result = bos.toByteArray();
            }
        }

        return result;
    }


    private void writeBytes( byte[] data ) throws IOException
    {
        File file = getFile( _group );
        // Opening the stream truncates the file, so each write fully replaces the earlier
        // contents.
        try (FileOutputStream      fOut         = new FileOutputStream( file );
             BufferedOutputStream  bufferedOut = new BufferedOutputStream( fOut )) {
            bufferedOut.write( data );
            // Pushes the buffered bytes to the file before both streams close.
            bufferedOut.flush();
        }
    }

    private File getFile( String group )
    {
        File dir = new File( Environment.getExternalStorageDirectory(), "/Documents" );
        // This is called on every access. The result is not checked, and it does nothing when the
        // directory already exists.
        dir.mkdirs();

        return new File( dir, filenameForGroup( group ) );
    }

    private String filenameForGroup( String group )
    {
        // The leading dot hides the file. A null group gives ".null.dtc".
        return "."+group+".dtc";
    }

}
