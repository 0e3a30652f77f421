/*
 * Butter Knife binding that fills a BarrageTrack's top and bottom BarrageView fields from a source
 * view and clears them on unbind. The constructor must run first. unbind may run only once: a
 * second call finds target already null and throws.
 */
package com.dream.toffee.gift.track;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.gift.R;
import com.dream.toffee.gift.view.BarrageView;

public final class BarrageTrack_ViewBinding implements Unbinder {
    private BarrageTrack target;

    @UiThread
    public BarrageTrack_ViewBinding(BarrageTrack target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent or the view is not a BarrageView; the
        // quoted field name is used in that error.
        target.mBarrageTopView = Utils.findRequiredViewAsType(source, R.id.gift_barrage_top_track_view, "field 'mBarrageTopView'", BarrageView.class);
        target.mBarrageBottomView = Utils.findRequiredViewAsType(source, R.id.gift_barrage_bottom_track_view, "field 'mBarrageBottomView'", BarrageView.class);
    }

    @Override
    public void unbind() {
        BarrageTrack target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBarrageTopView = null;
        target.mBarrageBottomView = null;
    }
}
