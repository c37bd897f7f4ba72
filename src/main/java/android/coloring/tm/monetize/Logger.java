/*
 * Debug logging for the monetize package: only the single-string d writes anything, at verbose
 * level under a fixed tag, and it skips null or empty messages.
 */
package android.coloring.tm.monetize;

import android.util.Log;

public class Logger {
    private static final String TAG = "NLog monetize";
    private static final boolean isDebug = true;

    public static void d(String message) {
        if (isDebug == false) {
            return ;
        }
        if (null == message) {
            return ;
        }
        if (message.length() <= 0) {
            return ;
        }
        Log.v(TAG, message);
    }
    public static void d(int infoText) {

    }
    public static void d(String pTag, String message) {

    }
}
