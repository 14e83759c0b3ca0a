package com.welrilia.suncoast_wholesale.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file, one per name (callers use a screen's class name).
 */
public class Sharedprefrences {

    private final SharedPreferences preferences;

    private Sharedprefrences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Sharedprefrences getInstance(Context context, String name) {
        return new Sharedprefrences(context, name);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putboolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
