/*
 * Runs the screen shown after a picture is finished. It shows the cover, reveals the preview with
 * a clip animation, and handles save, share, restart and watermark removal through ads. Background
 * threads never touch views directly: the timer, save and ad paths post codes to messageHandler,
 * and handleMessage turns each code into the next step. A save ends at code 1001, code 1005
 * finishes the screen, and code 1009 followed by 1010 reopens the same picture. itemId names every
 * file and preference used; watermarkPending decides whether saved media carry the watermark;
 * forceRegenerate makes the next save rebuild files after the watermark has been removed.
 */
package com.telmevia.coloringbook;

import android.coloring.tm.monetize.AdRunEnvironment;
import android.coloring.tm.monetize.MediationCaller;
import android.coloring.tm.monetize.PackageUtils;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import app.ads.AdManager;

import app.coloring.callbacks.CompletedPersistTask;
import app.coloring.callbacks.CompletionCallback;
import app.coloring.callbacks.StorePermissionCallback;
import app.svg.SvgDrawable;

import com.applovin.impl.CompletedPreviewListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telmevia.coloringbook.Views.OilPaintImageView;
import com.telmevia.coloringbook.item.UINotifyEvent;
import com.telmevia.coloringbook.orm.MyArt;

import data.ArtUtils;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.RewardAdConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.f0_2;

import share.ShareManager;

import twice.kpop.coloring.paint.by.number.R;

import util.Analytics;
import util.FileHelper;
import util.MediaSaver;
import util.PreferenceStore;
import util.TabRefreshFlags;

import ui.ClickBinder;

import video.VideoSupport;

public class Completed extends AppCompatActivity implements View.OnClickListener {
    public OilPaintImageView paintPreview;
    public ImageView previewImage;
    public TextView downloadButton;
    public TextView shareButton;
    public String itemId;

    public ImageView replayButton;
    public ClipDrawable previewClip;
    public ImageView watermarkView;
    public TextView restartButton;

    /**
     * True while saved media should carry the watermark. onCreate sets it from the stored per-item
     * flag, and both ad paths that remove the watermark set it to false.
     */
    public boolean watermarkPending = true;
    /**
     * Set after watermark removal so prepareAndSave rewrites the image and video even when files
     * already exist. Messages 1001 and 10011 clear it again.
     */
    public boolean forceRegenerate = false;
    /**
     * Remembered from prepareAndSave so that message 1001, which arrives after the save, knows
     * whether to start a share.
     */
    public boolean shareOnSave = false;

    public LoadingDialog progressDialog;
    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it runs on the main thread's looper. Timer and save threads reach the views only through it.
     */
    public final MessageHandler messageHandler = new MessageHandler();

