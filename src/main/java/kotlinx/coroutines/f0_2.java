package kotlinx.coroutines;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's merged utility class. Here only the members the purchase code calls: the premium
 * flag, kept in the app's preferences once a purchase grants it.
 */
public final class f0_2 {
    private static final String KEY_PREMIUM = "sp:premium";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Whether premium was bought: no ads, unlimited hints, no watermark. */
    public static boolean U(Context context) {
        return prefs(context).getBoolean(KEY_PREMIUM, false);
    }

    /** Grants premium. */
    public static void d0(Context context) {
        prefs(context).edit().putBoolean(KEY_PREMIUM, true).apply();
    }
}
