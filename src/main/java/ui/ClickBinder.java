/*
 * bind stores the view and callback and installs this object as the view's touch listener. onTouch
 * then shrinks the view to 90% on down and scales it back on up or cancel, each over 80 ms. Only
 * the up path attaches an end listener, so a cancelled touch never reaches the callback.
 */
package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;

/**
 * Presses a view in on touch and out on release; the callback runs when the release has played.
 */
public final class ClickBinder implements View.OnTouchListener {
    public View view;
    public AnimationCallback callback;

    public void bind(View view, AnimationCallback callback) {
        this.view = view;
        this.callback = callback;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The animator keeps its listener between animations, so it is cleared here.
                // Otherwise the end listener of an earlier release would fire when this press
                // finishes.
                v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).setListener(null).start();
                break;
            case MotionEvent.ACTION_UP:
                v.animate().scaleX(1f).scaleY(1f).setDuration(80).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is cleared before the callback runs, so the next animation
                        // on this view does not call the callback again.
                        v.animate().setListener(null);
                        callback.onClickAnimationEnd();
                    }
                }).start();
                break;
            case MotionEvent.ACTION_CANCEL:
                v.animate().scaleX(1f).scaleY(1f).setDuration(80).setListener(null).start();
                break;
        }
        // Returning true consumes every event, so the view's own click handling does not receive
        // these touches.
        return true;
    }

    public interface AnimationCallback {
        void onClickAnimationEnd();
    }
}
