/*
 * A full-screen reward dialog. Its claim button shows a rewarded ad, or a backup interstitial if
 * none is ready, and its continue link may show a regular interstitial before closing. Every close
 * path ends in dismiss, which grants 3 through the listener when one is set; the ad callbacks add
 * their own grants after that. cancelable and showMessage are read once in onCreate, so they must
 * be set before the dialog is first shown.
 */
package app.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.coloring.tm.monetize.MediationCaller;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;
import com.airbnb.lottie.LottieAnimationView;
import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.events.Analysis;
import listeners.RewardListener;
import app.ads.AdManager;
import util.Analytics;
import app.util.PulseAnimator;
import app.coloring.callbacks.HintTextUpdater;

import twice.kpop.coloring.paint.by.number.R;

public final class RewardDialog extends Dialog {

    public final Activity activity;

    /**
     * Continue dismisses the dialog at once unless AdManager says an interstitial should show. In
     * that case dismissal waits until the ad closes.
     */
    public final class ContinueClickListener implements View.OnClickListener {

        public final RewardDialog dialog;

        public final class ContinueAdCallback extends MediationCaller {

            public final ContinueClickListener clickListener;

            public ContinueAdCallback(ContinueClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onAdClosed(String placement, int result) {
                super.onAdClosed(placement, result);
                // Logs the entry event, then dismisses, which still grants 3 when a listener is
                // set.
                Analytics.logEvent("ad_interstitial_enter");
                clickListener.dialog.dismiss();
            }
        }

        public ContinueClickListener(RewardDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(final View v) {
            String placement = AdsConfig.interstitialAdUnitId;
            if (AdManager.shouldShowInterstitial(dialog.activity, placement)) {
                AdManager.showInterstitial(dialog.activity, AdsConfig.interstitialAdUnitId, new ContinueAdCallback(this));
            } else {
                dialog.dismiss();
            }
        }
    }

    public RewardDialog(@NonNull PlayArea activity) {
        super(activity, R.style.pop_dialog_screen);
        this.activity = activity;
    }

    /**
     * When set, it must be a HintTextUpdater, since dismiss and the ad callbacks cast it to reach
     * playArea. A null listener means no reward is granted.
     */
    public RewardListener listener;

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            HintTextUpdater updater = (HintTextUpdater) listener;
            Launcher.actionCount += 1;
            updater.playArea.addReward(3);
        }
    }

    /**
     * Mirrors the last setCancelable value, so onCreate can decide whether a tap on the background
     * dismisses the dialog.
     */
    public boolean cancelable = true;
    /**
     * When true, the receive message view is shown; otherwise it is hidden.
     */
    public boolean showMessage = false;

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_received);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView receiveMessage = findViewById(R.id.receive_message);
        if (showMessage) {
            receiveMessage.setVisibility(View.VISIBLE);
        } else {
            receiveMessage.setVisibility(View.GONE);
        }

        View dialogBg = findViewById(R.id.dialog_reward_receive_bg);
        // An alpha of 80 out of 255 leaves the background mostly transparent.
        dialogBg.getBackground().setAlpha(80);

        if (cancelable) {
            dialogBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RewardDialog.this.dismiss();
                }
            });
        }

        TextView receiveContinue = findViewById(R.id.receive_continue);
        receiveContinue.setOnClickListener(new ContinueClickListener(this));
        TextView btnLabel = findViewById(R.id.btn_label);
        // The +3 in the label matches the addReward(3) that dismiss makes.
        btnLabel.setText(activity.getString(R.string.claim) + "+3");
        final View actionButton = findViewById(R.id.action_button);
        LottieAnimationView animationView = findViewById(R.id.reward_animation);
        Animator.AnimatorListener al = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((LottieAnimationView) findViewById(R.id.claim_lottie_bg)).playAnimation();
                PulseAnimator.animate(2500, actionButton);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
        animationView.addAnimatorListener(al);
        animationView.playAnimation();
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analysis.get().send("progress_reward_watch");
                String rewardedPlacement = AdsConfig.rewardedAdUnitIdAlt;
                // The order of choice is the alternate rewarded unit, then the backup
                // interstitial, and otherwise a loading toast.
                if (AdManager.isRewardVideoReady(rewardedPlacement)) {
                    AdManager.showReward(activity, rewardedPlacement, new RewardResultCaller(RewardDialog.this));
                } else {
                    String fallbackPlacement = AdsConfig.backupInterstitialAdUnitId;
                    if (AdManager.isInterstitialReady(fallbackPlacement)) {
                        AdManager.showInterstitial(activity, fallbackPlacement, new RewardAdCaller(RewardDialog.this));
                    } else
                        Toast.makeText(activity, R.string.video_loading, Toast.LENGTH_SHORT).show();
                    // These loads run whether or not the backup interstitial was shown, because
                    // the braceless else covers only the toast.
                    AdManager.loadBackupInterstitial(activity);
                    AdManager.loadRewardVideo(activity, rewardedPlacement);
                }
            }
        });
        ImageView btnIcon = findViewById(R.id.btn_icon);
        btnIcon.setImageResource(R.drawable.ic_claim);
        View layoutBtnIcon = findViewById(R.id.layout_btn_icon);
        layoutBtnIcon.setBackgroundResource(R.drawable.btn_theme_dialog_see_bg);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1500);
        // The bottom layout fades in from transparent over 1500 ms.
        findViewById(R.id.layout_bottom).startAnimation(alphaAnimation);
    }
}
