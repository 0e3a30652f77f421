/*
 * Downloads gift resources into folders under the media storage directory and gives a
 * DownloadCallback the local path when done. The public entry points narrow down to
 * downloadWithOptions, which builds the folder from path and an optional category, picks the
 * target path and hands off to downloadFile. downloadFile skips the network when the target
 * already exists; otherwise it starts an auto-retrying, overwriting, extracting download task.
 * downloadIfNotExist is a separate route that always starts a plain task into path without a
 * category. Failures reach the caller through onError, and an exception thrown by onSuccess in an
 * error branch is also turned into onError.
 */
package com.galdador.xhx.serviceapi.gift;

import android.text.TextUtils;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.storage.StorageManager;
import com.dalvenix.core.util.FileUtil2;

import java.io.File;

public class GiftDownloadUtils {

    /**
     * Stores the file directly under path with no category, so the target equals
     * getGiftFilePath(path, url).
     */
    public static void downloadGift(String path, String url, final DownloadCallback callback) {
        downloadGiftToPath(path, "", url, callback);
    }

    public static void downloadGiftToPath(String path, String category, String url, final DownloadCallback callback) {
        downloadWithOptions(path, category, true, url, callback);
    }

    /**
     * With path "gift" and category "anim" the folder is media/gift/anim/; with an empty or null
     * category it is media/gift/. When saveAsFile is false the target path is the folder itself,
     * so downloadFile treats an existing folder as a finished download.
     */
    public static void downloadWithOptions(String path, String category, boolean saveAsFile,
                                           String url, final DownloadCallback callback) {
        String baseDir = StorageManager.getInstance().getDir(StorageManager.DirType.Media).getPath()
                + File.separator + path + File.separator;
        String targetDir = !TextUtils.isEmpty(category) ? baseDir + category + File.separator : baseDir;
        String filePath = saveAsFile ? getFinalFilePath(path, category, url) : getGiftDirectory(path, category);
        downloadFile(targetDir, FileUtil2.getFileName(url), filePath, url, callback);
    }

    private static String getGiftDirectory(String path, String category) {
        String baseDirectory = StorageManager.getInstance().getDir(StorageManager.DirType.Media).getPath() + File.separator + path + File.separator;
        return !TextUtils.isEmpty(category) ? (baseDirectory + category + File.separator) : baseDirectory;
    }

    /**
     * Lets callers find the file that downloadGift(path, url, ...) writes, because both resolve
     * through getFinalFilePath with an empty category.
     */
    public static String getGiftFilePath(String path, String url) {
        return getFinalFilePath(path, "", url);
    }

    /**
     * The file name comes from FileUtil2.getBaseName, while the name handed to the download task
     * comes from FileUtil2.getFileName, so the two are derived separately from the same url.
     */
    private static String getFinalFilePath(String path, String category, String url) {
        String baseDir = StorageManager.getInstance().getDir(StorageManager.DirType.Media)
                .getPath() + File.separator + path + File.separator;
        String dir = !TextUtils.isEmpty(category) ? baseDir + category + File.separator : baseDir;
        return dir + FileUtil2.getBaseName(url);
    }

