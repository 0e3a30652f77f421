// Stand-in for SVGAPlayer 2.x (com.github.yyued:SVGAPlayer-Android, not on Maven Central): no decoder; an animation plays as an empty, timed clip.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

/** What a decode yields; the stand-in decodes no sprites, so an entity is one blank frame at 20 fps. */
public class SVGAVideoEntity {
    private final SVGARect videoSize = new SVGARect(0, 0);

    public int getFPS() {
        return 20;
    }

    public int getFrames() {
        return 1;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }
}
