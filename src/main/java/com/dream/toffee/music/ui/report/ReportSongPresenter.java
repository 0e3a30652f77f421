/*
 * Gives ReportView the report reasons and forwards a report for a song id to MusicService. The
 * outcome arrives as a PlayerEvent.PlayerResult post. A success shows a fixed confirmation string,
 * a failure shows its own message, and a failure with an empty message shows nothing.
 */
package com.dream.toffee.music.ui.report;

import android.text.TextUtils;

import com.dream.toffee.music.R;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.music.PlayerEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ReportSongPresenter extends MvpPresenter<ReportView> {
    public void loadReasons() {
        if (getView() != null) {
            getView().showReasons(ReportReasons.reportReasons);
        }
    }
    public void reportSong(int songId, String content) {
        ServiceManager.getService(MusicService.class).reportMusic(songId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportSongCallback(PlayerEvent.PlayerResult result) {
        // Results that arrive while no view is attached are dropped.
        if (getView() != null) {
            if (result.isSuccess()) {
                getView().showMessage(BaseApp.getContext().getResources().getString(R.string.music_song_report_replay));
            } else if (!TextUtils.isEmpty(result.getMessage())) {
                getView().showMessage(result.getMessage());
            }
        }
    }
}
