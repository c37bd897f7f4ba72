package utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The gallery's content URIs of saved pictures and videos, which other apps may read.
 */
public final class UriUtils {
    public static Uri getImageUri(Activity activity, String path) {
        return find(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    public static Uri getVideoUri(Activity activity, String path) {
        return find(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }

    /** The entry with the file's name, or null when the gallery has none. */
    private static Uri find(Activity activity, Uri collection, String path) {
        Cursor cursor = activity.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{new File(path).getName()}, null);
        if (cursor == null) return null;
        try {
            // Only the first match is used; the cursor is closed on every path, a throw included.
            return cursor.moveToFirst() ? Uri.withAppendedPath(collection, cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
