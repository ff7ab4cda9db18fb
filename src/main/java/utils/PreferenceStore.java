/*
 * Reads and writes single settings by key in the default shared preferences of the given context.
 * Each put opens its own editor and applies it, so several puts are separate edits, not one batch.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default shared preferences.
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int readInt(Context context, String key, int defaultValue) {
        // A key that already holds a value of another type makes the typed getter throw
        // ClassCastException instead of returning the default.
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static String readString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() writes to disk in the background, while the new value is visible to reads in
        // this process at once.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
