/*
 * Handles one download task's HTTP response: the constructor copies the task's URL and save path
 * and derives a temporary path by appending ".tmp". Subclasses implement parse and use these
 * helpers to copy response headers onto the task, throttle progress reports and discard the
 * temporary file. Content goes to the temporary path first, and verifyAndRename then checks its
 * MD5 and moves it to the save path.
 */
package com.galdador.downloadcenter.backgroundprocess.task.download;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.FileUtil2;
import com.dalvenix.core.util.StringUtil;
import com.dalvenix.core.util.ConfigUtil;
import com.galdador.downloadcenter.backgroundprocess.common.DownloadConstants;
import com.galdador.downloadcenter.backgroundprocess.task.error.DownloadError;
import com.galdador.downloadcenter.backgroundprocess.task.error.EtagError;
import com.galdador.downloadcenter.backgroundprocess.task.error.Md5Error;
import com.galdador.downloadcenter.backgroundprocess.engine.http.client.file.task.model.DownloadTask;

import okhttp3.Response;

import java.io.File;

public abstract class DownloadResponseHandler implements ResponseParser {

    protected DownloadTask request;
    protected String url;
    protected String savePath;
    protected String tempPath;
    protected final int bufferSize = 4096;
    protected final com.android.volley.toolbox.ByteArrayPool buffer;
    /**
     * Running count of bytes since the last progress report, kept across shouldReport calls and
     * reset to zero each time that method returns true.
     */
    protected long bytesSinceReport = 0L;
    protected long progressDivisor = 100L;

    public DownloadResponseHandler(DownloadTask req) {

        request = req;
        url = request.getUrl();
        savePath = req.getSavePath();
        tempPath = this.toTempPath(savePath);
        buffer = new com.android.volley.toolbox.ByteArrayPool(bufferSize);
    }

    private String toTempPath(String path) {
        return path.concat(".tmp");
    }

    /**
     * Copies the status code and five headers onto the task. OkHttp returns null for an absent
     * header, so that field is set to null. Nothing is stored when the task is null.
     */
    protected void storeResponseHeaders(int statusCode, Response response) throws EtagError {

        if (request != null) {

            request.setField(DownloadConstants.ResponseField.STATUS_CODE, statusCode);
            request.setField(DownloadConstants.ResponseField.ETAG, response.header("Etag"));
            request.setField(DownloadConstants.ResponseField.CONTENT_TYPE, response.header("Content-Type"));
            request.setField(DownloadConstants.ResponseField.CONTENT_LENGTH, response.header("Content-Length"));
            request.setField(DownloadConstants.ResponseField.CONTENT_LOCATION, response.header("Content-Location"));
            request.setField(DownloadConstants.ResponseField.LOCATION, response.header("Location"));

        }
    }

    // Reports about every 1/progressDivisor of the total size, or when one chunk covers it all.
    protected boolean shouldReport(long bytesWritten, long totalBytes) {
        boolean shouldReport = false;

        // A negative total, such as an unknown length, never reports. With a total of 1,000,000
        // the threshold is 10,000, so 4096-byte chunks report on the third call (12,288 bytes). A
        // total below 100 gives a threshold of 0, so any positive chunk reports.
        if (request.isProgressEnabled() && totalBytes >= 0L) {
            bytesSinceReport += bytesWritten;
            if (bytesSinceReport > totalBytes / progressDivisor || bytesWritten >= totalBytes) {
                bytesSinceReport = 0;
                shouldReport = true;
            }
        }

        return shouldReport;
    }

    public boolean deleteTempFile() {

        File file = new File(tempPath);

        // Returns false when nothing exists at the temporary path or it is a directory.
        if (!file.exists() || !file.isFile()) {
            return false;
        }

        return file.delete();
    }

    public void verifyAndRename() throws DownloadError {

        File file = new File(tempPath);
        String tempFileMd5 = ConfigUtil.getFileMd5(file);
        Logger.info("DownloadResponseParser", "mUrl = " + url + " tempFileMd5 = " + tempFileMd5 + " req.md5 = " + request.getMd5());
        // An empty expected MD5 skips the check. Otherwise a mismatch, compared case-sensitively,
        // deletes the temporary file and throws.
        if (!StringUtil.isEmpty(request.getMd5())) {
            if (!request.getMd5().equals(tempFileMd5)) {
                FileUtil2.deleteFile(tempPath);
                throw new Md5Error("Download file md5 is not match");
            }
        }
        // Read before the rename is attempted, so the values describe the temporary file as it
        // stood.
        boolean fileExist = file.exists() && file.isFile();
        long fileLength = file.length();

        // The task is told about the temp file's state only when the rename fails.
        if (!file.renameTo(new File(savePath))) {
            request.reportFileStatus(fileExist, fileLength);
        }
    }
}
