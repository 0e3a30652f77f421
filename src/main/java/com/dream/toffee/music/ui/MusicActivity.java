/*
 * Screen for the user's music library. On create it asks the presenter to load the songs, and the
 * presenter hands the list back through showMusicList, which fills a swipeable list or shows an
 * empty state. Songs are deleted from a swipe menu or a long-press dialog; both pause or advance
 * the shared music player when the current song is removed, delete the file and database row, and
 * reload the list. Event bus subscriptions keep the bottom player and the rows in step with player
 * events between the onCreate registration and the onDestroy unregistration.
 */
package com.dream.toffee.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.LightActivity;
import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.music.R;
import com.dream.toffee.music.R2;
import com.dream.toffee.music.db.MusicDbService;
import com.dream.toffee.music.dialog.MusicDeleteDialog;
import com.dream.toffee.music.player.MusicBottomPlayer;
import com.dream.toffee.music.ui.adapter.MusicAdapter;
import com.dream.toffee.music.ui.hotsong.MusicHotListFragment;
import com.dream.toffee.music.ui.local.MusicLocalActivity;
import com.dream.toffee.music.ui.mysong.MyMusicPresenter;
import com.dream.toffee.music.ui.mysong.MyMusicView;
import com.dream.toffee.music.ui.search.MusicSearchActivity;
import com.dream.toffee.swiperecyclerview.SwipeItemMenuClickListener;
import com.dream.toffee.swiperecyclerview.SwipeMenu;
import com.dream.toffee.swiperecyclerview.SwipeMenuBridge;
import com.dream.toffee.swiperecyclerview.SwipeMenuCreator;
import com.dream.toffee.swiperecyclerview.SwipeMenuItem;
import com.dream.toffee.swiperecyclerview.SwipeRecyclerView;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dream.toffee.widgets.refresh.RefreshHeaderView;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.core.SysEnv;
import com.dalsarel.data.FileData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.NetworkUtil;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.MusicConfig;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.music.PlayerEvent;
import com.galdador.xhx.serviceapi.music.SongEvent;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/music/song")
public class MusicActivity extends LightActivity implements MyMusicView {

    @BindView(R2.id.btnBack)
    ImageView mBtnMusicBack;
    @BindView(R2.id.txtTitle)
    TextView mTvTitle;
    @BindView(R2.id.menu_img)
    ImageView mBtnMusicMore;
    @BindView(R2.id.bottom_music_player)
    MusicBottomPlayer mMusicBottomPlayer;
    @BindView(R2.id.rv_my_music)
    SwipeRecyclerView mRvMyMusic;
    @BindView(R2.id.music_list)
    ImageView mMusicList;
    @BindView(R2.id.add_local_music)
    TextView mAddLocalMusic;
    @BindView(R2.id.music_pause)
    ImageView mMusicPause;
    @BindView(R2.id.music_title)
    TextView mMusicTitle;
    @BindView(R2.id.empty_group)
    Group mEmptyGroup;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in setView and still null before it, which is why showMusicList checks it.
     */
    MusicAdapter adapter;

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        // Every cast of mPresenter to MyMusicPresenter in this class depends on this returning
        // that type.
        return createMySongPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes itself rather than rebuilding its state; finish does not
        // return early, so registration and the refresh below still run.
        if (savedInstanceState != null) {
            finish();
        }

