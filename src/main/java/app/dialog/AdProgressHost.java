package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.coloring.tm.monetize.MediationCaller;
import android.os.Bundle;
import android.widget.ProgressBar;

import twice.kpop.coloring.paint.by.number.R;

/**
 * The "ad coming up" dialog of the app-switch ad: its bar fills over maxProgress ms
 * (ProgressTimer), then AdShowRunnable shows the interstitial with adCaller, or closes it.
 */
public final class AdProgressHost extends Dialog {
    public final Activity activity;
    public final MediationCaller adCaller;
    /**
     * In ms. The bar's max equals it, so progress counts elapsed ms: 1500 fills half the bar.
     */
    public final int maxProgress = 3000;
    public ProgressBar progressBar;

    public AdProgressHost(Activity activity, MediationCaller adCaller) {
        super(activity, R.style.pop_dialog_screen);
        this.activity = activity;
        this.adCaller = adCaller;
        // Not cancelable, so the back key cannot close the dialog before the ad step runs.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad_progress);
        progressBar = findViewById(R.id.ad_progress);
        progressBar.setMax(maxProgress);
        new ProgressTimer(this, maxProgress).start();
    }
}
