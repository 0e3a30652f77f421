/*
 * Places a popup relative to an anchor view. The content is measured first, then two alignment
 * codes shift the offsets vertically and horizontally from the anchor's bottom-left corner. With
 * clipping on, the popup is shown as a drop-down with anchor-relative offsets. With clipping off,
 * that base point becomes window coordinates and the popup is shown at that absolute spot.
 */
package com.dream.toffee.widgets.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(Context context) {
        super(context);
    }

    public void show(@NonNull View view, int align, int targetAlign) {
        show(view, align, targetAlign, 0, 0);
    }

    public void show(@NonNull View view, int align, int targetAlign, int offsetX, int offsetY) {
        showAt(view, align, targetAlign, offsetX, offsetY, true);
    }

    public void showAt(@NonNull View view, int align, int targetAlign, int offsetX, int offsetY, boolean clip) {

        setClippingEnabled(clip);

        View contentView = getContentView();
        // Measure the content first, because alignment needs its size before showing. WRAP_CONTENT
        // is measured unconstrained, any other size exactly. MATCH_PARENT takes the anchor window's size.
        View root = view.getRootView();
        contentView.measure(
                toMeasureSpec(getWidth() == ViewGroup.LayoutParams.MATCH_PARENT ? root.getWidth() : getWidth()),
                toMeasureSpec(getHeight() == ViewGroup.LayoutParams.MATCH_PARENT ? root.getHeight() : getHeight()));
        int measuredWidth = contentView.getMeasuredWidth();
        int measuredHeight = contentView.getMeasuredHeight();

        // showAtLocation takes absolute window coordinates, so the anchor's window position plus
        // its height rebuilds the same below-anchor base point that showAsDropDown uses.
        if (!clip) {
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            offsetX = loc[0] + offsetX;
            offsetY = loc[1] + view.getHeight() + offsetY;
        }

        // 垂直方向对齐
        switch (align) {
            // From the anchor's bottom, 0 centers the popup vertically on the anchor; an anchor of
            // 40 and popup of 100 shift up 70. 1 puts it above, 3 aligns tops, 4 aligns bottoms,
            // and other codes leave it below.
            case 0:
                offsetY -= measuredHeight / 2 + view.getHeight() / 2;
                break;
            case 1:
                offsetY -= measuredHeight + view.getHeight();
                break;
            case 3:
                offsetY -= view.getHeight();
                break;
            case 4:
                offsetY -= measuredHeight;
                break;
        }

        // 水平方向对齐
        switch (targetAlign) {
            // 0 centers horizontally, 1 places the popup left of the anchor, 2 right of it, and 4
            // aligns right edges; other codes keep the left edges aligned.
            case 0:
                offsetX += view.getWidth() / 2 - measuredWidth / 2;
                break;
            case 1:
                offsetX -= measuredWidth;
                break;
            case 2:
                offsetX += view.getWidth();
                break;
            case 4:
                offsetX -= measuredWidth - view.getWidth();
                break;
        }

        if (clip) {
            PopupWindowCompat.showAsDropDown(this, view, offsetX, offsetY, 0);
        } else {
            showAtLocation(view, Gravity.NO_GRAVITY, offsetX, offsetY);
        }
    }

    private static int getMeasureMode(int size) {
        int mode;
        switch (size) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                mode = View.MeasureSpec.UNSPECIFIED;
                break;
            default:
                mode = View.MeasureSpec.EXACTLY;
                break;
        }
        return mode;
    }

    /**
     * getSize strips the mode bits from the raw value, so a width of 300 becomes EXACTLY 300
     * pixels.
     */
    private static int toMeasureSpec(int size) {
        int specSize = View.MeasureSpec.getSize(size);
        int specMode = getMeasureMode(size);
        return View.MeasureSpec.makeMeasureSpec(specSize, specMode);
    }
}
