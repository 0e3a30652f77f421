/*
 * Screen listing blacklisted users, with an unblock button on each row. loadBlackList reads the
 * users from the IM session's follow-items map once, in setView, and builds a list adapter over a
 * copy of them. Pressing unblock sends the friendship change to the IM service and removes the row
 * locally at once, without waiting for a reply. setEmptyState then switches between the list and
 * the empty view.
 */
package com.dream.toffee.room.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.LightActivity;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.modules.room.R2;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dalsarel.ContextHolder;
import com.dalsarel.util.CircleBorderTransform;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 房间黑名单
 */

@Route(path = "/room/settings/RoomBlackListActivity")
public class RoomBlackListActivity extends LightActivity implements BlackListView {

    /**
     * Created in loadBlackList; the row click handler reads it to remove items and to count how
     * many are left.
     */
    private BaseListAdapter<FriendItem> adapter;
    @BindView(R2.id.lv_black_list)
    ListView mLvBlackList;
    @BindView(R2.id.empty_view)
    View emptyView;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return createBlackListPresenter();
    }

    @NonNull
    protected BlackListPresenter createBlackListPresenter() {
        return new BlackListPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.black_list;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        final TextView mTxtTitle = findViewById(R.id.txtTitle);
        mTxtTitle.setText("");
        loadBlackList();
    }

    @Override
    public void setListener() {
        View mBackBtn = findViewById(R.id.btnBack);
        mBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                finish();
            }
        });
    }


    /**
     * 加载黑名单
     */
    private void loadBlackList() {
        // The map is read only once, so later changes to it do not show until the screen is built
        // again.
        final Map<Long, FriendItem> mapList = ServiceManager.getService(ImProvider.class).getIImSession().getFollowItems();
        final List<FriendItem> friends = new ArrayList<>();
        friends.clear();
        // Copies the map's values in the map's iteration order, so row order follows the map.
        Iterator iterator = mapList.entrySet().iterator();
        while (iterator.hasNext()) {
            FriendItem friendItem = (FriendItem) ((Map.Entry) iterator.next()).getValue();
            friends.add(friendItem);
        }
        adapter = new BaseListAdapter<FriendItem>(this, R.layout.black_item, friends) {
            @Override
            public void bind(final CommonViewHolder holder, final FriendItem friendItem,
                             final int position) {
                holder.setText2(R.id.tv_name, friendItem.getName());
                final ImageView ivHeadImage = (ImageView) holder.findView(R.id.iv_head_image);
                // An empty icon string skips the image load entirely.
                if (!friendItem.getIcon().equals("")) {
                    // Loads a compressed version of the icon, caches it on disk and applies
                    // CircleBorderTransform before showing it.
                    Glide.with(ContextHolder.getContext())
                            .load(ImageUrls.getCompressedImageUrl(friendItem.getIcon(), 0))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CircleBorderTransform()).into(ivHeadImage);
                }
                final TextView tvUserId = (TextView) holder.findView(R.id.tv_user_id);
                tvUserId.setText(String.format("", friendItem.getIdByString()));
                final View relieveBlackBtn = holder.findView(R.id.relieve_black_btn);
                // The click handler reads the item back from this tag, so it acts on the item the
                // view is currently bound to.
                relieveBlackBtn.setTag(friendItem);

                holder.setOnClickListener2(R.id.relieve_black_btn, new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        final FriendItem friendItem = (FriendItem) view.getTag();

                        // Sends the unblock request to the IM service; the row is removed right
                        // after, with no check of that request's outcome.
                        ServiceManager.getService(ImProvider.class).getIImBasicMgr()
                                .getBasicOps().modifyFriendShip(friendItem.getId(), 4, "", "");

                        adapter.removeItem(friendItem);
                        // Switches to the empty view once the last row is removed.
                        setEmptyState(adapter.getCount() == 0);
                    }
                });

            }
        };

        mLvBlackList.setAdapter(adapter);
        // Shows the empty view at once when the blacklist starts with no entries.
        setEmptyState(adapter.getCount() == 0);
    }

    /**
     * Exactly one of the list and the empty view is visible at any time.
     */
    public void setEmptyState(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mLvBlackList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refreshBlackList() {

    }
}
