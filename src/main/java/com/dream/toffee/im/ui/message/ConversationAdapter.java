package com.dream.toffee.im.ui.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dream.toffee.im.R;
import com.dalsarel.data.SharedData;
import com.dalsarel.util.CircleBorderTransform;
import com.dalsarel.util.TextChecker;
import com.dalvenix.core.EventDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.StringUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.galdador.xhx.service.im.ImCloud;
import com.tencent.qcloud.timchat.utils.TimeUtil;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;
import com.galdador.xhx.serviceapi.im.bean.NormalConversation;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.UserProfile;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息显示Adapter
 *
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    private List<NormalConversation> mConversations = new ArrayList<>();
    private List<Integer> mViewTypes = new ArrayList<>();
    private Context mContext;
    private ConversationListener mListener = null;

    public ConversationAdapter(Context context, List<NormalConversation> conversations) {
        mConversations.clear();
        mConversations.addAll(conversations);
        mContext = context;
    }

    public List<NormalConversation> getConversations() {
        return mConversations;
    }

    public void setViewTypes(List<Integer> viewTypes) {
        mViewTypes.clear();
        mViewTypes.addAll(viewTypes);
    }

    public void updateConversations(List<NormalConversation> conversations) {
        int length = mConversations.size();
        mConversations.clear();
        notifyItemRangeRemoved(0, length);
        mConversations.addAll(conversations);
        //TODO 为什么这里全刷新
        notifyDataSetChanged();
    }

    @NonNull
    public ConversationViewHolder createConversationHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false);
        view.setOnClickListener(this);
        return new ConversationViewHolder(view);
    }

    private void setDisplayName(FriendBean friend, TextView nameView) {
        FriendBean imFriend = ServiceManager.getService(ImProvider.class).getIImSession().getCache().get(friend.getId());
        if (imFriend instanceof FriendItem) {
            FriendItem friendItem = (FriendItem) imFriend;
            nameView.setText(StringUtil.isNotEmpty(friendItem.getAlias()) ? friendItem.getAlias() : friendItem.getName());
        } else if (imFriend != null) {
            nameView.setText(imFriend.getName());
        } else {
            nameView.setText(friend.getName());
        }
    }

    public void bindConversation(@NonNull ConversationViewHolder holder, int position) {
        holder.rootView.setTag(position);
        long unreadCount = 0;
        if (getItemViewType(position) == 0) {
            holder.avatarView.setImageResource(R.drawable.system_notice);
            unreadCount = SharedData.getInstance().getInt("SYSTEM_MESSAGE_COUNT" +
                    ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId(), 0);
            String unreadText = String.format(mContext.getString(R.string.chat_im_help_3), String.valueOf(unreadCount));
            holder.lastMessageView.setText(unreadText);
            holder.nameView.setText(mContext.getText(R.string.skin_msg_type_system));
        } else if (getItemViewType(position) == 1) {
            unreadCount = getGreetUnreadCount();
            holder.avatarView.setImageResource(R.drawable.im_chat_helper);
            String unreadText = String.format(mContext.getString(R.string.chat_im_help_2), String.valueOf(unreadCount));
            holder.lastMessageView.setText(unreadText);
            holder.nameView.setText(mContext.getText(R.string.im_msg_type_greet));
            holder.timeView.setText(getGreetText());
        } else if (getItemViewType(position) == 4) {
            holder.avatarView.setImageResource(R.drawable.im_chat_helper);
            holder.nameView.setText(mContext.getString(R.string.im_msg_type_customer_service_title));
            holder.lastMessageView.setText(mContext.getString(R.string.im_msg_type_customer_service_sub_title));
        } else {
            int convIndex = position - getHeaderCount();
            final NormalConversation conversation = mConversations.get(convIndex);
            long senderId = StringUtil.toLong(conversation.getIdentify());
            FriendBean friend = ServiceManager.getService(ImProvider.class).getIImSession().getFriendItems().get(senderId);
            if (friend != null) {
                bindFriend(friend, holder);
            } else {
                bindFriend(new FriendBean.SimpleBean(senderId, "", "" + senderId), holder);
            }
            String lastMsgSummary = conversation.getLastMessageSummary();
            Logger.log("im_log", "lastMessageSummary = " + lastMsgSummary);
            holder.lastMessageView.setText(lastMsgSummary);
            holder.timeView.setText(TimeUtil.getTimeStr(conversation.getLastMessageTime()));
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FriendBean friendBean = ServiceManager.getService(ImProvider.class)
                            .getIImSession().getCache().get(StringUtil.toLong(conversation.getIdentify()));
                    if (friendBean != null) {
                        if (mListener != null) {
                            mListener.onAvatarClick(holder.avatarView, friendBean);
                        }
                    }
                }
            });
            holder.rootView.setOnLongClickListener(this);
            unreadCount = conversation.getUnreadNum();
        }
        setUnreadCount(holder, unreadCount);
    }

    private void setUnreadCount(ConversationViewHolder holder, long unreadCount) {
        if (unreadCount <= 0) {
            holder.unreadView.setVisibility(View.GONE);
        } else {
            holder.unreadView.setVisibility(View.VISIBLE);
            String unread = String.valueOf(unreadCount);
            if (unreadCount > 99) {
                unread = mContext.getResources().getString(R.string.unread_more);
            }
            holder.unreadView.setText(unread);
        }
    }

    private void bindFriend(FriendBean friend, ConversationViewHolder holder) {
        setDisplayName(friend, holder.nameView);
        loadAvatar(friend.getIconPath(), holder.avatarView, mContext);
        bindFriendDetail(holder, friend);
    }

    private void bindFriendDetail(ConversationViewHolder holder, FriendBean friend) {
        if (friend instanceof FriendItem) {
        }
    }

    public static void loadAvatar(@Nullable String avatar, ImageView imageView, Context context) {
        com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE;
        int degree = 0;
        com.bumptech.glide.Glide.with(context).load(ImageUrls.getCompressedImageUrl(avatar, degree)).centerCrop()
                .error(com.dream.toffee.R.drawable.skin_ic_default_round_dark_head)
                .placeholder(com.dream.toffee.R.drawable.skin_ic_default_round_dark_head)
                .priority(Priority.IMMEDIATE)
                .transform(new BitmapTransformation[]{new CircleBorderTransform()})
                .diskCacheStrategy(diskCacheStrategy)
                .into(imageView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseModels.CountBeanResult data) {
        Logger.logf("im_log", "MessageAdapter getStrangerBean onEvent data = %s", data);
        if (data.getUserId() == 0 || data.getProfile() == null) return;
        if (data.getType() != 5 || data.getProfile().getId() == 0) return;
        UserProfile userProfile = data.getProfile();
        FriendBean.SimpleBean friend = FriendBean.createSimpleBean("" + userProfile.getId(), userProfile.getIcon(), userProfile.getName());
        ServiceManager.getService(ImProvider.class).getIImSession().addFriend(friend);
        long uid = data.getUserId();
        int index = -1;
        for (int i = 0; i < mConversations.size(); i++) {
            if (uid == StringUtil.toLong(mConversations.get(i).getIdentify())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            notifyItemChanged(getHeaderCount() + index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mViewTypes.size()) {
            return mViewTypes.get(position);
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return mConversations.size() + getHeaderCount();
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mListener != null) {
            mListener.onItemLongClick(v, (int) v.getTag());
        }
        return true;
    }

    @Override
    @NonNull
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createConversationHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
        bindConversation(holder, position);
    }

    public void setListener(ConversationListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        EventDispatcher.register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        EventDispatcher.unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.UserNameChangeEvent event) {
        if (event == null || mConversations == null || mConversations.isEmpty()) return;

        long updateId = event.getUserId();
        int index = -1;
        int size = mConversations.size();
        for (int i = 0; i < size; i++) {
            if (StringUtil.toLong(mConversations.get(i).getIdentify()) == updateId) {
                index = i;
            }
        }
        if (index >= 0) {
            notifyItemChanged(getHeaderCount() + index);
        }
    }

    int getHeaderCount() {
        return mViewTypes.size();
    }

    public interface ConversationListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onAvatarClick(View view, FriendBean friend);
    }

    public static class ConversationViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;
        public ImageView avatarView;
        public TextView lastMessageView;
        public TextView timeView;
        public TextView unreadView;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            nameView = itemView.findViewById(R.id.name);
            avatarView = itemView.findViewById(R.id.avatar);
            lastMessageView = itemView.findViewById(R.id.last_message);
            timeView = itemView.findViewById(R.id.message_time);
            unreadView = itemView.findViewById(R.id.unread_num);
        }
    }

    private int getGreetUnreadCount() {
        int count = 0;
        Map<Long, FriendItem> friendMap = ServiceManager.getService(ImProvider.class).getIImSession().getFriendItems();
        List<TIMConversation> conversations = ImCloud.getInstance().getConversationList();
        for (TIMConversation conversation : conversations) {
            if (conversation.getType() != TIMConversationType.System
                    && TextChecker.isValidId(conversation.getPeer())
                    && !friendMap.containsKey(StringUtil.toLong(conversation.getPeer()))) {
                count += conversation.getUnreadMessageNum();
            }
        }
        return count;
    }

    public String getGreetText() {
        return "";
    }

    public void removeItem(int position) {
        getConversations().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getConversations().size() - position);
    }
}
