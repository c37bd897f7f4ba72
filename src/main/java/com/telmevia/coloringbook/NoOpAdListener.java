/*
 * Ad callback whose close handler does nothing, not even call the superclass method.
 */
package com.telmevia.coloringbook;

import android.coloring.tm.monetize.MediationCaller;

public final class NoOpAdListener extends MediationCaller {
    @Override
    public final void onAdClosed(String placementId, int result) {
    }
}
