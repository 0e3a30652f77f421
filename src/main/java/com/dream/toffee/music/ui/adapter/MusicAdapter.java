/*
 * Shows a list of songs in which each row displays one of four controls (play, pause, download or
 * a progress ring), chosen by whether the song file exists and whether the song is the one
 * MusicConfig marks as current. Row clicks and button taps go to MusicService. A download starts
 * MusicDownloader, and its callbacks find the row again through the RecyclerView captured in
 * onAttachedToRecyclerView, so the adapter must be attached before downloads report back. The
 * adapter registers itself on EventBus when each row view attaches and unregisters when one
 * detaches.
 */
package com.dream.toffee.music.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.toffee.music.R;
import com.dream.toffee.music.download.MusicDownloader;
import com.dream.toffee.music.util.MusicMetadataReader;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dream.toffee.widgets.progressbar.DonutProgress;
import com.dalsarel.data.FileData;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.downloadcenter.task.DownloadListener;
import com.galdador.downloadcenter.task.DownloadTask;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.MusicConfig;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.music.PlayerEvent;
import com.galdador.xhx.serviceapi.music.SongEvent;

/**
 * music of mysong page view
 */
public class MusicAdapter extends BaseRecyclerAdapter<Music, MusicAdapter.SongViewHolder> {

    /**
     * Captured on attach and used by getViewHolderAt, so download callbacks can reach rows that
     * are currently laid out.
     */
    private RecyclerView recyclerView;

    public MusicAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Carried in the SongEvent posted when a download completes; it starts as true.
     */
    public boolean mySongMode = true;

    public void setMySongMode(boolean mySongMode) {
        this.mySongMode = mySongMode;
    }

    /**
     * Set in the constructor and used to inflate each row in createItemViewHolder.
     */
    private Context mContext;

