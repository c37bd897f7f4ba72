/* Stand-in for Google Mobile Ads (play-services-ads), which is not served: only the members the app calls. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;

/** A stand-in native ad carries no assets: every asset getter answers null. */
public class NativeAd {
    private final AdListener adListener;
    private OnPaidEventListener paidEventListener;
    private boolean destroyed;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() { return null; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public Image getIcon() { return null; }

    public String getPrice() { return null; }

    public String getStore() { return null; }

    public Double getStarRating() { return null; }

    public String getAdvertiser() { return null; }

    public MediaContent getMediaContent() { return null; }

    /**
     * The listener is kept but never called; Google Mobile Ads reports each paid event.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidEventListener = listener; }

    public void destroy() { destroyed = true; }

    /** Called when a view shows the ad. */
    void recordImpression() {
        if (!destroyed && adListener != null) adListener.onAdImpression();
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
