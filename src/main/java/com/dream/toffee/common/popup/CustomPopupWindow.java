/*
 * Places a PopupWindow relative to a target view. The content view is measured from the popup's
 * own width and height. The axis and gravity codes then become x and y offsets, and the popup is
 * shown either as a drop-down from the target or at a location in the window. The shorter show
 * overloads pass zero offsets and clipping on, and register hands an object to EventCenter.
 */
package com.dream.toffee.common.popup;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalvenix.core.EventCenter;

public class CustomPopupWindow extends PopupWindow {
    public CustomPopupWindow(Context context) {
        super(context);
    }

    public CustomPopupWindow() {
        super();
    }

    /**
     * @param view    popup window's target
     * @param axis    vertical position relative to the target (0 center, 1 above, 3 align top, 4 align bottom)
     * @param gravity horizontal position relative to the target (0 center, 1 left, 2 right, 4 align right)
     */
    public void show(@NonNull View view, int axis, int gravity) {
        show(view, axis, gravity, 0, 0);
    }

    public void show(@NonNull View target, int axis, int gravity, int offsetX, int offsetY) {
        show(target, axis, gravity, offsetX, offsetY, true);
    }

    public void show(@NonNull View target, int axis, int gravity, int offsetX, int offsetY, boolean clipper) {
        setClippingEnabled(clipper);
        View contentView = getContentView();
        // Only on API 18, a content view with no layout params gets MATCH_PARENT params before it
        // is measured.
        if (contentView.getLayoutParams() == null && Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The popup's own width and height drive the measure: WRAP_CONTENT measures UNSPECIFIED,
        // any other value measures EXACTLY. MATCH_PARENT takes the target window's size.
        View root = target.getRootView();
        contentView.measure(
                measureSpec(getWidth() == ViewGroup.LayoutParams.MATCH_PARENT ? root.getWidth() : getWidth()),
                measureSpec(getHeight() == ViewGroup.LayoutParams.MATCH_PARENT ? root.getHeight() : getHeight()));
        //cal have measured width pixel
        int measuredW = contentView.getMeasuredWidth();
        //cal have measured height pixel
        int measuredH = contentView.getMeasuredHeight();
        // Without clipping, showAtLocation works in window coordinates, so the target's window
        // position plus its height is added to get the same origin below the target.
        if (!clipper) {
            int[] location = new int[2];
            target.getLocationInWindow(location);
            offsetX += location[0];
            offsetY += location[1] + target.getHeight();
        }
        // offsets start from just below the target's bottom edge
        switch (axis) {
            case 0:
                // Centers vertically: with measured height 100 and target height 40, offsetY drops
                // by 70, so the popup top sits at -30 from the target top and its middle at 20,
                // level with the target's middle.
                offsetY -= measuredH / 2 + target.getHeight() / 2;
                break;
            case 1:
                // The popup's bottom meets the target's top.
                offsetY -= measuredH + target.getHeight();
                break;
            case 3:
                // The popup's top lines up with the target's top.
                offsetY -= target.getHeight();
                break;
            case 4:
                // The popup's bottom lines up with the target's bottom.
                offsetY -= measuredH;
                break;
            // Any other code, 2 included, leaves the popup directly below the target.
            default:
                break;
        }
        switch (gravity) {
            case 0:
                // Centers horizontally: a target 200 wide and a popup 80 wide give +60.
                offsetX += target.getWidth() / 2 - measuredW / 2;
                break;
            case 1:
                // The popup's right edge meets the target's left edge.
                offsetX -= measuredW;
                break;
            case 2:
                // The popup's left edge meets the target's right edge.
                offsetX += target.getWidth();
                break;
            case 4:
                // Right edges line up.
                offsetX -= (measuredW - target.getWidth());
                break;
            // Any other code, 3 included, keeps the left edges lined up.
            default:
                break;
        }
        if (clipper) {
            PopupWindowCompat.showAsDropDown(this, target, offsetX, offsetY, Gravity.NO_GRAVITY);
        } else {
            this.showAtLocation(target, Gravity.NO_GRAVITY, offsetX, offsetY);
        }
    }

    /**
     * The mode comes from mode(value) and the size from the size bits of value; only WRAP_CONTENT
     * is handled specially.
     */
    private static int measureSpec(int value) {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(value), mode(value));
    }

    private static int mode(int value) {
        int spec;
        switch (value) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                spec = View.MeasureSpec.UNSPECIFIED;
                break;
            default:
                spec = View.MeasureSpec.EXACTLY;
                break;
        }
        return spec;
    }

    public void register(Object o) {
        EventCenter.register(o);
    }
}
