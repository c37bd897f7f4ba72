package video;

import android.os.Build;

/**
 * Whether the device can record a picture's replay as a video: MediaMuxer came with API 18.
 */
public final class VideoSupport {
    public static boolean isSupported() {
        // Level 18 is the first with MediaMuxer.
        return Build.VERSION.SDK_INT >= 18;
    }
}
