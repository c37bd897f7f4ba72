/*
 * Text is read whole from private files or assets through readAll. renderPicture parses the
 * downloaded SVG, gives each saved filled region its palette colour, and draws the result onto a
 * white square bitmap. saveImage renders it at 1000 px and writes a PNG into the stream from
 * openGalleryFile; saveVideo copies the replay file through that same kind of stream. close
 * swallows close errors so that finally blocks can release every stream.
 */
package util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.telmevia.coloringbook.orm.MyArt;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.svg.RenderOptions;
import app.svg.SvgDocument;
import data.ArtUtils;
import kotlinx.coroutines.f0_2;
import twice.kpop.coloring.paint.by.number.R;

/**
 * Saves finished pictures and their replay videos to the gallery: through MediaStore from
 * Android 10, as files in the public folders before it.
 */
public final class MediaSaver {
    private static final String FOLDER = "Coloring";

    /** A file of the app's private storage as text, or null when there is none. */
    public static String readFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // A missing file returns null before any stream opens; a read error also returns null, so
        // callers cannot tell the two cases apart.
        if (!file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** An asset as text, or null when there is none. */
    public static String readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Blocks of 8 KB are buffered until read returns -1. Decoding once at the end keeps a
        // multibyte UTF-8 character from being split across blocks.
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void close(Closeable closeable) {
        // Null is accepted so finally blocks can close streams whose opening failed or never
        // happened.
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives Pictures/Coloring/<itemId>.png under public storage. Before Android 10 this is written
     * as a file; from Android 10 only its file name is used, as the display name.
     */
    public static String getImagePath(String itemId) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER + "/" + itemId + ".png").getPath();
    }

    public static String getVideoPath(String itemId) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), FOLDER + "/" + itemId + ".mp4").getPath();
    }

    /**
     * Draws the picture as painted so far, with its first colours (all of them for -1); the
     * watermark goes in the lower right corner.
     */
    public static Bitmap renderPicture(Context context, String itemId, int colours, boolean watermark, int size) throws Exception {
        // FileHelper reads the whole SVG file into memory before parsing it.
        SvgDocument document = SvgDocument.parse(FileHelper.readFile(f0_2.picturePath(context, itemId)));
        MyArt art = ArtUtils.findArt(itemId);
        // Filled ids are stored comma-separated, so "a3,b7" gives {a3, b7}. A missing row or a
        // null list gives a set holding only the empty string.
        HashSet<String> painted = new HashSet<>(Arrays.asList((art == null || art.getFilledIds() == null ? "" : art.getFilledIds()).split(",")));
        int index = 0;
        for (List<SvgDocument.SvgPath> paths : document.pathsByColor.values()) {
            // Colour groups are taken in the map's iteration order. With colours = 2, the groups
            // at index 0 and 1 pass and the loop breaks at index 2. With -1, the first test fails,
            // index is never advanced, and every group is painted.
            if (colours >= 0 && index++ >= colours) break;
            for (SvgDocument.SvgPath path : paths) {
                // A region gets its palette colour only if its group is within the limit and its
                // id is in the saved list; all others keep the fill they were parsed with.
                if (painted.contains(path.id)) path.fillColor = path.paletteColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is drawn first so that areas the SVG leaves transparent come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        canvas.drawPicture(document.render(size, size, new RenderOptions()));
        if (watermark) {
            Bitmap mark = BitmapFactory.decodeResource(context.getResources(), R.drawable.watermark);
            // The mark sits size/50 in from the right and bottom edges. At 1000 px it sits 20 px
            // in, so x = 1000 - width - 20.
            canvas.drawBitmap(mark, size - mark.getWidth() - size / 50f, size - mark.getHeight() - size / 50f, null);
        }
        return bitmap;
    }

    /** Writes the finished picture, with or without the watermark, to the gallery. */
    public static void saveImage(Activity activity, String destPath, String itemId, boolean watermark) {
        OutputStream out = null;
        try {
            // -1 paints every colour group, and the render size is 1000 by 1000 px.
            Bitmap bitmap = renderPicture(activity, itemId, -1, watermark, 1000);
            out = openGalleryFile(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, destPath, "image/png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The bitmap is not used after compress, so its pixel memory is freed at once.
            bitmap.recycle();
        } catch (Exception e) {
            // Any failure, including a missing picture file, is only printed; the caller gets no
            // result either way.
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /** Copies the picture's replay video to the gallery. */
    public static void saveVideo(Activity activity, String srcVideoPath, String itemId) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcVideoPath);
            // The video's destination name always comes from itemId, under Movies/Coloring.
            out = openGalleryFile(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, getVideoPath(itemId), "video/mp4");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * From Android 10 the gallery entry of that name in our folder, made if missing; before it the
     * file itself, which the media scanner then picks up.
     */
    private static OutputStream openGalleryFile(Context context, Uri collection, String directory, String path, String mimeType) throws IOException {
        String name = new File(path).getName();
        // Before Android 10, the parent folders are created and the file is written directly at
        // its public path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            new File(path).getParentFile().mkdirs();
            MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, null);
            return new FileOutputStream(path);
        }
        ContentResolver resolver = context.getContentResolver();
        // For images this gives "Pictures/Coloring/", the form RELATIVE_PATH is matched against.
        String relativePath = directory + "/" + FOLDER + "/";
        Uri uri = null;
        // An existing entry with the same name in the same folder is looked up first, so saving
        // again overwrites it instead of adding a duplicate.
        Cursor cursor = resolver.query(collection, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.MediaColumns.RELATIVE_PATH + "=?", new String[]{name, relativePath}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) uri = Uri.withAppendedPath(collection, cursor.getString(0));
            cursor.close();
        }
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
            uri = resolver.insert(collection, values);
        }
        // Mode "wt" truncates the entry, so a shorter new file leaves no bytes of an older one.
        return resolver.openOutputStream(uri, "wt");
    }
}
