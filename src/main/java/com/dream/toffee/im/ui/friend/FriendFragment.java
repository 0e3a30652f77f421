/*
 * Shows either the friend list or the follow list, chosen by the int argument "type" (1 means
 * friends), and shows an empty-state view when nothing is listed. setView binds the views, lets
 * the presenter create and start filling its items list, and wraps that same list object in a
 * FriendAdapter. The presenter later calls refreshList or refreshItem through FriendView. Row
 * clicks become navigation to a chat, to a profile, or into the friend's room.
 */
package com.dream.toffee.im.ui.friend;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.im.ChatWindowManager;
import com.dream.toffee.im.R;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.widgets.WrapContentLinearLayoutManager;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.room.RoomContext;

import java.util.List;

public class FriendFragment extends MVPBaseFragment<FriendView, FriendPresenter> implements FriendView {

    public static final String TAG = FriendFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_text)
    TextView mEmptyText;
    @BindView(R.id.empty_view)
    View mEmptyView;

    Context context;
    /**
     * Stays 0 when no arguments are given, which selects the follow texts and headings below.
     */
    int type;   // 类型: 1 好友, 其他 关注
    Unbinder unbinder;
    FriendAdapter adapter;

    @Override
    protected FriendPresenter createPresenter() {
        return new FriendPresenter(type);
    }

    @Override
    public int getContentViewId() {
        return R.layout.im_fragment_friend;
    }

    @Override
    public void initBefore() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android calls onAttach before onCreate, so context is already set here.
        Logger.log("im_log", "FriendFragment onCreate = %s  mType = %d", context.getClass().getSimpleName(), type);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void findView() {
    }

    @Override
    public void setView() {
        // Views must be bound before they are used below. init must run before the adapter is
        // built, because it creates the list object that getItems returns and the adapter keeps.
        unbinder = ButterKnife.bind(this, mContentView);
        mPresenter.init();

        mEmptyText.setText(type == 1 ? R.string.im_not_friend : R.string.im_not_follow);
        // The adapter and the presenter share one list. When the presenter refills it and calls
        // refreshList, the adapter's refreshData regroups it. The second argument is the heading
        // for friends who are not in a room.
        adapter = new FriendAdapter(mPresenter.getItems(), type == 1 ? "其Ta好友" : "其Ta关注");
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);

        // refreshList repeats this check after every reload, so the empty view follows the list
        // from then on.
        if (adapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }


    }


    @Override
    public void setListener() {
        adapter.setListener(new FriendAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int pos) {
                FriendItem friend = adapter.getItem(pos);
                if (friend != null) {
                    // 房间 - 聊天窗口
                    if (context.getClass().getSimpleName().equals("RoomActivity")) {
                        Fragment fragment = (Fragment) ARouter.getInstance()
                                .build("/im/ui/ChatFragment")
                                .withSerializable("FriendBean", friend)
                                .navigation();
                        EventBus.post(new ImEvents.ShowFragmentEvent(fragment));
                    } else {
                        ChatWindowManager.getInstance().closeChatActivity();
                        ARouter.getInstance()
                                .build("/im/ui/ChatActivity")
                                .withSerializable("FriendBean", friend)
                                .navigation();
                    }
                }
            }

            @Override
            public void onAvatarClick(int pos) {
                FriendItem friend = adapter.getItem(pos);
                if (friend != null) {
                    Logger.log("im_log", "friendFragment onClickAvatar mController.show + %d ", friend.getId());
                    ARouter.getInstance().build("/user/ui/MeowControl").withLong("playerid", friend.getId()).navigation();

                }
            }

            // Follow clicks do nothing on this screen.
            @Override
            public void onFollowClick(int pos) {
            }

            @Override
            public void onInRoomClick(int pos) {
                enterFriendRoom(adapter.getItem(pos));
            }
        });
    }

    /**
     * Compares the current room session's room id with the friend's scene id. If they match, a
     * toast says they are already in the same room; otherwise room entry starts with the friend's
     * scene id, id and name.
     */
    private void enterFriendRoom(FriendItem friend) {
        if (friend != null) {
            if (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId() == friend.getSceneId()) {
                ToastUtils.showToast(getString(R.string.at_same_room));
            } else {
                ServiceManager.getService(RoomEnterService.class)
                        .enterRoomFromFriendList(friend.getSceneId(), friend.getId(), friend.getName());
            }
        }
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public void refreshList() {
        // Regroups the shared list the presenter has just refilled, then sets the empty view from
        // the new row count.
        adapter.refreshData();
        if (adapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshItem(long userId) {
        List<FriendItem> list = mPresenter.getItems();
        FriendItem friend = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == userId) {
                friend = list.get(i);
                break;
            }
        }
        if (friend != null) {
            List<Object> displayList = adapter.getItems();
            int index = displayList.indexOf(friend);
            if (index >= 0 && index < displayList.size()) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The adapter is detached and the list removed from its parent before the views are
        // unbound. release then clears the list shared with the presenter, and the fields are
        // nulled so none of these steps runs twice.
        super.onDestroy();

        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
            if (parent != null) {
                parent.removeView(mRecyclerView);
            }
            mRecyclerView = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (adapter != null) {
            adapter.release();
            adapter = null;
        }

        // context, set in onAttach, is still read here to log the host class name.
        Logger.log("im_log", "FriendFragment onDestroy = %s  mType = %d", context.getClass().getSimpleName(), type);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
