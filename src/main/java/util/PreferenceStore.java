package util;

import android.content.Context;

/**
 * The user's settings.
 */
public final class PreferenceStore {
    private static final String NAME = "settings";

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
