/*
 * A horizontal photo strip for a player's profile, run by a MasterPhotoPresenter. setPlayerId
 * hands the id to the presenter, which answers through setPhotoView with a PicList. The pictures
 * become ImageBeans in the shared photos list that backs the adapter. Tapping a photo opens
 * ImagePagerActivity over the same list with this view as its removal listener, and onPhotoRemoved
 * drops the picture by id. After each change, updatePhotoVisibility switches between the grid and
 * the empty-state text.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.proto2.ProtoMessages5;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.me.bean.ImageBean;
import com.dream.toffee.me.personal.ImagePagerActivity;
import com.dream.toffee.me.personal.OnPhotoRemoveListener;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.ui.mewo.adapter.PhotoAdapter;
import com.dream.toffee.user.ui.mewo.presenter.MasterPhotoPresenter;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.ui.mvp.MvpBaseView;

import java.util.ArrayList;
import java.util.List;

public class UserPhotoView extends MvpBaseView
        implements OnPhotoRemoveListener, PhotoViewCallback {

    @BindView(R.id.photo_grid)
    RecyclerView rvPhotoGrid;
    @BindView(R.id.photo_text)
    TextView photoText;
    private PhotoAdapter photoAdapter;
    /**
     * One list instance shared by the adapter, ImagePagerActivity and the update methods; it is
     * cleared and refilled but never replaced.
     */
    private List<ImageBean> photos = new ArrayList<>();
    private long playerId;

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public UserPhotoView(@NonNull Context context) {
        super(context);
    }

    public UserPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * mPresenter must already exist when this is called; it is the MasterPhotoPresenter made by
     * newPresenter, so the cast holds.
     */
    public void setPlayerId(long playerId) {
        this.playerId = playerId;
        ((MasterPhotoPresenter) mPresenter).setUserId(playerId);
    }

    @NonNull
    protected MasterPhotoPresenter newPresenter() {
        return new MasterPhotoPresenter();
    }

    @Override
    protected void onPreload() {
    }

    @Override
    protected void initViews() {
        // Binding must run before the RecyclerView calls below, since it assigns rvPhotoGrid and
        // photoText.
        ButterKnife.bind(this);
        rvPhotoGrid.setHasFixedSize(true);
        rvPhotoGrid.setFocusable(false);
        // Nested scrolling is turned off so the strip takes no part in a scrolling parent's nested
        // scroll.
        rvPhotoGrid.setNestedScrollingEnabled(false);
        LinearLayoutManager photoLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvPhotoGrid.setLayoutManager(photoLayout);
        photoAdapter = new PhotoAdapter(getContext());
        rvPhotoGrid.setAdapter(photoAdapter);
        photoAdapter.setItems(photos);
        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View view) {
                // The tapped cell's measured size goes to the pager as an
                // ImagePagerActivity.ImageSize, along with the position in photos.
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(width, height);
                ImagePagerActivity.start(getActivity(), photos, position, imageSize, playerId, UserPhotoView.this);
            }
        });
    }

    @Override
    protected void onCreateData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_meow_photo_view;
    }

    private boolean updatePhotoVisibility(int size) {
        // Returns false for an empty list after showing the text instead of the grid; true means
        // the grid is shown.
        if (size == 0) {
            rvPhotoGrid.setVisibility(GONE);
            photoText.setVisibility(VISIBLE);
            return false;
        } else {
            rvPhotoGrid.setVisibility(VISIBLE);
            photoText.setVisibility(GONE);
            return true;
        }
    }

    @Override
    public void setPhotoView(ProtoMessages5.PicList picList) {
        int size = picList.pics.length;
        // For an empty PicList the old entries stay in photos, and only the grid is hidden.
        if (updatePhotoVisibility(size)) {
            photos.clear();
            for (int i = 0; i < size; i++) {
                ImageBean item = toImageBean(picList.pics[i]);
                photos.add(item);
            }
            photoAdapter.setItems(photos);
        }
    }

    private ImageBean toImageBean(ProtoMessages5.PicInfo info) {
        ImageBean item = new ImageBean(info.id,
                info.width,
                info.height,
                info.isVideo, info.url, info.status);
        return item;
    }

    @Override
    public void onPhotoRemoved(long picId, int position) {
        // Matches by picture id and removes the first hit only; the position argument is not used.
        // With ids [5, 7, 9] and picId 7, the list becomes [5, 9].
        for (int i = 0, size = photos.size(); i < size; i++) {
            if (photos.get(i).getId() == picId) {
                photos.remove(i);
                photoAdapter.setItems(photos);
                break;
            }
        }
        // Runs even when no id matched; removing the last picture switches the view to the
        // empty-state text.
        updatePhotoVisibility(photos.size());
    }
}
