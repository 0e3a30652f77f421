/*
 * Wraps a RequestBody so that the bytes OkHttp writes are counted and reported to a
 * ProgressListener. writeTo puts a CountingSink between the wrapped body and OkHttp's sink. The
 * CountingSink spaces its reports by HttpClient.progressIntervalMillis and also reports when the
 * written byte count reaches the total. HttpRequest.wrapWithProgress installs the listener.
 */
package com.dalsarel.http;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

    protected RequestBody body;
    protected ProgressListener listener;
    protected CountingSink sink;

    public ProgressRequestBody(RequestBody body) {
        this.body = body;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        // Reports -1 both when the length is unknown and when the wrapped body throws.
        long length = -1;
        try {
            length = body.contentLength();
        } catch (IOException e) {}
        return length;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        // A fresh sink is made per writeTo, so the counters start from zero if the body is written
        // again.
        this.sink = new CountingSink(bufferedSink);
        BufferedSink countingBufferedSink = Okio.buffer(sink);
        body.writeTo(countingBufferedSink);
        // The flush pushes the bytes still buffered through CountingSink to OkHttp; without it,
        // the last chunk would be neither counted nor reported.
        countingBufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;
        private long totalBytes = 0;
        private long lastUpdateTime;
        private long lastBytes;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The total is cached once positive. If it stays -1, it is asked for again on every
            // write, and the completion check never matches, so only the timer triggers reports.
            if (totalBytes <= 0) totalBytes = contentLength();
            bytesWritten += byteCount;
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastUpdateTime >= HttpClient.progressIntervalMillis || bytesWritten == totalBytes) {
                // Elapsed time is in whole seconds with a floor of 1. For example, 8192 bytes
                // written in 250 ms gives 8192 per second, and 50000 bytes in 2500 ms gives 25000.
                long consumeTime = (currentTime - lastUpdateTime) / 1000;
                consumeTime = consumeTime == 0 ? consumeTime + 1 : consumeTime;
                long networkSpeed = (bytesWritten - lastBytes) / consumeTime;
                if (listener != null) {
                    listener.onProgress(bytesWritten, totalBytes, networkSpeed);
                }
                lastUpdateTime = System.currentTimeMillis();
                lastBytes = bytesWritten;
            }
        }
    }

    public interface ProgressListener {
        /**
         * 进度返回
         */
        void onProgress(long currentSize, long totalSize, long networkSpeed);
    }
}
