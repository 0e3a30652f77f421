/*
 * Lists device songs that can still be imported, lets the user check songs one by one or all at
 * once, and passes the checked ones to MusicLocalPresenter for import. The presenter answers with
 * showMusic or showEmpty, which switch the loading-state view and the bottom toolbar. The list is
 * reloaded on every resume and whenever the refresh button in the header is tapped. The add
 * button's enabled state follows the select-all toggle and each check change in the adapter.
 */
package com.dream.toffee.music.ui.local;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.LightActivity;
import com.dream.toffee.music.R;
import com.dream.toffee.music.ui.adapter.MusicUtil;
import com.dream.toffee.widgets.loading.LoadingStateView;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.music.Music;

import java.util.ArrayList;
import java.util.List;

public class MusicLocalActivity extends LightActivity implements MusicLocalView {

    ImageView backButton;
    TextView titleView, addAllButton;
    ImageView menuButton, selectAllButton;
    RecyclerView recyclerView;
    LoadingStateView loadingState;
    FrameLayout bottomToolbar;

    MusicLocalAdapter adapter;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return createLocalPresenter();
    }

    @NonNull
    protected MusicLocalPresenter createLocalPresenter() {
        return new MusicLocalPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.music_local_layout;
    }

    @Override
    public void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.local_music_rv);
        addAllButton = (TextView) findViewById(R.id.add_all);
        backButton = (ImageView) findViewById(R.id.btnBack);
        titleView = (TextView) findViewById(R.id.txtTitle);
        menuButton = (ImageView) findViewById(R.id.menu_img);
        // The header's menu icon is reused here as a refresh button for rescanning local music.
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setImageResource(R.drawable.local_music_refresh);
        selectAllButton = (ImageView) findViewById(R.id.all_music_check);
        loadingState = LoadingStateView.attach(recyclerView);
        bottomToolbar = (FrameLayout) findViewById(R.id.bottom_toolbar);
    }

    @Override
    public void setView() {
        titleView.setText("本地添加");

        adapter = new MusicLocalAdapter(this);
        // The loading-state view is attached to the recycler here before its empty and scanning
        // layouts are set.
        loadingState = LoadingStateView.attach(recyclerView);
        loadingState.setEmptyResource(R.layout.common_view_empty);
        loadingState.setLoadingResource(R.layout.music_view_scan);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The local list is queried again every time the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        ((MusicLocalPresenter) mPresenter).refreshLocalMusic();
    }

    @Override
    public void setListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checked items are passed on; the presenter then drops those with duration
                // under 30000 or whose song id is already known, so the toast appears even if
                // nothing is imported.
                List<Music> items = new ArrayList<>();
                for (Music item : adapter.getItems()) {
                    if (item.isCheck()) {
                        items.add(item);
                    }
                }
                ((MusicLocalPresenter) mPresenter).enqueueSongs(items);
                ToastUtils.showToast(getString(R.string.music_all_export));
            }
        });

        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected flag is the select-all state; each tap flips it and swaps
                // the icon to match.
                selectAllButton.setSelected(!selectAllButton.isSelected());
                if (selectAllButton.isSelected()) {
                    selectAllButton.setImageResource(R.drawable.icon_all_check);
                } else {
                    selectAllButton.setImageResource(R.drawable.icon_music_not_check);
                }
                // With select-all on, the add button is enabled; turning it off also disables the
                // add button.
                addAllButton.setEnabled(selectAllButton.isSelected());

                for (Music item : adapter.getItems()) {
                    // Songs that MusicUtil already counts as local are left unchanged, so
                    // select-all cannot check them.
                    if (!MusicUtil.isLocal(item)) {
                        item.setCheck(selectAllButton.isSelected());
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });

        // This registers the adapter's check-change callback, despite the setter's name.
        adapter.setOnItemLongClickListener(new MusicLocalAdapter.OnCheckChangedListener() {
            @Override
            public void onCheckChanged() {
                // The add button is enabled if at least one item is checked; the loop stops at the
                // first checked item.
                boolean flag = false;
                for (Music item : adapter.getItems()) {
                    if (item.isCheck()) {
                        flag = true;
                        break;
                    }
                }

                addAllButton.setEnabled(flag);
                // The adapter does not redraw after a check flips, so this call is what updates
                // the check icons.
                adapter.notifyDataSetChanged();
            }
        });

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading is shown first; the presenter's reply through showMusic or showEmpty
                // replaces it.
                loadingState.showLoading();
                ((MusicLocalPresenter) mPresenter).refreshLocalMusic();
            }
        });
    }

    @Override
    public void showMusic(List<Music> list) {
        loadingState.showContent();
        adapter.setItems(list);
        // The toolbar is hidden by showEmpty, so it has to be shown again when songs return.
        if (bottomToolbar.getVisibility() != View.VISIBLE) {
            bottomToolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // Items are cleared so that the select-all and add actions find nothing left over from an
        // earlier scan.
        adapter.clear();
        loadingState.showEmpty();
        bottomToolbar.setVisibility(View.GONE);
    }

}
