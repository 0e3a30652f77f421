/*
 * Attaches a ChatAdapter and a vertical, non-reversed ScrollerLinearLayoutManager to the given
 * RecyclerView. It forwards factory registration, refresh and message additions to that adapter.
 * Appending a batch also scrolls to the newest row.
 */
package com.dream.toffee.widgets.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dream.toffee.widgets.ScrollerLinearLayoutManager;
import com.galdador.xhx.serviceapi.im.bean.Message;

import java.util.List;

public class ChatListController {

    protected RecyclerView recyclerView;
    protected ChatAdapter adapter;
    protected ScrollerLinearLayoutManager layoutManager;

    public ChatListController(Context context, RecyclerView recyclerView) {
        adapter = new ChatAdapter();
        this.recyclerView = recyclerView;
        this.layoutManager = new ScrollerLinearLayoutManager(context.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(layoutManager);
    }

    public void registerFactory(@NonNull int type, @NonNull MessageViewHolder.ViewHolderFactory factory) {
        adapter.registerFactory(type, factory);
    }

    public void refresh() {
        // Only the factories' onDataChanged runs; no rows are rebound here.
        adapter.notifyFactories();
    }

    public void addMessage(@NonNull Message message) {
        adapter.addMessage(message);
    }

    public void addMessages(@NonNull List messages, boolean asc) {
        adapter.addMessages(messages);
        if (adapter.getItemCount() > 0) {
            // Scrolls to the last index after appending so the newest message is in view. This is
            // skipped when the list is still empty.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void onMessagesLoaded(@NonNull List messages) {

    }

    public void setListVisible(boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the list's layout space, unlike GONE.
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    public void onClear() {

    }

    public void onDestroy() {

    }

}
