/*
 * Both buttons dismiss the dialog and then call openPicture. That starts PlayArea with the picture
 * id under "itemId" and request code 1111, so the result goes to the owning activity's
 * onActivityResult. Restart first rewrites the saved row through ArtUtils.saveProgress, then runs
 * the refresh callback. This way, both the refreshed list and the colouring screen read the
 * cleared row.
 */
package detail;

import android.app.Activity;
import com.telmevia.coloringbook.PlayArea;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telmevia.coloringbook.orm.MyArt;

import callback.RefreshCallback;
import data.ArtUtils;

import twice.kpop.coloring.paint.by.number.R;

/**
 * Actions for a picture the user has started or finished: open it in the colouring screen, or
 * start it over (its progress is cleared, the list is refreshed, then it opens).
 */
public final class ItemDialog extends Dialog {
    public final Activity activity;
    public final String itemId;
    public final boolean completed;
    public final RefreshCallback refreshListener;

    public ItemDialog(Activity activity, String itemId, boolean completed, RefreshCallback refreshListener) {
        super(activity, R.style.pop_dialog_screen);
        this.activity = activity;
        this.itemId = itemId;
        this.completed = completed;
        this.refreshListener = refreshListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_item);
        setCancelable(true);
        TextView open = findViewById(R.id.item_open);
        // completed only chooses the button label; both labels lead to the same openPicture call.
        open.setText(completed ? R.string.item_view : R.string.item_continue);
        open.setOnClickListener(v -> {
            dismiss();
            openPicture();
        });
        findViewById(R.id.item_restart).setOnClickListener(v -> {
            MyArt art = ArtUtils.findArt(itemId);
            // A picture with no saved row has nothing to clear, so no row is made for it.
            // pickColor and allSortColor are carried over, so only the filled ids and the percent
            // are reset.
            if (art != null) {
                ArtUtils.saveProgress("inprogress", itemId, "", art.pickColor, art.allSortColor, 0);
            }
            // refreshListener may be null. The save above runs first, so the refresh sees the
            // cleared row.
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
            dismiss();
            openPicture();
        });
    }

    public final void openPicture() {
        Intent intent = new Intent(activity, PlayArea.class);
        intent.putExtra("itemId", itemId);
        activity.startActivityForResult(intent, 1111);
    }
}
