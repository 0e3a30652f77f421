/*
 * Lets the user choose a reason for reporting one song and submit it. The song id comes from the
 * launching intent. Reasons are loaded through ReportSongPresenter on every resume. The submission
 * goes to the presenter, whose result callback shows a toast and closes the screen through
 * showMessage.
 */
package com.dream.toffee.music.ui.report;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.activitys.BaseServiceActivity;
import com.dream.toffee.music.R;
import com.dream.toffee.music.ui.adapter.ReportAdapter;
import com.dream.toffee.music.ui.adapter.RoomBackgroundHelper;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.lansabex.utils.ActivityStatusBar;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.activity.EntranceConfig;

import java.util.List;

/**
 * 举报
 */
public class ReportSongActivity extends BaseServiceActivity implements ReportView {

    @BindView(R.id.rv_report_content_list)
    RecyclerView mRvReportContentList;
    @BindView(R.id.music_report_song_commit)
    TextView mMusicReportSongCommit;
    @BindView(R.id.img_report_bg)
    ImageView mMusicBg;

    ReportAdapter reportAdapter;
    /**
     * Stays 0 when there is no intent and becomes -1 when the intent lacks the extra.
     */
    int songId;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @NonNull
    protected ReportSongPresenter buildPresenter() {
        return new ReportSongPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.music_activity_report_song;
    }

    @Override
    public void findView() {
        // Must run before any bound field is used; setView and onResume depend on it.
        ButterKnife.bind(this);
        EntranceConfig entranceConfig = new EntranceConfig();
        entranceConfig.name = getString(R.string.music_song_report_reason);
        entranceConfig.minLevel = R.color.color_4D0E0E0B;
        entranceConfig.clickType = R.drawable.back_icon;
        setToolBar(R.id.toolbar, entranceConfig);
        ActivityStatusBar.setLightStatusBar(this);
    }

    @Override
    public void setView() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra key must match exactly what the caller puts in the intent.
            songId = intent.getIntExtra("musisc_player_song_id", -1);
        }
        reportAdapter = new ReportAdapter(BaseApp.getContext());
        mRvReportContentList.setAdapter(reportAdapter);
        mRvReportContentList.setLayoutManager(new LinearLayoutManager(BaseApp.getContext()));
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ReportSongPresenter) mPresenter).loadReasons();
        RoomBackgroundHelper.setRoomBackground(mMusicBg);
    }

    @Override
    public void showReasons(List<String> reasons) {
        reportAdapter.clear();
        reportAdapter.setItems(reasons);
        reportAdapter.notifyDataSetChanged();
    }

    /**
     * Any message, success or failure, closes the activity after the toast.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
        finish();
    }

    @OnClick(R.id.music_report_song_commit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.music_report_song_commit) {
            // An exception from reading the selection or submitting the report is shown as a toast
            // with its message, and the screen stays open.
            try {
                ((ReportSongPresenter) mPresenter).reportSong(songId, reportAdapter.getSelectedContent());
            } catch (Exception e) {
                ToastUtils.showToast(e.getMessage());
            }
        }
    }
}
