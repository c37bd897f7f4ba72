package util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Content URIs of exported files, which other apps may read: the media store's row for the file,
 * added when it has none.
 */
public final class UriUtils {
    public static Uri getImageUri(Context context, String path) {
        return contentUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path, "image/png");
    }

    public static Uri getVideoUri(Context context, String path) {
        return contentUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path, "video/mp4");
    }

    private static Uri contentUri(Context context, Uri table, String path, String mimeType) {
        try (Cursor cursor = context.getContentResolver().query(table, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(table, String.valueOf(cursor.getLong(0)));
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        return context.getContentResolver().insert(table, values);
    }
}
