package android.coloring.tm.monetize;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Native ads loaded ahead of a show, one queue per network.
 */
public class NativeAdList {
    /**
     * Used as a FIFO queue: poll returns the oldest loaded ad, or null when empty.
     */
    public static Queue<com.google.android.gms.ads.nativead.NativeAd> nativeAdCache = new LinkedList<>();
    public static Queue<com.yandex.mobile.ads.nativeads.NativeAd> yandexNativeAdCache = new LinkedList<>();
}
