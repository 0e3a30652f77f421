/*
 * Binds ReportSongActivity's three view fields by id and routes commit-button clicks to
 * onViewClicked through a listener that filters rapid repeat taps. unbind clears the fields and
 * the listener. It can run only once; a second call throws IllegalStateException.
 */
package com.dream.toffee.music.ui.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.music.R;

public class ReportSongActivity_ViewBinding implements Unbinder {
  private ReportSongActivity boundActivity;

  private View commitView;

  @UiThread
  public ReportSongActivity_ViewBinding(ReportSongActivity boundActivity,
      View source) {
    this.boundActivity = boundActivity;

    boundActivity.mRvReportContentList = Utils.findRequiredViewAsType(source, R.id.rv_report_content_list, "field 'mRvReportContentList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.music_report_song_commit, "field 'mMusicReportSongCommit' and method 'onViewClicked'");
    boundActivity.mMusicReportSongCommit = Utils.castView(view, R.id.music_report_song_commit, "field 'mMusicReportSongCommit'", TextView.class);
    // Kept so that unbind can remove the click listener.
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        boundActivity.onViewClicked(v);
      }
    });
    boundActivity.mMusicBg = Utils.findRequiredViewAsType(source, R.id.img_report_bg, "field 'mMusicBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSongActivity boundActivity = this.boundActivity;
    if (boundActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields so that any later unbind call fails the already-cleared check.
    this.boundActivity = null;

    boundActivity.mRvReportContentList = null;
    boundActivity.mMusicReportSongCommit = null;
    boundActivity.mMusicBg = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
