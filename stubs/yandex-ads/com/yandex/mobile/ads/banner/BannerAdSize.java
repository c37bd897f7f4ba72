/* Stand-in for Yandex Mobile Ads, which is not served: only the members the app calls. */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    private final int width;

    private BannerAdSize(int width) { this.width = width; }

    public static BannerAdSize stickySize(Context context, int width) { return new BannerAdSize(width); }

    public int getWidth() { return width; }
}
