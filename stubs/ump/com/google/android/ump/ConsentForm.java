/* Stand-in for Google's User Messaging Platform (consent) SDK, which is not served: only the members the app calls. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
