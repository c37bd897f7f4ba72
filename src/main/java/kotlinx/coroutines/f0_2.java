package kotlinx.coroutines;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

/**
 * The app's utility: premium flag, screen size and dp.
 */
public class f0_2 {
    private static final String PREMIUM = "sp:premium";

    /** Premium: no ads, unlimited hints, no watermark, every picture open. */
    public static boolean U(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREMIUM, false);
    }

    /** Grants premium for good. */
    public static void d0(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREMIUM, true).apply();
    }

    /** Screen width in px. */
    public static int I(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** dp to px. */
    public static int C(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The saved cover of a picture the user has coloured. */
    public static String K(Context context, String itemId) {
        return context.getFilesDir() + "/works/" + itemId + "/cover.png";
    }

    /** The recorded colouring video of a picture. */
    public static String M(Context context, String itemId) {
        return context.getFilesDir() + "/works/" + itemId + "/video.mp4";
    }

    /** The picture as exported to the user's gallery. */
    public static String G(Context context, String itemId) {
        return util.FileUtils.getImagePath(itemId);
    }

    /** Unlocks a video-locked picture: adds it to "sp:watch:video". */
    public static void e0(Context context, String itemId) {
        String unlocked = util.PreferenceStore.getString(context, "sp:watch:video");
        util.PreferenceStore.putString(context, "sp:watch:video", (unlocked == null ? "" : unlocked) + "|" + itemId);
    }
}
