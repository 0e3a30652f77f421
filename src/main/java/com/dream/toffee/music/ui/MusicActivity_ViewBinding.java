/*
 * Binds each annotated view field of MusicActivity to its view in the source view. It also wires
 * the add icon and the add-local-music link to AddLocalMusic through debouncing click listeners.
 * unbind clears every field and both listeners, and a second unbind call throws.
 */
package com.dream.toffee.music.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.music.R;
import com.dream.toffee.music.player.MusicBottomPlayer;
import com.dream.toffee.swiperecyclerview.SwipeRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View menuMoreView;

  private View addLocalMusicView;

  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the layout lacks the id or the view has another type.
    target.mBtnMusicBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnMusicBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTvTitle'", TextView.class);
    View view;
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.menu_img, "field 'mBtnMusicMore' and method 'AddLocalMusic'");
    target.mBtnMusicMore = Utils.castView(view, R.id.menu_img, "field 'mBtnMusicMore'", ImageView.class);
    menuMoreView = view;
    // The debouncing listener passes clicks to AddLocalMusic while dropping quick repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddLocalMusic(p0);
      }
    });
    target.mMusicBottomPlayer = Utils.findRequiredViewAsType(source, R.id.bottom_music_player, "field 'mMusicBottomPlayer'", MusicBottomPlayer.class);
    target.mRvMyMusic = Utils.findRequiredViewAsType(source, R.id.rv_my_music, "field 'mRvMyMusic'", SwipeRecyclerView.class);
    // The add-local-music link goes to the same handler as the add icon, so both open the local
    // music screen.
    view = Utils.findRequiredView(source, R.id.add_local_music, "field 'mAddLocalMusic' and method 'AddLocalMusic'");
    target.mAddLocalMusic = Utils.castView(view, R.id.add_local_music, "field 'mAddLocalMusic'", TextView.class);
    addLocalMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddLocalMusic(p0);
      }
    });
    target.mMusicPause = Utils.findRequiredViewAsType(source, R.id.music_pause, "field 'mMusicPause'", ImageView.class);
    target.mMusicTitle = Utils.findRequiredViewAsType(source, R.id.music_title, "field 'mMusicTitle'", TextView.class);
    target.mMusicList = Utils.findRequiredViewAsType(source, R.id.music_list, "field 'mMusicList'", ImageView.class);
    target.mEmptyGroup = Utils.findRequiredViewAsType(source, R.id.empty_group, "field 'mEmptyGroup'", Group.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    // target is set to null just below, so this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnMusicBack = null;
    target.mTvTitle = null;
    target.mBtnMusicMore = null;
    target.mMusicBottomPlayer = null;
    target.mRvMyMusic = null;
    target.mAddLocalMusic = null;
    target.mMusicPause = null;
    target.mMusicTitle = null;
    target.mMusicList = null;
    target.mEmptyGroup = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the references their inner classes hold to the activity.
    menuMoreView.setOnClickListener(null);
    menuMoreView = null;
    addLocalMusicView.setOnClickListener(null);
    addLocalMusicView = null;
  }
}
