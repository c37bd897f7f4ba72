/* Stand-in for Firebase Analytics, which is not served: only the members the app calls. Events go to the log. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Only logs the event; Firebase Analytics uploads it.
     */
    public void logEvent(String name, Bundle params) {
        Log.i("FA", name + " " + params);
    }

    public static final class Param {
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
    }
}
