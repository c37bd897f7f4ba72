package android.coloring.tm.monetize;

import android.content.Context;

/**
 * Switches that pick and gate the ad networks, and dp conversion.
 */
public class PackageUtils {
    /** Yandex serves every format, with the Yandex unit ids. */
    public static boolean isRussia = false;
    /** Native ads stay hidden. */
    public static boolean isTestDevice = false;
    public static boolean isShowNativeAd = true;

    public static int dp2px(Context context, int dp) {
        // Example: 10 dp at density 2.625 is 26.25, which rounds to 26 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
