/*
 * Downloads one URL to a file on a shared three-thread pool and reports through a DownloadCallback
 * posted to the main thread. start() posts onStart and queues run(). run() settles an existing
 * file, calls fetch (at most twice with auto-retry), checks the md5 and optionally unzips. It ends
 * by posting onComplete or an onError with an ERROR_* code. The task keeps the Builder itself, so
 * setters called after build() still affect a task that has not yet run.
 */
package com.galdador.downloadcenter.task;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * One file download over HTTP into dir/fileName (resuming a partial file when asked, retrying once
 * when asked, checking an md5 when one is given), optionally unzipped into a target directory.
 * The callback hears of it on the main thread.
 */
public class DownloadTask {
    /**
     * Negative codes passed to onError as errorType; ERROR_NETWORK covers every fetch failure,
     * including HTTP statuses of 400 and above.
     */
    public static final int ERROR_NETWORK = -1, ERROR_IO = -2, ERROR_MD5 = -3, ERROR_UNZIP = -4, ERROR_FILE_EXISTS = -5;
    /**
     * Shared by all tasks, so at most three downloads run at once and the rest wait in the pool's
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Builder b;

    private DownloadTask(Builder b) {
        this.b = b;
    }

    public String getFilePath() {
        return b.filePath;
    }

    /**
     * onStart is posted before the work is queued, and every later callback goes through the same
     * main Handler, so onStart is delivered first.
     */
    public void start() {
        post(() -> b.callback.onStart(this));
        EXECUTOR.execute(this::run);
    }

    private void run() {
        File file = new File(b.filePath);
        // Without resume, an existing file is deleted when overwrite is set, or else the task
        // fails with ERROR_FILE_EXISTS; with resume, the file is kept so fetch can append to it.
        if (file.exists() && b.overwrite && !b.resume) {
            file.delete();
        } else if (file.exists() && !b.overwrite && !b.resume) {
            fail(ERROR_FILE_EXISTS, "file exists: " + b.filePath);
            return;
        }
        // autoRetry gives one extra attempt. With resume on, the second attempt continues from
        // whatever bytes the first one wrote, because fetch measures the file again.
        int tries = b.autoRetry ? 2 : 1;
        IOException last = null;
        for (int i = 0; i < tries; i++) {
            try {
                fetch(file);
                // Cleared so that a success on the second try is not reported as the first try's
                // failure.
                last = null;
                break;
            } catch (IOException e) {
                last = e;
            }
        }
        if (last != null) {
            fail(ERROR_NETWORK, String.valueOf(last));
            return;
        }
        // Compared case-insensitively against the lowercase hex from md5(). A mismatching file is
        // deleted, so a later resumed download does not append to bad data.
        if (b.md5 != null && !b.md5.equalsIgnoreCase(md5(file))) {
            file.delete();
            fail(ERROR_MD5, "md5 mismatch: " + b.filePath);
            return;
        }
        // Unzips only when both extract and a target path are set; the downloaded zip itself is
        // left in place.
        if (b.extract && b.targetPath != null) {
            try {
                unzip(file, new File(b.targetPath));
            } catch (IOException e) {
                fail(ERROR_UNZIP, String.valueOf(e));
                return;
            }
        }
        post(() -> b.callback.onComplete(this));
    }

