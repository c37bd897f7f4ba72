/*
 * onCreate fills in the theme's name and loads its cover through ArtUtils.loadCover. The cover URL
 * is joined from the themes base URL, the theme id and "cover.jpg". onCreate also wires the action
 * button, which dismisses the dialog before it starts a view intent for the chosen link.
 */
package fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvofen.config.RequestClient;
import com.telmevia.coloringbook.item.Themes;

import data.ArtUtils;

import twice.kpop.coloring.paint.by.number.R;

/**
 * A theme of the catalogue (another colouring app): its cover and name, and a button that opens
 * its link, or its store page when it has none.
 */
public final class ThemeDialog extends Dialog {
    public final Activity activity;
    public final Themes theme;

    public ThemeDialog(Activity activity, Themes theme) {
        super(activity, R.style.pop_dialog_screen);
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_theme);
        setCancelable(true);
        ((TextView) findViewById(R.id.name)).setText(theme.getName());
        ImageView cover = findViewById(R.id.frg_explore_item_image);
        ArtUtils.loadCover(activity, cover, theme.getId(),
                RequestClient.join(new String[]{RequestClient.themesBaseUrl, theme.getId(), "cover.jpg"}), cover);
        findViewById(R.id.action_button).setOnClickListener(v -> {
            dismiss();
            // A null or empty link falls back to the store page for the package name; for example,
            // package "a.b" gives "...details?id=a.b".
            String link = theme.getLink() != null && !theme.getLink().isEmpty() ? theme.getLink()
                    : "https://play.google.com/store/apps/details?id=" + theme.getPackageName();
            // startActivity throws when no app can handle the URI. The exception is only printed,
            // so the tap then does nothing beyond closing the dialog.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
