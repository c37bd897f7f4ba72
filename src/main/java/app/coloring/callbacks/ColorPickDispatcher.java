package app.coloring.callbacks;

import android.net.Uri;
import android.os.Vibrator;
import android.webkit.WebView;

import com.telmevia.coloringbook.PlayArea;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import ui.ClickBinder;

import guard.SyncGuard;

import transport.PayloadTransformer;

import bridge.ReplyProxy;
import bridge.WebMessage;
import bridge.WebMessaging;

import scheduling.ContextScheduler;

import storage.EventDatabase;

import model.TransportTarget;

import data.ArtUtils;

import app.dialog.RewardAdConfirmDialog;

import app.svg.SvgModel;

import app.listing.ColorAdapter;

import app.listing.SpaceItemDecoration;

import util.Analytics;

import util.PreferenceStore;

import util.SoundManager;

/**
 * One class serves several unrelated callbacks. The type of target must match the interface method
 * being called, or the cast throws. Where one method serves two targets, kind picks the target.
 */
public final class ColorPickDispatcher implements
        ClickBinder.AnimationCallback,
        SyncGuard.Section,
        Deferred.DeferredHandler,
        Continuation,
        OnSuccessListener,
        PayloadTransformer,
        WebMessaging.MessageListener,
        BaseDivTabbedCardUi.Input,
        okhttp3.o_2.b_2 {
    public final int kind;

    public final Object target;

    public ColorPickDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClickAnimationEnd() {
        // The target must be a RewardAdConfirmDialog. The tap closes it.
        RewardAdConfirmDialog dialog = (RewardAdConfirmDialog) this.target;
        int value = RewardAdConfirmDialog.defaultValue;
        dialog.dismiss();
    }

    @Override
    public final Object apply(Object object) {
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) object);
    }

    /**
     * Called when a colour is finished. It moves that palette item to the end and may select the
     * next unfinished colour. It also logs painting milestones and handles completion of the
     * picture.
     */
    public final void updateColorProgress(String str) {
        int i;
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
        adapter.getClass();
        SvgModel.ColorItem moved = new SvgModel.ColorItem();
        int pos = 0;
        // Case-insensitive linear search. With no match, i stays -1 and the palette order is left
        // unchanged.
        while (true) {
            if (pos >= adapter.items.size()) {
                i = -1;
                break;
            }
            SvgModel.ColorItem item = (SvgModel.ColorItem) adapter.items.get(pos);
            if (item.color.equalsIgnoreCase(str)) {
                moved.color = item.color;
                moved.selected = item.selected;
                moved.index = item.index;
                moved.finished = item.finished;
                adapter.items.remove(pos);
                i = pos;
                break;
            }
            pos++;
        }
        // The finished item is appended, so unfinished items stay in front. Example: [A,B,C] with
        // C finished and str=A gives [B,C,A] with one unfinished item, and B at 0 is selected.
        if (i >= 0) {
            moved.finished = true;
            moved.selected = false;
            adapter.items.add(moved);
            adapter.notifyItemRemoved(i);
            adapter.notifyItemRangeInserted(adapter.items.size() - 1, 1);
            if (PreferenceStore.getBoolean(adapter.context, "p_auto_switch_color", true)) {
                int k = 0;
                int unfinished = 0;
                while (k < adapter.items.size()) {
                    if (!((SvgModel.ColorItem) adapter.items.get(k)).finished) {
                        unfinished++;
                    }
                    k++;
                }
                // Here the item now at position i is already finished, so the one before it is
                // chosen. Example: [A,B,C] with C finished and str=B gives [A,C,B], i=1 equals the
                // count 1, and A is selected.
                if (i == unfinished) {
                    int prev = i - 1;
                    if (prev >= 0 && prev < unfinished) {
                        adapter.colorSelector.selectColorAndScroll(prev, ((SvgModel.ColorItem) adapter.items.get(prev)).color);
                        ((SvgModel.ColorItem) adapter.items.get(prev)).selected = true;
                        ((SvgModel.ColorItem) adapter.items.get(prev)).finished = false;
                    }
                } else if (i < unfinished) {
                    adapter.colorSelector.selectColorAndScroll(i, ((SvgModel.ColorItem) adapter.items.get(i)).color);
                    ((SvgModel.ColorItem) adapter.items.get(i)).selected = true;
                    ((SvgModel.ColorItem) adapter.items.get(i)).finished = false;
                }
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        int colorPercent = pl.paintView.getColorPercent();
        ArrayList events = pl.progressEvents;
        // Each milestone is logged once per image, because its name is removed after logging. Only
        // the band the percentage is in now is checked. Example: a jump from 10% to 45% logs only
        // pic_painting_40, and the 20 event is never logged.
        if (colorPercent >= 20 && colorPercent < 40 && events.contains("pic_painting_20")) {
            pl.getApplicationContext();
            Analytics.logEventWithValue("pic_painting_20", pl.imageId);
            events.remove("pic_painting_20");
        } else if (colorPercent >= 40 && colorPercent < 60 && events.contains("pic_painting_40")) {
            pl.getApplicationContext();
            Analytics.logEventWithValue("pic_painting_40", pl.imageId);
            events.remove("pic_painting_40");
        } else if (colorPercent >= 60 && colorPercent < 80 && events.contains("pic_painting_60")) {
            pl.getApplicationContext();
            Analytics.logEventWithValue("pic_painting_60", pl.imageId);
            events.remove("pic_painting_60");
        } else if (colorPercent >= 80 && colorPercent < 100 && events.contains("pic_painting_80")) {
            pl.getApplicationContext();
            Analytics.logEventWithValue("pic_painting_80", pl.imageId);
            events.remove("pic_painting_80");
        }
        // Completion: vibrates for 400 ms if the preference is on (default on), plays a click, and
        // saves progress as completed at 100.
        if (pl.paintView.getColorsNotPaint() <= 0) {
            pl.getApplicationContext();
            Analytics.logEventWithValue("pic_painting_100", pl.imageId);
            if (PreferenceStore.getBoolean(pl, "p_vibrator_open", true)) {
                ((Vibrator) pl.getSystemService("vibrator")).vibrate(400L);
            }
            SoundManager.instance.playClick();
            ArtUtils.saveProgress("completed", pl.imageId, pl.paintView.getFilledIds(), pl.paintView.getPickColor(), pl.paintView.getAllSortColor(), 100);
            // showProgress is true, so PostPaintTask sends the progress messages and does not
            // close the paint screen.
            Executors.newFixedThreadPool(1).submit(new PostPaintTask(pl, false, true));
        }
        // Runs on every call at 80% or more, including the call that completes the picture.
        if (colorPercent >= 80) {
            pl.onNearlyComplete();
        }
    }

    /**
     * Kind 2 expects an EventDatabase target. Any other kind expects a ContextScheduler and
     * enqueues every active context with 1.
     */
    @Override
    public final Object execute() {
        int i = this.kind;
        Object obj = this.target;
        if (i == 2) {
            return ((EventDatabase) obj).purgeExpired();
        }
        ContextScheduler ctxScheduler = (ContextScheduler) obj;
        Iterator it = ctxScheduler.eventStore.activeContexts().iterator();
        while (it.hasNext()) {
            ctxScheduler.workScheduler.enqueue((TransportTarget) it.next(), 1);
        }
        return null;
    }

    @Override
    public final List getTabs() {
        return DivTabsBinder.c((List) this.target);
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsDeferredProxy.a((AnalyticsDeferredProxy) this.target, provider);
    }

    @Override
    public final void onPostMessage(WebView webView, WebMessage message, Uri uri, boolean isMainFrame, ReplyProxy replyProxy) {
        ((WebViewBridgeInterface) this.target).onHandleCallback(webView, message, uri, isMainFrame, replyProxy);
    }

    @Override
    public final void onSuccess(Object object) {
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) object);
    }

    /**
     * Kind 5 expects a SessionReportingCoordinator. Any other kind expects a TaskCompletionSource.
     */
    @Override
    public final Object then(Task task) {
        int i = this.kind;
        Object obj = this.target;
        if (i == 5) {
            return SessionReportingCoordinator.a((SessionReportingCoordinator) obj, task);
        }
        return Utils.a((TaskCompletionSource) obj, task);
    }
}
