/*
 * Runs once to show the hint-reward Lottie animation inside the paint_add_hint layout and to
 * credit the hints. The animation gets one bitmap for every image asset it asks for. A listener
 * added before playback clears the layout and detaches the view's image, delegate and listeners
 * when the animation ends. The hint counter text is set in the finally block, so the hints are
 * credited even if loading or playback setup throws.
 */
package app.coloring.callbacks;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telmevia.coloringbook.PlayArea;

import data.ArtUtils;

import twice.kpop.coloring.paint.by.number.R;

import util.Analytics;

/**
 * Plays the hint reward animation with one of three images, then adds the granted hints to the
 * counter.
 */
public final class HintAnimationLoader implements Runnable {

    public final PlayArea playArea;

    public final int hints;

    public final LottieAnimationView animView;

    /**
     * Always 1 from the constructor, so the finally block always credits the hints.
     */
    public final int finalPass;

    public HintAnimationLoader(PlayArea playArea, int hints, LottieAnimationView animView) {
        this.playArea = playArea;
        this.hints = hints;
        this.animView = animView;
        this.finalPass = 1;
    }

    @Override
    public final void run() {
        LottieAnimationView a = this.animView;
        int pass = this.finalPass;
        int hints = this.hints;
        PlayArea pl = this.playArea;

        try {
            // 1 and 2 hints pick p1 and p2. Any other count uses p3.
            Bitmap image = hints == 1 ? Analytics.loadAssetImage(pl.getApplicationContext(), "images/p1.png")
                    : hints == 2 ? Analytics.loadAssetImage(pl.getApplicationContext(), "images/p2.png")
                    : Analytics.loadAssetImage(pl.getApplicationContext(), "images/p3.png");
            // Every asset the animation requests is served this same bitmap, whatever its id.
            a.setImageAssetDelegate(asset -> image);
            LinearLayout hintLayout = pl.findViewById(R.id.paint_add_hint);
            Animator.AnimatorListener listener = new Animator.AnimatorListener() {

                @Override
                public final void onAnimationCancel(Animator animator) {
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    try {
                        // Null when the activity has no paint_add_hint view, and then nothing was
                        // shown.
                        if (hintLayout != null) {
                            hintLayout.removeAllViews();
                            hintLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If clearing the layout fails, the view keeps its image, delegate and
                        // listeners.
                        return;
                    }

                    LottieAnimationView view = animView;

                    try {
                        // Clearing these means a later run starts without the old bitmap, and this
                        // listener does not fire again.
                        view.setImageDrawable(null);
                        view.setImageAssetDelegate(null);
                        view.removeAllAnimatorListeners();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public final void onAnimationRepeat(Animator animator) {
                }

                @Override
                public final void onAnimationStart(Animator animator) {
                }
            };
            a.addAnimatorListener(listener);
            // Without the layout the animation never plays, so the end listener never runs, but
            // the hints are still credited below.
            if (hintLayout != null) {
                hintLayout.setVisibility(View.VISIBLE);
                hintLayout.addView(a);
                a.playAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pass == 1) {
                // The counter shows whatever addHints returns after this count is added.
                pl.hintCountText.setText(String.valueOf(ArtUtils.addHints(hints)));
            }
        }

    }
}
