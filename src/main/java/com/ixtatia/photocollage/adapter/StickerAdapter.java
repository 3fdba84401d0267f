/*
 * Shows stickers stored in the app's assets, one 200x200 px cell each, and reports taps by index
 * into names to the listener. The caller's names list is kept as given, not copied, and its size
 * sets the item count.
 */
package com.ixtatia.photocollage.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * One image per sticker, decoded from the assets at folder + name; a tap tells the listener its
 * index.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> names;
    /**
     * Joined to each name with no separator added, so it must end with "/", e.g. "stickers/" +
     * "cat.png".
     */
    private final String folder;
    private OnStickerClickListener listener;

    public StickerAdapter(Context context, List<String> names, String folder) {
        this.context = context;
        this.names = names;
        this.folder = folder;
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView sticker = new ImageView(context);
        sticker.setLayoutParams(new RecyclerView.LayoutParams(200, 200));
        sticker.setPadding(16, 16, 16, 16);
        return new RecyclerView.ViewHolder(sticker) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Every bind opens and decodes the asset again on the main thread; a failed open is only
        // logged.
        try (InputStream in = context.getAssets().open(folder + names.get(position))) {
            ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Reports the position at tap time; taps made before a listener is set are
                // ignored.
                listener.onStickerClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public interface OnStickerClickListener {
        void onStickerClick(int index);
    }
}
