// Stand-in for SVGAPlayer 2.x (com.github.yyued:SVGAPlayer-Android, not on Maven Central): no decoder; an animation plays as an empty, timed clip.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    private void answer(final boolean ok, final ParseCompletion callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ok) callback.onComplete(new SVGAVideoEntity());
                else callback.onError();
            }
        });
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        boolean found;
        try {
            context.getAssets().open(name).close();
            found = true;
        } catch (IOException e) {
            found = false;
        }
        answer(found, callback);
    }

    public void parse(String assetsName, ParseCompletion callback) {
        decodeFromAssets(assetsName, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        answer(true, callback);
    }

    public void parse(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        answer(inputStream != null, callback);
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback);
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        decodeFromInputStream(inputStream, cacheKey, callback);
        if (closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // nothing more is read from it
            }
        }
    }
}
