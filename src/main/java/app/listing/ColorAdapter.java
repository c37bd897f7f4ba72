/*
 * Binds each PaletteEntry to a swatch row and routes taps to select, which moves the single
 * selected flag and tells the play area. The list is stored, not copied, so flags set here are
 * what later binds read. Finished entries hide their number and ignore taps.
 */
package app.listing;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevia.coloringbook.Views.ColorPickView;

import java.util.ArrayList;

import app.coloring.callbacks.PlayAreaColorSelector;
import app.svg.SvgDocument.PaletteEntry;
import twice.kpop.coloring.paint.by.number.R;

/**
 * The palette: one swatch per colour with its label number; a tap selects the colour.
 */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public final Context context;
    public final ArrayList<PaletteEntry> items;
    public final PlayAreaColorSelector colorSelector;

    public ColorAdapter(Context context, ArrayList<PaletteEntry> items, PlayAreaColorSelector colorSelector) {
        this.context = context;
        this.items = items;
        this.colorSelector = colorSelector;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_paint_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PaletteEntry entry = items.get(position);
        // entry.id is a colour string for Color.parseColor, which throws IllegalArgumentException
        // on a format it doesn't know.
        holder.swatch.setBrushColor(Color.parseColor(entry.id));
        // The number is the one the colour's regions are labelled with.
        holder.number.setText(String.valueOf(entry.index + 1));
        // INVISIBLE rather than GONE keeps the row's layout the same once a colour is finished.
        holder.number.setVisibility(entry.done ? View.INVISIBLE : View.VISIBLE);
        if (entry.selected) {
            holder.swatch.startSelectedAnimation();
        } else {
            holder.swatch.stopSelectedAnimation();
        }
        // The position is read when the row is clicked, not when it is bound, so a row that has
        // moved still selects the right entry. NO_POSITION (-1) is turned away by select.
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    /** Selects the colour at pos, unless it is finished. */
    public void select(int pos) {
        // Rejects -1 and finished colours; tapping a done colour changes nothing and doesn't
        // notify the selector.
        if (pos < 0 || items.get(pos).done) return;
        for (PaletteEntry entry : items) {
            entry.selected = false;
        }
        items.get(pos).selected = true;
        colorSelector.selectColorAndScroll(pos, items.get(pos).id);
        // The whole list is rebound so the old swatch stops its animation and the new one starts.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ColorPickView swatch;
        public final TextView number;

        public Holder(View view) {
            super(view);
            swatch = view.findViewById(R.id.color_swatch);
            number = view.findViewById(R.id.color_number);
        }
    }
}
