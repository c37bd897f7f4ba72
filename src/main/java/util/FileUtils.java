package util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlinx.coroutines.f0_2;

import twice.kpop.coloring.paint.by.number.R;

/**
 * Pictures and videos exported to the user's shared folders.
 */
public final class FileUtils {
    public static String getImagePath(String itemId) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), itemId + ".png").getPath();
    }

    public static String getVideoPath(String itemId) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), itemId + ".mp4").getPath();
    }

    /** Writes the picture's saved cover to path, with the app's name in a corner when watermark. */
    public static void saveImage(Activity activity, String path, String itemId, boolean watermark) throws IOException {
        Bitmap cover = BitmapFactory.decodeFile(f0_2.K(activity, itemId));
        if (cover == null) throw new IOException("no saved picture " + itemId);
        Bitmap out = cover.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            paint.setTextSize(out.getWidth() / 20f);
            paint.setTextAlign(Paint.Align.RIGHT);
            new Canvas(out).drawText(activity.getString(R.string.app_name), out.getWidth() - 8, out.getHeight() - 8, paint);
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
