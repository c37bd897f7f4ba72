package kotlinx.coroutines;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.telmevia.coloringbook.AppSwitchManager;

import java.io.File;

import util.MediaSaver;

/**
 * The app's utility: premium flag, screen size and dp.
 */
public class f0_2 {
    /**
     * U and d0 must read and write this same key.
     */
    private static final String PREMIUM = "sp:premium";

    /** Premium: no ads, unlimited hints, no watermark, every picture open. */
    public static boolean U(Context context) {
        // False until d0 has run on this install.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREMIUM, false);
    }

    /** Grants premium for good. */
    public static void d0(Context context) {
        // apply writes to disk in the background, but U sees true at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREMIUM, true).apply();
    }

    /** Screen width in px. */
    public static int screenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to px. */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5f rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The picture file of an item, as downloaded from the catalogue. */
    public static String picturePath(Context context, String itemId) {
        // Pictures, covers and videos share files/items; they are named by item id and told apart
        // by extension.
        return new File(context.getFilesDir(), "items" + File.separator + itemId + ".svg").getPath();
    }

    /**
     * Static, so the gate resets only when the process starts again.
     */
    private static boolean rateAsked;

    /** The picture's cover. */
    public static String coverPath(Context context, String itemId) {
        return new File(context.getFilesDir(), "items" + File.separator + itemId + ".png").getPath();
    }

    /** The picture's replay video. */
    public static String videoPath(Context context, String itemId) {
        return new File(context.getFilesDir(), "items" + File.separator + itemId + ".mp4").getPath();
    }

    /** The picture saved to the gallery before Android 10. */
    public static String galleryImagePath(Context context, String itemId) {
        return MediaSaver.getImagePath(itemId);
    }

    /** The rate gate: the rate-us ask is made once a run; true once it has been. */
    public static boolean rateAskedBefore(Context context) {
        if (rateAsked) return true;
        rateAsked = true;
        return false;
    }

    /** Toasts a string resource over the screen in front. */
    public static void toast(Integer resId) {
        // No toast is shown when AppSwitchManager has no instance or no activity is in front.
        Activity activity = AppSwitchManager.instance == null ? null : AppSwitchManager.instance.currentActivity;
        if (activity != null) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /** Unlocks a video-locked picture: adds it to "sp:watch:video". */
    public static void unlockVideoPicture(Context context, String itemId) {
        String unlocked = util.PreferenceStore.getString(context, "sp:watch:video");
        // Each id is appended after a "|": unlocking a gives "|a", then b gives "|a|b". Unlocking
        // the same id twice appends it twice.
        util.PreferenceStore.putString(context, "sp:watch:video", (unlocked == null ? "" : unlocked) + "|" + itemId);
    }
}
