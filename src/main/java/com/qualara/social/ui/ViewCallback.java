/*
 * Contract for components handed a content ViewGroup and later signalled ready.
 */
package com.qualara.social.ui;

import android.view.ViewGroup;

public interface ViewCallback {
    void onViewAttached(ViewGroup contentView);

    void onReady();
}
