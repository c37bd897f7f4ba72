package app.system;

import android.app.Activity;

/** The app's open screens. */
public final class AppState {
    public static final class Closer {
        /** Finishes the given activity and every activity below it in its task. */
        public static void closeAll(Activity activity) {
            activity.finishAffinity();
        }
    }
}
