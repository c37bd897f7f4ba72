/*
 * Adds equal spacing on the sides of grid cells, double spacing above the first spanCount
 * positions, and fifteen times spacing below positions near the end.
 */
package app.listing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with spacing 8, spanCount 3 and 10 items: position 1 gets top 16. Positions 7, 8
        // and 9 satisfy position + 3 >= 10 and get bottom 120, while position 6 gets bottom 8.
        final int position = parent.getChildAdapterPosition(view);
        // double spacing above the first row, large spacing below the last row
        if (position < spanCount) outRect.top = spacing * 2;
        else outRect.top = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
        if (position + spanCount >= parent.getAdapter().getItemCount())
            outRect.bottom = spacing * 15;
        else outRect.bottom = spacing;
    }
}
