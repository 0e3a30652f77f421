/*
 * Binds gift beans from the inherited data list into a RecyclerView grid, with one BijouItemView
 * per cell, and marks at most one cell as selected. The hosting fragment changes the selection
 * through setSelectedPosition and must then call notifyItemChanged on both the old and the new
 * position, because the adapter reads selectedPosition only while binding.
 */
package com.dream.toffee.gift.ui.bijou;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dream.toffee.gift.R;
import com.dream.toffee.gift.bijou.BijouItemView;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

public class GiftBijouAdapter extends BaseRecyclerAdapter {
    /**
     * Index of the highlighted cell; -1 means nothing is highlighted, because no bound position
     * can match it.
     */
    private int selectedPosition = -1;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((GiftBijouViewHolder) holder, position);
    }

    public GiftBijouAdapter(Context context) {
        super(context);
    }

    public GiftBijouViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View baseView = LayoutInflater.from(mContext).inflate(R.layout.gift_bijou_grid_item, parent, false);
        return new GiftBijouViewHolder(baseView);
    }

    public void bindItem(@NonNull GiftBijouViewHolder holder, int position) {
        // A position past the end of the data list, or a null entry, leaves the inflated view
        // untouched, with neither data nor selection applied.
        if (position < mDataList.size()) {
            GiftsBean giftsData = (GiftsBean) mDataList.get(position);
            if (giftsData != null) {
                holder.bijouItemView.setData(giftsData);
                // Unselected cells must be reset to INVISIBLE explicitly; otherwise a holder
                // recycled from the selected cell would keep showing the marker.
                if (position == selectedPosition) {
                    holder.bijouItemView.setSelectViewVisible(View.VISIBLE);
                } else {
                    holder.bijouItemView.setSelectViewVisible(View.INVISIBLE);
                }
            }
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class GiftBijouViewHolder extends RecyclerView.ViewHolder {
        BijouItemView bijouItemView;

        public GiftBijouViewHolder(View itemView) {
            super(itemView);
            bijouItemView = (BijouItemView) itemView.findViewById(R.id.item_view);
        }
    }
}
