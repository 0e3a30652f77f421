/*
 * Shows the current user's downloaded songs in a swipeable list, deletes a song on swipe or after
 * a long-press confirmation, and reloads the list on pull-to-refresh or player events. findView
 * registers with the event bus and binds the views. setView builds the adapter and swipe menu and
 * starts the first load. setListener relies on the adapter created in setView. Results come back
 * from MyMusicPresenter through showMusicList and showEmptyView, and deleting the song MusicConfig
 * marks as current also resets the shared player context.
 */
package com.dream.toffee.music.ui.mysong;

import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.dream.toffee.music.R;
import com.dream.toffee.music.db.MusicDbService;
import com.dream.toffee.music.dialog.MusicDeleteDialog;
import com.dream.toffee.music.download.MusicDownloader;
import com.dream.toffee.music.ui.adapter.MusicAdapter;
import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.swiperecyclerview.SwipeItemMenuClickListener;
import com.dream.toffee.swiperecyclerview.SwipeMenu;
import com.dream.toffee.swiperecyclerview.SwipeMenuBridge;
import com.dream.toffee.swiperecyclerview.SwipeMenuCreator;
import com.dream.toffee.swiperecyclerview.SwipeMenuItem;
import com.dream.toffee.swiperecyclerview.SwipeRecyclerView;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dream.toffee.widgets.refresh.RefreshHeaderView;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.data.FileData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.NetworkUtil;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.MusicConfig;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.music.PlayerEvent;
import com.galdador.xhx.serviceapi.music.SongEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MyMusicListFragment extends MVPBaseFragment implements MyMusicView {

    SwipeRecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Made visible by showEmptyView and hidden by showMusicList when the list has items.
     */
    Group emptyGroup;

    /**
     * Created in setView; until then showMusicList skips all list work.
     */
    MusicAdapter musicAdapter;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Subclasses may return another MyMusicPresenter; every cast of mPresenter in this class
     * assumes that type.
     */
    protected MyMusicPresenter buildPresenter() {
        return new MyMusicPresenter();
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public int getContentViewId() {
        return R.layout.music_mysong;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        // Enables the PlayerEvent subscribers below; onDestroyView makes the matching unregister
        // call.
        EventBus.register(this);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.rv_my_music);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new RefreshHeaderView(this.mActivity));
        emptyGroup = (Group) findViewById(R.id.empty_group);
    }

    @Override
    public void setView() {
        musicAdapter = new MusicAdapter(mActivity);
        musicAdapter.setMySongMode(false);
        // Adds one right-side button with the given label to each row and wires its click to
        // deleteSong.
        setupSwipeMenu("\u5220\u9664");
        recyclerView.setAdapter(musicAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no network the refresh is ended at once with a toast so the header does not
                // keep spinning; otherwise showMusicList ends it after the reload.
                if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                    ToastUtils.showToast(getString(R.string.music_bad_net));
                    // The callback parameter named refreshLayout shadows the field, so the outer
                    // field is named explicitly.
                    MyMusicListFragment.this.refreshLayout.finishRefresh();
                    return;
                }
                ((MyMusicPresenter) mPresenter).loadLocalMusic();
            }
        });

        // If checkUserChanged found songs stored under another non-zero user id, it has already
        // wiped them and shown the empty view, so only the cloud query is sent. Otherwise the
        // local list is shown first and the cloud query follows; its result reaches the
        // presenter's SongEvent subscriber.
        if (((MyMusicPresenter) mPresenter).checkUserChanged()) {
            ((MyMusicPresenter) mPresenter).queryCloudMusic();
        } else {
            ((MyMusicPresenter) mPresenter).loadLocalMusic();
            ((MyMusicPresenter) mPresenter).queryCloudMusic();
        }
    }


    /**
     * The creator runs for each row position and fills only the right menu; the left menu stays
     * empty.
     */
    private void setupSwipeMenu(String buttonText) {
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int fromItemPosition) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(BaseApp.getContext());
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//match parent
                // 80 dp converted to pixels for the current screen density.
                deleteItem.setWidth(com.dalsarel.core.SysEnv.dip2px(80));
                deleteItem.setBackground(R.color.COLOR_DT7);
                deleteItem.setTextSize(15);
                deleteItem.setTextColor(BaseApp.getContext().getResources().getColor(R.color.COLOR_DT1));
                deleteItem.setText(buttonText);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        //侧滑菜单点击事件监听
        SwipeItemMenuClickListener mSwipeItemClickListener = new SwipeItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge, int position) {
                swipeMenuBridge.closeMenu();//关闭被点击的菜单
                // A null item for the clicked position is ignored.
                Music deleteMusic = musicAdapter.getItem(position);
                if (deleteMusic != null) {
                    deleteSong(deleteMusic);
                }
            }
        };

        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(mSwipeItemClickListener);
    }

    /**
     * Deletes in this order: hand off playback if this is the current song, remove the file for a
     * non-local song, delete the database row, send the cloud delete and a SongEvent for a
     * non-local song, then reload so the adapter and the player's song list no longer hold it.
     */
    private void deleteSong(Music deleteMusic){
        // When the song is the current one, playback is paused first. If the player's list size is
        // not 1, the context is marked idle and the next song is loaded into the player. With
        // exactly one song, the player config is cleared and a PlayerUpdateEvent is posted.
        if (deleteMusic.getSongId() == MusicConfig.getInstance().getSongId()) {
            ServiceManager.getService(MusicService.class).pause();
            if(ServiceManager.getService(MusicService.class).getMusicContext().getSongList().size()!=1){
                ServiceManager.getService(MusicService.class).getMusicContext().setIDLE(true);
                Music nextMusic = ServiceManager.getService(MusicService.class).getMusicContext().getNextMusic();
                ServiceManager.getService(MusicService.class).initPlayer(nextMusic);
            }else{
                ServiceManager.getService(MusicService.class).getMusicContext().setIDLE(true);
                ServiceManager.getService(MusicService.class).getMusicContext().cleanPlayerConfig();
                EventBus.post(new PlayerEvent.PlayerUpdateEvent());
            }
        }
        // The file at getPath() is removed only when isLocal() is false; the same test guards the
        // cloud delete below.
        if (!deleteMusic.isLocal()) {
            FileData.deleteFile(deleteMusic.getPath());
        }
        MusicDbService.getInstance().deleteMusic(deleteMusic);
        if (!deleteMusic.isLocal()) {
            ((MyMusicPresenter) mPresenter).deleteCloudMusic(deleteMusic.getSongId());
            EventBus.post(new SongEvent(7));
        }
        ((MyMusicPresenter) mPresenter).loadLocalMusic();
        ToastUtils.showToast(getString(R.string.music_delete_ok));
    }

    @Override
    public void setListener() {

        // Runs the same sequence as deleteSong, but only after the MusicDeleteDialog is confirmed;
        // onNegative does nothing.
        musicAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<Music>() {
            @Override
            public void onItemLongClick(View itemView, Music music, int position) {
                new MusicDeleteDialog(mActivity, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onPositive() {
                        if (music.getSongId() == MusicConfig.getInstance().getSongId()) {
                            ServiceManager.getService(MusicService.class).pause();
                            if(ServiceManager.getService(MusicService.class).getMusicContext().getSongList().size()!=1){
                                ServiceManager.getService(MusicService.class).getMusicContext().setIDLE(true);
                                Music nextMusic = ServiceManager.getService(MusicService.class).getMusicContext().getNextMusic();
                                ServiceManager.getService(MusicService.class).initPlayer(nextMusic);
                            }else{
                                ServiceManager.getService(MusicService.class).getMusicContext().setIDLE(true);
                                ServiceManager.getService(MusicService.class).getMusicContext().cleanPlayerConfig();
                                EventBus.post(new PlayerEvent.PlayerUpdateEvent());
                            }
                        }
                        if (!music.isLocal()) {
                            FileData.deleteFile(music.getPath());
                        }
                        MusicDbService.getInstance().deleteMusic(music);
                        if (!music.isLocal()) {
                            ((MyMusicPresenter) mPresenter).deleteCloudMusic(music.getSongId());
                            EventBus.post(new SongEvent(7));
                        }
                        ((MyMusicPresenter) mPresenter).loadLocalMusic();
                        ToastUtils.showToast(getString(R.string.music_delete_ok));
                    }
                }).show();
            }
        });
    }

    /**
     * The presenter posts this after a cloud sync; it redraws the current rows without reloading
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(PlayerEvent.PlayerSeekEvent event) {
        musicAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads local songs, which also resets the player context's song list through
     * loadLocalMusic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(PlayerEvent.PlayerStartEvent event) {
        ((MyMusicPresenter) mPresenter).loadLocalMusic();
    }

    /**
     * Always ends the pull-to-refresh first. The adapter's contents are then replaced: an empty
     * list shows the empty group, and a list of three songs hides it.
     */
    @Override
    public void showMusicList(List<Music> musics) {
        refreshLayout.finishRefresh();
        if (musicAdapter != null) {
            musicAdapter.clear();
            musicAdapter.setItems(musics);
            if (musicAdapter.getItems().size() == 0) {
                showEmptyView();
            } else {
                emptyGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEmptyView() {
        emptyGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels MusicDownloader's pending downloads and stops event delivery once the view is torn
     * down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MusicDownloader.getInstance().cancelDownloads();
        EventBus.unregister(this);
    }
}