        // Registration must come before any player event is posted, and onDestroy undoes it.
        EventBus.register(this);
        ((MyMusicPresenter) mPresenter).refreshMusic();
    }

    @NonNull
    protected MyMusicPresenter createMySongPresenter() {
        return new MyMusicPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.music_contaier;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        mTvTitle.setText("我的曲库");

        mBtnMusicMore.setVisibility(View.VISIBLE);
        mBtnMusicMore.setImageResource(R.drawable.icon_room_add_music);

        // Only pull-to-refresh is used; the whole list comes back in one call, so there is nothing
        // to page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new RefreshHeaderView(this));

        adapter = new MusicAdapter(this);
        // setView must run before setListener, because setListener calls into this adapter.
        adapter.setMySongMode(false);

        setupSwipeMenu();

        mRvMyMusic.setAdapter(adapter);
        mRvMyMusic.setLayoutManager(new LinearLayoutManager(this));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without a network the spinner is stopped here; otherwise showMusicList stops it
                // when the reloaded list arrives.
                if (!NetworkUtil.isNetworkAvailable(MusicActivity.this)) {
                    ToastUtils.showToast(MusicActivity.this.getString(R.string.music_bad_net));
                    mRefreshLayout.finishRefresh();
                } else {
                    ((MyMusicPresenter) mPresenter).loadLocalMusic();
                }
            }
        });
    }

    private void setupSwipeMenu() {
        // Gives every row one right-side delete button, 55dp wide with a 20dp icon on a
        // transparent background.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(BaseApp.getContext());
                // The delete button fills the row
                // height.
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setWidth(SysEnv.dip2px(55));
                deleteItem.setImageSize(SysEnv.dip2px(20));
                deleteItem.setBackgroundColor(getResources().getColor(R.color.transparent));
                deleteItem.setImage(R.drawable.music_delete_icon);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        SwipeItemMenuClickListener itemMenuClickListener = new SwipeItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu is closed before the row is removed, so it is not left open on a row
                // that moves.
                menuBridge.closeMenu();
                Music item = adapter.getItem(position);
                // A position with no item is ignored.
                if (item == null) {
                    return;
                }
                deleteMusic(item);
            }
        };

        mRvMyMusic.setSwipeMenuCreator(creator);
        mRvMyMusic.setOnItemMenuClickListener(itemMenuClickListener);
    }

    private void deleteMusic(Music music) {
        // Removing the song the player is set to forces a player change first. With one song left
        // the player is idled and its config cleared. Otherwise it is idled and restarted on the
        // next song.
        if (music.getSongId() == MusicConfig.getInstance().getSongId()) {
            ServiceManager.getService(MusicService.class).pause();

            if (ServiceManager.getService(MusicService.class).getMusicContext().getSongList().size() == 1) {
                ServiceManager.getService(MusicService.class).getMusicContext().setIDLE(true);
                ServiceManager.getService(MusicService.class).getMusicContext().cleanPlayerConfig();
                // This activity handles the event by hiding the bottom player.
                EventBus.post(new PlayerEvent.PlayerUpdateEvent());
            } else {
                ServiceManager.getService(MusicService.class).getMusicContext().setIDLE(true);
                Music nextMusic = ServiceManager.getService(MusicService.class).getMusicContext().getNextMusic();
                ServiceManager.getService(MusicService.class).initPlayer(nextMusic);
            }
        }
        // Only non-local songs have a file at their path that this screen owns and deletes; local
        // files stay on the device.
        if (!music.isLocal()) {
            FileData.deleteFile(music.getPath());
        }
        MusicDbService.getInstance().deleteMusic(music);
        // Non-local songs are also removed on the server side through the presenter, and the event
        // tells other listeners the song set changed.
        if (!music.isLocal()) {
            ((MyMusicPresenter) mPresenter).deleteCloudMusic(music.getSongId());
            EventBus.post(new SongEvent(7));
        }
        ((MyMusicPresenter) mPresenter).loadLocalMusic();
        ToastUtils.showToast(getString(R.string.music_delete_ok));
    }

    @Override
    public void setListener() {
        mBtnMusicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // the server's hot songs open under my songs; their download button adds one to my songs
        View.OnClickListener hot = v -> {
            findViewById(R.id.music_hot_list).setVisibility(View.VISIBLE);
            // Each click replaces the container with a fresh fragment. commitAllowingStateLoss
            // lets the commit go ahead even after the state has been saved, instead of throwing.
            getSupportFragmentManager().beginTransaction().replace(R.id.music_hot_list, new MusicHotListFragment()).commitAllowingStateLoss();
        };
        mMusicList.setOnClickListener(hot);
        mMusicTitle.setOnClickListener(hot);
        findViewById(R.id.music_search_open).setOnClickListener(v -> startActivity(new Intent(this, MusicSearchActivity.class)));

        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<Music>() {
            @Override
            public void onItemLongClick(View view, final Music music, int position) {
                // Long press asks for confirmation first; cancelling does nothing.
                MusicDeleteDialog musicDeleteDialog = new MusicDeleteDialog(MusicActivity.this, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onPositive() {
                        // Runs the same steps as deleteMusic: adjust the player if this is the
                        // current song, delete the file and cloud record for non-local songs,
                        // remove the database row, reload and notify.
                        if (music.getSongId() == MusicConfig.getInstance().getSongId()) {
                            ServiceManager.getService(MusicService.class).pause();
                            if (ServiceManager.getService(MusicService.class).getMusicContext().getSongList().size() == 1) {
                                ServiceManager.getService(MusicService.class).getMusicContext().setIDLE(true);
                                ServiceManager.getService(MusicService.class).getMusicContext().cleanPlayerConfig();
                                EventBus.post(new PlayerEvent.PlayerUpdateEvent());
                            } else {
                                ServiceManager.getService(MusicService.class).getMusicContext().setIDLE(true);
                                Music nextMusic = ServiceManager.getService(MusicService.class).getMusicContext().getNextMusic();
                                ServiceManager.getService(MusicService.class).initPlayer(nextMusic);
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
                });
                musicDeleteDialog.show();
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.e("MusicActivity", "onSaveInstanceState");
        // The current user's id is saved under key_userid, and a non-null restore bundle makes
        // onCreate finish.
        long id = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        outState.putSerializable("key_userid", id);
        super.onSaveInstanceState(outState);
    }

    /**
     * ThreadMode.MAIN delivers these events on the UI thread, so they can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPlayHidden(PlayerEvent.PlayerUpdateEvent event) {
        // Posted when the player config is cleared, such as when the last song is deleted, so the
        // bottom player is hidden.
        mMusicBottomPlayer.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPlayShow(PlayerEvent.PlayerStopEvent event) {
        // A stop event makes the bottom player visible again.
        mMusicBottomPlayer.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(PlayerEvent.PlayerSeekEvent event) {
        // A seek only redraws the existing rows; nothing is reloaded.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(PlayerEvent.PlayerStartEvent event) {
        ((MyMusicPresenter) mPresenter).loadLocalMusic();
    }

    /**
     * Wired through the generated view binding for both the add icon in the title bar and the
     * empty-state link.
     */
    @OnClick({R2.id.menu_img, R2.id.add_local_music})
    public void AddLocalMusic(View v) {
        startActivity(new Intent(this, MusicLocalActivity.class));
    }

    @Override
    public void showMusicList(List<Music> musics) {
        // The refresh is stopped before the adapter check, so the spinner ends even when there is
        // no adapter yet.
        mRefreshLayout.finishRefresh();
        if (adapter != null) {
            // Clearing before setItems replaces the rows instead of appending to them.
            adapter.clear();
            adapter.setItems(musics);
            // An empty result shows the empty group, and any other result hides it, so a reload
            // after the last delete switches to the empty state.
            if (adapter.getItems().size() == 0) {
                showEmptyView();
            } else {
                mEmptyGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEmptyView() {
        mEmptyGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration in onCreate so a destroyed activity is no longer sent events.
        EventBus.unregister(this);
    }
}