    /**
     * Attempt budget for renderPreview. Each call decrements before checking, so starting from 3
     * the first two calls may read the file and the third returns at once.
     */
    public int retryCount = 3;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_complete);
        try {
            // The interstitial is posted 50 ms later on messageHandler, so it is shown from the
            // main loop and not inside onCreate itself.
            boolean showInterstitial = AdManager.shouldShowInterstitial(this, AdsConfig.interstitialAdUnitIdAlt);
            Handler mainThreadHandler = this.messageHandler;
            if (showInterstitial) {
                mainThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        String adUnit = AdsConfig.interstitialAdUnitIdAlt;
                        MediationCaller listener = new MediationCaller() {
                            @Override
                            public final void onAdClosed(String placementId, int result) {
                                super.onAdClosed(placementId, result);
                                Analytics.logEvent("ad_interstitial_finish");
                            }
                        };
                        AdManager.showInterstitial(Completed.this, adUnit, listener);
                    }
                }, 50);
            }
            this.bindViews();
            this.progressDialog = new LoadingDialog(this);
            Intent intent = getIntent();
            if (intent != null) {
                this.itemId = intent.getStringExtra("itemId");
                // Memory and disk caching are both off, so the cover is read fresh from
                // f0_2.coverPath each time and never comes from an older cached copy of the same
                // path.
                Glide.with(this).load(f0_2.coverPath(this, this.itemId)).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(this.previewImage);
                if (VideoSupport.isSupported()) {
                    // Message 1 runs CompletedPersistTask on a worker thread one second later, and
                    // only where VideoSupport reports support.
                    mainThreadHandler.sendEmptyMessageDelayed(1, 1000L);
                }
            }
            Analytics.logEventWithValue("pic_finish", this.itemId);
            this.setupListeners();
            // The watermark shows when the stored <itemId>_watermark flag is true (its default for
            // an item never seen) and f0_2.U returns false. Otherwise it is hidden, and saves pass
            // false as the watermark flag.
            if (PreferenceStore.getBoolean(this, this.itemId + "_watermark", true)
                    && !f0_2.U(this)) {
                this.watermarkPending = true;
                this.watermarkView.setVisibility(View.VISIBLE);
            } else {
                this.watermarkPending = false;
                this.watermarkView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        // This sits outside the try, so the native ad is still requested when setup above threw.
        // Only the layout depends on PackageUtils.isRussia.
        if (!f0_2.U(this)) {
            if (PackageUtils.isRussia) {
                AdManager.showNativeAd(this, (FrameLayout) this.findViewById(R.id.ads_native),
                        R.layout.layout_yandex_native_ad_size, "completePage");
            } else {
                AdManager.showNativeAd(this, (FrameLayout) this.findViewById(R.id.ads_native),
                        R.layout.layout_native_ad_size, "completePage");
            }
        }
    }

    /**
     * Must run before setupListeners and the watermark check in onCreate, because both use these
     * fields.
     */
    public final void bindViews() {
        this.paintPreview = this.findViewById(R.id.paint_preview_svg);
        this.previewImage = this.findViewById(R.id.paint_preview);
        this.downloadButton = this.findViewById(R.id.download);
        this.shareButton = this.findViewById(R.id.share);
        this.restartButton = this.findViewById(R.id.restart);
        this.watermarkView = this.findViewById(R.id.watermarkmark);
        this.replayButton = this.findViewById(R.id.replay);
    }

    /**
     * Wires every control and starts the reveal timer. It relies on bindViews having filled the
     * view fields.
     */
    public final void setupListeners() {
        new ClickBinder().bind(this.findViewById(R.id.gameplay_back_btn), new com.applovin.impl.sdk.ad.ButtonActionCallback(this, 2));
        this.watermarkView.setOnClickListener(this);
        this.replayButton.setOnClickListener(this);
        this.findViewById(R.id.btn_icon).setVisibility(View.GONE);
        ((TextView) this.findViewById(R.id.btn_label)).setText(R.string.s_continue);
        CardView btnContainer = this.findViewById(R.id.action_button);
        new ClickBinder().bind(btnContainer, new CompletionCallback(this));
        this.downloadButton.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.DownloadClickListener(this, 2));
        this.shareButton.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.ShareClickListener(this, 1));
        this.restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Counts the action in Launcher.actionCount before asking for confirmation. The
                // dialog's loader, StorePermissionCallback, receives this activity.
                Launcher.actionCount++;
                Completed completed = Completed.this;
                ConfirmDialog restartDialog = new ConfirmDialog(completed,
                        completed.getString(R.string.confirm_restart));
                restartDialog.loader = new StorePermissionCallback(completed);
                restartDialog.show();
            }
        });
        ImageView previewTop = this.findViewById(R.id.preview_top_bg);
        // The layout must give preview_top_bg a ClipDrawable, or this cast throws and onCreate's
        // catch skips the rest of setup. Level 0 starts it fully clipped.
        this.previewClip = (ClipDrawable) previewTop.getDrawable();
        this.previewClip.setLevel(0);
        // Reveals the preview step by step by raising the clip level
        Timer timer = new Timer();
        // The task runs on the Timer's own thread, so it only reads the level and posts 1006 with
        // level + 100; the main thread applies it. At 100 per 10 ms tick, going from 0 to 10000
        // takes about a second, though a read can see a level that the main thread has not yet
        // updated.
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                Completed completed = Completed.this;
                int level = completed.previewClip.getLevel();
                Handler handler = completed.messageHandler;
                // A read of exactly 10000 still posts 10100. The first read above 10000 cancels
                // and purges the timer.
                if (level <= 10000) {
                    Message message = Message.obtain();
                    message.what = 1006;
                    message.arg1 = level + 100;
                    handler.sendMessage(message);
                    // Once the reveal is at least 80% done (level 8000 of 10000) and the footer is
                    // still invisible, 1007 fades in the footer and preview container. It can be
                    // posted again on later ticks until the main thread makes the footer visible.
                    if (level >= 8000
                            && completed.findViewById(R.id.footer)
                                    .getVisibility() == View.INVISIBLE) {
                        handler.sendEmptyMessage(1007);
                    }
                } else {
                    timer.cancel();
                    timer.purge();
                }
            }
        }, 1, 10);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Recycles and releases the preview, then drops the reference. Message cases that test
        // paintPreview for null will then skip it.
        OilPaintImageView oilPaintImageView = this.paintPreview;
        if (oilPaintImageView != null) {
            oilPaintImageView.recycle();
            this.paintPreview.release();
            this.paintPreview = null;
        }
        // handleMessage checks progressDialog for null, so messages that arrive after destruction
        // skip the dismiss.
        this.progressDialog = null;
        System.gc();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Facebook share dialog
        if (requestCode == 64207 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            // Only a result whose RESULT_ARGS report didComplete as true and carry no
            // completionGesture key counts as a share. It posts 1002, which only logs pic_share.
            if (bundle.containsKey("com.facebook.platform.protocol.RESULT_ARGS")) {
                Bundle results = bundle.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
                if (results.containsKey("didComplete") && results.getBoolean("didComplete")
                        && !results.containsKey("completionGesture")) {
                    messageHandler.sendEmptyMessage(1002);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Replay restarts the SVG drawable's animation with the argument false and hides the
        // button. If the drawable is null, the button is still hidden.
        if (view.getId() == R.id.replay) {
            SvgDrawable drawable = this.paintPreview.imageDrawable;
            if (drawable != null) {
                drawable.startAnimation(false);
            }
            this.replayButton.setVisibility(View.GONE);
            return;
        }
        // Watermark removal tries the rewarded video first, then the backup interstitial, and
        // otherwise shows a loading toast. Whenever the rewarded video was not ready, both ad
        // kinds are requested again so a later tap can find one.
        if (view.getId() == R.id.watermarkmark) {
            Analytics.logEventWithValue("video_click", AdsConfig.rewardedAdUnitId);
            if (AdManager.isRewardVideoReady(AdsConfig.rewardedAdUnitId)) {
                try {
                    // The dialog's confirm listener shows the rewarded ad. If building or showing
                    // the dialog throws, the exception is swallowed and nothing else happens.
                    RewardAdConfirmDialog rewardDialog = new RewardAdConfirmDialog(this,
                            "Watch a short video to remove watermark");
                    rewardDialog.confirmListener = new WatermarkAdCallback(this);
                    rewardDialog.show();
                } catch (Exception e) {
                }
            } else {
                if (AdManager.isInterstitialReady(AdsConfig.backupInterstitialAdUnitId)) {
                    // Closing the backup interstitial removes the watermark whatever result is
                    // reported. The rewarded path in VideoAdListener requires result 1.
                    MediationCaller listener = new MediationCaller() {
                        @Override
                        public final void onAdClosed(String placementId, int result) {
                            super.onAdClosed(placementId, result);
                            Completed completed = Completed.this;
                            PreferenceStore.putBoolean(completed,
                                    completed.itemId + "_watermark", false);
                            completed.watermarkPending = false;
                            // Makes the next prepareAndSave rewrite any files that were saved with
                            // the watermark.
                            completed.forceRegenerate = true;
                            completed.watermarkView.setVisibility(View.GONE);
                            Analytics.logEventWithValue("watermark_remove_success", completed.itemId);
                        }
                    };
                    AdManager.showInterstitial(this, AdsConfig.backupInterstitialAdUnitId, listener);
                } else {
                    Toast.makeText(this, R.string.video_loading, Toast.LENGTH_SHORT).show();
                    Analytics.logEventWithValue("video_fail",
                            "ad load failed:".concat(AdsConfig.rewardedAdUnitId));
                }
                AdManager.loadBackupInterstitial(this);
                AdManager.loadRewardVideo(this, AdsConfig.rewardedAdUnitIdAlt);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission's result is checked. Request code 0 saves, code 1 saves and
        // then shares, and any other code or a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {
                prepareAndSave(false);
            } else if (requestCode == 1) {
                prepareAndSave(true);
            }
        }
    }

    /**
     * Loads the saved picture into paintPreview together with the item's stored fill data. A
     * missing file is retried by recursion until retryCount runs out.
     */
    public final void renderPreview() {
        this.retryCount--;
        if (this.retryCount <= 0) {
            return;
        }
        String previewPath = f0_2.picturePath(this, this.itemId);
        final ByteArrayInputStream previewStream = FileHelper.readFile(previewPath);
        if (previewStream == null) {
            renderPreview();
            return;
        }
        // With no stored record, the preview loads with empty filled-id, pick-colour and
        // sort-colour strings.
        MyArt art = ArtUtils.findArt(this.itemId);
        final String pickColor;
        final String filledIds;
        final String allSortColor;
        if (art != null) {
            pickColor = art.getPickColor();
            filledIds = art.getFilledIds();
            allSortColor = art.getAllSortColor();
        } else {
            pickColor = "";
            filledIds = "";
            allSortColor = "";
        }
        this.paintPreview.loadArt(previewStream, true, filledIds, pickColor, new CompletedPreviewListener(this, filledIds,
                allSortColor, 3));
    }

    /**
     * Shows a cancelable progress dialog, saves the image, and on devices with video support also
     * saves the replay video. The outcome is signalled to messageHandler; the direct paths post
     * 1001 or -1001, and -1001 also continues to 1001.
     */
    public final void prepareAndSave(boolean share) {
        this.progressDialog.show();
        this.progressDialog.setCancelable(true);
        this.shareOnSave = share;
        String imagePath = MediaSaver.getImagePath(this.itemId);
        // The image is written only when it is missing or after watermark removal, with
        // watermarkPending choosing the watermark. For example, a second save of an unchanged item
        // skips this step.
        if (!new File(imagePath).exists() || this.forceRegenerate) {
            MediaSaver.saveImage(this, imagePath, this.itemId, this.watermarkPending);
        }
        Handler mainThreadHandler = this.messageHandler;
        if (VideoSupport.isSupported()) {
            try {
                String galleryVideoPath = MediaSaver.getVideoPath(this.itemId);
                String videoPath = f0_2.videoPath(this, this.itemId);
                // A cached video is reused unless forceRegenerate is set. It is copied to the
                // gallery path only when it is not already there.
                if (new File(videoPath).exists() && !this.forceRegenerate) {
                    if (!new File(galleryVideoPath).exists()) {
                        MediaSaver.saveVideo(this, f0_2.videoPath(this, this.itemId), this.itemId);
                    }
                    mainThreadHandler.sendEmptyMessage(1001);
                } else {
                    OilPaintImageView oilPaintImageView = this.paintPreview;
                    // With the preview already released there is no view to render from, so the
                    // save completes with the image alone.
                    if (oilPaintImageView == null) {
                        mainThreadHandler.sendEmptyMessage(1001);
                    } else {
                        // Renders the video from the preview view and hands it messageHandler. The
                        // dialog stays open until a message arrives there.
                        oilPaintImageView.saveVideo(this.getApplication(), this.messageHandler, this.itemId,
                                f0_2.videoPath(this, this.itemId), this.watermarkPending);
                    }
                }
            } catch (Exception e) {
                // Any failure becomes message -1001 carrying the exception text. That case logs
                // the text and then still continues to 1001.
                e.printStackTrace();
                Message errorMsg = Message.obtain();
                errorMsg.what = -1001;
                errorMsg.obj = e.getMessage();
                mainThreadHandler.sendMessage(errorMsg);
            }
        } else {
            mainThreadHandler.sendEmptyMessage(1001);
        }
    }

    /**
     * Dispatches every code this screen uses on the main thread. Each message first dismisses the
     * progress dialog when one exists, so the later isShowing checks in some cases find it already
     * closed.
     */
    public final class MessageHandler extends Handler {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Completed completed = Completed.this;
            LoadingDialog dialog = completed.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            Handler handler = completed.messageHandler;
            switch (msg.what) {
                case -10011:
                    // Video errors are logged and then end like a normal save, through 1001.
                    Analytics.logEventWithValue("pic_finish_save_error", " ArtView WHAT_SAVE_VIDEO_ERROR:" + msg.obj);
                    handler.sendEmptyMessage(1001);
                    break;
                case 1:
                    // A new single-thread pool is created for each message 1 and shut down once
                    // its task is in.
                    ExecutorService pool = Executors.newFixedThreadPool(1);
                    pool.submit(new CompletedPersistTask(completed));
                    pool.shutdown();
                    break;
                case 10011:
                    // A successful video save clears the regenerate flag and runs the shared
                    // completion code 1001.
                    completed.forceRegenerate = false;
                    Analytics.logEventWithValue("pic_finish_save", completed.itemId);
                    handler.sendEmptyMessage(1001);
                    break;
                case -1002:
                    if (completed.progressDialog != null && completed.progressDialog.isShowing()) {
                        completed.progressDialog.dismiss();
                    }
                    Analytics.logEventWithValue("unexpected", " share file error:" + msg.obj);
                    break;
                case -1001:
                    if (completed.progressDialog != null && completed.progressDialog.isShowing()) {
                        completed.progressDialog.dismiss();
                    }
                    Analytics.logEventWithValue("pic_finish_save_error", " download file error:" + msg.obj);
                    handler.sendEmptyMessage(1001);
                    break;
                case 1001:
                    if (completed.progressDialog != null && completed.progressDialog.isShowing()) {
                        completed.progressDialog.dismiss();
                    }
                    completed.forceRegenerate = false;
                    Toast.makeText(completed, R.string.save_sucess, Toast.LENGTH_SHORT).show();
                    // Sharing follows only when the save was started for sharing and the activity
                    // is not finishing. ShareManager gets the item id as filePath,
                    // watermarkPending as overwrite, and this same handler.
                    if (completed.shareOnSave && !completed.isFinishing()) {
                        ShareManager shareTask = new ShareManager();
                        shareTask.activity = completed;
                        shareTask.filePath = completed.itemId;
                        shareTask.handler = handler;
                        shareTask.overwrite = completed.watermarkPending;
                        shareTask.share();
                    }
                    break;
                case 1002:
                    Analytics.logEventWithValue("pic_share", completed.itemId);
                    break;
                case 1004:
                    PreferenceStore.putString(completed, "sp:share:tip", "1");
                    break;
                case 1005:
                    try {
                        Analytics.logEventWithValue("pic_continue", completed.itemId);
                        // UINotifyEvent(0) is posted only when sp:rate:us was never stored and
                        // f0_2.rateAskedBefore returns false.
                        if (PreferenceStore.getString(completed, "sp:rate:us") == null && !f0_2.rateAskedBefore(completed)) {
                            EventBus.getDefault().post(new UINotifyEvent(0));
                        }
                        // Tabs 1 and 3 are flagged for refresh, and every pending message on this
                        // handler is cleared before the preview is released and the screen
                        // finishes. Any exception still finishes the screen.
                        TabRefreshFlags.setRefreshNeeded(1);
                        TabRefreshFlags.setRefreshNeeded(3);
                        handler.removeCallbacksAndMessages(null);
                        OilPaintImageView preview = completed.paintPreview;
                        if (preview != null) {
                            preview.release();
                        }
                        completed.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        completed.finish();
                    }
                    break;
                case 1006:
                    Drawable clip = completed.previewClip;
                    if (clip != null) {
                        // Applies the level computed on the timer thread. A null clip is skipped.
                        clip.setLevel(msg.arg1);
                    }
                    break;
                case 1007:
                    // One animation instance is shared by the container and the footer, so both
                    // fade in together.
                    Animation animation = AnimationUtils.loadAnimation(completed, R.anim.anim_fade_in);
                    RelativeLayout container = completed.findViewById(R.id.preview_container);
                    LinearLayout footer = completed.findViewById(R.id.footer);
                    container.setVisibility(View.VISIBLE);
                    footer.setVisibility(View.VISIBLE);
                    container.setAnimation(animation);
                    footer.setAnimation(animation);
                    break;
                case 1008:
                    // Shows the main interstitial with a listener that ignores its close.
                    AdManager.showInterstitial(completed, AdsConfig.interstitialAdUnitId, new NoOpAdListener());
                    break;
                case 1009:
                    try {
                        // The restart path repeats the event and refresh steps of 1005. Here the
                        // preview is released and also recycled, and the screen is not finished
                        // yet.
                        if (PreferenceStore.getString(completed, "sp:rate:us") == null && !f0_2.rateAskedBefore(completed)) {
                            EventBus.getDefault().post(new UINotifyEvent(0));
                        }
                        TabRefreshFlags.setRefreshNeeded(1);
                        TabRefreshFlags.setRefreshNeeded(3);
                        handler.removeCallbacksAndMessages(null);
                        OilPaintImageView preview = completed.paintPreview;
                        if (preview != null) {
                            preview.release();
                            completed.paintPreview.recycle();
                        }
                        System.gc();
                        // 1010 follows after 500 ms, once System.gc has been requested.
                        handler.sendEmptyMessageDelayed(1010, 500L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        completed.finish();
                    }
                    break;
                case 1010:
                    Analytics.trackPicture(completed, completed.itemId);
                    Analytics.logEvent("my_art_restart");
                    Analytics.logEventWithValue("pic_click", completed.itemId);
                    // Ad switching is turned off, then PlayArea opens for the same itemId under
                    // request code 1111, and this screen finishes.
                    AdRunEnvironment.setAdSwitchEnable(false);
                    Intent intent = new Intent(completed, PlayArea.class);
                    intent.putExtra("itemId", completed.itemId);
                    completed.startActivityForResult(intent, 1111);
                    completed.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
