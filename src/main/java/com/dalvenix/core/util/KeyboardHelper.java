package com.dalvenix.core.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's visible frame and reports the soft keyboard showing (with the height it
 * covers) and hiding.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface KeyboardListener {
        void onKeyboardShow(int distance);

        void onKeyboardHide();
    }

    private View mRoot;
    private KeyboardListener mListener;
    private int mLastCovered;

    public void attach(Activity activity) {
        if (activity == null) {
            return;
        }
        this.mRoot = activity.getWindow().getDecorView();
        this.mRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        this.mRoot.getWindowVisibleDisplayFrame(frame);
        int height = this.mRoot.getRootView().getHeight();
        int covered = height - frame.bottom;
        // less than a sixth of the screen is the navigation bar, not a keyboard
        if (covered < height / 6) {
            covered = 0;
        }
        if (covered == this.mLastCovered || this.mListener == null) {
            this.mLastCovered = covered;
            return;
        }
        this.mLastCovered = covered;
        if (covered > 0) {
            this.mListener.onKeyboardShow(covered);
        } else {
            this.mListener.onKeyboardHide();
        }
    }
}
