/*
 * Runs a song search screen: a text field with a search icon and a clear icon, and a swipe list of
 * results below it. The keyboard search action, an Enter key-up and the search icon each ask the
 * presenter for page 1 with 20 items. Scrolling to load more asks for the adapter's page count
 * plus one. The presenter answers through showSongs or showEmpty. The two event-bus handlers only
 * redraw the list already shown, after a play-state change or after local song info is merged in.
 * onDestroy calls the downloader's cancelDownloads.
 */
package com.dream.toffee.music.ui.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.activitys.BaseServiceActivity;
import com.dream.toffee.common.util.KeyboardUtil;
import com.dream.toffee.music.R;
import com.dream.toffee.music.download.MusicDownloader;
import com.dream.toffee.music.ui.adapter.MusicAdapter;
import com.dream.toffee.music.ui.adapter.MusicUtil;
import com.dream.toffee.music.ui.adapter.RoomBackgroundHelper;
import com.dream.toffee.swiperecyclerview.SwipeRecyclerView;
import com.dream.toffee.widgets.loading.LoadingStateView;
import com.lansabex.utils.ActivityStatusBar;
import com.dalsarel.util.StringUtil;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.activity.EntranceConfig;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.MusicConfig;
import com.galdador.xhx.serviceapi.music.PlayerEvent;
import com.galdador.xhx.serviceapi.music.SongEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌曲搜索
 */
public class MusicSearchActivity extends BaseServiceActivity implements MusicSearchView {

    SwipeRecyclerView recyclerView;

    EditText searchEdit;

    ImageView searchButton;

    ImageView cleanButton;

    ImageView bgImage;

    MusicAdapter adapter;
    LoadingStateView emptyView;


    /**
     * Goes through newPresenter, so a subclass can supply another MusicSearchPresenter. The
     * listeners below cast mPresenter to that type.
     */
    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected MusicSearchPresenter newPresenter() {
        return new MusicSearchPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.music_search_layout;
    }

    /**
     * Every view that setListener and setView use is looked up here. Those methods dereference
     * these fields without null checks.
     */
    @Override
    public void findView() {
        recyclerView = (SwipeRecyclerView) findViewById(R.id.rv_search_music);
        searchEdit = (EditText) findViewById(R.id.music_search_et);
        searchButton = (ImageView) findViewById(R.id.music_search_iv);
        cleanButton = (ImageView) findViewById(R.id.music_search_clean);
        bgImage = (ImageView) findViewById(R.id.iv_room_bg);
        // Attaching needs the recycler found just above, so this must stay after that lookup.
        emptyView = LoadingStateView.attach(recyclerView);
        EntranceConfig config = new EntranceConfig();
        config.name = getString(R.string.music_search);
        config.minLevel = R.color.color_4D0E0E0B;
        config.clickType = R.drawable.back_icon;
        setToolBar(R.id.toolbar, config);

        ActivityStatusBar.setLightStatusBar(this);
    }

    /**
     * The adapter is created only here. showSongs checks it for null before use, but the event
     * handlers below do not.
     */
    @Override
    public void setView() {
        adapter = new MusicAdapter(mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the background is set again each time the
        // screen comes back to the front.
        RoomBackgroundHelper.setRoomBackground(bgImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicDownloader.getInstance().cancelDownloads();
    }

    @Override
    public void setListener() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear icon is visible only while the field has text. Clearing the text through
            // the clear icon also lands here and hides the icon again.
            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtil.isEmpty(s.toString())) {
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    cleanButton.setVisibility(View.GONE);
                }
            }
        });

        // A search is started either by the IME search action or by the Enter key. Any other
        // action returns false, so the system default handling still runs.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null) {
                        // With a null event the search runs at once. With an
                        // event, the search runs once, on ACTION_UP. Down and repeat events are
                        // still consumed so the key is not passed on.
                        switch (event.getAction()) {
                            case KeyEvent.ACTION_UP:
                                ((MusicSearchPresenter) mPresenter).searchMusic(searchEdit.getText().toString(), 1, 20);
                                KeyboardUtil.setKeyboardVisible(searchEdit, false);
                                handled = true;
                                break;
                            case KeyEvent.ACTION_DOWN:
                            case KeyEvent.ACTION_MULTIPLE:
                            default:
                                handled = true;
                                break;
                        }
                    } else {
                        ((MusicSearchPresenter) mPresenter).searchMusic(searchEdit.getText().toString(), 1, 20);
                        KeyboardUtil.setKeyboardVisible(searchEdit, false);
                        handled = true;
                    }
                }
                return handled;
            }
        });

        // Searches whatever the field holds, even empty text. The presenter rejects an empty
        // keyword with a toast and sends no request.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MusicSearchPresenter) mPresenter).searchMusic(searchEdit.getText().toString(), 1, 20);
                KeyboardUtil.setKeyboardVisible(searchEdit, false);
            }
        });

        // The next page is the adapter's page count plus one. For example, after two pages are
        // loaded it asks for page 3 with 20 items, using the field's current text.
        recyclerView.setLoadMoreListener(new SwipeRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((MusicSearchPresenter) mPresenter).searchMusic(searchEdit.getText().toString(), adapter.getPageCount() + 1, 20);
            }
        });

        // Empties the field and the shown list. The presenter's accumulated results are only
        // replaced by the next page-1 search.
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
                adapter.clear();
            }
        });
    }

    /**
     * The presenter calls this when its merged list of local matches and server results is empty.
     */
    @Override
    public void showEmpty() {
        emptyView.showEmpty();
        emptyView.setEmptyText(getString(R.string.music_no_result));
    }

    /**
     * Receives the presenter's whole accumulated list each time: the local matches from page 1
     * plus every server page so far. The extra full redraw runs only when MusicConfig holds a song
     * id other than -1.
     */
    @Override
    public void showSongs(List<Music> items) {
        if (adapter != null) {
            emptyView.showContent();
            adapter.setItems(items);
            //刷新播放状态
            if (MusicConfig.getInstance().getSongId() != -1) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新音乐
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(SongEvent event) {
        // Only event id 7 is handled here. Local info is merged into the shown items and every row
        // is redrawn.
        if (event.getEventId() == 7) {
            MusicUtil.mergeLocalInfo(adapter.getItems());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新列表播放状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(PlayerEvent.PlayerSeekEvent event) {
        // Any seek event redraws every row so their play state matches the player.
        adapter.notifyDataSetChanged();
    }
}
