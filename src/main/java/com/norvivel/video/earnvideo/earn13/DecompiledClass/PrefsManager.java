/*
 * Thin wrapper over the app's default SharedPreferences. getString falls back to an empty string
 * for an absent key, and both put methods use apply, which updates memory at once and writes to
 * disk in the background without reporting failure.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {

    private SharedPreferences preferences;
    private String defaultValue = "";

    public PrefsManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key) {
        return preferences.getString(key, defaultValue);
    }

    public void putInt2(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString2(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
