/*
 * Serves two callbacks for the Completed screen. When the click animation ends, it counts an
 * action, sets an OK result and schedules message 1005 on the activity's handler 100 ms later.
 * When autoplay finishes, it shows the replay button.
 */
package app.coloring.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import listener.AutoPlayListener;
import ui.ClickBinder;
import com.telmevia.coloringbook.Completed;
import com.telmevia.coloringbook.Launcher;

public final class CompletionCallback implements ClickBinder.AnimationCallback, AutoPlayListener {

    public final Completed activity;

    public CompletionCallback(Completed activity) {
        this.activity = activity;
    }

	@Override
    public void onClickAnimationEnd() {
        Completed ctx = this.activity;
        // A static counter shared across screens; StorePermissionCallback increments it too.
        Launcher.actionCount++;
        ctx.setResult(Activity.RESULT_OK, new Intent());
        ctx.messageHandler.sendEmptyMessageDelayed(1005, 100L);
    }

	@Override
    public void onFinish() {
        this.activity.replayButton.setVisibility(View.VISIBLE);
    }
}
