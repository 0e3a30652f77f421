/*
 * A recycler adapter for the gift quantity list. Each item is an Integer and is shown as plain
 * text in a one-text row. Creating a holder inflates the row and binds its text view, and binding
 * a holder writes the number at that position.
 */
package com.dream.toffee.gift.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.gift.R;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;

public class GiftNumRecyclerAdapter extends BaseRecyclerAdapter {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        return createHolderView(parent, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         // The cast holds because every holder comes from createHolderView.
         bindHolderView((GiftNumHolderView) holder, position);
    }

    public GiftNumRecyclerAdapter(Context context) {
        super(context);
    }

    public GiftNumHolderView createHolderView(ViewGroup parent, int positin) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_num_list_item, parent, false);
        return new GiftNumHolderView(view);
    }

    public void bindHolderView(GiftNumHolderView holder, int position) {

        Integer num = (Integer) getItem(position);
        if (num != null) {
            // The number is followed by two spaces, so 99 is shown as "99  ". A null item leaves
            // the row's previous text in place.
            holder.mGiftNumTv.setText(num + "  ");

        }
    }

    /**
     * A non-static inner class that binds mGiftNumTv in its constructor, so the field is set as
     * soon as the holder exists.
     */
    public class GiftNumHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.gift_num_tv)
        TextView mGiftNumTv;

        public GiftNumHolderView(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


}
