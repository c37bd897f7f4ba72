package app.theme;

import android.app.Activity;
import android.util.TypedValue;

/**
 * The text colour of a dialog's secondary button: the theme's accent colour.
 */
public final class ColorResolver {
    public static int resolve(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true);
        // With resolveRefs true a reference is followed first, so data holds the colour value
        // itself.
        return value.data;
    }
}