    /**
     * The existence check only feeds the log line. The task is always built and started, and
     * success reports dir plus FileUtil2.getFileName(url), with no category folder.
     */
    public static void downloadIfNotExist(String url, String path, DownloadCallback callback) {
        String fileName = FileUtil2.getFileName(url);
        String dir = StorageManager.getInstance().getDir(StorageManager.DirType.Media)
                .getPath() + File.separator + path + File.separator;
        final String finalPath = dir + fileName;
        Logger.info("DownloadUtils", "downloadIfNotExist fileName = " + fileName +
                ", path = " + dir + ", url = " + url +
                ", fileIsExit = " + FileUtil2.exists(finalPath));
        com.galdador.downloadcenter.task.DownloadTask task = new com.galdador.downloadcenter.task.DownloadTask.Builder(url, dir, fileName)
                .setListener(new com.galdador.downloadcenter.task.DownloadListener() {
                    @Override
                    public void onComplete(com.galdador.downloadcenter.task.DownloadTask downloadTask) {
                        Logger.info("DownloadUtils", "download onComplete.");
                        if (callback != null) {
                            callback.onSuccess(finalPath);
                        }
                    }

                    @Override
                    public void onError(com.galdador.downloadcenter.task.DownloadTask downloadTask, int i, String s) {
                        Logger.error("DownloadUtils", "onError errorType = " + i + ", errorInfo = " + s);
                        // error type -5 is still reported as success
                        if (i == -5) {
                            // An exception thrown while reporting success is logged and turned
                            // into onError, so a caller can see onSuccess begin and then onError.
                            try {
                                callback.onSuccess(finalPath);
                            } catch (Exception e) {
                                Logger.info("DownloadUtils", "MusicJsonDownloadUtils  Exception = ", e);
                                if (callback != null) {
                                    callback.onError();
                                }
                            }
                        } else if (callback != null) {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onProgress(com.galdador.downloadcenter.task.DownloadTask downloadTask, long l, long l1) {
                        Logger.info("DownloadUtils", "onProgressChange totalSize = " + l + " curSize = " + l1);
                    }

                    @Override
                    public void onStart(com.galdador.downloadcenter.task.DownloadTask downloadTask) {
                        Logger.info("DownloadUtils", "download onStart ... ");
                    }
                }).build();

        Logger.info("DownloadUtils", "start download......");
        task.start();
    }

    /**
     * If FileUtil2 reports targetPath as existing, onSuccess runs at once on the calling thread
     * and no task starts. A null callback means the download runs with no notification.
     */
    private static void downloadFile(String dirPath, String fileName, String targetPath,
                                     String url, DownloadCallback callback) {
        if (FileUtil2.exists(targetPath)) {
            if (callback != null) {
                callback.onSuccess(targetPath);
            }
            return;
        }

        // The builder gets the folder and file name plus targetPath as its target, with
        // auto-retry, overwrite and extraction on. The listener reports targetPath, not dirPath
        // plus fileName, on success.
        new com.galdador.downloadcenter.task.DownloadTask.Builder(url, dirPath, fileName)
                .setAutoRetry(true)
                .setOverwrite(true)
                .setTargetPath(targetPath)
                .setExtract(true)
                .setListener(new com.galdador.downloadcenter.task.DownloadListener() {
                    @Override
                    public void onComplete(com.galdador.downloadcenter.task.DownloadTask downloadTask) {
                        Logger.info("DownloadUtils", "download complete = ");
                        if (callback != null) {
                            callback.onSuccess(targetPath);
                        }
                    }

                    @Override
                    public void onProgress(com.galdador.downloadcenter.task.DownloadTask downloadTask, long totalSize, long curSize) {
                        Logger.info("DownloadUtils", "totalSize = " + totalSize + " curSize = " + curSize);
                    }

                    @Override
                    public void onError(com.galdador.downloadcenter.task.DownloadTask downloadTask, int errorType, String errorMsg) {
                        Logger.error("DownloadUtils", "download errorType = " + errorType + " info = " + errorMsg + " url = " + url);
                        if (errorType == -5) {
                            // error type -5 is still reported as success
                            try {
                                if (callback != null) {
                                    callback.onSuccess(targetPath);
                                }
                            } catch (Exception e) {
                                Logger.logException("DownloadUtils", e);
                                if (callback != null) {
                                    callback.onError();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onError();
                            }
                        }
                    }

                    @Override
                    public void onStart(com.galdador.downloadcenter.task.DownloadTask downloadTask) {
                        Logger.info("DownloadUtils", "download start = ");
                    }
                }).build().start();
    }

    /**
     * onSuccess receives the local file or folder path. onError carries no detail, because the
     * error type and message are only logged.
     */
    public interface DownloadCallback {
        void onSuccess(String path);

        void onError();
    }
}
