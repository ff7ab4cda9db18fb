/*
 * Writes debug messages to Android's Log under one fixed tag.
 */
package db;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class Logger {

    private static final String TAG = "MP3Player";

    private Logger() {
    }

    public static void log(String message) {
        // String.valueOf writes a null message as the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
