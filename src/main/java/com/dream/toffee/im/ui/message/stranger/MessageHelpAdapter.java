/*
 * Holds a list of conversations for a RecyclerView, matched by each conversation's identify
 * string, and shows each as a row with name, last message, time and unread count. Every list
 * change goes through the add, remove and clear methods, each of which calls notifyDataSetChanged
 * after changing the list. Names come from the IM session's friend cache, looked up when a row
 * binds and again when it is clicked.
 */
package com.dream.toffee.im.ui.message.stranger;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.im.R;
import com.dream.toffee.im.ui.message.ConversationAdapter.ConversationViewHolder;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.StringUtil;
import com.tencent.qcloud.timchat.utils.TimeUtil;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.im.bean.NormalConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stranger conversations: a row opens the chat, a long press hands the row to the listener.
 */
public class MessageHelpAdapter extends RecyclerView.Adapter<ConversationViewHolder> {

    /**
     * Row order: index 0 is the top row; entries are matched by identify, not by object.
     */
    private final List<NormalConversation> mConversations = new ArrayList<>();
    private ItemLongClickListener mListener;

    public void setItemLongClickListener(ItemLongClickListener listener) {
        mListener = listener;
    }

    /**
     * Appends as given, without checking identify, so an entry already listed can appear twice.
     */
    public void addConversations(List<NormalConversation> conversations) {
        mConversations.addAll(conversations);
        notifyDataSetChanged();
    }

    /** A conversation already listed moves to the top. */
    public void addFirstConversation(NormalConversation conversation) {
        // Drops the old entry first, so [A, B, C] with B added becomes [B, A, C] rather than
        // holding B twice.
        removeConversation(conversation);
        mConversations.add(0, conversation);
        notifyDataSetChanged();
    }

    public void removeConversation(NormalConversation conversation) {
        // Stops at the first equal identify; with no match nothing changes and no notify is sent.
        for (int i = 0; i < mConversations.size(); i++) {
            if (mConversations.get(i).getIdentify().equals(conversation.getIdentify())) {
                mConversations.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void clearConversations() {
        mConversations.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ConversationViewHolder holder, int position) {
        final NormalConversation conversation = mConversations.get(position);
        long id = StringUtil.toLong(conversation.getIdentify());
        // The identify is parsed to a number for the cache lookup; a friend not cached yet shows
        // its identify as the name.
        FriendBean friend = ServiceManager.getService(ImProvider.class).getIImSession().getCache().get(id);
        holder.nameView.setText(friend != null ? friend.getName() : conversation.getIdentify());
        holder.lastMessageView.setText(conversation.getLastMessageSummary());
        holder.timeView.setText(TimeUtil.getTimeStr(conversation.getLastMessageTime()));
        long unread = conversation.getUnreadNum();
        // Zero unread hides the badge; its text is still set.
        holder.unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unreadView.setText(String.valueOf(unread));
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up again at click time, so a friend cached after binding is used;
                // otherwise a bean is built from the identify and the conversation's name.
                FriendBean bean = ServiceManager.getService(ImProvider.class).getIImSession().getCache().get(StringUtil.toLong(conversation.getIdentify()));
                ARouter.getInstance().build("/im/ui/ChatActivity").withSerializable("FriendBean",
                        bean != null ? bean : FriendBean.createSimpleBean(conversation.getIdentify(), "", conversation.getName())).navigation();
            }
        });
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onItemLongClick(v, conversation);
                }
                // Returning true consumes the press even without a listener, so no click follows a
                // long press.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mConversations.size();
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, NormalConversation conversation);
    }
}
