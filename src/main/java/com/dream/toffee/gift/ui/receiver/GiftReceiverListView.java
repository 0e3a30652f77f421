/*
 * Horizontal strip of room players for choosing gift recipients, with an "all" icon that selects
 * or clears everyone. ReceiverPresenter supplies the players; showPlayers replaces the list and
 * resets the icon, and tapping a row toggles that PlayerBean's selected flag and recomputes the
 * icon. Selection lives on the PlayerBean objects, which the adapter shares through the same list.
 * Visibility changes drive the presenter: shown refreshes, hidden clears.
 */
package com.dream.toffee.gift.ui.receiver;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.gift.R;
import com.dream.toffee.image.ImageLoader2;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.BaseMvpView;
import com.galdador.xhx.serviceapi.room.bean.PlayerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 礼物接收者列表
 */

public class GiftReceiverListView extends BaseMvpView<ReceiverPresenter> implements ReceiverView {


    @BindView(R.id.receiver_list)
    RecyclerView mReceiverListView;
    @BindView(R.id.all_player)
    ImageView mAllPlayerIcon;

    /**
     * Created once in setView and kept across later setView calls.
     */
    private ReceiverAdapter mAdapter;
    /**
     * The same instance is handed to the adapter, so in-place edits show after
     * notifyDataSetChanged.
     */
    private List<PlayerBean> mPlayers;

    public GiftReceiverListView(@NonNull Context context) {
        super(context);
    }

    public GiftReceiverListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftReceiverListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ReceiverPresenter createPresenter() {
        return new ReceiverPresenter();
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int getContentViewId() {
        return R.layout.gift_receiver_layout;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        // The adapter and horizontal layout manager are built only on the first call; later calls
        // reattach the same adapter.
        if (mAdapter == null) {
            mAdapter = new ReceiverAdapter(getContext());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mReceiverListView.setLayoutManager(linearLayoutManager);
        }
        mReceiverListView.setAdapter(mAdapter);
        if (mPlayers == null) {
            mPlayers = new ArrayList<>();
        }
        // Appends the presenter's players to whatever mPlayers already holds.
        mPlayers.addAll(mPresenter.getPlayers());

        mAdapter.setItems(mPlayers);
        mAdapter.setOnItemClickListener((item, position, view) -> {
            // The position indexes mPlayers, which is the list the adapter is showing.
            PlayerBean player = mPlayers.get(position);
            player.setSelected(!player.isSelected());
            mAdapter.notifyDataSetChanged();
            updateAllPlayerIcon();
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.debug(mTag, "onVisibilityChanged");
        if (mPresenter != null) {
            // Visible asks the presenter to refresh; any other visibility clears its players, so
            // reopening fetches a fresh list.
            if (visibility == VISIBLE) {
                mPresenter.refresh();
            } else {
                mPresenter.clearPlayers();
            }
        }
    }

    @Override
    public void setListener() {
        // Flips the icon, then copies its new state onto every player, so a mixed selection
        // becomes all-selected or all-cleared; the drawable is reloaded to match.
        mAllPlayerIcon.setOnClickListener(v -> {
            // 当前 表示 选择状态
            mAllPlayerIcon.setSelected(!mAllPlayerIcon.isSelected());
            // 修改 列表玩家的 状态 ，切换到选择
            if (mPlayers != null && !mPlayers.isEmpty()) {
                for (PlayerBean player : mPlayers) {
                    player.setSelected(mAllPlayerIcon.isSelected());
                }
                mAdapter.notifyDataSetChanged();
            }
            ImageLoader2.loadResource(mAllPlayerIcon.getContext(),
                mAllPlayerIcon.isSelected() ? R.drawable.icon_gift_all_player_select :
                    R.drawable.icon_gift_all_player_unselect,
                mAllPlayerIcon
            );


        });
    }

    /**
     * The icon ends selected only when every player is. With 3 players and the second unselected,
     * the flag becomes true after the first, false at the second, and the loop stops. An empty
     * list leaves the flag unchanged, and the drawable is reloaded either way.
     */
    private void updateAllPlayerIcon() {
        if (mPlayers != null) {
            // 所有玩家都选中时才选中"全部"图标
            for (PlayerBean player : mPlayers) {
                if (!player.isSelected()) {
                    mAllPlayerIcon.setSelected(false);
                    break;
                }
                mAllPlayerIcon.setSelected(true);
            }
        }

        ImageLoader2.loadResource(mAllPlayerIcon.getContext(),
            mAllPlayerIcon.isSelected() ? R.drawable.icon_gift_all_player_select :
                R.drawable.icon_gift_all_player_unselect,
            mAllPlayerIcon
        );

    }

    @Override
    public void showPlayers(List<PlayerBean> playerList) {
        // Acts only once views are bound; clears and refills so the adapter keeps the same list
        // instance.
        if (mReceiverListView != null) {
            if (mPlayers == null) {
                mPlayers = new ArrayList<>();
            }
            mPlayers.clear();
            mPlayers.addAll(playerList);
            if (mAdapter != null) {
                mAdapter.setItems(mPlayers);
            }

            // The icon's selected flag and its drawable are both reset to unselected.
            mAllPlayerIcon.setSelected(false);
            ImageLoader2.loadResource(mAllPlayerIcon.getContext(),
                R.drawable.icon_gift_all_player_unselect,
                mAllPlayerIcon
            );
        }
    }


    /**
     * Delegates to the presenter; the selection flags sit on the PlayerBean objects.
     */
    public List<PlayerBean> getSelectList() {
        return mPresenter.getSelectedPlayers();
    }
}
