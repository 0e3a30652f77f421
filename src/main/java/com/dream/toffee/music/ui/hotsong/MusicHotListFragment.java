/*
 * Shows hot songs in a pull-to-refresh list that grows page by page. Pages of 20 are requested
 * through HotSongPresenter: one request on create, page 1 again on pull-down, and the next page on
 * pull-up. Replies come back through the HotSongView callbacks, which either replace or extend the
 * adapter's items. While registered on the event bus, the fragment also redraws its rows when
 * local song info changes or the player seeks.
 */
package com.dream.toffee.music.ui.hotsong;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.dream.toffee.music.R;
import com.dream.toffee.music.download.MusicDownloader;
import com.dream.toffee.music.ui.adapter.MusicAdapter;
import com.dream.toffee.music.ui.adapter.MusicUtil;
import com.dream.toffee.swiperecyclerview.SwipeRecyclerView;
import com.dream.toffee.widgets.refresh.RefreshHeaderView;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.NetworkUtil;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.PlayerEvent;
import com.galdador.xhx.serviceapi.music.SongEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicHotListFragment extends MVPBaseFragment implements HotSongView {

    SwipeRecyclerView recyclerView;
    MusicAdapter adapter;

    SmartRefreshLayout refreshLayout;
    /**
     * True only when the last page held exactly 20 songs; it decides whether pull-up loading stays
     * enabled.
     */
    boolean hasMore;

    @Override
    protected MvpPresenter createPresenter() {
        return createHotSongPresenter();
    }

    protected HotSongPresenter createHotSongPresenter() {
        return new HotSongPresenter();
    }

    @Override
    public boolean onBackPressed() {
        return false;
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
    public int getContentViewId() {
        return R.layout.music_hotsong;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HotSongPresenter) mPresenter).loadHotSongs(1, 20);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshMusic and refreshAdapter receive events only while registered; registration
        // starts here and ends in onDestroyView.
        EventBus.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending downloads are cancelled as soon as the list's view is torn down.
        MusicDownloader.getInstance().cancelDownloads();
        EventBus.unregister(this);
    }

    @Override
    public void findView() {
        recyclerView = (SwipeRecyclerView) findViewById(R.id.rv_my_music);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new RefreshHeaderView(mActivity));
    }

    @Override
    public void setView() {
        adapter = new MusicAdapter(mActivity);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // With no network no request is sent, so finishRefresh must be called here or the
                // refresh header would keep spinning.
                if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                    ToastUtils.showToast(getString(R.string.music_bad_net));
                    refreshLayout.finishRefresh();
                } else {
                    ((HotSongPresenter) mPresenter).loadHotSongs(1, 20);
                }
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);

        // 上拉加载更多
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            // The next page is the adapter's page count plus one; if getPageCount reports 2, page
            // 3 is requested with size 20.
            @Override
            public void onLoadMore(RefreshLayout layout) {

                ((HotSongPresenter) mPresenter).loadHotSongs(adapter.getPageCount() + 1, 20);
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void showMusicList(List<Music> list) {
        // A full page suggests more may follow: 20 items gives true, 13 gives false, and false
        // turns off load-more below.
        hasMore = list.size() == 20;

        // If isRefreshing() reports true, the page replaces the list. Otherwise it is appended to the current
        // items and the whole list is redrawn.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();

            adapter.setItems(list);
        } else if (adapter != null) {
            // This branch treats the reply as a load-more result, so it ends the load-more state
            // rather than the refresh.
            refreshLayout.finishLoadMore(true);
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(hasMore);
        }
    }

    @Override
    public void showLoadFailure() {
        // Both indicators are reset because the failure event does not say whether a refresh or a
        // load-more was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(true);
    }

    /**
     * 刷新列表中歌曲的本地状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(SongEvent songEvent) {
        switch (songEvent.getEventId()) {
            // Event 7 re-applies local info to the Music objects already in the adapter and
            // redraws, without fetching again.
            case 7:
                MusicUtil.mergeLocalInfo(adapter.getItems());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(PlayerEvent.PlayerSeekEvent seekEvent) {
        // Any seek event redraws every visible row.
        adapter.notifyDataSetChanged();
    }
}
