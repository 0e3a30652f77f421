/*
 * Factory whose createViewHolder returns null; it keeps the EventBus registration and openUserCard
 * from BaseTalkFactory.
 */
package com.dream.toffee.room.home.talk.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 空的Factory
 */
public class EmptyFactory extends BaseTalkFactory {
    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return null;
    }
}
