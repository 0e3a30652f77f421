/*
 * Connects RoomRankFragment's four view fields to the views in its layout, and later disconnects
 * them. The constructor looks each view up by id and type and writes it into the fragment. unbind
 * clears those fields and drops the fragment reference, and it may run only once.
 */
package com.dream.toffee.room.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmero.ui.indicateView.MagicIndicator;
import com.dream.toffee.modules.room.R;

public class RoomRankFragment_ViewBinding implements Unbinder {
    private RoomRankFragment target;

    @UiThread
    public RoomRankFragment_ViewBinding(RoomRankFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class. The quoted text names the field in that error.
        target.mMagicIndicator =
                Utils.findRequiredViewAsType(source, R.id.rank_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.rank_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mConstraintLayout =
                Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.rankHelpBtn = Utils.findRequiredViewAsType(source, R.id.rank_help, "field 'rankHelpBtn'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RoomRankFragment target = this.target;
        // A second unbind finds target already null and fails, instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mConstraintLayout = null;
        target.rankHelpBtn = null;
    }
}
