/*
 * In the tests, the file store's setValue returns false when nothing could be written, and
 * getValue returns null for an absent key.
 */
package com.elsarix.extension.appgroupdefaults.controller;

import java.util.ArrayList;

/**
 * A store of string values shared by the apps of one group.
 */
public interface ISharedPreferences
{

    void dispose();

    ArrayList<String> getKeys();

    boolean setValue( String key, String value );

    String getValue( String key );

    void remove( String key );

    void removeAll();

}
