/*
 * Shows each PlayerBean as an avatar plus a label, 房主 for the room owner and the chair id
 * otherwise, styled by the player's selected flag. Items, mContext and getItem come from
 * BaseRecyclerAdapter; each holder's fields are bound by ButterKnife in the ReceiverViewHolder
 * constructor.
 */
package com.dream.toffee.gift.ui.receiver;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.gift.R;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.galdador.xhx.serviceapi.room.bean.PlayerBean;

public class ReceiverAdapter extends BaseRecyclerAdapter<PlayerBean, RecyclerView.ViewHolder> {

    public ReceiverAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.gift_receiver_item, parent, false);
        return new ReceiverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlayerBean item = getItem(position);
        // The cast holds because createItemViewHolder always returns a ReceiverViewHolder.
        ReceiverViewHolder receiverViewHolder = (ReceiverViewHolder) holder;
        ImageLoader2.loadAvatar(mContext, item.getIcon(), receiverViewHolder.mIvAvatar, true);
        // The owner label replaces the chair number.
        if (item.isRoomOwner()) {
            receiverViewHolder.mPlayerIndex.setText("房主");
        } else {
            receiverViewHolder.mPlayerIndex.setText(String.valueOf(item.getChairId()));
        }
        // 如果当前是选中状态 显示 选框
        if (item.isSelected()) {
            // Both branches set text color, background and mReceiverBg visibility, because
            // recycled holders would otherwise keep the previous item's styling; a selected player
            // gets the filled label background and the visible mReceiverBg.
            receiverViewHolder.mPlayerIndex.setTextColor(Color.parseColor("#ffffff"));
            receiverViewHolder.mPlayerIndex.setBackgroundResource(R.drawable.common_color_ee12eb_corners_shape);
            receiverViewHolder.mReceiverBg.setVisibility(View.VISIBLE);
        } else {
            receiverViewHolder.mPlayerIndex.setTextColor(Color.parseColor("#EE12EB"));
            receiverViewHolder.mPlayerIndex.setBackgroundResource(R.drawable.cerification_white);
            receiverViewHolder.mReceiverBg.setVisibility(View.GONE);
        }
    }

    class ReceiverViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;

        @BindView(R.id.player_index)
        TextView mPlayerIndex;
        @BindView(R.id.receiver_avatar_select)
        View mReceiverBg;

        ReceiverViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields from this item view.
            ButterKnife.bind(this, itemView);
        }
    }
}
