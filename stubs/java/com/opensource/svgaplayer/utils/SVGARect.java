// Stand-in for SVGAPlayer 2.x (com.github.yyued:SVGAPlayer-Android, not on Maven Central): no decoder; an animation plays as an empty, timed clip.
package com.opensource.svgaplayer.utils;

public class SVGARect {
    private final double width;
    private final double height;

    public SVGARect(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
