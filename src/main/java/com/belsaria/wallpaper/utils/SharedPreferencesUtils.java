package com.belsaria.wallpaper.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes text values in one SharedPreferences file.
 */
public class SharedPreferencesUtils {

    private final SharedPreferences preferences;

    public SharedPreferencesUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value as text.
     */
    public void put(String key, Object value) {
        preferences.edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * The stored text, or defaultValue when the key is absent.
     */
    public Object getSharedPreference(String key, Object defaultValue) {
        String value = preferences.getString(key, null);
        return value == null ? defaultValue : value;
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
