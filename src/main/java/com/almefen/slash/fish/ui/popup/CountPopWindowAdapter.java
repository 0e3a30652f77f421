/*
 * RecyclerView adapter that lists Integer counts, one text row each. createItemViewHolder inflates
 * a row and wraps it in a GiftNumHolderView. onBindViewHolder casts the holder back and writes the
 * count followed by two spaces.
 */
package com.almefen.slash.fish.ui.popup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.almefen.slash.fish.R;

public class CountPopWindowAdapter extends BaseRecyclerAdapter<Integer, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder creates a GiftNumHolderView for every view
        // type.
        bindHolder((GiftNumHolderView) holder, position);
    }

    public CountPopWindowAdapter(Context context) {
        super(context);
    }

    public GiftNumHolderView inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_count_list_item, parent, false);
        return new GiftNumHolderView(view);
    }

    public void bindHolder(GiftNumHolderView holder, int position) {
        Integer item = getItem(position);
        if (item != null) {
            // For the item 10 the row reads "10  ". A null item leaves the recycled row's previous
            // text in place.
            holder.mGiftNumTv.setText(item + "  ");
        }

    }

    public class GiftNumHolderView extends RecyclerView.ViewHolder {


        @BindView(R.id.gift_num_tv)
        TextView mGiftNumTv;

        public GiftNumHolderView(View itemView) {
            super(itemView);
            // Fills mGiftNumTv from the row view; bindHolder depends on this having run.
            ButterKnife.bind(this, itemView);

        }
    }
}
