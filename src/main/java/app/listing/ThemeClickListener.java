/*
 * Opens a ThemeDialog for a tapped theme cover and logs "theme_click" with the theme id through
 * Analysis. Nothing happens while the adapter's listener is null. The event is sent before the
 * dialog opens, so it is logged even if showing the dialog fails.
 */
package app.listing;

import android.view.View;

import com.telmevia.coloringbook.events.Analysis;
import com.telmevia.coloringbook.item.Themes;

import fragments.ThemeDialog;
import app.home.tabs.ThemeSelectCallback;

public final class ThemeClickListener implements View.OnClickListener {

    public final ThemesAdapter.ThemeViewHolder holder;
    public final Themes           theme;

    public ThemeClickListener(ThemesAdapter.ThemeViewHolder holder, Themes theme) {
        this.holder = holder;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still applies.
        ThemesAdapter.ThemeSelectionListener listener = holder.adapter.listener;
        if (listener != null) {
            // The listener must be a ThemeSelectCallback, because its fragment supplies the
            // dialog's activity; any other type throws here.
            ThemeSelectCallback handler = (ThemeSelectCallback) listener;
            Analysis analysis = Analysis.get();
            analysis.send("theme_click", theme.getId());
            new ThemeDialog(handler.fragment.getActivity(), theme).show();
        }
    }
}
