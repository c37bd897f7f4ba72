/*
 * Runs the colouring screen for the picture named by the "itemId" intent extra. onCreate builds
 * the palette list and restores the saved fills, picked colour and palette order from MyArt,
 * unless that picture is completed. loadImage then reads the picture file, downloading it first
 * when it is missing, and hands it to paintView. The handler passes main-thread messages to
 * handleMessage, which refreshes the hint count, preloads ads, ends the game and runs the finish
 * animation. Progress is saved on pause and when exit is confirmed, but only while loaded is true
 * and completed is false.
 */
package com.telmevia.coloringbook;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calvofen.config.RequestClient;
import com.telmevia.coloringbook.Views.OilPaintImageView;
import com.telmevia.coloringbook.orm.MyArt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;

import app.ads.AdManager;
import app.coloring.callbacks.ColorPickDispatcher;
import app.coloring.callbacks.HintAnimationLoader;
import app.coloring.callbacks.PlayAreaAnimListener;
import app.coloring.callbacks.PlayAreaColorSelector;
import app.coloring.callbacks.PlayAreaHintAction;
import app.coloring.callbacks.PostPaintTask;
import app.coloring.callbacks.ProgressLoadCallback;
import app.dialog.ExitGameDialog;
import app.listing.ColorAdapter;
import app.progress.ConfirmCancelListener;
import app.svg.PaletteRegistry;
import data.ArtUtils;
import kotlinx.coroutines.f0_2;
import twice.kpop.coloring.paint.by.number.R;
import ui.ClickBinder;

/**
 * The colouring screen: shows the picture of the "itemId" extra with its palette, saves the
 * progress on leaving and opens Completed once every region is painted.
 */
