/*
 * A non-cancelable dialog that shows a loading image loaded by Glide. On dismiss it stops its
 * optional countdown and logs a close event.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;
import com.bumptech.glide.Glide;
import util.Analytics;
import app.listing.LoadingCancelListener;

import twice.kpop.coloring.paint.by.number.R;

public final class LoadingDialog extends Dialog {
    public final Activity activity;
    public Listener listener;

    public ImageView loadingView;
    public CountDownTimer timer = null;
    public int maxCount = 5;
    public boolean dismissed = false;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.pop_dialog_screen);
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        if (timer != null) {
            timer.cancel();
        }
        // The listener must be a LoadingCancelListener, because its owner is read through that
        // cast. The event is logged only while dismissed is false.
        if (listener != null && !dismissed) {
            Activity screenActivity = ((LoadingCancelListener) listener).owner.activity;
            String adPlacement = AdsConfig.rewardedAdUnitId;
            Analytics.logEventWithValue("pic_video_popclose", adPlacement);
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progressing);
        setCancelable(false);
        loadingView = findViewById(R.id.loading_gif);
    }

    @Override
    public void show() {
        // super.show() must run first. The dialog's onCreate, which finds loadingView, runs during
        // the first show, so loading the image before it would target a null view.
        super.show();
        Glide.with(activity).load(R.drawable.ic_cover_loading2).into(loadingView);
    }

    public interface Listener {
    }
}
