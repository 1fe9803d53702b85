/*
 * Shows DrawerElement rows as plain TextViews built in code. Each row is bound together with
 * whether it is the selected row. Clicks go through select, which moves the highlight only for
 * selectable elements but always reports the index to the listener, so rows that cannot be
 * selected still act as commands.
 */
package com.velvelin.live.wallpaper;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The drawer menu's rows. A click selects the row (when it is selectable) and tells the listener
 * its index.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<DrawerElement> elements;
    private Listener listener;
    /**
     * -1 matches no position, so no row is highlighted until select succeeds.
     */
    private int selected = -1;

    public interface Listener {
        void onMenuItemSelected(int index);
    }

    public ItemAdapter(List<DrawerElement> elements) {
        this.elements = elements;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Serves both clicks and direct calls; for example, select(2) on a row that cannot be selected
     * keeps the old highlight but still calls onMenuItemSelected(2).
     */
    public void select(int index) {
        if (elements.get(index).selectable) {
            selected = index;
            // Rebinds every row so the old highlight is cleared as well as the new one drawn.
            notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onMenuItemSelected(index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = DisplayUtil.dp(12);
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablePadding(padding);
        row.setTextSize(16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        elements.get(position).bind((TextView) holder.itemView, position == selected);
        // The position is read when the click happens, not when the row is bound, so the reported
        // index follows rows that moved after binding.
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }
}
