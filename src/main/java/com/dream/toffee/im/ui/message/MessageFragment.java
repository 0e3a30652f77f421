/*
 * Shows the conversation list in a RecyclerView and a greet view above it, as the view of a
 * MessageListPresenter. The presenter supplies the conversation list and view types that the
 * adapter is built on in setView. Its callbacks (setConversations, markRead, removeConversation,
 * setGreetList, onError) then update adapter rows or the greet view. Item clicks dispatch on the
 * adapter view type: when the host activity's simple class name is RoomActivity, the target screen
 * is built as a Fragment and posted through EventBus; otherwise ARouter opens an activity.
 * onDestroyView detaches and nulls both views, and several callbacks check for null.
 */
package com.dream.toffee.im.ui.message;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.common.router.RouterHelper;
import com.dream.toffee.im.ChatWindowManager;
import com.dream.toffee.im.MessageCache;
import com.dream.toffee.im.R;
import com.dream.toffee.widgets.WrapContentLinearLayoutManager;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.Conversation;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;
import com.galdador.xhx.serviceapi.im.bean.NormalConversation;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import app.proto2.ProtoMessages3.PlayerProfile;

import java.util.List;
import java.util.Map;

public class MessageFragment extends MVPBaseFragment implements ConversationView, ConversationAdapter.ConversationListener {

