/*
 * Turns two-finger touch movement into rotation steps. On pointer down or up with two pointers, it
 * records the slope of the line from pointer 0 to pointer 1. Each move with more than one pointer
 * computes the new slope, converts both slopes to angles with arctangent, and reports the
 * difference in degrees with the pointers' midpoint as the pivot. Every MotionEvent of the gesture
 * must be passed to onTouchEvent.
 */
package com.dream.toffee.common.photo;

import android.view.MotionEvent;

public class RotateGestureDetector {

    private float x0;
    private float y0;

    private float x1;
    private float y1;

    private float lastSlope;
    private float currentSlope;

    private RotateListener listener;

    public RotateGestureDetector(RotateListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent ev) {

        double degrees;
        switch (ev.getActionMasked()) {

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (ev.getPointerCount() == 2) {
                    lastSlope = computeSlope(ev);
                }
                break;

            case MotionEvent.ACTION_MOVE:

                if (ev.getPointerCount() > 1) {
                    currentSlope = computeSlope(ev);
                    // atan gives angles from -90 to 90 degrees. For example, a slope change from 0
                    // to 1 gives 45 - 0 = 45 degrees.
                    degrees = Math.toDegrees(Math.atan(currentSlope)) - Math.toDegrees(Math.atan(lastSlope));

                    // Jumps above 120 degrees are not reported. An example is the line crossing
                    // vertical, where 89 to -89 gives -178. lastSlope is still updated afterwards,
                    // so the next step starts clean.
                    if (Math.abs(degrees) <= 120) {
                        listener.onRotate((float) degrees, (x1 + x0) / 2, (y1 + y0) / 2);
                    }
                    lastSlope = currentSlope;
                }
                break;
        }

    }

    private float computeSlope(MotionEvent ev) {
        // Saved in fields so onRotate can be given the midpoint of the two pointers.
        x0 = ev.getX(0);
        y0 = ev.getY(0);
        x1 = ev.getX(1);
        y1 = ev.getY(1);

        // A vertical line (x1 equal to x0) gives an infinite slope in float division, and atan of
        // that is 90 degrees.
        return (y1 - y0) / (x1 - x0);
    }

}
