/*
 * Writes one string into the app's private preferences file, applied in memory without waiting for
 * disk.
 */
package com.ixlera.apps.utils;

import android.content.Context;

public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "ixlera";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
