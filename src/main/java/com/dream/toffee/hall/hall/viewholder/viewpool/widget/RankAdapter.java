/*
 * Binds a list of gift ranking entries to item views that show each entry's icon.
 * createItemViewHolder and onBindViewHolder are the adapter entry points and forward to
 * createRankViewHolder and bindRankItem. Items come from the base adapter's getItem and are cast
 * to GiftRank, so the list must hold only that type.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.group.proto.AppMessages;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalsarel.image2.ImageLoaderProvider;
import com.galdador.xhx.serviceapi.app.ImageUrls;

public class RankAdapter extends BaseRecyclerAdapter {
    public class RankViewHolder extends RecyclerView.ViewHolder {

        ImageView topImage;
        ImageView headImage;

        public RankViewHolder(View itemView) {
            super(itemView);
            topImage = itemView.findViewById(R.id.hall_rank_top_iv);
            headImage = itemView.findViewById(R.id.rank_head_iv);

        }
    }

    public RankAdapter(Context context) {
        super(context);
    }


    public RankViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params declared on the XML root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hall_card_rank_top_imageview, null);
        return new RankViewHolder(view);
    }


    public void bindRankItem(@NonNull RankViewHolder vh, int position) {
        AppMessages.GiftRank rankItem = (AppMessages.GiftRank) getItem(position);
        // Only the last position shows the top image; with 3 items that is position 2. Both
        // branches set visibility because holders are recycled and may carry the other state.
        if (position == getItemCount() - 1) {
            vh.topImage.setVisibility(View.VISIBLE);
        } else {
            vh.topImage.setVisibility(View.GONE);
        }
        // Positions 0, 1 and 2 get their own backgrounds. Positions 3 and up clear any
        // background left on a recycled holder.
        if (position == 0) {
            vh.headImage.setBackgroundResource(R.drawable.hall_rank_image_three_bg);
        } else if (position == 1) {
            vh.headImage.setBackgroundResource(R.drawable.hall_rank_image_second_bg);
        } else if (position == 2) {
            vh.headImage.setBackgroundResource(R.drawable.hall_rank_image_bg);
        } else {
            vh.headImage.setBackgroundResource(0);
        }
        ImageLoaderProvider.getInstance().display(vh.headImage, ImageUrls.getCompressedImageUrl(rankItem.icon, 2), 0);

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createRankViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever produces RankViewHolder instances.
        bindRankItem((RankViewHolder) holder, position);
    }
}
