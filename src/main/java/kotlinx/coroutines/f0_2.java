package kotlinx.coroutines;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.io.File;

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

    /** The picture file of an item, as downloaded from the catalogue. */
    public static String J(Context context, String itemId) {
        return new File(context.getFilesDir(), "items" + File.separator + itemId + ".svg").getPath();
    }
}
