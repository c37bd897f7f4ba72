/*
 * Gives every item in a list the same offsets on each side, looked up by side name in the given
 * map. A side with no entry gets 0.
 */
package app.listing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Spacing around list items, in px per side: keys "top_decoration", "bottom_decoration",
 * "left_decoration", "right_decoration".
 */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * This is the caller's map as passed, not a copy, so changes to it apply from the next offset
     * pass.
     */
    public final HashMap<String, Integer> spaces;

    public SpaceItemDecoration(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rect order is left, top, right, bottom. For example, a map holding only
        // "top_decoration"=8 gives offsets (0, 8, 0, 0).
        outRect.set(space("left_decoration"), space("top_decoration"), space("right_decoration"), space("bottom_decoration"));
    }

    private int space(String key) {
        Integer space = spaces.get(key);
        return space == null ? 0 : space;
    }
}
