/*
 * Connects the five view fields of RoomIntimatePreViewActivity to their views by id, and unbind
 * clears them again.
 */
package com.dream.toffee.room.setting.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class RoomIntimatePreViewActivity_ViewBinding implements Unbinder {
    private RoomIntimatePreViewActivity target;

    @UiThread
    public RoomIntimatePreViewActivity_ViewBinding(RoomIntimatePreViewActivity target, View source) {
        this.target = target;
        // Each lookup fails with the quoted field description when the id is absent from the
        // layout, so a missing view shows up at bind time rather than on first use.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.room_vp_preview, "field 'mViewPager'", ViewPager.class);
        target.mLeftArrow = Utils.findRequiredView(source, R.id.room_flt_iintimate_preview_left, "field 'mLeftArrow'");
        target.mRightArrow = Utils.findRequiredView(source, R.id.room_flt_iintimate_preview_right, "field 'mRightArrow'");
        target.mUsed = Utils.findRequiredViewAsType(source, R.id.room_iv_iintimate_preview_use, "field 'mUsed'", TextView.class);
        target.mExit = Utils.findRequiredViewAsType(source, R.id.room_iv_iintimate_preview_exit, "field 'mExit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RoomIntimatePreViewActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are nulled, so this binding no longer
        // holds the activity.
        this.target = null;

        target.mViewPager = null;
        target.mLeftArrow = null;
        target.mRightArrow = null;
        target.mUsed = null;
        target.mExit = null;
    }
}
