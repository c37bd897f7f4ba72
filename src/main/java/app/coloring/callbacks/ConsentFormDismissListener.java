package app.coloring.callbacks;

import android.util.Log;

import com.telmevia.coloringbook.Launcher;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public void onConsentFormDismissed(FormError formError) {
        int defaultIndex = Launcher.defaultIndex;
        if (formError != null) {
            Log.w("", String.format("requestConsentInfoUpdate loadAndShowError : %s: %s",
                formError.getErrorCode(), formError.getMessage()));
        }
    }

}
