/* Stand-in for Yandex Mobile Ads, which is not served: only the members the app calls. */
package com.yandex.mobile.ads.nativeads;

/** A stand-in native ad carries no assets; binding it to a view records its impression. */
public final class NativeAd {
    private NativeAdEventListener listener;

    public void setNativeAdEventListener(NativeAdEventListener listener) { this.listener = listener; }

    public void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException {
        if (binder.getNativeAdView() == null) throw new NativeAdException("No view to bind.");
        if (listener != null) listener.onImpression(null);
    }
}
