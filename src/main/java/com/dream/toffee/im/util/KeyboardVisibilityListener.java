/*
 * Detects the soft keyboard showing or hiding by watching layout passes of the first child of the
 * activity's content view. On each pass it compares the root view height with the visible window
 * frame. A static map keyed by callback keeps one listener per callback: attach replaces any
 * earlier listener, and detach unregisters it from the view tree observer.
 */
package com.dream.toffee.im.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View contentView;
    private float density;
    private Callback callback;
    /**
     * Null until the first layout pass, so the first pass always reports the current state.
     */
    private Boolean lastVisible = null;
    private static HashMap<Callback, KeyboardVisibilityListener> listeners = new HashMap();

    private KeyboardVisibilityListener(Activity activity, Callback callback) {
        this.callback = callback;
        ViewGroup parent = (ViewGroup)activity.findViewById(android.R.id.content);
        this.contentView = parent.getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(r);
        // Example: a root of 1920 px and a visible frame of 1100 px at density 3 give 820 px,
        // about 273 dp, which is over 200 and so counts as visible.
        int heightDiff = this.contentView.getRootView().getHeight() - (r.bottom - r.top);
        float dp = (float)heightDiff / this.density;
        boolean visible = dp > 200.0F;
        // Reports only when the state changes, so repeated layout passes with the keyboard open
        // call back once.
        if (this.callback != null && (this.lastVisible == null || visible != this.lastVisible.booleanValue())) {
            this.lastVisible = Boolean.valueOf(visible);
            this.callback.onVisibilityChanged(visible);
        }

    }

    public static void attach(Activity activity, Callback callback) {
        // Detaching first stops a callback that is reattached to another activity from leaving its
        // old layout listener registered.
        detach(callback);
        listeners.put(callback, new KeyboardVisibilityListener(activity, callback));
    }

    public static void detach(Callback callback) {
        if (listeners.containsKey(callback)) {
            listeners.get(callback).detach();
            listeners.remove(callback);
        }

    }

    private void detach() {
        // Clearing the callback stops any later layout pass on this instance from reporting.
        this.callback = null;
        this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public interface Callback {
        void onVisibilityChanged(boolean visible);
    }
}
