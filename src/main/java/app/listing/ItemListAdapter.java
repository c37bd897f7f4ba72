/*
 * Feeds a RecyclerView grid of square picture tiles, each sized to itemSize, from a list of
 * CommonData that refreshItems rebuilds. Entries with tag 3 use the tracker layout, whose tap
 * opens an info dialog. All other entries use the picture layout, which shows a cover, coloring
 * progress from the saved MyArt record, and hot, new, video and hard markers. One click listener,
 * shared by every picture tile, reads the bound CommonData from the image's tag. Depending on the
 * saved art status, it opens an unlock prompt, starts PlayArea through startPlayArea, or shows an
 * ItemDialog. The fromThemes and bonusEnabled flags change the cover URL and the extras passed to
 * PlayArea.
 */
package app.listing;

import android.app.Activity;
import android.coloring.tm.monetize.AdRunEnvironment;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.dialog.RewardAdConfirmDialog;

import com.bumptech.glide.Glide;

import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.item.BannerFactory;
import com.telmevia.coloringbook.item.CommonData;
import com.telmevia.coloringbook.orm.MyArt;
import com.calvofen.config.RequestClient;

import data.ArtUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import androidx.core.content.ContextCompat;

import callback.RefreshCallback;

import kotlinx.coroutines.f0_2;

import util.Analytics;
import util.PreferenceStore;

import config.AppConfig;

import app.image.ImageLoadListener;

import detail.ItemDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import twice.kpop.coloring.paint.by.number.R;

