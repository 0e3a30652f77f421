// Stand-in for SVGAPlayer 2.x (com.github.yyued:SVGAPlayer-Android, not on Maven Central): reads an SVGA 1.x file's timing and first image; an animation plays that image as a timed clip.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public enum FillMode { Backward, Forward }

    private int loops;
    private boolean clearsAfterStop = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean animating;
    private int played;
    /** One frame a step at the movie's fps, told to the callback; after the last loop's last frame the clip finishes. */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!(getDrawable() instanceof SVGADrawable)) {
                animating = false;
                return;
            }
            SVGADrawable drawable = (SVGADrawable) getDrawable();
            SVGAVideoEntity item = drawable.getVideoItem();
            if (played == loops * item.getFrames()) {
                animating = false;
                if (clearsAfterStop) drawable.setCleared(true);
                if (callback != null) callback.onFinished();
                return;
            }
            int frame = played++ % item.getFrames();
            drawable.setCurrentFrame(frame);
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) item.getFrames());
            postDelayed(this, 1000L / item.getFPS());
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /** Plays the clip frame by frame; loops 0 (or below) plays until stopped, standing on its image without steps. */
    public void startAnimation() {
        stopAnimation(false);
        if (!(getDrawable() instanceof SVGADrawable)) return;
        ((SVGADrawable) getDrawable()).setCleared(false);
        animating = true;
        played = 0;
        if (loops > 0) post(step);
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(step);
        animating = false;
        if (getDrawable() instanceof SVGADrawable) ((SVGADrawable) getDrawable()).setCleared(clear);
    }
}
