/*
 * Base row holder for one chat message. The adapter stores the row position, a click listener and
 * the message in it, and notifyChanged hands the message and the stored position back to that
 * listener. ViewHolderFactory builds holders for one message type and receives data-change
 * broadcasts.
 */
package com.dream.toffee.widgets.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalsarel.widgets.message.MessageItemCallbacks;
import com.galdador.xhx.serviceapi.im.bean.Message;

public abstract class MessageViewHolder<T extends Message> extends RecyclerView.ViewHolder {
    /**
     * Written by the adapter on each bind.
     */
    protected int position;
    protected MessageItemCallbacks.ItemClickListener itemListener;
    private T message;

    public void setPosition(int position){
        this.position = position;
    }

    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    @CallSuper
    public void setMessage(T message) {
        this.message = message;
    }

    public void setItemListener(MessageItemCallbacks.ItemClickListener listener) {
        this.itemListener = listener;
    }

    public void notifyChanged() {
        // Does nothing until a bind has supplied a listener.
        if (itemListener != null) {
            itemListener.onItemClick(message, position);
        }
    }

    /**
     * 创建 ViewHolder
     */
    public interface ViewHolderFactory<F extends RecyclerView.ViewHolder> {
        /**
         * Called by ChatAdapter.createHolder for the viewType this factory was registered under.
         */
        @NonNull
        F createViewHolder(@NonNull ViewGroup parent);

        /**
         * Reached through ChatAdapter.notifyFactories, which ChatListController.refresh calls.
         */
        void onDataChanged();
    }
}
