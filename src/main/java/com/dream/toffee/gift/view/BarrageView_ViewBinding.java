/*
 * Binds BarrageView's four text views and two head images from the inflated layout. Each image
 * gets a debounced click handler that calls onFrontHeadClick or onTailHeadClick on the target. The
 * clicked views are kept in private fields so unbind can detach their listeners. unbind may run
 * once, after which every bound field on the target is null.
 */
package com.dream.toffee.gift.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.gift.R;

public final class BarrageView_ViewBinding implements Unbinder {
    private BarrageView target;

    @UiThread
    public BarrageView_ViewBinding(BarrageView target, View source) {
        this.target = target;

        target.mFrontTv = Utils.findRequiredViewAsType(source, R.id.barrage_front_tv, "field 'mFrontTv'", TextView.class);
        target.mMiddleTv = Utils.findRequiredViewAsType(source, R.id.barrage_middle_tv, "field 'mMiddleTv'", TextView.class);
        target.mTailTv = Utils.findRequiredViewAsType(source, R.id.barrage_tail_tv, "field 'mTailTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.barrage_content_tv, "field 'mContentTv'", TextView.class);
        // The local variable view is reused for both images. Its value is saved to frontHeadView
        // before it is reassigned for the tail image.
        View view = Utils.findRequiredView(source, R.id.barrage_from_iv, "field 'mFrontHeadIv' and method 'onFrontHeadClick'");
        target.mFrontHeadIv = Utils.castView(view, R.id.barrage_from_iv, "field 'mFrontHeadIv'", ImageView.class);
        frontHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFrontHeadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.barrage_to_iv, "field 'mTailHeadIv' and method 'onTailHeadClick'");
        target.mTailHeadIv = Utils.castView(view, R.id.barrage_to_iv, "field 'mTailHeadIv'", ImageView.class);
        tailHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTailHeadClick();
            }
        });
    }

    @Override
    public void unbind() {
        BarrageView target = this.target;
        // Guards against a second unbind: target is nulled just below, so a repeat call has
        // nothing left to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrontTv = null;
        target.mMiddleTv = null;
        target.mTailTv = null;
        target.mContentTv = null;
        target.mFrontHeadIv = null;
        target.mTailHeadIv = null;

        // Removing the listeners releases the handlers' captured reference to the target view.
        frontHeadView.setOnClickListener(null);
        frontHeadView = null;
        tailHeadView.setOnClickListener(null);
        tailHeadView = null;
    }

    private View frontHeadView;
    private View tailHeadView;
}
