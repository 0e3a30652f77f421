/*
 * Runs one blocking GET on a new thread named wechat_request, reads the whole body and posts it as
 * a UTF-8 string to the handler. The result is therefore handled on the handler's thread, not the
 * network one.
 */
package com.qualara.social.api.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL off the main thread and hands the body to the handler as message what, data
 * "result" (no message when the request fails).
 */
public class WeChatRequest {

    public static void request(final Handler handler, final String url, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    // getInputStream throws for HTTP error statuses of 400 and above, so those
                    // land in the catch and no message is sent.
                    try (InputStream in = c.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        // read returns -1 at end of stream. Testing for above 0 also ends the loop
                        // on a zero-byte read.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        Message msg = handler.obtainMessage(what);
                        Bundle data = new Bundle();
                        // Decoding happens only after the whole body is buffered, so a multi-byte
                        // character split across two 4096-byte reads stays intact.
                        data.putString("result", out.toString("UTF-8"));
                        msg.setData(data);
                        handler.sendMessage(msg);
                    } finally {
                        // Runs after try-with-resources has closed the stream, and it releases the
                        // connection even when reading throws.
                        c.disconnect();
                    }
                } catch (Exception e) {
                    android.util.Log.e("social_login_Wechat", "request failed: " + e);
                }
            }
        }, "wechat_request").start();
    }
}
