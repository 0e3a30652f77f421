// Stand-in for SVGAPlayer 2.x (com.github.yyued:SVGAPlayer-Android, not on Maven Central): reads an SVGA 1.x file's timing and first image; an animation plays that image as a timed clip.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.utils.SVGARect;

/**
 * What a decode yields: the movie's fps and frames and its first image, which the stand-in shows on every frame (no
 * sprite moves); without a movie file, one blank frame at 20 fps.
 */
public class SVGAVideoEntity {
    private final SVGARect videoSize = new SVGARect(0, 0);
    private final int fps, frames;
    private final Bitmap image;

    public SVGAVideoEntity() {
        this(20, 1, null);
    }

    SVGAVideoEntity(int fps, int frames, Bitmap image) {
        this.fps = fps;
        this.frames = frames;
        this.image = image;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    Bitmap getImage() {
        return image;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }
}
