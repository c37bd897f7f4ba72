package app.theme;

import android.app.Activity;

import twice.kpop.coloring.paint.by.number.R;

/** Text colour of the dialogs' action buttons. */
public final class ColorResolver {
    public static int resolve(Activity activity) {
        return activity.getResources().getColor(R.color.dialog_button_text, activity.getTheme());
    }
}
