/*
 * Interpolates colours one channel at a time: each channel is its start value plus the difference
 * times fraction, truncated toward zero by the int cast.
 */
package com.talmero.ui.indicateView.indicator;

public class ColorEvaluator {
    /**
     * The ARGB colour at fraction (0..1) of the way from startColor to endColor.
     */
    public static int evaluate(float fraction, int startColor, int endColor) {
        // The unsigned shift keeps alpha in 0..255, so an opaque start reads as 255 and not as -1.
        int a = (startColor >>> 24) + (int) (((endColor >>> 24) - (startColor >>> 24)) * fraction);
        int r = ((startColor >> 16) & 0xff) + (int) ((((endColor >> 16) & 0xff) - ((startColor >> 16) & 0xff)) * fraction);
        int g = ((startColor >> 8) & 0xff) + (int) ((((endColor >> 8) & 0xff) - ((startColor >> 8) & 0xff)) * fraction);
        int b = (startColor & 0xff) + (int) (((endColor & 0xff) - (startColor & 0xff)) * fraction);
        // Example: fraction 0.5 from 0xFF000000 to 0xFFFFFFFF gives red 0 + (int) (255 * 0.5) =
        // 127, so the result is 0xFF7F7F7F.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
