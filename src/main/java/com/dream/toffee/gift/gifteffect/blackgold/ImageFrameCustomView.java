/*
 * Shows frames from an ImageFrameHandler by setting each decoded BitmapDrawable as this view's
 * background. setImageFrameHandler stops any previous handler, installs a load listener on the new
 * one and starts it later through post. Detaching from the window stops whichever handler is
 * current at that time.
 */
package com.dream.toffee.gift.gifteffect.blackgold;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.imageframe.handler.ImageFrameHandler;

public class ImageFrameCustomView extends View {

    private ImageFrameHandler frameHandler;

    public ImageFrameCustomView(Context context) {
        super(context);
    }

    public ImageFrameCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFrameCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageFrameCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops frame playback before the view leaves the window, so no more frames are pushed
        // into a detached view.
        if (this.frameHandler != null) {
            this.frameHandler.stop();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置动画的控制器
     *
     * @param handler
     */
    public void setImageFrameHandler(final ImageFrameHandler handler) {
        // Replacing a handler stops the old one first, and passing the same handler again stops it
        // and then starts it again. handler must be non-null, because the listener is set on it
        // directly.
        if (this.frameHandler == null) {
            this.frameHandler = handler;
        } else {
            this.frameHandler.stop();
            this.frameHandler = handler;
        }
        handler.setOnImageLoadListener(new ImageFrameHandler.OnImageLoadListener() {
            @Override
            public void onImageLoad(BitmapDrawable bitmapDrawable) {
                // Each frame replaces the background, and the view itself draws nothing else.
                ViewCompat.setBackground(ImageFrameCustomView.this, bitmapDrawable);
            }

            @Override
            public void onFinish() {

            }
        });
        // post defers start to the UI thread's queue. On a view that is not yet attached, post
        // holds the runnable until attachment.
        post(new Runnable() {
            @Override
            public void run() {
                handler.start();
            }
        });
    }

    @Nullable
    public ImageFrameHandler getImageFrameHandler() {
        return this.frameHandler;
    }
}
