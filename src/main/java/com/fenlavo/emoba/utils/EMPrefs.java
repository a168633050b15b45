/*
 * Stores and reads typed values in a private SharedPreferences file named by prefKey. getObject
 * picks the typed getter from the requested class, and setObject picks the putter from the value's
 * runtime type. Any other class is saved and read back as a Gson JSON string, so a value should be
 * read with the class it was written as. get keeps one shared instance created from the first
 * context passed in.
 */
package com.fenlavo.emoba.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Set;

public class EMPrefs {

    private static EMPrefs instance;
    private SharedPreferences sharedPref;
    /**
     * Read once when the constructor calls setupPreferences; changing it later only takes effect
     * after another setupPreferences call.
     */
    public String prefKey = "EMPrefs";

    public EMPrefs(Context context) {
        setupPreferences(context);
    }

    public static EMPrefs get(Context context) {

        // Later contexts are ignored once the instance exists.
        if (instance == null) {
            instance = new EMPrefs(context);
        }

        return instance;
    }

    public void setupPreferences(Context context) {
        sharedPref = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE);
    }

    public void setSharedPref(SharedPreferences sharedPref) {
        this.sharedPref = sharedPref;
    }

    public Object getObject(Class c, String key) {

        Object o = null;

        // A null class or key returns null. Missing keys give null for String and Set, -1 for
        // Integer and false for Boolean, so a stored -1 or false cannot be told apart from
        // absence.
        if (c != null && key != null) {

            if (c == String.class) {
                o = sharedPref.getString(key, null);
            } else if (c == Integer.class) {
                o = sharedPref.getInt(key, -1);
            } else if (c == Boolean.class) {
                o = sharedPref.getBoolean(key, false);
            } else if (c == Set.class) {
                o = sharedPref.getStringSet(key, null);
            } else {
                String jsonString = sharedPref.getString(key, null);
                o = (new Gson()).fromJson(jsonString, c);
            }

        }

        return o;
    }

    public void setObject(String key, Object value) {

        SharedPreferences.Editor editor = sharedPref.edit();

        // A null value deletes the key rather than storing anything.
        if (value == null) {
            // clear
            editor.remove(key);
        } else if (value instanceof Integer) {
            // integer
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            // string
            editor.putString(key, (String)value);
        } else if (value instanceof Boolean) {
            // bool
            editor.putBoolean(key, (Boolean)value);
        } else if (value instanceof Set) {
            // set
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // save other types as json
            String json = (new Gson()).toJson(value);
            editor.putString(key, json);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public void clearObjectForKey(String key) {
        sharedPref.edit().remove(key).apply();
    }

    public void clearSharedPreferences() {
        sharedPref.edit().clear().apply();
    }
}
