// Stand-in for the ImageFrame library's ImageFrameHandler (origin unknown, not on Maven Central): plays drawable resources as frames.
package com.imageframe.handler;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

/** Decodes one frame per tick and hands it to the listener; stops after the last frame unless looping. */
public class ImageFrameHandler {
    public interface OnImageLoadListener {
        void onImageLoad(BitmapDrawable drawable);

        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Resources resources;
    private final int[] resIds;
    private final int frameDuration;
    private final boolean loop;
    private OnImageLoadListener listener;
    private int index;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            if (index >= resIds.length) {
                if (!loop) {
                    running = false;
                    if (listener != null) listener.onFinish();
                    return;
                }
                index = 0;
            }
            BitmapDrawable frame = new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, resIds[index++]));
            if (listener != null) listener.onImageLoad(frame);
            handler.postDelayed(this, frameDuration);
        }
    };

    private ImageFrameHandler(ResourceBuilder builder) {
        resources = builder.resources;
        resIds = builder.resIds;
        frameDuration = builder.frameDuration;
        loop = builder.loop;
    }

    public void setOnImageLoadListener(OnImageLoadListener listener) {
        this.listener = listener;
    }

    public void start() {
        stop();
        index = 0;
        running = true;
        handler.post(tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public static class ResourceBuilder {
        private final Resources resources;
        private final int[] resIds;
        private int frameDuration = 66;
        private boolean loop;

        public ResourceBuilder(Resources resources, int[] resIds) {
            this.resources = resources;
            this.resIds = resIds;
        }

        public ResourceBuilder setFrameDuration(int frameDuration) {
            this.frameDuration = frameDuration;
            return this;
        }

        public ResourceBuilder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public ImageFrameHandler build() {
            return new ImageFrameHandler(this);
        }
    }
}
