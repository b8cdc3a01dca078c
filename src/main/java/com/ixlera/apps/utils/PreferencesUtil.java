/*
 * Stores the logged-in account under "accounts" in the same preferences file that PreferencesUtils
 * writes. Saving goes through PreferencesUtils, while reading and removal open that file by its
 * shared name.
 */
package com.ixlera.apps.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account that is logged in, kept beside PreferencesUtils' values.
 */
public class PreferencesUtil {
    private static final String ACCOUNTS = "accounts";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveAccounts(Context context, String accounts) {
        PreferencesUtils.putString(context, ACCOUNTS, accounts);
    }

    /**
     * Returns "" when nobody is logged in.
     */
    public static String getAccounts(Context context) {
        return preferences(context).getString(ACCOUNTS, "");
    }

    public static void logout(Context context) {
        // Removes only the account key. The "is_login" value written at login stays as it is.
        preferences(context).edit().remove(ACCOUNTS).apply();
    }
}
