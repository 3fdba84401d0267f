/*
 * Shows each overlay drawable as a fixed-size thumbnail. Taps are not sent to a listener but
 * posted on the default EventBus as a boxed Integer, so a subscriber to Integer events receives
 * the overlay's index into AppSettings.overlayResIds.
 */
package com.ixtatia.photocollage.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.photocollage.utils.AppSettings;

import org.greenrobot.eventbus.EventBus;

/**
 * One thumbnail per overlay of AppSettings.overlayResIds; a tap posts its position on EventBus.
 */
public class OverlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    public OverlayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView thumbnail = new ImageView(context);
        // Sizes are raw pixels, not dp, so thumbnails look smaller on denser screens.
        thumbnail.setLayoutParams(new RecyclerView.LayoutParams(160, 160));
        thumbnail.setPadding(8, 8, 8, 8);
        return new RecyclerView.ViewHolder(thumbnail) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(AppSettings.overlayResIds[position]);
        // Any other Integer subscriber on the default bus gets these posts as well.
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return AppSettings.overlayResIds.length;
    }
}
