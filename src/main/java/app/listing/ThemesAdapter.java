/*
 * Shows theme covers with their ids as names. Each cell is itemWidth wide and itemWidth plus a
 * fixed dimension tall. Each bind sets the theme as the row's tag, builds the cover URL, loads it
 * through ArtUtils.loadCover keyed by the theme id, and attaches a ThemeClickListener. listener is
 * public and starts null; clicks do nothing until it is set to a ThemeSelectCallback.
 */
package app.listing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevia.coloringbook.item.Themes;
import com.calvofen.config.RequestClient;

import data.ArtUtils;

import java.util.ArrayList;

import twice.kpop.coloring.paint.by.number.R;

public final class ThemesAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Raw list whose elements are cast to Themes on bind.
     */
    public final ArrayList    themes = new ArrayList<>();
    public final int   itemWidth;
    public ThemeSelectionListener listener;

    public ThemesAdapter(FragmentActivity activity, int itemWidth) {
        this.activity = activity;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder itemViewHolder = (ThemeViewHolder) holder;
        // The tag and the click listener both go on the row's root view, which is itemView.
        itemViewHolder.itemView.setTag(themes.get(position));
        Themes theme = (Themes) themes.get(position);
        String name = theme.getId();
        // The shown name is the theme id itself.
        itemViewHolder.nameText.setText(name);
        String packId = theme.getId();
        // The cover is at "<themesBaseUrl>/<themeId>/cover.jpg".
        String imgLink = RequestClient.join(new String[]{RequestClient.themesBaseUrl, theme.getId(), "cover.jpg"});
        // The theme id serves as the cover's key alongside its URL.
        ArtUtils.loadCover(activity, itemViewHolder.rootView, packId, imgLink, itemViewHolder.thumbnail);
        itemViewHolder.rootView.setOnClickListener(new ThemeClickListener(itemViewHolder, theme));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_themes_list_item, parent, false);
        return new ThemeViewHolder(view);
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        final ThemesAdapter adapter = ThemesAdapter.this;
        public final View      rootView;
        public final ImageView thumbnail;
        public final TextView  nameText;

        public ThemeViewHolder(@NonNull View v) {
            super(v);

            // square cover plus room for the name below it
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = itemWidth;
            // With itemWidth 300 and the dimension resolving to 60 pixels, the cell is 300 by 360.
            layoutParams.height = itemWidth + activity.getResources().getDimensionPixelSize(R.dimen.margin_padding_dip30);

            rootView = v;
            thumbnail = v.findViewById(R.id.frg_explore_item_image);
            nameText = v.findViewById(R.id.name);
        }
    }

    /**
     * Has no methods; ThemeClickListener casts whatever is set here to ThemeSelectCallback.
     */
    public interface ThemeSelectionListener {
    }
}
