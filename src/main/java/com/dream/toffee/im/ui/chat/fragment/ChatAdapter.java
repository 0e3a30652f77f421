/*
 * Backs a RecyclerView of chat messages. The other side's messages use a left-hand row, the user's
 * own messages use a right-hand row, and one footer row follows the last message whenever there is
 * at least one. The owner supplies the message list through setMessages, the peer through
 * setFriend and tap handling through setListener. friend must be set before rows bind or the left
 * avatar is tapped, because both read it without a null check. Binding hands each row to its
 * TMessage, which clears, initialises and fills the holder itself, so each message type decides
 * how its row looks.
 */
package com.dream.toffee.im.ui.chat.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.toffee.im.R;
import com.dream.toffee.im.model.VoiceMessage;
import com.dream.toffee.im.util.AvatarLoader;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.im.bean.ChatBaseViewHolder;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.im.bean.TMessage;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied. It may be set to null; the count and view-type methods treat
     * null as empty.
     */
    private List<TMessage> messages = new ArrayList<>();
    /**
     * Peer of this conversation. Its id answers taps on the left avatar, and its icon path goes to
     * every avatar load.
     */
    private FriendBean friend;
    /**
     * Optional. Each click handler checks it for null when the click happens, so it can be set
     * after rows exist.
     */
    ChatAdapterListener listener;

    /**
     * Replaces the whole list and redraws every row. Later edits to the same list object need
     * their own notify call.
     */
    public void setMessages(List<TMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Maps a position to a row kind: 3 for the footer, 2 for the user's own message, 1 for anyone
     * else's. The last position is always the footer; with 3 messages, positions 0–2 are messages
     * and position 3 returns 3.
     */
    public int getItemViewType(int position) {
        if (messages == null || messages.size() == 0
                || position == getItemCount() - 1) {
            return 3;
        }
        return messages.get(position).isSelf() ? 2 : 1;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // The view type from getItemViewType picks the layout. Click listeners are attached once
        // here, when the holder is created, not on every bind.
        if (viewType == 3) {
            holder = new FooterViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.im_footer, parent, false));
        } else if (viewType == 1) {
            holder = new LeftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_left_panel, parent, false));
            ((LeftViewHolder) holder).avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the peer's id whatever message the row shows, so friend must be
                        // non-null by the time of the tap.
                        listener.onAvatarClick(friend.getId());
                    }
                }
            });
        } else {
            holder = new RightViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_right_panel, parent, false));
            ((RightViewHolder) holder).avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // A tap on the user's own avatar reports the logged-in user's id, read
                        // from the user session at tap time.
                        long id = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
                        listener.onAvatarClick(id);
                    }
                }
            });

            ((RightViewHolder) holder).error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reads the message stored as the error icon's tag and casts it to
                        // TMessage before passing it on.
                        TMessage message = (TMessage) v.getTag();
                        listener.onResendClick(message);
                    }
                }
            });
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Footer rows carry no data and get nothing bound.
        if (type != 3) {
            ChatBaseViewHolder h;
            if (type == 1) {
                h = (LeftViewHolder) holder;
            } else {
                h = (RightViewHolder) holder;
            }
            // Keeps messages.get from ever reaching the footer index.
            if (position < getItemCount() - 1) {
                TMessage message = messages.get(position);
                if (message != null) {
                    // Passes isSelf together with the peer's icon path; AvatarLoader receives
                    // both.
                    AvatarLoader.loadAvatar(message.isSelf(), friend.getIconPath(), h.avatar, BaseApp.getContext());
                    // Voice messages get a back reference to this adapter.
                    if (message instanceof VoiceMessage) {
                        ((VoiceMessage) message).setAdapter(this);
                    }
                    // Holders are recycled between messages, so every bind calls clear, init and
                    // update, in this order, on the row it is given.
                    message.clearView(h);
                    message.initMessageItem(h);
                    message.updateMessage(h, BaseApp.getContext());
                }
            }
        }
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when messages are inserted or removed.
        return position;
    }


    @Override
    public int getItemCount() {
        // Adds one slot for the footer when there is at least one message. An empty or null list
        // shows nothing, not even the footer; 5 messages give 6 items.
        return messages != null && messages.size() > 0 ? messages.size() + 1 : 0;
    }

    /**
     * Counts messages only, without the footer.
     */
    public int getMessageCount() {
        if (messages == null) {
            return 0;
        }
        return messages.size();
    }

    /**
     * Row for the peer's messages. The greet image starts hidden.
     */
    public static class LeftViewHolder extends ChatBaseViewHolder {

        public LeftViewHolder(View itemView) {
            super(itemView);
            bubbleMessage = (FrameLayout) itemView.findViewById(R.id.bubble_message);
            customStyleContainer = (FrameLayout) itemView.findViewById(R.id.custom_style_container);
            panel = (RelativeLayout) itemView.findViewById(R.id.panel);
            systemMessage = (TextView) itemView.findViewById(R.id.systemMessage);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            errorMsg = (TextView) itemView.findViewById(R.id.error_msg);
            greetMessageImg = (ImageView) itemView.findViewById(R.id.left_greet_message);
            receiverInfoText = (TextView) itemView.findViewById(R.id.receiver_info);
            leftUnRead = itemView.findViewById(R.id.left_unread);
            greetMessageImg.setVisibility(View.GONE);
        }
    }


    /**
     * Row for the user's own messages. It adds a sending progress bar, a send-error icon and a
     * side description.
     */
    public static class RightViewHolder extends ChatBaseViewHolder {

        public RightViewHolder(View itemView) {
            super(itemView);
            bubbleMessage = (FrameLayout) itemView.findViewById(R.id.bubble_message);
            customStyleContainer = (FrameLayout) itemView.findViewById(R.id.custom_style_container);
            panel = (RelativeLayout) itemView.findViewById(R.id.panel);
            systemMessage = (TextView) itemView.findViewById(R.id.systemMessage);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            errorMsg = (TextView) itemView.findViewById(R.id.error_msg);
            sending = (ProgressBar) itemView.findViewById(R.id.sending);
            error = (ImageView) itemView.findViewById(R.id.sendError);
            rightDesc = (TextView) itemView.findViewById(R.id.rightDesc);
        }
    }

    /**
     * Empty row shown after the last message.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setFriend(FriendBean friend) {
        this.friend = friend;
    }

    /**
     * There is no bounds check. Only positions 0 to getMessageCount()-1 are valid; the footer
     * position is not.
     */
    public TMessage getMessage(int position) {
        return messages.get(position);
    }

    public void setListener(ChatAdapterListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks fired by row taps: resend a message, or open a user by id.
     */
    public interface ChatAdapterListener {
        void onResendClick(TMessage message);

        void onAvatarClick(long userId);
    }
}
