/* Stand-in for the AppLovin MAX SDK, which is not served: only the members the app calls. */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private String mediationProvider;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void setMediationProvider(String mediationProvider) { this.mediationProvider = mediationProvider; }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // Initialization always succeeds here, and the configuration's country code is always
        // empty, unlike the SDK's.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(() -> ""));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
