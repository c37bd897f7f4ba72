/*
 * Keeps MediaStore-style rows in a public list so tests can inspect what the app saved. insert
 * numbers each row and notes its collection uri; query filters rows by that uri and by equality
 * terms. openFile maps a row id back to a real file under public external storage, where the
 * written bytes can be decoded.
 */
package com.telmevia.coloringbook;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the system's media provider (authority "media"): rows in memory, each one's file
 * in the public folder its relative path names, as the gallery keeps them. Queries take
 * "column=?" terms joined by AND.
 */
public class GalleryProvider extends ContentProvider {
    /**
     * Row i holds _ID i+1; nothing is ever removed, because delete returns 0.
     */
    public final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // Ids start at 1 and equal position plus one, which openFile relies on to find the row
        // again.
        row.put(MediaStore.MediaColumns._ID, rows.size() + 1);
        // Kept so that query returns only rows inserted into the uri it is given.
        row.put("collection", uri.toString());
        rows.add(row);
        // The second insert into a uri returns that uri with /2 appended.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // A null selection matches every row of the collection; otherwise args needs one entry per
        // term, in the same order.
        String[] terms = selection == null ? new String[0] : selection.split(" AND ");
        for (ContentValues row : rows) {
            boolean match = uri.toString().equals(row.getAsString("collection"));
            for (int i = 0; i < terms.length && match; i++) {
                // "_display_name=?" becomes the column "_display_name". The comparison uses equals
                // on the argument, so a row without that column does not match.
                match = args[i].equals(row.getAsString(terms[i].replace("=?", "").trim()));
            }
            if (!match) continue;
            Object[] values = new Object[projection.length];
            // A projected column the row lacks becomes null in the cursor.
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    public File fileOf(ContentValues row) {
        String path = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        // RELATIVE_PATH needs a slash. "Pictures/Sub/" yields the public Pictures directory plus
        // "Sub/" before the display name, giving Pictures/Sub/p001.png.
        int slash = path.indexOf('/');
        return new File(Environment.getExternalStoragePublicDirectory(path.substring(0, slash)), path.substring(slash + 1) + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Turns the uri's id back into a row index; id 1 is rows.get(0).
        File file = fileOf(rows.get((int) ContentUris.parseId(uri) - 1));
        // The public folders may not exist yet in the test's file system.
        file.getParentFile().mkdirs();
        // MODE_CREATE is added so that a first write opens a file that does not exist yet.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
