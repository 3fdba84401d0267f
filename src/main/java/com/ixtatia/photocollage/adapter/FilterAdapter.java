/*
 * Lists the effect names from the shared FilterRepository.FilterSource.filters list, which must be
 * filled by FilterRepository.load before the list is shown, or it has no items. A tap reports the
 * item's position to the one listener set, and the receiver maps it back to a name through the
 * same list.
 */
package com.ixtatia.photocollage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.photocollage.R;
import com.ixtatia.photocollage.utils.FilterRepository;

/**
 * One item per effect of FilterRepository, showing its name; a tap tells the listener its position.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private OnFilterSelectedListener listener;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        name.setPadding(24, 24, 24, 24);
        name.setTextColor(Color.WHITE);
        name.setBackgroundResource(R.drawable.button_bg);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the text view.
        return new RecyclerView.ViewHolder(name) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(FilterRepository.FilterSource.filters.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, as the bound one could be stale; with no
                // listener set the tap does nothing.
                listener.onFilterSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return FilterRepository.FilterSource.filters.size();
    }
}
