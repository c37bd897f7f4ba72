/* Stand-in for Yandex Mobile Ads, which is not served: only the members the app calls. */
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Holds the views an ad's assets go into; the stand-in's ads have no assets to put there. */
public final class NativeAdViewBinder {
    /**
     * Keeps only the NativeAdView: each Builder setter drops its view and returns the builder,
     * where the Yandex SDK keeps every such view for binding.
     */
    private final NativeAdView nativeAdView;

    private NativeAdViewBinder(NativeAdView nativeAdView) { this.nativeAdView = nativeAdView; }

    public NativeAdView getNativeAdView() { return nativeAdView; }

    public static final class Builder {
        private final NativeAdView nativeAdView;

        public Builder(NativeAdView nativeAdView) { this.nativeAdView = nativeAdView; }

        public Builder setAgeView(TextView v) { return this; }

        public Builder setBodyView(TextView v) { return this; }

        public Builder setCallToActionView(TextView v) { return this; }

        public Builder setDomainView(TextView v) { return this; }

        public Builder setFaviconView(ImageView v) { return this; }

        public Builder setFeedbackView(ImageView v) { return this; }

        public Builder setIconView(ImageView v) { return this; }

        public Builder setMediaView(MediaView v) { return this; }

        public Builder setPriceView(TextView v) { return this; }

        public <T extends View & Rating> Builder setRatingView(T v) { return this; }

        public Builder setReviewCountView(TextView v) { return this; }

        public Builder setSponsoredView(TextView v) { return this; }

        public Builder setTitleView(TextView v) { return this; }

        public Builder setWarningView(TextView v) { return this; }

        public NativeAdViewBinder build() { return new NativeAdViewBinder(nativeAdView); }
    }
}
