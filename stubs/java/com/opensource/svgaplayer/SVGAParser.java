// Stand-in for SVGAPlayer 2.x (com.github.yyued:SVGAPlayer-Android, not on Maven Central): reads an SVGA 1.x file's timing and first image; an animation plays that image as a timed clip.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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
        answer(ok ? new SVGAVideoEntity() : null, callback);
    }

    private void answer(final SVGAVideoEntity item, final ParseCompletion callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (item != null) callback.onComplete(item);
                else callback.onError();
            }
        });
    }

    /**
     * Decodes on the calling thread and only then posts the answer to the main looper, whereas the
     * library decodes on a worker thread.
     */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        try (InputStream in = context.getAssets().open(name)) {
            decodeFromInputStream(in, name, callback);
        } catch (IOException e) {
            answer(null, callback);
        }
    }

    /** An SVGA 1.x file, a zip of movie.spec and its PNG images: the movie's fps and frames and its first image. */
    private static SVGAVideoEntity decode(InputStream in) throws IOException, JSONException {
        Map<String, byte[]> files = new HashMap<>();
        // Only a zip is read here. Other input, such as an SVGA 2.x file that the library decodes,
        // yields no entries and so gives a blank entity rather than an error.
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n = zip.read(buf); n > 0; n = zip.read(buf)) {
                bytes.write(buf, 0, n);
            }
            files.put(e.getName(), bytes.toByteArray());
        }
        byte[] spec = files.get("movie.spec");
        if (spec == null) {
            return new SVGAVideoEntity();
        }
        JSONObject root = new JSONObject(new String(spec, "UTF-8"));
        JSONObject movie = root.getJSONObject("movie");
        JSONObject images = root.optJSONObject("images");
        byte[] png = images == null || images.length() == 0 ? null : files.get(images.getString(images.keys().next()) + ".png");
        return new SVGAVideoEntity(movie.optInt("fps", 20), movie.optInt("frames", 0),
                png == null ? null : BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    public void parse(String assetsName, ParseCompletion callback) {
        decodeFromAssets(assetsName, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        // Nothing is fetched: any URL answers at once with a blank one-frame entity.
        answer(true, callback);
    }

    public void parse(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        SVGAVideoEntity item;
        try {
            item = inputStream == null ? null : decode(inputStream);
        } catch (IOException | JSONException e) {
            item = null;
        }
        answer(item, callback);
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
