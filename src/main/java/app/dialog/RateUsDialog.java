/*
 * Shows a cancelable five-star rating dialog whose fifth star pulses. Tapping a star redraws the
 * stars and stores a preference flag. Close and submit post a delayed message to TimerHandler,
 * which dismisses the dialog, and a rating of five on submit also opens the app's store page.
 * onCreate builds the star map and starts both the handler's counting messages and the pulse;
 * dismiss tears both down.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.telmevia.coloringbook.Launcher;

import java.util.HashMap;

import app.theme.ColorResolver;
import util.PreferenceStore;

import twice.kpop.coloring.paint.by.number.R;

public final class RateUsDialog extends Dialog implements View.OnClickListener {

    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    public TextView closeButton;
    public Button submitButton;

    /**
     * Maps star numbers 1 to 5 to their views. The map is filled in onCreate, so calling setRating
     * before the dialog is created redraws nothing.
     */
    public final HashMap<Integer, ImageView> starViews = new HashMap<>();
    /**
     * Stays 0 until a star is tapped, so submitting without a tap takes the below-five branch.
     */
    public int rating;

    public final Activity activity;
    public TimerHandler handler;
    // The star's pulse, which repeats until the dialog is dismissed.
    public AnimatorSet animatorSet;

    public RateUsDialog(FragmentActivity activity) {
        super(activity, R.style.pop_dialog_screen);
        this.activity = activity;
    }

    /**
     * Message 0 dismisses the dialog. Message 1 reposts itself every 300 ms with arg1 one higher,
     * until arg1 exceeds 5.
     */
    public final class TimerHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    RateUsDialog.this.dismiss();
                    break;
                case 1:
                    // The chain starts in onCreate with arg1 1 after 1000 ms. It then runs at 2,
                    // 3, 4 and 5, and stops at 6, about 2500 ms after creation.
                    if (msg.arg1 > 5) {
                        // The count is Max
                        removeMessages(1);
                    } else {
                        Message msg1 = Message.obtain();
                        msg1.what = 1;
                        msg1.arg1 = msg.arg1 + 1;
                        RateUsDialog.this.handler.sendMessageDelayed(msg1, 300);
                    }
                    break;
            }
        }
    }

    /**
     * Stars numbered up to the rating get the on drawable and the rest get the off drawable. A
     * rating of 3 lights stars 1 to 3 and clears stars 4 and 5.
     */
    public void setRating(int rating) {
        this.rating = rating;
        for (Integer key : starViews.keySet()) {
            int res;
            if (key <= rating) {
                res = R.drawable.rate_star_on;
            } else {
                res = R.drawable.rate_star_off;
            }
            starViews.get(key).setImageResource(res);
        }
        // The flag is written on every star tap, whatever the rating.
        PreferenceStore.putString(this.activity, "sp:rate:us", "1");
    }

    @Override
    public void dismiss() {
        // Cancels the pulse and removes every pending handler message, so no queued dismiss or
        // count message fires after this.
        super.dismiss();
        Launcher.actionCount += 1;
        if (animatorSet != null) animatorSet.cancel();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.star_star1) {
            Launcher.actionCount += 1;
            setRating(1);
        } else if (id == R.id.star_star2) {
            Launcher.actionCount += 1;
            setRating(2);
        } else if (id == R.id.star_star3) {
            Launcher.actionCount += 1;
            setRating(3);
        } else if (id == R.id.star_star4) {
            Launcher.actionCount += 1;
            setRating(4);
        } else if (id == R.id.star_star5) {
            Launcher.actionCount += 1;
            setRating(5);
        } else if (id == R.id.close) {
            handler.sendEmptyMessageDelayed(0, 200);
        } else if (id == R.id.btn_submit) {
            // Ratings below five only thank the user; a rating of five also sends the user to the
            // store.
            if (rating < 5) {
                Toast.makeText(this.activity, R.string.thanks_to_user, Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(0, 200);
            } else {
                handler.sendEmptyMessageDelayed(0, 200);
                try {
                    // Targets the Play Store app package. If that app is absent, startActivity
                    // throws ActivityNotFoundException and the web URL is opened instead.
                    Intent intent = createStoreIntent("market://details");
                    intent.setPackage("com.android.vending");
                    this.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    this.activity.startActivity(createStoreIntent("https://play.google.com/store/apps/details"));
                }
            }
        }
    }

    public Intent createStoreIntent(String uriScheme) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriScheme + "?id="
                + activity.getPackageName()));
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_us_dialog);
        setCancelable(true);

        this.star1 = findViewById(R.id.star_star1);
        this.star2 = findViewById(R.id.star_star2);
        this.star3 = findViewById(R.id.star_star3);
        this.star4 = findViewById(R.id.star_star4);
        this.star5 = findViewById(R.id.star_star5);

        starViews.put(1, this.star1);
        starViews.put(2, this.star2);
        starViews.put(3, this.star3);
        starViews.put(4, this.star4);
        starViews.put(5, this.star5);

        this.closeButton = findViewById(R.id.close);
        this.submitButton = findViewById(R.id.btn_submit);
        // The submit text color is set only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.submitButton.setTextColor(ColorResolver.resolve(activity));
        }

        handler = new TimerHandler();
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = 1;
        handler.sendMessageDelayed(message, 1000);

        this.star1.setOnClickListener(this);
        this.star2.setOnClickListener(this);
        this.star3.setOnClickListener(this);
        this.star4.setOnClickListener(this);
        this.star5.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);


        animatorSet = new AnimatorSet();

        // The 18 values spread over the 2000 ms duration. They give three quick swells to 1.2 in
        // roughly the first 940 ms, then a rest at 1 until the cycle repeats.
        ValueAnimator animator = ObjectAnimator.ofFloat(star5, "scaleX", 1f, 1.2f, 1f, 1f, 1.2f, 1f, 1f, 1.2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
        ValueAnimator animator1 = ObjectAnimator.ofFloat(star5, "scaleY", 1f, 1.2f, 1f, 1f, 1.2f, 1f, 1f, 1.2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
        // Each animator repeats on its own, so the pulse goes on until dismiss cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        // setDuration on the set applies to both child animators, so each cycle on both axes lasts
        // 2000 ms.
        animatorSet.setDuration(2000);
        animatorSet.play(animator).with(animator1);
        animatorSet.start();
    }
}
