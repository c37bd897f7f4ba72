/* Stand-in for Yandex Mobile Ads, which is not served: only the members the app calls. */
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

/** The stand-in's one way of answering a load: on the main looper, a failure without an ad unit id. */
public final class Loads {
    public static void answer(String adUnitId, Runnable loaded, java.util.function.Consumer<AdRequestError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new AdRequestError(2, "No ad unit id."));
            } else {
                loaded.run();
            }
        });
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