public class PlayArea extends AppCompatActivity implements Handler.Callback {
    /**
     * Static, so it counts every creation of this screen in the process, across instances;
     * onCreate adds one each time.
     */
    public static int launchCount;
    public OilPaintImageView paintView;
    public TextView hintCountText;
    public String currentColor = "";
    /**
     * Kept up to date only by the scroll listener, so both stay 0 until the palette list is first
     * scrolled.
     */
    public int firstVisibleColor, lastVisibleColor;
    public RecyclerView colorRecycler;
    public ColorAdapter colorAdapter;
    /**
     * destroyed stops a finished download from reloading into a closed screen. completed, set by
     * message 8001, keeps saveProgress from writing the finished picture back as "inprogress".
     */
    public boolean destroyed, loaded, completed;
    /**
     * Counts loadImage calls. A picture that has to be downloaded first counts 2, because the
     * download callback calls loadImage again.
     */
    public int retryCount;
    public InputStream inputStream;
    public ProgressBar progressBar;
    public TextView progressText;
    public boolean progressRewardEnabled;
    public View rewardBadge;
    public Handler handler;
    /**
     * PlayAreaPulseTimer compares the openTime it captured with this one, so a pulse scheduled for
     * an earlier opening of the screen does nothing.
     */
    public long openTime;
    public String imageId;
    public ArrayList<String> progressEvents = new ArrayList<>(Arrays.asList("pic_painting_20", "pic_painting_40", "pic_painting_60", "pic_painting_80"));
    /**
     * Both stay "" for a picture never saved or already completed; otherwise they come from MyArt
     * and go to loadArt and ProgressLoadCallback.
     */
    public String filledIds = "", sortColors = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchCount++;
        setContentView(R.layout.activity_paint);
        imageId = getIntent().getStringExtra("itemId");
        openTime = System.currentTimeMillis();
        // Bound to the main looper with this activity as callback, so handleMessage always runs on
        // the UI thread; onDestroy drops its pending messages.
        handler = new Handler(Looper.getMainLooper(), this);
        paintView = findViewById(R.id.paint_view);
        hintCountText = findViewById(R.id.hint_count);
        rewardBadge = findViewById(R.id.reward_badge);
        colorRecycler = findViewById(R.id.color_recycler);
        // The adapter shows PaletteRegistry's shared entries list, the same list
        // ZoomImageView.setAllSortColors reorders when saved progress loads.
        colorAdapter = new ColorAdapter(this, PaletteRegistry.instance().entries, new PlayAreaColorSelector(this));
        colorRecycler.setAdapter(colorAdapter);
        colorRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast assumes the layout manager set in activity_paint is a
                // LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleColor = manager.findFirstVisibleItemPosition();
                lastVisibleColor = manager.findLastVisibleItemPosition();
            }
        });
        // Set before loadImage because ZoomImageView.setSvgDrawable copies paletteListener into
        // each drawable it receives; setting it later would miss a drawable already loaded.
        paintView.paletteListener = new ColorPickDispatcher(this, 0);
        new ClickBinder().bind(findViewById(R.id.paint_hint), new PlayAreaHintAction(this));
        findViewById(R.id.paint_back).setOnClickListener(v -> onBackPressed());
        updateHintCount();
        MyArt art = ArtUtils.findArt(imageId);
        // A null art (never saved) and a completed one both start blank; only an unfinished
        // picture gets its fills back.
        if (art != null && !"completed".equalsIgnoreCase(art.getStatus())) {
            filledIds = art.getFilledIds();
            // A null saved colour becomes "" so loadArt always gets a non-null pick colour.
            currentColor = art.getPickColor() == null ? "" : art.getPickColor();
            sortColors = art.getAllSortColor();
        }
        loadImage(false);
    }

    public void updateHintCount() {
        int hint = ArtUtils.getUser().getHint();
        // Shows an infinity sign when f0_2.U(this) is true, "+" when hints are 0 or below, and
        // otherwise the number, e.g. 3 shows "3".
        hintCountText.setText(f0_2.U(this) ? "\u221e" : hint <= 0 ? "+" : String.valueOf(hint));
    }

    /**
     * Reads the picture's file and loads it into the paint view. A picture not kept yet is first
     * downloaded from the catalogue; one that cannot be had closes the screen.
     */
    public void loadImage(boolean useTimer) {
        retryCount++;
        File file = new File(f0_2.picturePath(this, imageId));
        if (!file.exists()) {
            // The URL joins cdnUrl, "items", the id and the id plus ".svg"; loading resumes in the
            // callback.
            RequestClient.fetchUrl(RequestClient.join(RequestClient.cdnUrl, "items", imageId, imageId + ".svg"), new RequestClient.Callback() {
                @Override
                public void onSuccess(String svg) {
                    try {
                        // Creates the picture folder so the first write into it cannot fail for a
                        // missing parent.
                        file.getParentFile().mkdirs();
                        Files.write(file.toPath(), svg.getBytes(StandardCharsets.UTF_8));
                    } catch (IOException e) {
                        // Removes a partly written file so the next file.exists() check does not
                        // take it for a good picture.
                        file.delete();
                        closePaint();
                        return;
                    }
                    // The file now exists, so this second call takes the reading branch; it is
                    // skipped if the screen was destroyed while downloading.
                    runOnUiThread(() -> {
                        if (!destroyed) loadImage(useTimer);
                    });
                }

                @Override
                public void onFailure() {
                    closePaint();
                }
            });
            return;
        }
        try {
            // The stream goes to paintView.loadArt, which keeps it as resource and parses it off
            // the main thread.
            inputStream = new FileInputStream(file);
        } catch (IOException e) {
            closePaint();
            return;
        }
        paintView.loadArt(inputStream, false, filledIds, currentColor, new ProgressLoadCallback(this, sortColors, useTimer));
    }

    /** Saves what is painted so far as in progress. */
    public void saveProgress() {
        // Before the load finishes, or once the game has ended, nothing is written, so an empty
        // view can never overwrite good progress.
        if (loaded && !completed && paintView.imageDrawable != null) {
            // Saves the view's current fills, picked colour, palette order and percent under
            // status "inprogress".
            ArtUtils.saveProgress("inprogress", imageId, paintView.getFilledIds(), paintView.getPickColor(), paintView.getAllSortColor(), paintView.getColorPercent());
        }
    }

    public void closePaint() {
        // runOnUiThread runs finish at once on the main thread and posts it there from any other,
        // so callers on any thread can use this.
        runOnUiThread(this::finish);
    }

    /** At 80 % and more: the interstitial Completed shows gets ready. */
    public void onNearlyComplete() {
        AdManager.loadInterstitial(this, null, AdsConfig.interstitialAdUnitIdAlt);
    }

    /** Hints granted by a rewarded ad. */
    public void onRewarded(int hints) {
        addReward(hints);
    }

    public void addReward(int hints) {
        LottieAnimationView animation = new LottieAnimationView(this);
        animation.setAnimation("hint_reward.json");
        // The animation view, built here with its asset, is handed to HintAnimationLoader together
        // with the hint count and posted to run after the current main-thread work.
        handler.post(new HintAnimationLoader(this, hints, animation));
    }

    /** After the picture's finish animation: the picture opens in Completed. */
    public void afterFinishAnimation() {
        Intent intent = new Intent(this, Completed.class);
        intent.putExtra("itemId", imageId);
        // The finish call after startActivity takes this screen off the back stack.
        startActivity(intent);
        finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 5005:
                updateHintCount();
                break;
            case 6004:
                // The ads a hint can be earned with get ready.
                AdManager.loadRewardVideo(this, AdsConfig.rewardedAdUnitIdAlt);
                AdManager.loadBackupInterstitial(this);
                break;
            case 8001:
                // Hides the palette and marks the game ended, which disables saveProgress from
                // here on.
                completed = true;
                colorRecycler.setVisibility(View.GONE);
                break;
            case 8003:
                setResult(RESULT_OK);
                break;
            case 8002:
                // Shrinks the picture to 90 % and back over 600 ms; PlayAreaAnimListener reacts to
                // the animation's events.
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(paintView,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.9f, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.9f, 1f));
                animator.setDuration(600);
                animator.addListener(new PlayAreaAnimListener(this));
                animator.start();
                break;
        }
        // Returns true for every code, known or not, so no message falls through to another
        // handler.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Before the picture loads there is nothing to keep, so the screen closes without the
        // dialog.
        if (!loaded) {
            closePaint();
            return;
        }
        ExitGameDialog dialog = new ExitGameDialog(this);
        dialog.loader = new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // Saves first so PostPaintTask, which runs on its own single-thread executor, sees
                // the latest progress.
                saveProgress();
                Executors.newSingleThreadExecutor().submit(new PostPaintTask(PlayArea.this, false, false));
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves on every pause as well, so progress survives the process being killed in the
        // background.
        saveProgress();
    }

    @Override
    protected void onDestroy() {
        // destroyed is set first so a download still in flight skips its reload; the view's bitmap
        // is released before the activity goes.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        paintView.recycle();
        super.onDestroy();
    }
}
