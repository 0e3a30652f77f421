/*
 * Keeps an ordered list of chat messages and turns each one into a row through a factory chosen by
 * the message's type. RecyclerView's callbacks go to createHolder, bindHolder and values derived
 * from each message. Methods that change the list then send the matching insert, remove or
 * full-change notification. Every bound holder receives the shared changeListener, so a holder can
 * ask for its own row to be redrawn.
 */
package com.dream.toffee.widgets.chat;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dalsarel.widgets.message.MessageItemCallbacks;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.im.bean.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter<VH extends MessageViewHolder, M extends Message> extends RecyclerView.Adapter {

    private SparseArray<MessageViewHolder.ViewHolderFactory> factories = new SparseArray<>();
    private List<M> messages = new ArrayList<>();

    public ChatAdapter() {
        // Stable ids let RecyclerView match rows across updates by getItemId. The flag is set in
        // the constructor because RecyclerView refuses to change it once the adapter has
        // registered observers.
        setHasStableIds(true);
    }

    public void registerFactory(@NonNull int type, @NonNull MessageViewHolder.ViewHolderFactory factory) {
        // A second registration for the same type replaces the first.
        factories.put(type, factory);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public VH createHolder(ViewGroup parent, int viewType) {
        // Precondition: a factory must be registered for every viewType that getItemViewType can
        // return, including -1 for null entries. SparseArray.get returns null for an unregistered
        // key.
        return (VH) factories.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        onHolderRecycled((VH) holder);
    }

    public void onHolderRecycled(VH holder) {
        super.onViewRecycled(holder);
        Logger.debug("礼物 RecordAdapter--onViewRecycled---回收调用");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MessageViewHolder) holder, position);
    }

    public void bindHolder(MessageViewHolder holder, int position) {
        Message message = messages.get(position);
        // Position and listener are set before setMessage, so an override of setMessage can
        // already use them.
        holder.setPosition(position);
        holder.setItemListener(changeListener);
        holder.setMessage(message);
        Logger.debug("礼物 RecordAdapter--onBindViewHolder---调用");
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        if (message != null) {
            return message.getType();
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        Message message = messages.get(position);

        if (message == null) {
            return 0;
        } else if (message.getLocalId() == null) {
            return message.hashCode();
        } else {
            // Example: a localId hash of 2, id 5 and type 1 give 2 * 31 + 5 + 1 = 68.
            return message.getLocalId().hashCode() * 31 + message.getId() + message.getType();
        }
    }

    public List<M> getMessages() {
        // Returns the live list, so changes made through it send no notifications.
        return messages;
    }

    public void addMessage(@NonNull M message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    public void addMessages(@NonNull List<M> msgs) {
        // The old size is where the inserted range starts: 3 items plus 2 new ones give
        // notifyItemRangeInserted(3, 2).
        int size = messages.size();
        messages.addAll(msgs);
        notifyItemRangeInserted(size, msgs.size());
    }

    public void insertMessages(@NonNull int index, @NonNull List<M> msgs) {
        messages.addAll(index, msgs);
        // Inserting at an arbitrary index redraws the whole list instead of notifying a range.
        notifyDataSetChanged();
    }

    public void notifyFactories() {
        // Only tells each registered factory that data changed; no adapter notification is sent.
        for (int i = 0, size = factories.size(); i < size; i++) {
            int key = factories.keyAt(i);
            MessageViewHolder.ViewHolderFactory factory = factories.get(key);
            factory.onDataChanged();
        }
    }

    /**
     * Appends messageInfos and removes the oldest messages so that the total can stay at
     * INIT_COUNT. Example: INIT_COUNT 50, 45 messages held and 10 new gives count 5. The first 5
     * are removed, their removal at 0 is notified, and the 10 are appended at index 40.
     */
    public void replaceMessages(int INIT_COUNT, List messageInfos) {
        int size = getItemCount();
        int msgSize = messageInfos.size();
        if ((size + msgSize) > INIT_COUNT) {
            int count = (size + msgSize) - INIT_COUNT;
            // Example: 10 held, 100 new and INIT_COUNT 50 give count 60, which exceeds 50. The
            // list is cleared and the removal of all 10 old rows is notified.
            if (count > INIT_COUNT || count > size) {
                messages.clear();
                count = size;
            } else {
                // 移除最前面的 count 条消息
                for (int i = 0; i < count; i++) {
                    if (!messages.isEmpty()) {
                        messages.remove(0);
                    }
                }
            }
            notifyItemRangeRemoved(0, count);
        }
        int start = getItemCount();
        messages.addAll(messageInfos);
        notifyItemRangeInserted(start, messageInfos.size());
    }

    /**
     * Shared by every bound holder and called from MessageViewHolder.notifyChanged. indexOf finds
     * the message by equals.
     */
    public MessageItemCallbacks.ItemClickListener changeListener = new MessageItemCallbacks.ItemClickListener() {
        @Override
        public void onItemClick(@NonNull Message message, int position) {
            // The position is looked up from the current list, since the bind-time one may be stale.
            int index = messages.indexOf(message);
            if (index >= 0) {
                notifyItemChanged(index);
            }
        }
    };

}
