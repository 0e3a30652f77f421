// Stand-in for SVGAPlayer 2.x (com.github.yyued:SVGAPlayer-Android, not on Maven Central): reads an SVGA 1.x file's timing and first image; an animation plays that image as a timed clip.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private int currentFrame;
    private boolean cleared = true;
    /** No size of its own (-1, as Drawable answers) until set: an image view then draws it over its whole bounds. */
    private int width = -1, height = -1;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int currentFrame) {
        if (this.currentFrame == currentFrame) return;
        this.currentFrame = currentFrame;
        invalidateSelf();
    }

    public void setCleared(boolean cleared) {
        if (this.cleared == cleared) return;
        this.cleared = cleared;
        invalidateSelf();
    }

    /** Size the drawable reports, in px. */
    public void setSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        // a frame is the movie's image over the whole drawable; a cleared clip, or one without an image, draws nothing
        if (!cleared && videoItem.getImage() != null) {
            canvas.drawBitmap(videoItem.getImage(), null, getBounds(), null);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