public final class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Holds the CommonData entries, whose indexes are the adapter positions; refreshItems is the
     * only method here that fills it.
     */
    public final ArrayList items;
    public final int itemSize;

    /**
     * When true, server covers come from the themes base URL and PlayArea receives K_FROM_THEMES
     * as true.
     */
    public boolean fromThemes;
    /**
     * When true, every picture tile shows its unlock icon and PlayArea gets the "bonus" extra.
     */
    public boolean bonusEnabled;

    public ItemListAdapter(Activity activity, int itemSize) {
        this.fromThemes = false;
        this.bonusEnabled = false;
        this.items = new ArrayList();
        // Created once and attached to every picture tile's image in onBindViewHolder. That method
        // also stores the item's CommonData as the image tag that this handler reads.
        this.itemClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Ignore a click that comes within a second of the previous one
                long now = System.currentTimeMillis();
                // The timestamp is a static field on Analytics, so the one-second window is shared
                // by every ItemListAdapter instance.
                if (now - Analytics.lastClickTime < 1000L) {
                    return;
                }
                Analytics.lastClickTime = now;
                Launcher.actionCount++;
                CommonData itemData = (CommonData) view.getTag();
                String itemId = itemData.getItemId();
                String flag = itemData.getFlag();
                MyArt myArt = ArtUtils.findArt(itemId);
                Activity activity2 = ItemListAdapter.this.activity;
                // No saved art record means the picture was never opened. A video-tagged picture
                // first asks for a reward ad unless its id appears in the "sp:watch:video" string
                // or f0_2.U returns true; any other picture opens at once.
                if (myArt == null) {
                    Analytics.logEventWithValue("pic_click", itemId);
                    String xtag = itemData.getXtag();
                    if (xtag != null && xtag.contains("video")) {
                        String unlockList = PreferenceStore.getString(activity2, "sp:watch:video");
                        // The unlock check is a plain substring test on the stored string, so an
                        // id that is contained in another stored id also passes.
                        if (!(unlockList != null ? unlockList.contains(itemId) : false) && !f0_2.U(activity2)) {
                            Analytics.logEventWithValue("pic_video_click", AdsConfig.rewardedAdUnitId);
                            try {
                                RewardAdConfirmDialog rewardAdConfirmDialog = new RewardAdConfirmDialog(activity2, "");
                                // VideoUnlockListener chooses the ad once the user confirms.
                                // Returning here keeps PlayArea from starting before the ad is
                                // shown.
                                rewardAdConfirmDialog.confirmListener = new VideoUnlockListener(ItemListAdapter.this, itemId, flag);
                                rewardAdConfirmDialog.show();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                    ItemListAdapter.startPlayArea(ItemListAdapter.this, itemId, flag, false);
                } else if (myArt.getStatus().equalsIgnoreCase("loaded_data")) {
                    Analytics.logEventWithValue("pic_click", itemId);
                    MyArt currentArt = ArtUtils.findArt(itemId);
                    // recordLoadedPicture runs only when all of these hold: the art is not
                    // completed, it has a non-empty pic version, the banner's update app version
                    // is non-empty and contains the current app version, and the update pic
                    // version contains the art's pic version. If any part fails, the record is
                    // skipped but the picture still opens.
                    if (!(currentArt == null || currentArt.getStatus().equalsIgnoreCase("completed") ||
                            currentArt.getPic_version() == null || currentArt.getPic_version().equalsIgnoreCase("") ||
                            BannerFactory.getInstance().getUpdateAppVersion() == null ||
                            BannerFactory.getInstance().getUpdateAppVersion().equalsIgnoreCase("") ||
                            !BannerFactory.getInstance().getUpdateAppVersion().contains(Analytics.getAppVersion(activity2)) ||
                            !BannerFactory.getInstance().getUpdatePicVersion().contains(currentArt.getPic_version()))) {
                        Analytics.recordLoadedPicture(activity2, myArt.getItemId());
                    }
                    ItemListAdapter.startPlayArea(ItemListAdapter.this, myArt.getItemId(), flag, false);
                } else if (myArt.getStatus().equalsIgnoreCase("inprogress")) {
                    // An in-progress picture opens ItemDialog with false, a completed one opens it
                    // with true, and any other status does nothing. refreshListener lets the
                    // dialog redraw this list.
                    new ItemDialog(ItemListAdapter.this.activity, myArt.getItemId(), false, ItemListAdapter.this.refreshListener).show();
                } else if (myArt.getStatus().equalsIgnoreCase("completed")) {
                    new ItemDialog(ItemListAdapter.this.activity, myArt.getItemId(), true, ItemListAdapter.this.refreshListener).show();
                }
            }
        };
        // Redraws the whole list; it is handed to each ItemDialog that this adapter opens.
        this.refreshListener = new RefreshCallback() {
            @Override
            public final void onRefresh() {
                ItemListAdapter.this.notifyDataSetChanged();
            }
        };
        this.activity = activity;
        this.itemSize = itemSize;
    }

    /**
     * The click handler calls this with hasAd false, and the reward and interstitial callbacks
     * call it with true after an ad. hasAd only selects the "src" extra.
     */
    public static void startPlayArea(ItemListAdapter itemListAdapter, String itemId, String flag, boolean hasAd) {
        String bannerUnitId = AdsConfig.interstitialAdUnitId;
        Activity activity = itemListAdapter.activity;
        AdManager.shouldShowInterstitial(activity, bannerUnitId);
        AdRunEnvironment.setAdSwitchEnable(false);
        Intent playIntent = new Intent(activity, PlayArea.class);
        playIntent.putExtra("src", hasAd ? "src_ad_video" : "src_normal");
        playIntent.putExtra("g_flag", flag);
        // The "bonus" extra is added only when enabled, so otherwise PlayArea finds it absent
        // rather than false.
        if (itemListAdapter.bonusEnabled) {
            playIntent.putExtra("bonus", true);
        }
        playIntent.putExtra("K_FROM_THEMES", itemListAdapter.fromThemes);
        playIntent.putExtra("itemId", itemId);
        // Request code 1111 sends PlayArea's result to this activity's onActivityResult, not to
        // the adapter.
        activity.startActivityForResult(playIntent, 1111);
    }

    /**
     * Replaces the items without notifying, so callers must call notifyDataSetChanged afterwards.
     * When "p_hide_colored_open" is set, pictures whose art status is completed are left out. For
     * example, three inputs with one completed give two items when hiding and three otherwise.
     */
    public final void refreshItems(List<CommonData> list) {
        this.items.clear();
        boolean hideCompleted = PreferenceStore.getBoolean(this.activity, "p_hide_colored_open", false);
        Iterator<CommonData> it = list.iterator();
        while (it.hasNext()) {
            CommonData next = it.next();
            if (!hideCompleted) {
                this.items.add(next);
            } else {
                MyArt myArt = ArtUtils.findArt(next.getItemId());
                if (myArt == null || !myArt.getStatus().equalsIgnoreCase("completed")) {
                    this.items.add(next);
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        // Ids are positions, so they shift whenever refreshItems filters the list differently.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        CommonData listItem = (CommonData) this.items.get(i);
        // Tag 3 marks a tracker entry, which is view type 0. Every other tag, including the hot
        // tag 1 and the new tag 2, is a picture tile of view type 1.
        return listItem.getTag() == 3 ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == 1) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            CommonData listItem = (CommonData) this.items.get(i);
            String itemId = listItem.getItemId();
            String xTag = listItem.getXtag();
            // Holders are recycled, so every overlay is hidden first and then shown only where
            // this item needs it.
            itemViewHolder.progressLayout.setVisibility(View.GONE);
            itemViewHolder.progressCompleteIcon.setVisibility(View.GONE);
            itemViewHolder.adIcon.setVisibility(View.GONE);
            itemViewHolder.hardLabel.setVisibility(View.GONE);
            int tag = listItem.getTag();
            View view = itemViewHolder.root;
            ImageView imageView = itemViewHolder.thumbnail;
            ItemListAdapter itemListAdapter = ItemListAdapter.this;
            if (tag == 3) {
                ArtUtils.loadCover(itemListAdapter.activity, view, itemId,
                        RequestClient.join(new String[]{RequestClient.cdnUrl, itemId}), imageView);
            } else {
                // A cover file on disk together with a saved art record means the user has painted
                // the picture. The file is then shown with Glide's caches off, so each bind reads
                // the current file, and the progress overlay is shown. Without both, the cover
                // comes from the assets when getSrc() is 1 and from the server otherwise.
                String coverPath = f0_2.coverPath(itemListAdapter.activity, itemId);
                File coverFile = new File(coverPath);
                if (!coverFile.exists()) {
                    if (listItem.getSrc() == 1) {
                        itemViewHolder.loadCoverFromAsset(itemId);
                    } else {
                        itemViewHolder.loadCoverFromServer(itemId);
                    }
                } else {
                    MyArt myArt = ArtUtils.findArt(itemId);
                    if (myArt == null) {
                        if (listItem.getSrc() == 1) {
                            itemViewHolder.loadCoverFromAsset(itemId);
                        } else {
                            itemViewHolder.loadCoverFromServer(itemId);
                        }
                    } else {
                        itemViewHolder.adIcon.setVisibility(View.GONE);
                        itemViewHolder.progressLayout.setVisibility(View.VISIBLE);
                        Glide.with(view)
                                .load(coverPath)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new RoundedCorners(15))
                                .into(imageView);
                        if (myArt.getStatus().equalsIgnoreCase("completed")) {
                            itemViewHolder.progressCompleteIcon.setVisibility(View.VISIBLE);
                            itemViewHolder.progressText.setVisibility(View.GONE);
                        } else {
                            itemViewHolder.progressCompleteIcon.setVisibility(View.GONE);
                            itemViewHolder.progressText.setVisibility(View.VISIBLE);
                            // Shows the percent as text, for example 42 gives "42%"; zero or less
                            // leaves the text blank.
                            if (myArt.getPercent() > 0) {
                                itemViewHolder.progressText.setText(myArt.getPercent() + "%");
                            } else {
                                itemViewHolder.progressText.setText("");
                            }
                        }
                    }
                }
            }
            String msg = listItem.getMsg();
            TextView nameLabel = itemViewHolder.nameLabel;
            // A null message hides the name line.
            if (msg != null) {
                nameLabel.setVisibility(View.VISIBLE);
                nameLabel.setText(listItem.getMsg());
            } else {
                nameLabel.setVisibility(View.GONE);
            }
            // The click handler reads this tag, so it must be set on the same view that gets
            // itemClickListener below.
            imageView.setTag(listItem);
            itemViewHolder.unlockIcon.setVisibility(itemListAdapter.bonusEnabled ? View.VISIBLE : View.GONE);
            int label = listItem.getTag();
            View tagLabel = itemViewHolder.tagLabel;
            // Tag 1 shows the hot label, tag 2 shows the new label, and any other tag hides the
            // label.
            if (label != 1) {
                if (label != 2) {
                    tagLabel.setVisibility(View.GONE);
                } else {
                    tagLabel.setVisibility(View.VISIBLE);
                    tagLabel.setBackgroundResource(R.drawable.label_new);
                }
            } else {
                tagLabel.setVisibility(View.VISIBLE);
                tagLabel.setBackgroundResource(R.drawable.label_hot);
            }
            // A "video" tag shows the ad icon unless the picture is unlocked, by the same rule the
            // click handler uses. A "hard" tag shows the hard label, and both can apply at once.
            if (xTag != null) {
                if (xTag.contains("video")) {
                    String sp = PreferenceStore.getString(itemListAdapter.activity, "sp:watch:video");
                    if ((sp != null ? sp.contains(itemId) : false) || f0_2.U(itemListAdapter.activity)) {
                        itemViewHolder.adIcon.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.adIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    itemViewHolder.adIcon.setVisibility(View.GONE);
                }
                if (xTag.contains("hard")) {
                    itemViewHolder.hardLabel.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.hardLabel.setVisibility(View.GONE);
                }
            } else {
                itemViewHolder.adIcon.setVisibility(View.GONE);
                itemViewHolder.hardLabel.setVisibility(View.GONE);
            }
            imageView.setOnClickListener(itemListAdapter.itemClickListener);
            return;
        }
        // View type 0 is a tracker tile. Its cover URL is the tracker URL joined with the id and
        // "cover.jpg", and a tap anywhere on the tile opens the item's info dialog.
        TrackerViewHolder trackerViewHolder = (TrackerViewHolder) viewHolder;
        View view = trackerViewHolder.root;
        // The cover view is looked up again on each bind and stored in the holder.
        trackerViewHolder.coverView = view.findViewById(R.id.uni_list_img);
        ItemListAdapter itemListAdapter = trackerViewHolder.adapter;
        CommonData listItem = (CommonData) itemListAdapter.items.get(i);
        String join = RequestClient.join(new String[]{RequestClient.trackerUrl, listItem.getItemId(), "cover.jpg"});
        String itemId = listItem.getItemId();
        ImageView coverView = trackerViewHolder.coverView;
        ArtUtils.loadCover(itemListAdapter.activity, trackerViewHolder.root, itemId, join, coverView);
        view.setOnClickListener(new ItemInfoClickListener(trackerViewHolder, listItem));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type 1 inflates the picture layout; any other type gets the tracker layout.
        if (i == 1) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_universal_list_item, viewGroup, false));
        }
        return new TrackerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_list_item_tracker, viewGroup, false));
    }

    public final View.OnClickListener itemClickListener;
    public final RefreshCallback refreshListener;

    /**
     * Holds a picture tile's views. The constructor forces the tile into an itemSize by itemSize
     * square.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final View root;
        public final ImageView thumbnail;
        public final ImageView unlockIcon;
        public final RelativeLayout progressLayout;
        public final ImageView progressCompleteIcon;
        public final ImageView adIcon;
        public final TextView hardLabel;
        public final TextView tagLabel;
        public final TextView progressText;
        public final TextView nameLabel;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;

            int size = ItemListAdapter.this.itemSize;
            // Inflating with a parent and attachToRoot false gives the view layout params, which
            // are resized in place before the holder is used.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = size;
            lp.width = size;

            this.thumbnail = itemView.findViewById(R.id.frg_explore_item_image);
            this.unlockIcon = itemView.findViewById(R.id.frg_explore_item_unlock);
            this.progressLayout = itemView.findViewById(R.id.paint_item_progress);
            this.progressCompleteIcon = itemView.findViewById(R.id.paint_item_progress_completed);
            this.adIcon = itemView.findViewById(R.id.frg_explore_item_ad);
            this.hardLabel = itemView.findViewById(R.id.frg_explore_item_hard);
            this.tagLabel = itemView.findViewById(R.id.frg_explore_item_tag);
            this.progressText = itemView.findViewById(R.id.paint_item_progress_text);
            this.nameLabel = itemView.findViewById(R.id.name);
        }

        public final void loadCoverFromAsset(String itemId) {
            // Bundled covers sit at items/<id>/cover.jpg in the assets folder and are read through
            // Glide's android_asset URI.
            String assetPath = "file:///android_asset/items/" + itemId + "/cover.jpg";
            Uri uri = Uri.parse(assetPath);
            Activity activity = ItemListAdapter.this.activity;

            // Bundled covers keep Glide's memory and disk caches. A loading animation shows while
            // loading, and restart_icon shows on failure.
            RequestOptions options = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter();
            Glide.with(root)
                    .load(uri)
                    .apply(options)
                    .listener(new ImageLoadListener<>(activity, uri))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.loading_anim))
                    .transform(new RoundedCorners(AppConfig.cornerRadius))
                    .error(R.drawable.restart_icon)
                    .into(thumbnail);
        }

        public final void loadCoverFromServer(String itemId) {
            // fromThemes picks the themes base URL over the CDN. Either way, the base, "items",
            // the id and "cover.jpg" are combined by RequestClient.join.
            String url = fromThemes
                    ? RequestClient.join(new String[]{RequestClient.themesBaseUrl, "items", itemId, "cover.jpg"})
                    : RequestClient.join(new String[]{RequestClient.cdnUrl, "items", itemId, "cover.jpg"});
            ArtUtils.loadCover(ItemListAdapter.this.activity, root, itemId, url, thumbnail);
        }
    }

    public final class TrackerViewHolder extends RecyclerView.ViewHolder {

        /**
         * The owning adapter, which ItemInfoClickListener uses to reach the activity.
         */
        public final ItemListAdapter adapter;
        public final View root;
        public ImageView coverView;

        public TrackerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.adapter = ItemListAdapter.this;
            this.root = itemView;

            int size = ItemListAdapter.this.itemSize;
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = size;
            lp.width = size;
        }
    }
}
