/*
 * A View that never draws and starts out GONE; its only added behavior is passing window attach
 * and detach events to registered listeners. Callers register with addAttachListener, which
 * returns the view so it can be added to a parent. When the system attaches or detaches the view,
 * the superclass runs first, then each listener in registration order.
 */
package com.dream.module.hallpage.attach;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AttachAwareView extends View {

    /**
     * The copy-on-write list lets a listener add listeners during a dispatch loop without a
     * ConcurrentModificationException. The running loop keeps iterating its own snapshot.
     */
    private List<AttachListener> attachListeners = new CopyOnWriteArrayList();

    public AttachAwareView(Context context) {
        super(context);
        hideByDefault();
    }

    private void hideByDefault() {
        setVisibility(View.GONE);
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice.
     */
    public View addAttachListener(AttachListener listener) {
        this.attachListeners.add(listener);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // nothing to do
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // nothing to do
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (AttachListener attachListener : attachListeners) {
            attachListener.onAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (AttachListener attachListener : attachListeners) {
            attachListener.onDetached();
        }
    }

    public static interface AttachListener {

        public void onAttached();

        public void onDetached();
    }
}
