/* Stand-in for Yandex Mobile Ads, which is not served: only the members the app calls. */
package com.yandex.mobile.ads.common;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
