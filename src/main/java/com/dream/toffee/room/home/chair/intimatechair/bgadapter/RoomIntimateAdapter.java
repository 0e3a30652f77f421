/*
 * Lists room background images in a RecyclerView. An entry with a positive imageId uses view type
 * 0 and an image cell loaded by Glide; any other entry uses view type 1 and a static cell. Both
 * cell kinds report taps through the same optional listener, passing the entry at the tapped
 * position. setItems replaces the whole list, removing the old rows and then inserting the new
 * ones.
 */
package com.dream.toffee.room.home.chair.intimatechair.bgadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dream.toffee.modules.room.R;
import com.galdador.xhx.serviceapi.app.ImageUrls;

import java.util.ArrayList;
import java.util.List;

import app.proto2.RoomProtos2.ImageEntry;

public class RoomIntimateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list; setItems copies entries into it with addAll rather than keeping
     * the caller's list.
     */
    private List<ImageEntry> items = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        // Stays null only for a view type other than 0 or 1, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        if (itemType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_intimate_image_item, viewGroup, false);
            holder = new ImageViewHolder(view);
        } else if (itemType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_intimate_image_item_noe, viewGroup, false);
            holder = new TextViewHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ImageEntry entry = items.get(position);
        if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            // centerCrop fills the cell and dontAnimate skips Glide's fade, so reused cells switch
            // images without a transition.
            Glide.with(holder.imageView.getContext()).load(ImageUrls.getFriendShowMinUrl(entry.imageId)).centerCrop()
                    .dontAnimate().into(holder.imageView);
        } else if (viewHolder instanceof TextViewHolder) {
            // The static cell binds no data; its layout needs nothing from the entry.
            TextViewHolder holder = (TextViewHolder) viewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        ImageEntry entry = items.get(position);
        // Example: imageId 0 or a negative id selects type 1, the cell without an image.
        if (entry.imageId > 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setItems(List<ImageEntry> items) {
        // The old size is captured before clear so that the removal notice covers exactly the old
        // rows; for 3 old and 5 new entries this removes rows 0 to 2, then inserts rows 0 to 4.
        int size = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, size);

        this.items.addAll(items);
        notifyItemRangeInserted(0, this.items.size());
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.room_iv_intimate_item_textview);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time and NO_POSITION is skipped, so taps during
                    // a pending layout change are ignored.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(position));
                    }
                }
            });
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.room_iv_intimate_item_image);
            // Image cells listen on the image view only, while static cells listen on the whole
            // item view.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(position));
                    }
                }
            });
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ImageEntry entry);
    }
}
