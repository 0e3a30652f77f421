/*
 * Downloads a Music's cloud file into the music_cache folder under a name built from its URL, and
 * offers shortcuts to the stored music list and to cancelling downloads.
 */
package com.dream.toffee.music.download;

import com.dream.toffee.music.db.MusicDbService;
import com.dalsarel.data.FileData;
import com.dalsarel.http.download.DownloadManager;
import com.dalsarel.util.FileNameUtil;
import com.dalvenix.core.app.BaseApp;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.galdador.downloadcenter.task.DownloadListener;
import com.galdador.downloadcenter.task.DownloadTask;
import com.galdador.xhx.serviceapi.music.Music;

import java.util.List;

public class MusicDownloader {

    private volatile static MusicDownloader instance;

    public static MusicDownloader getInstance() {
        if (instance == null) {
            synchronized (MusicDownloader.class) {
                if (instance == null) {
                    instance = new MusicDownloader();
                }
            }
        }
        return instance;
    }

    public void download(Music music, DownloadListener callback) {
        String musicBasePath = FileData.getAppCache(BaseApp.getContext(), "music_cache");
        String tailPath = "";
        // The extension runs from the last dot to the end, so a path ending in song.mp3 gives
        // ".mp3"; with no dot, substring gets -1 and throws, leaving tailPath empty.
        try {
            tailPath = music.getCloudPath().substring(music.getCloudPath().lastIndexOf("."), music.getCloudPath().length());
        } catch (Exception e) {

        }
        String fileName = FileNameUtil.fromUrl(music.getCloudPath()) + tailPath;
        String filePath = musicBasePath + "/" + fileName;
        // Any existing file is removed first; with breakpoint resume off, each download starts
        // over.
        if (FileData.isFileExist(filePath)) {
            FileData.deleteFile(filePath);
        }
        try {
            // Rebuilds the same name as fileName, so the task writes to filePath.
            new DownloadTask.Builder(music.getCloudPath(), musicBasePath, FileNameUtil.fromUrl(music.getCloudPath()) + tailPath)
                    .setBreakpointResume(false)
                    .setCheckMd5(false)
                    .setAutoRetry(true)
                    .setNotifyProgress(true)
                    .setListener(callback)
                    .build()
                    .start();
        } catch (Exception e) {
            ToastUtils.showToast("");
        }
    }

    public List<Music> getLocalMusics() {
        // listAll includes uploaded rows as well as local ones, newest first.
        List<Music> localMusicList = MusicDbService.getInstance().listAll();
        return localMusicList;
    }

    public void cancelDownloads() {
        DownloadManager.getInstance().cancelAll();
    }
}
