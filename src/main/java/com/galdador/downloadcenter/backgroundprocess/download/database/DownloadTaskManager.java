/*
 * Keeps an in-memory list of download tasks backed by the SQLite table, filled from the table when
 * the manager is built. Adding, removing and each update change the list or the task first and
 * then write the same change to the database, ignoring whether that write succeeded. Updates act
 * only on tasks already in the list, found by equals, and both lookups search only the list, never
 * the table.
 */
package com.galdador.downloadcenter.backgroundprocess.download.database;

import android.content.Context;

import com.dalvenix.core.util.StringUtil;
import com.galdador.downloadcenter.backgroundprocess.download.task.model.DownloadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class DownloadTaskManager {
    private final ArrayList<DownloadRequest> tasks = new ArrayList();
    private DownloadTaskDatabase database;

    public DownloadTaskManager(Context context) {
        // Opens download_database.db at schema version 1 and reads all stored rows before the
        // constructor returns.
        this.database = new DownloadTaskDatabase(context, "download_database.db", null, 1);
        loadTasks();
    }

    private void loadTasks() {
        ArrayList<DownloadRequest> resultList = this.database.loadTasks();
        if (resultList != null && resultList.size() > 0) {
            this.tasks.addAll(resultList);
        }
    }

    public void addTask(DownloadRequest task) {
        // A task already in the list is neither added again nor inserted into the table a second
        // time.
        if (task != null && !this.tasks.contains(task)) {
            this.tasks.add(task);
            this.database.insertTask(task);
        }
    }

    public void removeTask(DownloadRequest task) {
        if (this.tasks.contains(task)) {
            this.tasks.remove(task);
            this.database.deleteTask(task);
        }
    }

    public void updateState(DownloadRequest task, int state) {
        // Nothing is written when the state is unchanged. A null task is never in the list, so
        // contains fails first for it.
        if (this.tasks.contains(task) && task != null && state != task.getInt("state")) {
            task.putInt("state", state);
            this.database.updateState(task);
        }
    }

    public void updateRetryTimes(DownloadRequest task, int retryTimes) {
        if (this.tasks.contains(task) && task != null && retryTimes != task.getInt("crtimes")) {
            task.putInt("crtimes", retryTimes);
            this.database.updateRetryTimes(task);
        }
    }

    public void updateProgress(DownloadRequest task, long size, long cursize) {
        // Unlike the other updates, this writes every call even when both values are unchanged.
        if (this.tasks.contains(task) && task != null) {
            task.putLong("size", size);
            task.putLong("cursize", cursize);
            this.database.updateProgress(task);
        }
    }

    /**
     * Returns the first task whose url matches, or null for an empty url or when nothing matches.
     */
    public DownloadRequest getTaskByUrl(String url) {
        if (!StringUtil.isEmpty(url)) {
            Iterator<DownloadRequest> iterator = this.tasks.iterator();

            while (iterator.hasNext()) {
                DownloadRequest item = iterator.next();
                if (item != null && StringUtil.equals(url, item.getString("url"), true)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first non-null task whose filename and directory both match, or null when either
     * argument is empty or nothing matches.
     */
    public DownloadRequest getTaskByFilenameAndPath(String path, String filename) {
        if (!StringUtil.isEmpty(path) && !StringUtil.isEmpty(filename)) {
            Iterator<DownloadRequest> iterator = this.tasks.iterator();

            while (true) {
                DownloadRequest item;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    item = iterator.next();
                } while (item == null);

                if (StringUtil.equals(filename, item.getString("filename"), true)) {
                    // For example, path "/data/dl/" against a stored "/data/dl" makes localpath
                    // "/data/dl/". In the reverse case the separator is added to path instead, and
                    // that change carries over to the items checked after it.
                    String localpath = item.getString("path");
                    // Give both paths the same trailing separator before comparing them
                    if (path.endsWith(File.separator) && !localpath.endsWith(File.separator)) {
                        localpath = localpath + File.separator;
                    } else if (!path.endsWith(File.separator) && localpath.endsWith(File.separator)) {
                        path = path + File.separator;
                    }

                    if (StringUtil.equals(path, localpath, true)) {
                        return item;
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the manager's own list, not a copy, so changes made through it skip the database.
     */
    public ArrayList<DownloadRequest> getTasks() {
        return this.tasks;
    }
}
