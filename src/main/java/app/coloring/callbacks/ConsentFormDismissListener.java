/*
 * Logs consent problems as warnings with an empty tag. A failed consent-info update always logs
 * its error code and message, while a dismissed form logs only if it reports an error.
 */
package app.coloring.callbacks;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        Log.w("", String.format("requestConsentInfoUpdate fail: %s: %s",
                formError.getErrorCode(), formError.getMessage()));
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // A null FormError means the form closed without error, so nothing is logged.
        if (formError != null) {
            Log.w("", String.format("requestConsentInfoUpdate loadAndShowError : %s: %s",
                formError.getErrorCode(), formError.getMessage()));
        }
    }

}