    private void fetch(File file) throws IOException {
        file.getParentFile().mkdirs();
        // The resume offset is the number of bytes already on disk, sent as "Range: bytes=N-".
        long have = b.resume && file.exists() ? file.length() : 0;
        HttpURLConnection c = (HttpURLConnection) new URL(b.url).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        if (have > 0) {
            c.setRequestProperty("Range", "bytes=" + have + "-");
        }
        int code;
        try {
            code = c.getResponseCode();
        } catch (IOException e) {
            c.disconnect();
            throw e;
        }
        // Error statuses become IOExceptions, so run's retry loop and ERROR_NETWORK handle them
        // like connection failures.
        if (code >= 400) {
            c.disconnect();
            throw new IOException("HTTP " + code + " " + b.url);
        }
        // Appends only when the server honoured the range with 206; a 200 reply resends the whole
        // file, so the file is rewritten from zero. Example: have=1000 with a 206 and
        // Content-Length 4000 gives total 5000, and cur starts at 1000.
        boolean append = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
        long total = c.getContentLengthLong() + (append ? have : 0);
        long cur = append ? have : 0;
        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                cur += n;
                if (b.notifyProgress) {
                    // Effectively-final copies for the lambda, so each posted progress call
                    // carries the counts of that moment; there is one post per buffer read, at
                    // most 8 KiB apart.
                    final long t = total, k = cur;
                    post(() -> b.callback.onProgressChange(this, t, k));
                }
            }
        } finally {
            c.disconnect();
        }
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest d = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                d.update(buf, 0, n);
            }
            StringBuilder s = new StringBuilder();
            for (byte x : d.digest()) {
                // %02x keeps leading zeros and prints a byte unsigned: 0x0a gives "0a" and -1
                // gives "ff", so the digest is 32 characters.
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buf = new byte[8192];
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File f = new File(dir, e.getName());
                String p = f.getCanonicalPath(), root = dir.getCanonicalPath();
                // Rejects any entry whose canonical path leaves dir, such as one named "../x". The
                // IOException surfaces as ERROR_UNZIP, and entries already written stay on disk.
                if (!p.equals(root) && !p.startsWith(root + File.separator)) {
                    throw new IOException("bad entry " + e.getName());
                }
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                // A zip may list a file before its directory entry, so parent folders are made
                // here as well.
                f.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(f)) {
                    // Reads only the current entry, because ZipInputStream reports the end of each
                    // entry as the end of the stream.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }

    private void fail(int type, String info) {
        post(() -> b.callback.onError(this, type, info));
    }

    /**
     * Every callback funnels through here; with no callback nothing is posted, but the download
     * still runs.
     */
    private void post(Runnable r) {
        if (b.callback != null) {
            MAIN.post(r);
        }
    }

    public static class Builder {
        private final String url;
        private final String filePath;
        private DownloadCallback callback;
        /**
         * notifyProgress starts true and the other switches start false.
         */
        private boolean resume, autoRetry, overwrite, extract, notifyProgress = true;
        private String md5, targetPath;

        public Builder(String url, String dir, String fileName) {
            // dir and fileName are joined with File, and the result is the path that getFilePath
            // returns.
            this(url, new File(dir, fileName).getPath());
        }

        public Builder(String url, String filePath) {
            this.url = url;
            this.filePath = filePath;
        }

        public Builder setListener(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Alias of setListener; whichever of the two is called last wins.
         */
        public Builder setCallback(DownloadCallback callback) {
            return setListener(callback);
        }

        public Builder setBreakpointResume(boolean resume) {
            this.resume = resume;
            return this;
        }

        /**
         * setResumable and enableResume are both aliases of setBreakpointResume.
         */
        public Builder setResumable(boolean resume) {
            return setBreakpointResume(resume);
        }

        public Builder enableResume(boolean resume) {
            return setBreakpointResume(resume);
        }

        /** false drops the md5 given with setMd5. */
        public Builder setCheckMd5(boolean check) {
            // Only clears, and true keeps whatever setMd5 stored, so the order matters:
            // setCheckMd5(false) followed by setMd5(x) still checks x.
            if (!check) {
                md5 = null;
            }
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setAutoRetry(boolean autoRetry) {
            this.autoRetry = autoRetry;
            return this;
        }

        public Builder setNotifyProgress(boolean notifyProgress) {
            this.notifyProgress = notifyProgress;
            return this;
        }

        public Builder setOverwrite(boolean overwrite) {
            this.overwrite = overwrite;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public Builder setExtract(boolean extract) {
            this.extract = extract;
            return this;
        }

        /** The download center shows no notification of its own; the caller shows its own. */
        public Builder setShowNotification(boolean show) {
            return this;
        }

        /** The download center installs nothing; the caller installs the finished apk. */
        public Builder setAutoInstall(boolean autoInstall) {
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
