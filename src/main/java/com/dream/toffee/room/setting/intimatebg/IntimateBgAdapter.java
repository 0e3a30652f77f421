/*
 * Backs a RecyclerView whose rows each show one ImageEntry: a shortened image and friend name, the
 * remaining time, an in-use marker when the entry's imageId equals the id given at construction,
 * and a thumbnail loaded with Glide. The entries are copied into a private list in the
 * constructor, and nothing here changes that list afterwards, so the rows stay fixed for the
 * adapter's life. onCreateViewHolder and onBindViewHolder only delegate to createItemViewHolder
 * and bindItem. Each holder reports a row tap or a preview tap to the ItemClickListener, handing
 * back the entry at its current position.
 */
package com.dream.toffee.room.setting.intimatebg;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dream.toffee.modules.room.R;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.app.ImageUrls;

import java.util.ArrayList;
import java.util.List;

import app.proto2.RoomProtos2;

public class IntimateBgAdapter extends RecyclerView.Adapter {
    /**
     * Private copy of the caller's entries, so later changes to the caller's list do not alter the
     * rows.
     */
    private List<RoomProtos2.ImageEntry> items;
    /**
     * Compared with each entry's imageId to show the in-use marker; values of zero or below never
     * match, because bindItem also requires it to be positive.
     */
    private long currentImageId;
    /**
     * Read by each holder at click time, so a listener set after the rows are built still gets
     * clicks; while null, clicks are ignored.
     */
    private IntimateBgAdapter.ItemClickListener itemListener;

    public IntimateBgAdapter(List<RoomProtos2.ImageEntry> dataList, long currentImageId) {
        this.items = new ArrayList();
        this.currentImageId = currentImageId;
        this.items.clear();
        this.items.addAll(dataList);
    }

    @NonNull
    public IntimateBgAdapter.ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_intimate_bg_item, parent, false);
        return new IntimateBgAdapter.ItemViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindItem(@NonNull IntimateBgAdapter.ItemViewHolder holder, int position) {
        RoomProtos2.ImageEntry item = this.items.get(position);
        String imageName = item.imageName;
        // Names longer than five characters keep their first six and gain an ellipsis, so a
        // 9-character name shows 6 characters plus "...".
        if (imageName.length() > 5) {
            imageName = imageName.substring(0, 6) + "...";
        }
        String friendName = item.friendName;
        // The friend name uses a threshold of four: longer names keep five characters plus the
        // ellipsis.
        if (friendName.length() > 4) {
            friendName = friendName.substring(0, 5) + "...";
        }
        holder.descText.setText(imageName + "(与" + friendName + "共有)");
        String sureTime = formatExpireTime(item.expireAt);
        holder.leftTimeText.setText("剩余时间" + sureTime);
        // The positive check stops a current id of zero or less from marking any row, even an
        // entry whose imageId is also zero.
        if (currentImageId > 0 && currentImageId == item.imageId) {
            holder.usingText.setVisibility(View.VISIBLE);
        } else {
            holder.usingText.setVisibility(View.GONE);
        }
        // The thumbnail URL is built from the imageId alone and is center-cropped into the view
        // sized by the holder.
        Glide.with(holder.pictureView.getContext()).load(ImageUrls.getFriendShowMinUrl(item.imageId)).centerCrop().into(holder.pictureView);
    }

    /**
     * Treats expireAt as seconds and uses the largest unit it strictly exceeds, with integer
     * division: 90000 gives 1 day, 7200 gives 2 hours, exactly 86400 falls through to 24 hours,
     * and 3599 gives 59 minutes. Values at or above the first threshold show the permanent label,
     * and values under 60 give 0 minutes.
     */
    private String formatExpireTime(int expireAt) {
        if (expireAt >= 155520000) {
            return "永久";
        }
        if (expireAt > 86400) {
            return (expireAt / 86400) + "天";
        }
        if (expireAt > 3600) {
            return (expireAt / 3600) + "小时";
        }

        return (expireAt / 60) + "分钟";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        this.bindItem((IntimateBgAdapter.ItemViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public void setItemListener(IntimateBgAdapter.ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }


    /**
     * An inner class rather than a static one, so its click handlers can read the adapter's items
     * and itemListener directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView descText;
        private TextView leftTimeText;
        private TextView previewText;
        private ImageView pictureView;
        private TextView usingText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            descText = (TextView) itemView.findViewById(R.id.room_tv_intimate_item_desc);
            leftTimeText = (TextView) itemView.findViewById(R.id.room_tv_intimate_item_left_time);
            previewText = (TextView) itemView.findViewById(R.id.room_tv_intimate_item_preview);
            pictureView = (ImageView) itemView.findViewById(R.id.room_iv_intimate_item_picture);
            usingText = (TextView) itemView.findViewById(R.id.room_tv_intimate_item_using);
            // Sizes the picture once per holder: 90% of screen width minus 36dp, with a height of
            // 0.47 of that. On a 1080 px screen where 36dp is 108 px, this gives 864 px wide and
            // 406 px high.
            int maxWidth = (int) (DensityUtil.getScreenWidth(pictureView.getContext()) * 0.9f - DensityUtil.dip2px(pictureView.getContext(), 36f));
            FrameLayout.LayoutParams pictureLayoutParams = (FrameLayout.LayoutParams) pictureView.getLayoutParams();
            pictureLayoutParams.width = maxWidth;
            pictureLayoutParams.height = (int) (maxWidth * 0.47f);
            pictureView.requestLayout();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured here, since the
                    // holder is reused for different rows.
                    int itemPos = getAdapterPosition();
                    if (itemListener != null) {
                        itemListener.onItemClick(items.get(itemPos));
                    }
                }
            });
            // The preview label has its own handler, so a tap on it reports a preview click
            // instead of a row click.
            previewText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int itemPos = getAdapterPosition();
                    if (itemListener != null) {
                        itemListener.onPreviewClick(items.get(itemPos));
                    }
                }
            });
        }
    }

    /**
     * Both callbacks receive the entry of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(RoomProtos2.ImageEntry item);
        void onPreviewClick(RoomProtos2.ImageEntry item);
    }

}