    public static final String TAG = MessageFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.message_greet_view)
    MessageGreetView mMessageGreetView;

    Unbinder unbinder;
    ConversationAdapter adapter;

    /**
     * Set in onAttach. onCreate, item clicks and onDestroyView read its class name, so they rely
     * on the fragment being attached.
     */
    Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public int getContentViewId() {
        return R.layout.im_fragment_message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logFormat("im_log", "MessageFragment onCreate = %s", context.getClass().getSimpleName());
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to the protected newPresenter so that a subclass can supply its own
        // MessageListPresenter. Every cast of mPresenter in this class assumes that type.
        return newPresenter();
    }

    @Override
    public void initBefore() {

    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void findView() {
        // Fills mRecyclerView and mMessageGreetView from mContentView through the generated
        // MessageFragment_ViewBinding.
        unbinder = butterknife.ButterKnife.bind(this, this.mContentView);
    }

    @Override
    public void setView() {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = new ConversationAdapter(context, ((MessageListPresenter) this.mPresenter).getConversations());
        // View types also come from the presenter. Change animations are switched off next, so
        // that notifyItemChanged from refreshConversation redraws a row in place without the
        // default cross-fade.
        adapter.setViewTypes(((MessageListPresenter) mPresenter).getMessageTypes());
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(adapter);
        // On setup, the greet view is filled from MessageCache only if it is not already showing
        // and the cache holds at least one profile. A null or empty cache leaves it as it is.
        if (getActivity() != null) {
            if (mMessageGreetView.getVisibility() != View.VISIBLE) {
                if (MessageCache.getInstance().getMessages() != null && MessageCache.getInstance().getMessages().size() > 0) {
                    showGreetView(MessageCache.getInstance().getMessages());
                }

            }
        }
    }

    @Override
    public void setListener() {
        // Uses the adapter created in setView, so setView has to run before this.
        adapter.setListener(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Loading is only started here. Results arrive through setConversations and the other
        // presenter callbacks.
        super.onViewCreated(view, savedInstanceState);
        ((MessageListPresenter) mPresenter).loadConversations();
    }

    @Override
    public void setConversations(List<NormalConversation> conversationList) {
        // The list must be non-null, because its size is read before the adapter receives it.
        Logger.log(TAG, " conversationList the size is =" + conversationList.size());
        adapter.updateConversations(conversationList);
    }

    protected MessageListPresenter newPresenter() {
        return new MessageListPresenter();
    }

    /**
     * 局部更新单个会话item
     *
     * @param identify
     */
    private void refreshConversation(long identify) {
        // Uses the first conversation whose identify, parsed with StringUtil.toLong, equals the
        // id, then shifts by the adapter's header count. Example: with 2 headers and a match at
        // index 3, row 5 is notified. No match, or a row outside the adapter, does nothing.
        List<NormalConversation> conversationList = ((MessageListPresenter) this.mPresenter).getConversations();
        if (conversationList == null || conversationList.isEmpty()) {
            return;
        }
        int changePosition = -1;
        for (int i = 0; i < conversationList.size(); i++) {
            long tmp = StringUtil.toLong(conversationList.get(i).getIdentify());
            if (tmp == identify) {
                changePosition = i;
                break;
            }
        }

        if (changePosition < 0) {
            return;
        }

        int adjustPosition = adapter.getHeaderCount() + changePosition;
        if (adjustPosition < 0 || adjustPosition >= adapter.getItemCount()) {
            return;
        }
        adapter.notifyItemChanged(adjustPosition);
    }

    @Override
    public void removeConversation(long identify) {
        // Only redraws the matching row. The presenter's list is not changed here.
        refreshConversation(identify);
    }

    @Override
    public void markRead(long identify) {
        refreshConversation(identify);
    }

    @Override
    public void setGreetList(List<PlayerProfile> playerProfileList) {
        showGreetView(playerProfileList);
    }

    @Override
    public void onRefresh() {
        if (mMessageGreetView != null) {
            List<PlayerProfile> messages = MessageCache.getInstance().getMessages();
            // Shows the greet view again from MessageCache when the cache holds any profiles.
            // Nothing happens once onDestroyView has nulled the greet view.
            if (messages.size() > 0) {
                showGreetView(messages);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (mMessageGreetView != null) {
            mMessageGreetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (adapter != null) {
            // Redraws all rows from the adapter's current data.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError() {
        if (adapter != null) {
            // Reloads the view types from the presenter into the adapter.
            adapter.setViewTypes(((MessageListPresenter) mPresenter).getMessageTypes());
        }
    }

    private void showGreetView(List<PlayerProfile> playerProfileList) {
        // Called from setView, setGreetList and onRefresh. Each call makes the view visible and
        // resets it before handing it the new profiles.
        mMessageGreetView.setVisibility(View.VISIBLE);
        mMessageGreetView.reset();
        mMessageGreetView.setData(playerProfileList);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is the adapter position, headers included. Types 0, 1 and 4 are the rows logged
        // as the system, help and customer-service entries. Any other type is handled as a
        // conversation row.
        final int vtype = adapter.getItemViewType(position);
        if (vtype == 0) {
            Logger.log("im_log", "MessageFragment item click, type:TYPE_SYS");
            // Inside a RoomActivity host, the target is created as a fragment and posted in a
            // ShowFragmentEvent. Elsewhere, ARouter navigates to the activity route.
            if (context.getClass().getSimpleName().equals("RoomActivity")) {
                Fragment fragment = (Fragment) ARouter.getInstance().build("/im/ui/SysMsgFragment").navigation();
                EventBus.post(new ImEvents.ShowFragmentEvent(fragment));
            } else {
                ARouter.getInstance().build("/im/ui/SysMsgController").navigation();
            }
        } else if (vtype == 1) {
            Logger.log("im_log", "MessageFragment item click, type:TYPE_HELP");
            if (context.getClass().getSimpleName().equals("RoomActivity")) {
                Fragment fragment = (Fragment) ARouter.getInstance().build("/im/ui/MessageHelpFragment").navigation();
                EventBus.post(new ImEvents.ShowFragmentEvent(fragment));
            } else {
                ARouter.getInstance().build("/im/ui/MessageHelpActivity").navigation();
            }
        } else if (vtype == 4) {
            Logger.log("im_log", "MessageFragment item click, type:TYPE_CUSTOMER_SERVICE");
            openHelperFeedback();
        } else {
            // 减去头部item数,得到会话列表中的下标
            int itemPOs = position - adapter.getHeaderCount();
            // Index -1 and indexes past the end of the conversation list are ignored.
            if (itemPOs < adapter.getConversations().size()) {
                if (itemPOs != -1) {

                    Logger.log("im_log", "MessageFragment item click, type:TYPE_FRIEND");

                    //查找对应的朋友
                    FriendBean friend = null;
                    // The friend is looked up in the IM session's friend map by the parsed id,
                    // then in the session cache. If both fail, a minimal FriendBean is built from
                    // the identify and the conversation name.
                    Conversation c = (Conversation) adapter.getConversations().get(itemPOs);
                    String identify = c.getIdentify();
                    long friendId = StringUtil.toLong(identify);
                    Map<Long, FriendItem> maps = ServiceManager.getService(ImProvider.class).getIImSession().getFriendItems();
                    if (maps.containsKey(friendId)) {
                        friend = (FriendBean) maps.get(friendId);
                    } else {
                        friend = ServiceManager.getService(ImProvider.class).getIImSession().getCache().get(friendId);
                        if (friend == null) {
                            friend = FriendBean.createSimpleBean(identify, "", c.getName());
                        }
                    }

                    if (context.getClass().getSimpleName().equals("RoomActivity")) {
                        Fragment fragment = (Fragment) ARouter.getInstance().build("/im/ui/ChatFragment")
                                .withSerializable("FriendBean", friend)
                                .navigation();
                        EventBus.post(new ImEvents.ShowFragmentEvent(fragment));
                    } else {
                        // Any chat activity is first closed through ChatWindowManager, then the
                        // new one is opened with the FriendBean passed as a serializable extra.
                        ChatWindowManager.getInstance().closeChatActivity();
                        ARouter.getInstance().build("/im/ui/ChatActivity")
                                .withSerializable("FriendBean", friend)
                                .navigation();
                    }
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Converts to a conversation index by subtracting the header count. Header rows give a
        // negative index, which the menu's range check rejects.
        final int position_ = position - adapter.getHeaderCount();
        showDeleteMenu(view, position_);
    }

    private void showDeleteMenu(View v, final int position) {
        PopupMenu popup = new PopupMenu(mActivity, v);
        popup.getMenu().add(getResources().getString(R.string.common_delete));
        popup.show();
        // The popup has a single delete entry, so any menu click deletes.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // These checks run when the entry is tapped, not when the menu opens, so they see
                // the list as it is at that moment.
                if(adapter.getConversations() == null) {
                    return true;
                }

                if (adapter != null && position < adapter.getConversations().size()&&position>=0) {
                    // The identify is read first, while the position still points at this
                    // conversation. The presenter then deletes it, and the row is removed from the
                    // adapter.
                    String identify = adapter.getConversations().get(position).getIdentify();
                    ((MessageListPresenter) mPresenter).deleteConversation(identify);
                    adapter.removeItem(position);
                }
                return true;
            }
        });
    }


    private void openHelperFeedback() {
        try {
            // Opens the QA URL from WebUrlProvider with the helper-and-feedback title. Any
            // exception from parsing or routing is reported through EventBus.reportError with its
            // message instead of being thrown.
            Uri realUrl = Uri.parse(WebUrlProvider.INSTANCE.getQaUrl());
            RouterHelper.routeWithTitle(realUrl, getContext().getString(R.string.common_helper_and_feedback), getContext(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        } catch (Exception e) {
            EventBus.reportError(e.getMessage(), new Object[0]);
        }

    }

    @Override
    public void onAvatarClick(View view, FriendBean friend) {

        Logger.logFormat("im_log", "MessageFragment onClickAvatar mController.show + %d", friend.getId());
        // Opens the user route with the friend's id passed as "playerid".
        ARouter.getInstance().build("/user/ui/MeowControl").withLong("playerid", friend.getId()).navigation();
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter, removes both views from their parents and nulls the fields. After
        // this the fragment holds no views, which matches needCacheInMemory returning false.
        super.onDestroyView();
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
            if (parent != null) {
                parent.removeView(mRecyclerView);
            }
            mRecyclerView = null;
        }

        if (null != mMessageGreetView) {//释放内存
            mMessageGreetView.clearGreetList();
            //将自己从父view中移除
            ViewGroup parent = (ViewGroup) mMessageGreetView.getParent();
            if (parent != null) {
                parent.removeView(mMessageGreetView);
            }
            mMessageGreetView = null;
        }

        // context is still set here, since onAttach's value is only replaced on a new attach.
        Logger.logFormat("im_log", "MessageFragment onDestroy = %s", context.getClass().getSimpleName());
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }
}
