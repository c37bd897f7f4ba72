/*
 * Shows saved pictures in a square grid, holding either in-progress or completed ones depending on
 * inProgress. The list starts empty and is filled only when refreshListener.onRefresh runs, which
 * reloads it from ArtUtils and redraws every cell. The same callback is handed to ItemDialog, so
 * the grid reloads after the dialog acts. Each bound cell loads its cover with Glide and shows a
 * percent or a completed icon. It also stores its MyArt in the image tag, so the one shared click
 * listener can read the picture back.
 */
package app.listing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import callback.RefreshCallback;

import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.orm.ArtColumns;
import com.telmevia.coloringbook.orm.MyArt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import config.AppConfig;

import data.ArtUtils;


import detail.ItemDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.f0_2;

import twice.kpop.coloring.paint.by.number.R;

import util.PreferenceStore;
import util.TabRefreshFlags;

public final class ArtListAdapter extends RecyclerView.Adapter
{
    /**
     * Chooses what onRefresh loads: status "inprogress" when true, "completed" when false.
     */
    public final boolean inProgress;
    /**
     * Pixel size forced on both width and height of every cell in ArtViewHolder.
     */
    public final int itemSize;
    public final Activity activity;
    /**
     * Each refresh swaps in a new list object, so a reference kept to the old list goes stale.
     */
    public       List<MyArt> arts = new ArrayList<>();

    public ArtListAdapter(FragmentActivity activity, int itemSize, boolean inProgress)
    {
        this.activity = activity;
        this.inProgress = inProgress;
        this.itemSize = itemSize;
    }

    /**
     * Shared by every cell and depends on onBindViewHolder having set the clicked image's tag to a
     * MyArt. Launcher.actionCount grows on every click, even when no dialog opens.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            Launcher.actionCount += 1L;
            MyArt art = (MyArt) v.getTag();
            MyArt savedArt;
            // Looked up by item id so the dialog works from the stored record rather than from the
            // tagged copy.
            savedArt = ArtUtils.findArt(art.getItemId());
            if (savedArt == null) {
                // not in the local database yet: import its records first
                String itemId = art.getItemId();
                HashMap<String, String> artQueries = new HashMap<>();
                artQueries.put(ArtColumns.ITEM_ID, itemId);
                // Every non-null row returned for this item id is inserted; an empty result
                // inserts nothing, and the second lookup below then returns early.
                ArrayList<String[]> itemDetail = ArtUtils.query(artQueries);
                if (itemDetail.size() > 0) {
                    for (int i = 0; i < itemDetail.size(); i++) {
                        if(itemDetail.get(i) != null) ArtUtils.insert(itemDetail.get(i));
                    }
                }
                // Set with value 3 after every import attempt, even one that inserted nothing.
                TabRefreshFlags.setRefreshNeeded(3);
                savedArt = ArtUtils.findArt(art.getItemId());
                // Still absent after the import: there is nothing to open.
                if (savedArt == null) return;
            }
            String savedItemId = savedArt.getItemId();
            String status = savedArt.getStatus();
            // The status must be non-null; "Completed" and "completed" both count, since case is
            // ignored.
            boolean isCompleted = status.equalsIgnoreCase("completed");
            // Passing refreshListener lets the dialog reload this grid once it changes the
            // picture.
            final ItemDialog dialog = new ItemDialog(activity, savedItemId, isCompleted, refreshListener);
            dialog.show();
        }
    };

    public final RefreshCallback refreshListener = new RefreshCallback()
    {
        @Override
        public void onRefresh()
        {
            arts.clear();
            // While ArtUtils.boxStore is null, the list becomes empty instead of being queried.
            if (inProgress) {
                arts = ArtUtils.boxStore == null ? new ArrayList<>() : ArtUtils.findArtsByStatus("inprogress");
            } else {
                arts = ArtUtils.boxStore == null ? new ArrayList<>() : ArtUtils.findArtsByStatus("completed");
            }
            // The whole list was replaced, so every cell is rebound.
            notifyDataSetChanged();
        }
    };

    @Override
    public int getItemCount()
    {
        return arts.size();
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so an item's id changes whenever the list reorders.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ArtViewHolder artViewHolder = (ArtViewHolder) holder;
        MyArt art = arts.get(position);
        // The cover file path is built from the activity and the item id.
        String path = f0_2.coverPath(activity, art.getItemId());
        // Both the memory and the disk cache are skipped, so each bind reads the cover file as it
        // is now. The error drawable shows when loading fails.
        Glide.with(artViewHolder.rootView)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCorners(AppConfig.cornerRadius))
                .error(R.drawable.cover_error)
                .into(artViewHolder.image);

        // Reads the picture's "<itemId>_watermark" setting.
        String watermark = art.getItemId() + "_watermark";
        PreferenceStore.getBoolean(activity, watermark, true);

        String status = art.getStatus();
        boolean complete = status.equalsIgnoreCase("completed");
        // Both branches set both views, because a recycled holder may still carry the other state.
        // For example, percent 45 shows "45%".
        if (complete) {
            artViewHolder.progressText.setVisibility(View.GONE);
            artViewHolder.completedIcon.setVisibility(View.VISIBLE);
        }
        else {
            artViewHolder.progressText.setVisibility(View.VISIBLE);
            artViewHolder.completedIcon.setVisibility(View.GONE);
            artViewHolder.progressText.setBackgroundResource(android.R.color.transparent);
            // A percent of zero shows no text.
            if (art.getPercent() > 0)
            {
                artViewHolder.progressText.setText(art.getPercent() + "%");
            }
            else
            {
                artViewHolder.progressText.setText("");
            }
        }
        // Reset on every bind so a recycled holder's click opens the picture now shown, not an
        // earlier one.
        artViewHolder.image.setTag(art);
        artViewHolder.image.setOnClickListener(itemClickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflating with the parent but not attaching gives the view layout params, which
        // ArtViewHolder resizes.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_universal_list_item, parent, false);
        return new ArtViewHolder(view);
    }

    /**
     * Caches the cell's views once per holder and makes the cell square.
     */
    public final class ArtViewHolder extends RecyclerView.ViewHolder
    {
        public final View rootView;
        public final ImageView image;
        public final ImageView completedIcon;
        public final TextView  progressText;

        public ArtViewHolder(@NonNull View itemView)
        {
            super(itemView);

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Chained assignment: an itemSize of 300 gives a 300 by 300 cell.
            layoutParams.width = layoutParams.height = itemSize;

            rootView = itemView;

            RelativeLayout progressLayout = itemView.findViewById(R.id.paint_item_progress);
            completedIcon = itemView.findViewById(R.id.paint_item_progress_completed);
            image = itemView.findViewById(R.id.frg_explore_item_image);
            progressText = itemView.findViewById(R.id.paint_item_progress_text);

            View premiumLogoView = itemView.findViewById(R.id.frg_explore_item_tag);
            // The premium tag is hidden on every cell of this list.
            premiumLogoView.setVisibility(View.GONE);
        }
    }
}
