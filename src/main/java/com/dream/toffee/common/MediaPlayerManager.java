/*
 * Plays audio URIs through a pool of at most three MediaPlayer objects and tracks which player
 * plays which URI. play takes a player from obtainPlayer, prepares and starts it synchronously,
 * and records it with its callback under uri.toString(). stopPlay and stopAll find players through
 * those records, stop them and put them back on the idle queue. A non-looping track that completes
 * notifies its callback and is recycled, while an error releases the player and frees its slot in
 * the count.
 */
package com.dream.toffee.common;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

public class MediaPlayerManager {
    private final static int MAX_COUNT = 3;
    private static MediaPlayerManager instance = null;
    /**
     * Counts players created and not yet released. obtainPlayer creates a new player only while
     * this is below MAX_COUNT, and releasePlayer lowers it.
     */
    private int playerCount = 0;
    /**
     * Holds at most MAX_COUNT idle players; when the queue is full, offer returns false and the
     * player is not queued.
     */
    private Queue<MediaPlayer> idlePlayers = new ArrayBlockingQueue<>(MAX_COUNT);
    /**
     * playersByPath and pathByPlayer mirror each other and change together under lock. Keys are
     * uri.toString(), so stopPlay must be given that same string.
     */
    private Map<String, MediaPlayer> playersByPath = new ConcurrentHashMap<>();
    private Map<MediaPlayer, String> pathByPlayer = new ConcurrentHashMap<>();
    /**
     * Holds an optional callback per URI string; there is no entry when play was given a null
     * callback.
     */
    private Map<String, PlayCallback> callbacksByPath = new ConcurrentHashMap<>();
    /**
     * Guards compound updates to the three maps so that the two directions agree for any thread
     * that holds lock.
     */
    private Object lock = new Object();

    /**
     * Calling preload forces SingletonHolder to initialize, and its static block assigns instance;
     * the JVM runs class initialization once and thread-safely.
     */
    public static MediaPlayerManager getInstance() {
        SingletonHolder.preload();
        return instance;
    }

    public synchronized void play(Uri uri, boolean isLoop, PlayCallback callback) {
        MediaPlayer mp = null;
        try {
            if (!canPlay()) {
                return;
            }
            // A null URI, or one whose path is null or empty, is ignored without any error report.
            if (uri == null || uri.getPath() == null || TextUtils.isEmpty(uri.getPath())) {
                return;
            }
            // May return null when the idle queue is empty and three players are already live;
            // play then does nothing.
            mp = obtainPlayer();
            Logger.info(this, "startPlay %s,loop %b,mp %s", uri.getPath(), isLoop, mp);
            if (mp != null) {
                // reset returns a reused player to the idle state that setDataSource requires;
                // prepare blocks until the source is ready.
                mp.reset();
                mp.setDataSource(BaseApp.getContext(), uri);
                mp.prepare();
                mp.setLooping(isLoop);
                mp.start();
                addCache(uri.toString(), mp, callback);
            }
        } catch (Exception e) {
            // On any failure, the player goes back to the idle queue and the error is reported
            // through EventBus.handleError; no callback is called.
            if (mp != null) {
                recyclePlayer(mp);
            }
            EventBus.handleError(e, "startPlay error");
        }
    }

