/*
 * Shows a share dialog pinned to the bottom of the screen at full width, holding either an
 * image-or-video choice or a row of platform icons. onCreate picks which of the two layouts is
 * visible from isVideo and AppConfig.canShareVideo(). It then wires every button to a listener
 * that passes a share target and a video flag to the supplied ShareListener and dismisses the
 * dialog. Platform icons always report an image share, and the two choice buttons both report
 * "com.others".
 */
package share;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ui.ClickBinder;
import config.AppConfig;

import twice.kpop.coloring.paint.by.number.R;

public final class ShareChooserDialog extends Dialog {

  /**
   * May be null; every click handler checks it before calling onShare, so a null listener only
   * dismisses the dialog.
   */
  public final ShareListener listener;
  public boolean isVideo = false;
  public LinearLayout choiceLayout;
  public LinearLayout platformLayout;
  public final Activity activity;


  public ShareChooserDialog(@NonNull Activity activity, boolean isVideo, ShareListener listener) {
    super(activity, R.style.pop_dialog_screen);
    this.activity = activity;
    this.isVideo = isVideo;
    this.listener = listener;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_share_choose);
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.main_menu_animStyle);

    // Gravity and width only take effect once the changed attributes are written back with
    // setAttributes; the decor view padding leaves a 10px margin on each side of the full-width
    // window.
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().getDecorView().setPadding(10, 0, 10, 0);
    getWindow().setAttributes(lp);

    setCancelable(true);

    ImageView facebookView = findViewById(R.id.share_facebook);
    ImageView twitterView = findViewById(R.id.share_twitter);
    ImageView instagramView = findViewById(R.id.share_instagram);
    ImageView pinterestView = findViewById(R.id.share_pinterest);
    ImageView othersView = findViewById(R.id.share_others);
    choiceLayout = findViewById(R.id.share_choose_type);
    platformLayout = findViewById(R.id.share_choose_plat);

    // Cases: isVideo true shows only the platform row; isVideo false with video sharing enabled
    // shows the type choice first; isVideo false without video sharing goes straight to the
    // platform row.
    if(isVideo){
      choiceLayout.setVisibility(View.GONE);
      platformLayout.setVisibility(View.VISIBLE);
    } else {
      if (AppConfig.canShareVideo()) {
        choiceLayout.setVisibility(View.VISIBLE);
        platformLayout.setVisibility(View.GONE);
      } else {
        choiceLayout.setVisibility(View.GONE);
        platformLayout.setVisibility(View.VISIBLE);
      }
    }

    findViewById(R.id.share_video).setOnClickListener(new OthersVideoClickListener(this));
    findViewById(R.id.share_image).setOnClickListener(new OthersImageClickListener(this));


    // Each target string is passed on unchanged as the shareType, so a package name here must
    // match an installed app's package for a direct share to work.
    bindShareTarget(facebookView, "com.facebook.katana");
    bindShareTarget(twitterView, "com.twitter.android");
    bindShareTarget(instagramView, "com.instagram.android");
    bindShareTarget(pinterestView, "com.pinterest");
    bindShareTarget(othersView, "com.others");
  }

  /**
   * A new ClickBinder is made per icon, and the ShareTargetClickListener runs only when its click
   * animation ends, not at the moment of the tap.
   */
  public final void bindShareTarget(ImageView imageView, String shareType) {
    ClickBinder clickBinder = new ClickBinder();
    clickBinder.bind(imageView, new ShareTargetClickListener(this, shareType));
  }

  /**
   * onShare receives either an app package name or "com.others", plus whether the video copy
   * should be shared.
   */
  public interface ShareListener {
    void onShare(String shareType, boolean isVideo);
  }
}
