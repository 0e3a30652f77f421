/*
 * ButterKnife-style binder for VoteRecordActivity. It fills the three view fields from the source
 * view and routes debounced back-button clicks to onBack. unbind clears those fields and the
 * listener and may be called only once.
 */
package com.dream.toffee.room.plugin.vote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class VoteRecordActivity_ViewBinding implements Unbinder {
    private VoteRecordActivity target;

    /**
     * Held so unbind can detach the click listener it added.
     */
    private View backView;

    @UiThread
    public VoteRecordActivity_ViewBinding(final VoteRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mTittleView = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field \'mTittleView\'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_family_viewpager, "field \'mViewPager\'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field \'mTabLayout\'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "method \'onBack\'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteRecordActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTittleView = null;
        target.mViewPager = null;
        target.mTabLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
