/* Stand-in for Google's User Messaging Platform (consent) SDK, which is not served: only the members the app calls. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The stand-in finds no consent required: the update succeeds and no form is shown. */
public final class UserMessagingPlatform {
    private static boolean updated;

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    updated = true;
                    success.onConsentInfoUpdateSuccess();
                });
            }

            @Override
            public boolean canRequestAds() { return updated; }
        };
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
