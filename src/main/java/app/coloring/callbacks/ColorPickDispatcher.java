package app.coloring.callbacks;

import android.content.Context;
import android.os.Vibrator;

import com.telmevia.coloringbook.PlayArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ui.ClickBinder;

import data.ArtUtils;

import app.dialog.RewardAdConfirmDialog;

import app.listing.ColorAdapter;

import app.svg.SvgDocument.PaletteEntry;

import callbacks.PaletteListener;

import app.listing.SpaceItemDecoration;

import util.Analytics;

import util.PreferenceStore;

import util.SoundManager;

/**
 * The paint view's palette listener for a PlayArea target, and the cancel button of a
 * RewardAdConfirmDialog target. The type of target must match the method being called, or the
 * cast throws.
 */
public final class ColorPickDispatcher implements
        ClickBinder.AnimationCallback,
        PaletteListener {
    public final int kind;

    public final Object target;

    public ColorPickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClickAnimationEnd() {
        // The target must be a RewardAdConfirmDialog. The tap closes it.
        RewardAdConfirmDialog dialog = (RewardAdConfirmDialog) this.target;
        dialog.dismiss();
    }

    /**
     * Called when a colour is finished. It moves that palette item to the end and may select the
     * next unfinished colour. It also logs painting milestones and handles completion of the
     * picture.
     */
    @Override
    public final void onPaletteComplete(String color) {
        int index;
        PlayArea pl = (PlayArea) this.target;
        pl.colorAdapter.notifyDataSetChanged();
        // Replaces the first decoration instead of adding another one on every call.
        if (pl.colorRecycler.getItemDecorationCount() > 0) {
            pl.colorRecycler.removeItemDecorationAt(0);
        }
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("top_decoration", 4);
        pl.colorRecycler.addItemDecoration(new SpaceItemDecoration(hashMap));
        ColorAdapter adapter = pl.colorAdapter;
        PaletteEntry moved = new PaletteEntry();
        int pos = 0;
        // Case-insensitive linear search. With no match, index stays -1 and the palette order is left
        // unchanged.
        while (true) {
            if (pos >= adapter.items.size()) {
                index = -1;
                break;
            }
            PaletteEntry item = adapter.items.get(pos);
            if (item.id.equalsIgnoreCase(color)) {
                moved.id = item.id;
                moved.selected = item.selected;
                moved.index = item.index;
                moved.done = item.done;
                adapter.items.remove(pos);
                index = pos;
                break;
            }
            pos++;
        }
        // The finished item is appended, so unfinished items stay in front. Example: [A,B,C] with
        // C finished and color=A gives [B,C,A] with one unfinished item, and B at 0 is selected.
        if (index >= 0) {
            moved.done = true;
            moved.selected = false;
            adapter.items.add(moved);
            adapter.notifyItemRemoved(index);
            adapter.notifyItemRangeInserted(adapter.items.size() - 1, 1);
            if (PreferenceStore.getBoolean(adapter.context, "p_auto_switch_color", true)) {
                int k = 0;
                int unfinished = 0;
                while (k < adapter.items.size()) {
                    if (!adapter.items.get(k).done) {
                        unfinished++;
                    }
                    k++;
                }
                // Here the item now at position index is already finished, so the one before it is
                // chosen. Example: [A,B,C] with C finished and color=B gives [A,C,B], index=1
                // equals the count 1, and A is selected.
                if (index == unfinished) {
                    int prev = index - 1;
                    if (prev >= 0 && prev < unfinished) {
                        adapter.colorSelector.selectColorAndScroll(prev, adapter.items.get(prev).id);
                        adapter.items.get(prev).selected = true;
                        adapter.items.get(prev).done = false;
                    }
                } else if (index < unfinished) {
                    adapter.colorSelector.selectColorAndScroll(index, adapter.items.get(index).id);
                    adapter.items.get(index).selected = true;
                    adapter.items.get(index).done = false;
                }
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        int colorPercent = pl.paintView.getColorPercent();
        ArrayList<String> events = pl.progressEvents;
        // Each milestone is logged once per image, because its name is removed after logging. Only
        // the band the percentage is in now is checked. Example: a jump from 10% to 45% logs only
        // pic_painting_40, and the 20 event is never logged.
        if (colorPercent >= 20 && colorPercent < 40 && events.contains("pic_painting_20")) {
            Analytics.logEventWithValue("pic_painting_20", pl.imageId);
            events.remove("pic_painting_20");
        } else if (colorPercent >= 40 && colorPercent < 60 && events.contains("pic_painting_40")) {
            Analytics.logEventWithValue("pic_painting_40", pl.imageId);
            events.remove("pic_painting_40");
        } else if (colorPercent >= 60 && colorPercent < 80 && events.contains("pic_painting_60")) {
            Analytics.logEventWithValue("pic_painting_60", pl.imageId);
            events.remove("pic_painting_60");
        } else if (colorPercent >= 80 && colorPercent < 100 && events.contains("pic_painting_80")) {
            Analytics.logEventWithValue("pic_painting_80", pl.imageId);
            events.remove("pic_painting_80");
        }
        // Completion: vibrates for 400 ms if the preference is on (default on), plays a click, and
        // saves progress as completed at 100.
        if (pl.paintView.getColorsNotPaint() <= 0) {
            Analytics.logEventWithValue("pic_painting_100", pl.imageId);
            if (PreferenceStore.getBoolean(pl, "p_vibrator_open", true)) {
                ((Vibrator) pl.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(400L);
            }
            SoundManager.instance.playClick();
            ArtUtils.saveProgress("completed", pl.imageId, pl.paintView.getFilledIds(), pl.paintView.getPickColor(), pl.paintView.getAllSortColor(), 100);
            // showProgress is true, so PostPaintTask sends the progress messages and does not
            // close the paint screen.
            ExecutorService pool = Executors.newFixedThreadPool(1);
            pool.submit(new PostPaintTask(pl, false, true));
            pool.shutdown();
        }
        // Runs on every call at 80% or more, including the call that completes the picture.
        if (colorPercent >= 80) {
            pl.onNearlyComplete();
        }
    }

    /**
     * After saved progress is restored: finished colours move to the end of the palette, the
     * rest keep their order.
     */
    @Override
    public final void onPaletteRestored() {
        PlayArea pl = (PlayArea) this.target;
        ColorAdapter adapter = pl.colorAdapter;
        ArrayList<PaletteEntry> done = new ArrayList<>();
        for (PaletteEntry item : adapter.items) {
            if (item.done) done.add(item);
        }
        adapter.items.removeAll(done);
        adapter.items.addAll(done);
        adapter.notifyDataSetChanged();
    }
}