    /**
     * Takes the head of the idle queue. If the queue is empty or its head is still playing, a new
     * player is built while fewer than three exist. Example: with two live players and a playing
     * head, a third is created and the head stays out of the queue; with three live, the playing
     * head itself is returned and play resets it.
     */
    private synchronized MediaPlayer obtainPlayer() {
        MediaPlayer mediaPlayer = idlePlayers.poll();
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
            if (playerCount < MAX_COUNT) {
                mediaPlayer = new MediaPlayer();
                Logger.info(this, "new MediaPlayer:%s,size:%d", mediaPlayer, idlePlayers.size());
                //设置监听
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Looping players are skipped. The callback is looked up before
                        // removeCacheByPlayer because the lookup needs the player-to-path entry
                        // that the removal deletes.
                        if (mediaPlayer != null && !mediaPlayer.isLooping()) {
                            Logger.debug(this, "onCompletion %s,size:%d", mediaPlayer, idlePlayers.size());
                            PlayCallback callback = getCallback(mediaPlayer);
                            if (callback != null) {
                                callback.onComplete();
                            }
                            removeCacheByPlayer(mediaPlayer);
                            recyclePlayer(mediaPlayer);
                        }
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        if (mediaPlayer != null) {
                            Logger.debug(this, "onError %s,what:%d,extra:%d", mediaPlayer, what, extra);
                            PlayCallback callback = getCallback(mediaPlayer);
                            if (callback != null) {
                                callback.onError2();
                            }
                            removeCacheByPlayer(mediaPlayer);
                            // Unlike completion, an error releases the player and decrements
                            // playerCount, so obtainPlayer may later build a replacement.
                            releasePlayer(mediaPlayer);
                        }
                        return false;
                    }
                });
                playerCount++;
            }
        }

        return mediaPlayer;
    }

    /**
     * Looks up in two steps, player to path and then path to callback; returns null when the
     * player is not tracked or no callback was registered.
     */
    private PlayCallback getCallback(MediaPlayer mediaPlayer) {
        PlayCallback callback = null;
        String path = pathByPlayer.get(mediaPlayer);
        if (path != null) {
            callback = callbacksByPath.get(path);
        }
        return callback;
    }

    public synchronized void stopPlay(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            Logger.debug(this, "stopPlay %s", path);
            MediaPlayer mediaPlayer;
            synchronized (lock) {
                mediaPlayer = playersByPath.get(path);
            }
            if (mediaPlayer != null) {
                Logger.info(this, "real stop");
                // stop then reset leaves the player ready for a new data source before it is
                // requeued; the records are removed afterwards.
                mediaPlayer.stop();
                mediaPlayer.reset();
                recyclePlayer(mediaPlayer);
                removeCacheByPath(path);
            }
        } catch (Exception e) {
            EventBus.handleError(e, "startPlay error");
        }
    }

    public synchronized void stopAll() {
        Logger.info(this, "stopAllMediaPlayer");
        synchronized (lock) {
            // Callbacks are not notified here. Players are stopped but not reset, which works
            // because play resets each one before reuse.
            for (Map.Entry<MediaPlayer, String> entry : pathByPlayer.entrySet()) {
                MediaPlayer mediaPlayer = entry.getKey();
                mediaPlayer.stop();
                recyclePlayer(mediaPlayer);
            }
            clearCaches();
        }
    }

    private void addCache(String path, MediaPlayer mediaPlayer, PlayCallback callback) {
        Logger.debug(this, "addCache %s:%s size:%d-%d", path, mediaPlayer, pathByPlayer.size(),
                playersByPath.size());
        synchronized (lock) {
            // A second play of the same URI string replaces the earlier player and callback
            // entries for that key.
            playersByPath.put(path, mediaPlayer);
            pathByPlayer.put(mediaPlayer, path);
            if (callback != null) {
                callbacksByPath.put(path, callback);
            }
        }
    }

    private void removeCacheByPath(String path) {
        synchronized (lock) {
            MediaPlayer mediaPlayer = playersByPath.get(path);
            if (mediaPlayer != null) {
                Logger.debug(this, "removeCache %s,size:%d-%d", mediaPlayer, pathByPlayer.size(),
                        playersByPath.size());
                pathByPlayer.remove(mediaPlayer);
            }
            playersByPath.remove(path);
            callbacksByPath.remove(path);
        }
    }

    /**
     * Mirrors removeCacheByPath but is keyed by player; the reverse entry is removed even when no
     * path was found.
     */
    private void removeCacheByPlayer(MediaPlayer mediaPlayer) {
        synchronized (lock) {
            String path = pathByPlayer.get(mediaPlayer);
            if (path != null) {
                Logger.debug(this, "removeCache %s,size:%d-%d", mediaPlayer, pathByPlayer.size(),
                        playersByPath.size());
                playersByPath.remove(path);
                callbacksByPath.remove(path);
            }
            pathByPlayer.remove(mediaPlayer);
        }
    }

    private void clearCaches() {
        pathByPlayer.clear();
        playersByPath.clear();
        callbacksByPath.clear();
    }

    private synchronized void releasePlayer(MediaPlayer mediaPlayer) {
        Logger.debug(this, "release %s", mediaPlayer);
        mediaPlayer.release();
        // This method never requeues the player, so the freed slot can only be filled by a new
        // player.
        playerCount--;
    }

    private synchronized void recyclePlayer(MediaPlayer mediaPlayer) {
        // The identity check keeps a player from being queued twice.
        if (!isQueued(mediaPlayer)) {
            Logger.debug(this, "offerMediaPlayer %s", mediaPlayer);
            idlePlayers.offer(mediaPlayer);
        }
    }

    private synchronized boolean isQueued(MediaPlayer mayBeQueuedPlayer) {
        for (MediaPlayer mediaPlayer : idlePlayers) {
            if (mediaPlayer == mayBeQueuedPlayer) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns true here; play checks it first, so it is the one gate in front of all
     * playback.
     */
    public boolean canPlay() {
        return true;
    }

    private static class SingletonHolder {
        static {
            instance = new MediaPlayerManager();
        }

        //调用时触发静态初始化
        private static void preload() {

        }
    }

    public interface PlayCallback {
        void onComplete();

        void onError2();
    }

    private MediaPlayerManager() {
    }
}