    @Override
    public SongViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it, since RecyclerView adds rows itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.music_mysong_item, parent, false);
        return new SongViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SongViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Registration happens on every row attach and is undone in onViewDetachedFromWindow.
        EventBus.register(this);
        // Each attach replaces the item listener. It starts playback only when the song file is on
        // disk, then rebinds every row so the highlight and the play/pause button move to the new
        // current song.
        this.setOnItemClickListener(new OnItemClickListener<Music>() {
            @Override
            public void onItemClick(Music music, int position, View view) {
                if (FileData.isFileExist(music.getPath())) {
                    ServiceManager.getService(MusicService.class).play(music);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SongViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        EventBus.unregister(this);
    }

    /**
     * Adapter index of the last bound row that matched the current song. It stays -1 until such a
     * row is bound and is not cleared when other rows bind.
     */
    public int selectedPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
        final int idx = position;
        final Music music = mDataList.get(position);
        SongViewHolder songHolder = holder;

        songHolder.albumView.setText(music.getAlbum());
        songHolder.artistView.setText(music.getArtist());
        //if current song
        if (music.getSongId() == MusicConfig.getInstance().getSongId() && FileData.isFileExist(music.getPath())) {

            // A row is current only if its id matches MusicConfig and its file exists. It gets the
            // COLOR_BT2 highlight, and shows pause while the player is playing and play otherwise.
            songHolder.albumView.setTextColor(ContextCompat.getColor(BaseApp.gContext, R.color.COLOR_BT2));
            songHolder.artistView.setTextColor(ContextCompat.getColor(BaseApp.gContext, R.color.COLOR_BT2));
            selectedPosition = idx;
            if (ServiceManager.getService(MusicService.class).getMusicContext().isPlaying()) {
                showOnly(songHolder, songHolder.pauseButton);
            } else if (FileData.isFileExist(music.getPath())) {
                showOnly(songHolder, songHolder.playButton);
            }
        } else {
            // Rows that are not current get the normal colors and show play when their file is
            // present.
            songHolder.albumView.setTextColor(ContextCompat.getColor(BaseApp.gContext, R.color.COLOR_T14));
            songHolder.artistView.setTextColor(ContextCompat.getColor(BaseApp.gContext, R.color.COLOR_T12));
            if (FileData.isFileExist(music.getPath())) {
                showOnly(songHolder, songHolder.playButton);
            }
        }

        //if music not exist
        if (!FileData.isFileExist(music.getPath())) {
            // This runs after the branches above, so any row whose file is missing ends up showing
            // only the download button.
            showOnly(songHolder, songHolder.downloadButton);
        }

        // Listeners are set again on every bind and capture the music and index of this bind.
        songHolder.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceManager.getService(MusicService.class).pause();
                showOnly(songHolder, songHolder.playButton);
                // A PlayerSeekEvent follows both pause and play so that listeners elsewhere can
                // refresh their player state.
                EventBus.post(new PlayerEvent.PlayerSeekEvent());
            }
        });

        songHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player resumes only if it is not idle and this row's song is the configured
                // current song. Otherwise the tap goes through the item click listener, which
                // starts this song from the beginning.
                if (!ServiceManager.getService(MusicService.class).getMusicContext().isIDLE() && MusicConfig.getInstance().getSongId() == music.getSongId()) {
                    ServiceManager.getService(MusicService.class).resume();
                } else {
                    itemClickListener.onItemClick(music, idx, holder.itemView);
                }
                // Pause is shown right away, without waiting for the player to report back.
                showOnly(songHolder, songHolder.pauseButton);
                EventBus.post(new PlayerEvent.PlayerSeekEvent());
            }
        });

        songHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row switches to the progress ring at once, before the first onProgress
                // callback arrives.
                downloadSong(idx);
                showOnly(songHolder, songHolder.progressLayout);
            }
        });
    }

    /**
     * Hides all four controls, then shows the given one. When visibleView is one of those four,
     * exactly one control is left visible.
     */
    public void showOnly(SongViewHolder holder, View visibleView) {
        holder.playButton.setVisibility(View.GONE);
        holder.pauseButton.setVisibility(View.GONE);
        holder.progressLayout.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.GONE);
        visibleView.setVisibility(View.VISIBLE);
    }

    /**
     * Ceiling division over pages of 20: 41 items gives (41+19)/20 = 3, 40 items gives 2, and 0
     * items gives 0.
     */
    public int getPageCount() {
        int pageSize = 20;
        return (this.getItems().size() + pageSize - 1) / pageSize;
    }

    public void downloadSong(int idx) {
        final Music music = this.getItem(idx);
        final int position = idx;
        // Each callback looks the row up again by position, because the holder may have been
        // recycled or scrolled off. A null lookup skips the UI update but still updates the music
        // state.
        MusicDownloader.getInstance().download(music, new DownloadListener() {
            @Override
            public void onComplete(DownloadTask task) {
                //download remove
                ServiceManager.getService(MusicService.class).getMusicContext().removeDownload(music.getSongId());
                // Setting the path to the downloaded file makes later binds find the file and show
                // play instead of download.
                ServiceManager.getService(MusicService.class).updateMyMusic(music.getSongId());
                music.setPath(task.getFilePath());

                // If the duration can't be read, the failure is logged and the song keeps its
                // earlier duration.
                try {
                    music.setDuration(MusicMetadataReader.readMetadata(task.getFilePath()).getDuration());
                } catch (Exception e) {
                    Logger.e("MusicAdapter", "download complete but get music duration fail!!");
                }

                if (getViewHolderAt(position) != null) {
                    showOnly(getViewHolderAt(position), getViewHolderAt(position).playButton);
                }
                // Two SongEvents are posted. The first carries the song and mySongMode; the second
                // carries only a code.
                EventBus.post(new SongEvent(music, 6, mySongMode));
                EventBus.post(new SongEvent(7));
            }

            @Override
            public void onError(DownloadTask task, int code, String message) {
                //download remove
                ServiceManager.getService(MusicService.class).getMusicContext().removeDownload(music.getSongId());
                // A failed download clears its entry and puts the download button back so the user
                // can retry.
                if (getViewHolderAt(position) != null) {
                    showOnly(getViewHolderAt(position), getViewHolderAt(position).downloadButton);
                }
            }

            @Override
            public void onProgress(DownloadTask task, long totalSize, long currentSize) {
                // The logged percentage uses integer division (512 of 2048 gives 25), while the
                // ring gets a float value (25.0).
                Logger.d("MusicAdapter", "totalSizes=" + totalSize + ",curSize=" + currentSize + ",progress=" + currentSize * 100L / totalSize);
                if (getViewHolderAt(position) != null) {
                    showOnly(getViewHolderAt(position), getViewHolderAt(position).progressLayout);
                    getViewHolderAt(position).downloadProgress.setProgress(currentSize * 100.0f / totalSize);
                }
            }

            // Records the download by song id in the music context. onComplete and onError both
            // remove it again.
            @Override
            public void onStart(DownloadTask task) {
                //set download
                ServiceManager.getService(MusicService.class).getMusicContext().setDownload(music.getSongId(), music);
            }
        });
    }


    /**
     * Holds the row views from music_mysong_item. Of the four controls, showOnly keeps one
     * visible.
     */
    static public class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView albumView;
        public TextView artistView;

        public ImageView downloadButton;
        public ImageView pauseButton;
        public ImageView playButton;

        public DonutProgress downloadProgress;
        public RelativeLayout progressLayout;

        public SongViewHolder(View itemView) {
            super(itemView);
            albumView = itemView.findViewById(R.id.tv_song_name);
            artistView = itemView.findViewById(R.id.tv_songer);
            downloadButton = itemView.findViewById(R.id.iv_download);
            pauseButton = itemView.findViewById(R.id.iv_player_pasue);
            playButton = itemView.findViewById(R.id.iv_player_play);
            progressLayout = itemView.findViewById(R.id.progress_down_rl);
            downloadProgress = itemView.findViewById(R.id.iv_progress_down);
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null when no view is laid out for that position.
     * The cast relies on this adapter creating only SongViewHolder.
     */
    private SongViewHolder getViewHolderAt(int position) {
        return (SongViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }
}
