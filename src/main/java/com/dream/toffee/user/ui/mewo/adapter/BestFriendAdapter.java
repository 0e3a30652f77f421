/*
 * Lists ProtoMessages3.FriendInfo entries in a RecyclerView, each drawn by a BestFriendDetailView
 * inside the item layout. The base hooks createItemViewHolder and onBindViewHolder forward to
 * createItemHolder and bindItem. bindItem shows the edit icon only while the adapter is editable
 * and routes its taps to an OnEditClickListener with that row's friend. setEditable rebinds every
 * row so the icon follows the flag.
 */
package com.dream.toffee.user.ui.mewo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.ui.mewo.view.BestFriendDetailView;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;

import app.proto2.ProtoMessages3;

/**
 * 闺蜜adapter
 */
public class BestFriendAdapter extends BaseRecyclerAdapter {

    /**
     * Read on every bindItem call; change it through setEditable so rows already on screen are
     * refreshed.
     */
    private boolean editable;
    private OnEditClickListener listener;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only builds BestFriendViewHolder instances.
        bindItem((BestFriendViewHolder) holder, position);
    }

    public BestFriendAdapter(Context context, boolean editable) {
        super(context);
        this.editable = editable;
    }

    public BestFriendViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View inflate =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_best_friend,
                        parent, false);
        return new BestFriendViewHolder(inflate);
    }

    public void bindItem(@NonNull BestFriendViewHolder holder, int position) {
        // A null item returns early and leaves the holder as it was, including any click listener
        // from an earlier bind.
        final ProtoMessages3.FriendInfo friend = (ProtoMessages3.FriendInfo) getItem(position);
        if (friend == null) {
            return;
        }
        holder.detailView.findViewById(R.id.iv_edit).setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.bind(friend);
        // A new listener is set on each bind so a recycled row reports the friend it now shows;
        // the listener field is read at tap time, so it may be set after binding.
        holder.detailView.findViewById(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(friend);
                }
            }
        });
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // notifyDataSetChanged rebinds every row, which reapplies the edit icon visibility.
        notifyDataSetChanged();
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.listener = listener;
    }

    static class BestFriendViewHolder extends RecyclerView.ViewHolder {
        private BestFriendDetailView detailView;

        BestFriendViewHolder(View itemView) {
            super(itemView);
            detailView =
                    (BestFriendDetailView) itemView.findViewById(R.id.view_best_friend_item);
            // Set once per holder at creation, before any bind.
            detailView.setViewType(1);
        }

        void bind(ProtoMessages3.FriendInfo friend) {
            detailView.setView(friend);
        }
    }

    public interface OnEditClickListener {
        void onEdit(ProtoMessages3.FriendInfo friend);
    }
}
