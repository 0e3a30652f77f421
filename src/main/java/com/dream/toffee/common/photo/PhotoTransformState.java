/*
 * Holds one snapshot of a photo transform: start, end, middle and clip rectangles, a pivot point,
 * start and end scales, and a scale type. The constructor copies each rectangle and the pivot into
 * this object's own instances with set, so later changes to the arguments do not reach it.
 */
package com.dream.toffee.common.photo;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class PhotoTransformState {

    RectF startRect = new RectF();
    RectF endRect = new RectF();
    RectF middleRect = new RectF();
    RectF clipRect = new RectF();

    PointF pivot = new PointF();

    float startScale;
    float endScale;

    ImageView.ScaleType scaleType;

    public PhotoTransformState(RectF startRect, RectF endRect, RectF middleRect, RectF clipRect, PointF pivot, float startScale, float endScale, ImageView.ScaleType scaleType) {
        // set copies the fields, so a null argument throws NullPointerException here.
        this.startRect.set(startRect);
        this.endRect.set(endRect);
        this.middleRect.set(middleRect);
        this.startScale = startScale;
        this.scaleType = scaleType;
        this.endScale = endScale;
        this.clipRect.set(clipRect);
        this.pivot.set(pivot);
    }
}
