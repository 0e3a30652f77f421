/*
 * ButterKnife-style binding for RoomIntimateView. The constructor looks up each required child
 * view by id, assigns it to the target's public fields and wires the two arrow views to the
 * target's click methods. unbind reverses this by nulling every field and detaching the click
 * listeners, and it can succeed only once.
 */
package com.dream.toffee.room.home.chair.intimatechair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.room.home.chair.intimatechair.bgadapter.RoomIntimateItemView;

public class RoomIntimateView_ViewBinding implements Unbinder {
    private RoomIntimateView target;
    /**
     * The arrow views are kept apart from the target's fields so unbind can still detach their
     * listeners after those fields are nulled.
     */
    private View upArrowView;
    private View downArrowView;

    /**
     * Every lookup uses the required variants, which throw when an id is missing or has the wrong
     * type, so the layout must contain all eleven views.
     */
    @UiThread
    public RoomIntimateView_ViewBinding(final RoomIntimateView target, View view) {
        this.target = target;
        target.mOwnerHeader = Utils.findRequiredViewAsType(view, com.dream.toffee.modules.room.R.id.room_cv_owner_header, "field 'mOwnerHeader'", RoomIntimateItemView.class);
        target.mIntimateHeader = Utils.findRequiredViewAsType(view, com.dream.toffee.modules.room.R.id.room_cv_intimate_header, "field 'mIntimateHeader'", RoomIntimateItemView.class);
        target.mTvNameLeft = Utils.findRequiredViewAsType(view, com.dream.toffee.modules.room.R.id.tv_gv_head_name, "field 'mTvNameLeft'", TextView.class);
        target.mTvNameRight = Utils.findRequiredViewAsType(view, com.dream.toffee.modules.room.R.id.room_tv_name_right, "field 'mTvNameRight'", TextView.class);
        target.mIvBg = Utils.findRequiredViewAsType(view, com.dream.toffee.modules.room.R.id.room_intimate_bg, "field 'mIvBg'", ImageView.class);
        target.mTvTextBg = Utils.findRequiredViewAsType(view, com.dream.toffee.modules.room.R.id.tv_intimate_text_bg, "field 'mTvTextBg'", TextView.class);
        View view2 = Utils.findRequiredView(view, com.dream.toffee.modules.room.R.id.up_arrow, "field 'mUpArrow' and method 'upArrowClick'");
        target.mUpArrow = view2;
        upArrowView = view2;
        // DebouncingOnClickListener filters out rapid repeat clicks before it calls upArrowClick;
        // the down arrow below is wired the same way.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upArrowClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(view, com.dream.toffee.modules.room.R.id.room_rv_right_bg_list, "field 'mRecyclerView'", RecyclerView.class);
        View view3 = Utils.findRequiredView(view, com.dream.toffee.modules.room.R.id.down_arrow, "field 'mDownArrow' and method 'downArrowClick'");
        target.mDownArrow = view3;
        downArrowView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downArrowClick(p0);
            }
        });
        target.mLeaveStatus = Utils.findRequiredView(view, com.dream.toffee.modules.room.R.id.room_owner_leave_status, "field 'mLeaveStatus'");
        target.mLltBgPreview = Utils.findRequiredView(view, com.dream.toffee.modules.room.R.id.room_llt_bg_preview, "field 'mLltBgPreview'");
    }

    @CallSuper
    @Override
    public void unbind() {
        RoomIntimateView target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOwnerHeader = null;
        target.mIntimateHeader = null;
        target.mTvNameLeft = null;
        target.mTvNameRight = null;
        target.mIvBg = null;
        target.mTvTextBg = null;
        target.mUpArrow = null;
        target.mRecyclerView = null;
        target.mDownArrow = null;
        target.mLeaveStatus = null;
        target.mLltBgPreview = null;

        // The listeners are removed through the saved arrow references, so the arrow views no
        // longer call into the unbound view.
        upArrowView.setOnClickListener(null);
        upArrowView = null;
        downArrowView.setOnClickListener(null);
        downArrowView = null;
    }
}
