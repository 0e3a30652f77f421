// Stand-in for SVGAPlayer 2.x (com.github.yyued:SVGAPlayer-Android, not on Maven Central): no decoder; an animation plays as an empty, timed clip.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
