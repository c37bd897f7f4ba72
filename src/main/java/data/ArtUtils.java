package data;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telmevia.coloringbook.orm.ArtColumns;
import com.telmevia.coloringbook.orm.MyArt;
import com.telmevia.coloringbook.orm.MyArtEntityInfo;
import com.telmevia.coloringbook.orm.MyObjectBox;
import com.telmevia.coloringbook.orm.UserProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import twice.kpop.coloring.paint.by.number.R;

/**
 * The saved progress: each picture's MyArt row by item id and status, and the user's wallet.
 * boxStore is null until init opens the store.
 */
public class ArtUtils {
    public static BoxStore boxStore;
    private static Box<MyArt> artBox;
    private static Box<UserProperty> userBox;

    public static void init(Context context) {
        // The store lives in files/objectbox. The boxes are null until this runs, so every other
        // method needs init first.
        boxStore = MyObjectBox.builder().directory(new File(context.getFilesDir(), "objectbox")).build();
        artBox = boxStore.boxFor(MyArt.class);
        userBox = boxStore.boxFor(UserProperty.class);
    }

    public static MyArt findArt(String itemId) {
        // findFirst uses one row per itemId; saveProgress updates that same row.
        return artBox.query(MyArtEntityInfo._itemId.equal(itemId)).build().findFirst();
    }

    public static List<MyArt> findArtsByStatus(String status) {
        return artBox.query(MyArtEntityInfo._status.equal(status)).build().find();
    }

    /**
     * Writes a picture's progress over its row, or into a new one for a picture not saved yet.
     */
    public static void saveProgress(String status, String itemId, String filledIds, String pickColor,
                                    String allSortColor, int percent) {
        MyArt art = findArt(itemId);
        // A new row keeps id 0, so put inserts it.
        if (art == null) {
            art = new MyArt();
            art.itemId = itemId;
        }
        art.status = status;
        art.filledIds = filledIds;
        art.pickColor = pickColor;
        art.allSortColor = allSortColor;
        art.percent = percent;
        // Every save moves the date to now, a restart included.
        art.date = System.currentTimeMillis();
        artBox.put(art);
    }

    /**
     * The saved pictures whose columns match the given values (ArtColumns.ITEM_ID), as rows of
     * itemId, status, filledIds, pickColor, allSortColor, percent.
     */
    public static ArrayList<String[]> query(HashMap<String, String> where) {
        ArrayList<String[]> rows = new ArrayList<>();
        // Only ITEM_ID is matched; any other keys in where are ignored.
        MyArt art = findArt(where.get(ArtColumns.ITEM_ID));
        if (art != null) {
            // The row order is itemId, status, filledIds, pickColor, allSortColor, percent. insert
            // reads rows by these same indexes.
            rows.add(new String[]{art.itemId, art.status, art.filledIds, art.pickColor, art.allSortColor,
                    String.valueOf(art.percent)});
        }
        return rows;
    }

    /** Saves a row as query returns it. */
    public static void insert(String[] row) {
        // The row needs at least 6 entries, and row[5] must parse as an int, or
        // NumberFormatException is thrown.
        saveProgress(row[1], row[0], row[2], row[3], row[4], Integer.parseInt(row[5]));
    }

    /**
     * synchronized, so two first calls through these methods cannot both create a wallet row.
     */
    public static synchronized UserProperty getUser() {
        List<UserProperty> users = userBox.getAll();
        if (!users.isEmpty()) {
            // With several rows, only the first one from getAll is used.
            return users.get(0);
        }
        UserProperty user = new UserProperty();
        userBox.put(user);
        return user;
    }

    /**
     * Adds count hints (a negative count spends them), never going below zero; returns the new
     * count.
     */
    public static synchronized int addHints(int count) {
        UserProperty user = getUser();
        // Clamped at zero: 3 hints with a count of -5 leaves 0.
        user.hint = Math.max(0, user.hint + count);
        userBox.put(user);
        return user.hint;
    }

    public static void loadCover(Activity activity, View view, String itemId, String url, ImageView imageView) {
        // Glide.with(view) ties the load to the view's host; a failed load shows cover_error.
        Glide.with(view).load(url).error(R.drawable.cover_error).into(imageView);
    }

    /**
     * The label page of a region of the given size: page 0 holds the largest regions, whose labels
     * show at any zoom; smaller regions go to higher pages, shown only when zoomed in further.
     */
    public static String keyFor(float size) {
        // Sizes below 1 count as 1, and pages stop at 39. Size 100 gives 1, 50 gives 2, and 2.5
        // gives 40, clamped to 39. Sizes over 100 give 0.
        return String.valueOf(Math.min(39, (int) (100f / Math.max(size, 1f))));
    }
}
